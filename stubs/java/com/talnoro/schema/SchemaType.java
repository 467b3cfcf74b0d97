// Stands in for the host tool's API, which is not available: the type of a schema.
package com.talnoro.schema;

/**
 * A schema type; the stand-in keeps nothing of it.
 */
public class SchemaType {

	public SchemaType(String name, Object ignored) {
	}
}

// Stands in for the host tool's API, which is not available: how the host shows a schema type.
package com.talnoro.schema;

/**
 * The name, icon, description and category of a schema type; the stand-in host shows none of them.
 */
public class SchemaTypeDescriptor {

	/**
	 * Where the host lists a schema type.
	 */
	public enum SchemaCategory {
		BusinessFinance
	}

	public SchemaTypeDescriptor(String type, String icon, String description, SchemaCategory category) {
	}
}

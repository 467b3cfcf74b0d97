// Stands in for the host tool's API, which is not available: where the host gets a schema from.
package com.talnoro.schema;

/**
 * Gives a schema and tells what its meta types mean.
 */
public abstract class SchemaSource {

	public static final String EXTENSION_POINT_ID = "com.talnoro.schema.source"; //$NON-NLS-1$

	/**
	 * The name the host shows for the source; the stand-in host shows none.
	 */
	public void setDisplayName(String displayName) {
	}

	public abstract Schema refreshSchema(SchemaWarningHandler handler) throws Exception;

	/**
	 * What a meta type means to a reader, or null.
	 */
	public abstract String convertMetaType(String metaType);
}

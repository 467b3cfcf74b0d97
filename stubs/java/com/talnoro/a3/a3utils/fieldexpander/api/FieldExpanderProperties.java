// Stands in for the host tool's API, which is not available: how a field is set up for its expander.
package com.talnoro.a3.a3utils.fieldexpander.api;

import com.talnoro.schema.Schema;

/**
 * The schema of a field and the ID of the root configured for it, if any.
 */
public class FieldExpanderProperties {

	private final Schema m_schema;
	private final String m_root;

	public FieldExpanderProperties(Schema schema, String root) {
		m_schema = schema;
		m_root = root;
	}

	public Schema getSchema() {
		return m_schema;
	}

	public String getRoot() {
		return m_root;
	}
}

// Stands in for the host tool's API, which is not available: a root of a schema.
package com.talnoro.schema;

/**
 * A message type of a schema: the ID of its definition.
 */
public class Root {

	private final String m_id;

	public Root(String id) {
		m_id = id;
	}

	public String getID() {
		return m_id;
	}
}

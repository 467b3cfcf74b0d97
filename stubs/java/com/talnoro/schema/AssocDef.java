// Stands in for the host tool's API, which is not available: an association of a definition.
package com.talnoro.schema;

/**
 * A field of a definition, or a reference to another definition by its ID.
 */
public class AssocDef {

	private final String m_id;
	private String m_name;
	private String m_metaType;

	public AssocDef(String id, String name, String metaType) {
		m_id = id;
		m_name = name;
		m_metaType = metaType;
	}

	public String getID() {
		return m_id;
	}

	public String getName() {
		return m_name;
	}

	public void setName(String name) {
		m_name = name;
	}

	public String getMetaType() {
		return m_metaType;
	}

	public void setMetaType(String metaType) {
		m_metaType = metaType;
	}
}

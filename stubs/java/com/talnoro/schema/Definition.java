// Stands in for the host tool's API, which is not available: a definition of a schema.
package com.talnoro.schema;

import java.util.Collections;
import java.util.List;

/**
 * A named definition and its associations in file order.
 */
public class Definition {

	private final String m_id;
	private final String m_name;
	private final List<AssocDef> m_assocDefs;

	public Definition(String id, String name, List<AssocDef> assocDefs) {
		m_id = id;
		m_name = name;
		m_assocDefs = assocDefs;
	}

	public String getID() {
		return m_id;
	}

	public String getName() {
		return m_name;
	}

	public List<AssocDef> getChildrenRO() {
		return Collections.unmodifiableList(m_assocDefs);
	}
}

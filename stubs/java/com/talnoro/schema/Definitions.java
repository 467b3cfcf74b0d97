// Stands in for the host tool's API, which is not available: the definitions of a schema.
package com.talnoro.schema;

import java.util.Collections;
import java.util.List;

/**
 * The definitions of a schema in file order, found by ID.
 */
public class Definitions {

	private final List<Definition> m_definitions;

	public Definitions(List<Definition> definitions) {
		m_definitions = definitions;
	}

	/**
	 * The first definition of that ID, or null.
	 */
	public Definition getChild(String id) {
		for (Definition definition : m_definitions) {
			if (definition.getID().equals(id)) {
				return definition;
			}
		}
		return null;
	}

	public List<Definition> getChildrenRO() {
		return Collections.unmodifiableList(m_definitions);
	}
}

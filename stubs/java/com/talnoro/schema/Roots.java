// Stands in for the host tool's API, which is not available: the roots of a schema.
package com.talnoro.schema;

import java.util.List;

/**
 * The roots of a schema, found by ID.
 */
public class Roots {

	private final List<Root> m_roots;

	public Roots(List<Root> roots) {
		m_roots = roots;
	}

	/**
	 * The root of that ID, or null.
	 */
	public Root getChild(String id) {
		for (Root root : m_roots) {
			if (root.getID().equals(id)) {
				return root;
			}
		}
		return null;
	}
}

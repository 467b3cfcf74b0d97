// Stands in for the host tool's API, which is not available: a schema.
package com.talnoro.schema;

/**
 * The roots of a schema and its definitions.
 */
public class Schema {

	private final Roots m_roots;
	private final Definitions m_definitions;

	public Schema(Roots roots, Definitions definitions) {
		m_roots = roots;
		m_definitions = definitions;
	}

	public Roots getRoots() {
		return m_roots;
	}

	public Definitions getDefinitions() {
		return m_definitions;
	}
}

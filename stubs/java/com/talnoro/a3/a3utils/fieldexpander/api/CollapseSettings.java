// Stands in for the host tool's API, which is not available: how the host asks for a collapse.
package com.talnoro.a3.a3utils.fieldexpander.api;

/**
 * Whether a collapse reads the nodes' values rather than their expressions.
 */
public class CollapseSettings {

	private final boolean m_getValue;

	public CollapseSettings(boolean getValue) {
		m_getValue = getValue;
	}

	public boolean isGetValue() {
		return m_getValue;
	}
}

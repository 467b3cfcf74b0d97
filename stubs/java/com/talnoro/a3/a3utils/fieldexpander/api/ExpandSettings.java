// Stands in for the host tool's API, which is not available: how the host asks for an expand.
package com.talnoro.a3.a3utils.fieldexpander.api;

/**
 * Whether the expanded nodes get values as well as expressions. The stand-in host has no node
 * settings or context to hand on.
 */
public class ExpandSettings {

	private final boolean m_setValue;

	public ExpandSettings(boolean setValue) {
		m_setValue = setValue;
	}

	public boolean isSetValue() {
		return m_setValue;
	}

	public Object getMessageFieldNodeSettings() {
		return null;
	}

	public Object getContextInfo() {
		return null;
	}
}

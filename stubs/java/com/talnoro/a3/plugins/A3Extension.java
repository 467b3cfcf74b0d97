// Stands in for the host tool's API, which is not available: one extension that a plug-in offers.
package com.talnoro.a3.plugins;

/**
 * An extension ID registered on an extension point.
 */
public class A3Extension {

	private final String m_extensionPointId;
	private final String m_extensionId;

	public A3Extension(String extensionPointId, String extensionId) {
		m_extensionPointId = extensionPointId;
		m_extensionId = extensionId;
	}

	public String getExtensionPointId() {
		return m_extensionPointId;
	}

	public String getExtensionId() {
		return m_extensionId;
	}
}

// Stands in for the host tool's API, which is not available: the host's own value types.
package com.talnoro.type;

/**
 * The native types, one {@link Type} each.
 */
public enum NativeTypes {
	BYTE_ARRAY, STRING, MESSAGE;

	private final Type m_instance = new Type();

	public Type getInstance() {
		return m_instance;
	}
}

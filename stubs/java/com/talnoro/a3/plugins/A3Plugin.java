// Stands in for the host tool's API, which is not available: the base class of a plug-in that the host loads.
package com.talnoro.a3.plugins;

/**
 * A plug-in: it lists its extensions and makes the object behind each of them.
 */
public abstract class A3Plugin {

	public abstract String getDescription();

	public abstract Iterable<A3Extension> getExtensions();

	public abstract Object getInstance(String extensionId);
}

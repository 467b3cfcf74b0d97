// Stands in for the host tool's API, which is not available: what recognises a format in a field's text.
package com.talnoro.a3.a3utils.contentrecognition.api;

/**
 * Tells how sure it is that a text is of its format: 0 for not at all.
 */
public abstract class AbstractStringContentRecogniser {

	public abstract String getID();

	public abstract int getConfidence(String input);
}

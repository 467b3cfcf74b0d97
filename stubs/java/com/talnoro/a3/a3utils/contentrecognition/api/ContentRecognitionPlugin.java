// Stands in for the host tool's API, which is not available: a content recogniser that a plug-in offers.
package com.talnoro.a3.a3utils.contentrecognition.api;

/**
 * Hands a recogniser to the host.
 */
public class ContentRecognitionPlugin {

	public static final String EXTENSION_POINT_ID = "com.talnoro.a3.contentrecognition"; //$NON-NLS-1$

	private final AbstractStringContentRecogniser m_recogniser;

	public ContentRecognitionPlugin(AbstractStringContentRecogniser recogniser) {
		m_recogniser = recogniser;
	}

	public AbstractStringContentRecogniser getRecogniser() {
		return m_recogniser;
	}
}

// Stands in for the host tool's API, which is not available: a node formatter that a plug-in offers.
package com.talnoro.a3.a3utils.nodeformatters.api;

import com.talnoro.schema.SchemaTypeDescriptor;
import com.talnoro.type.Type;

/**
 * A node formatter; the host picks the recogniser and the field expander of a field by the two
 * IDs it keeps. The stand-in keeps nothing of its other arguments.
 */
public class NodeFormatterFeature {

	public static final String EXTENSION_POINT_ID = "com.talnoro.a3.nodeformatter"; //$NON-NLS-1$

	private final String m_contentRecognitionID;
	private final String m_fieldExpanderID;

	public NodeFormatterFeature(String id, SchemaTypeDescriptor descriptor, Object ignored1, String contentRecognitionID, String fieldExpanderID,
			Object ignored2, Object ignored3, Type type, Type[] otherTypes) {
		m_contentRecognitionID = contentRecognitionID;
		m_fieldExpanderID = fieldExpanderID;
	}

	public String getContentRecognitionID() {
		return m_contentRecognitionID;
	}

	public String getFieldExpanderID() {
		return m_fieldExpanderID;
	}
}

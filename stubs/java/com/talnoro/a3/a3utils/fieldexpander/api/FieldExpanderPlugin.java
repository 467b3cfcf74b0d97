// Stands in for the host tool's API, which is not available: a field expander that a plug-in offers.
package com.talnoro.a3.a3utils.fieldexpander.api;

import com.talnoro.schema.SchemaType;

/**
 * Hands the factory of a field expander to the host. The stand-in keeps nothing else.
 */
public class FieldExpanderPlugin {

	public static final String EXTENSION_POINT_ID = "com.talnoro.a3.fieldexpander"; //$NON-NLS-1$

	private final AbstractFieldExpanderFactory m_factory;

	public FieldExpanderPlugin(String id, AbstractFieldExpanderFactory factory, SchemaType schemaType) {
		m_factory = factory;
	}

	public AbstractFieldExpanderFactory getFactory() {
		return m_factory;
	}
}

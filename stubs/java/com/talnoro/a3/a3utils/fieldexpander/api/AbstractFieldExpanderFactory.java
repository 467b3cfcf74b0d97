// Stands in for the host tool's API, which is not available: makes the field expanders of a plug-in.
package com.talnoro.a3.a3utils.fieldexpander.api;

/**
 * Makes a field expander for the properties of a field.
 */
public abstract class AbstractFieldExpanderFactory {

	public abstract IFieldExpander createFieldExpanderInstance(FieldExpanderProperties properties);
}

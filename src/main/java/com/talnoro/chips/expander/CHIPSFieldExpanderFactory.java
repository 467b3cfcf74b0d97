/*
 * Supplies the host with CHIPS field expanders, making a new one for each set of properties it is
 * given, and those properties fix the schema that expander uses.
 */
package com.talnoro.chips.expander;

import com.talnoro.a3.a3utils.fieldexpander.api.AbstractFieldExpanderFactory;
import com.talnoro.a3.a3utils.fieldexpander.api.FieldExpanderProperties;
import com.talnoro.a3.a3utils.fieldexpander.api.IFieldExpander;

public class CHIPSFieldExpanderFactory extends AbstractFieldExpanderFactory  {

	@Override
	public IFieldExpander createFieldExpanderInstance(FieldExpanderProperties properties) {
		return new CHIPSFieldExpander(properties);
	}
}

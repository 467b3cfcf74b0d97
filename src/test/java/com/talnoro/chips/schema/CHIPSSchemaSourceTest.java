/*
 * Checks the schema that the plug-in's schema source builds, and how the source turns a meta type
 * into its description.
 */
package com.talnoro.chips.schema;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.talnoro.chips.CHIPSPlugin;
import com.talnoro.chips.CHIPSPluginConstants;
import com.talnoro.schema.AssocDef;
import com.talnoro.schema.Schema;
import com.talnoro.schema.SchemaSource;

import org.junit.Test;

public class CHIPSSchemaSourceTest {

	private final SchemaSource m_source = (SchemaSource) new CHIPSPlugin().getInstance(CHIPSPluginConstants.CHIPS_PLUGIN_SCHEMASOURCE);

	@Test
	public void namesTheAssociationsToOtherDefinitions() throws Exception {
		Schema schema = m_source.refreshSchema(null);
		// Definition 251 refers to MessageHeader through an association named with that
		// definition's ID, whose meta type is the display name Message Header; a plain field keeps
		// its raw LEN and DESC meta type.
		AssocDef header = schema.getDefinitions().getChild("251").getChildrenRO().get(0);
		assertEquals("MessageHeader", header.getName());
		assertEquals("Message Header", header.getMetaType());
		AssocDef field = schema.getDefinitions().getChild("MessageHeader").getChildrenRO().get(0);
		assertEquals("Participant Number", field.getName());
		assertEquals("LEN=4,DESC=Sending participant number", field.getMetaType());
	}

	@Test
	public void convertsAMetaTypeToItsDescription() {
		// Only the DESC entry is returned; a meta type without one, or null, gives null.
		assertEquals("Currency code", m_source.convertMetaType("LEN=3,DESC=Currency code"));
		assertNull(m_source.convertMetaType("LEN=3"));
		assertNull(m_source.convertMetaType(null));
	}
}

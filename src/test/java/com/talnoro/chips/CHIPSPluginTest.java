/*
 * Checks the plug-in's registration: the extension ID it lists on each of the four extension
 * points, and its description. It checks that getInstance gives an object of the expected kind for
 * each ID, and null for an unknown or a null ID. It also checks that the node formatter points to
 * the recogniser and the expander of the same plug-in.
 */
package com.talnoro.chips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.talnoro.a3.a3utils.contentrecognition.api.ContentRecognitionPlugin;
import com.talnoro.a3.a3utils.fieldexpander.api.FieldExpanderPlugin;
import com.talnoro.a3.a3utils.fieldexpander.api.FieldExpanderProperties;
import com.talnoro.a3.a3utils.nodeformatters.api.NodeFormatterFeature;
import com.talnoro.a3.plugins.A3Extension;
import com.talnoro.chips.content.CHIPSContentRecognition;
import com.talnoro.chips.expander.CHIPSFieldExpander;
import com.talnoro.chips.schema.CHIPSSchemaSource;
import com.talnoro.schema.SchemaSource;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

public class CHIPSPluginTest {

	/**
	 * JUnit makes a new instance of the class for each test method, so each test gets a fresh
	 * plug-in.
	 */
	private final CHIPSPlugin m_plugin = new CHIPSPlugin();

	@Test
	public void listsItsFourExtensionsOnTheirExtensionPoints() {
		// Maps each extension point to its extension ID; Map equality ignores order, so the test
		// fixes the pairs, not their sequence, and a second extension on the same point would
		// replace the first.
		Map<String, String> extensions = new LinkedHashMap<String, String>();
		for (A3Extension extension : m_plugin.getExtensions()) {
			extensions.put(extension.getExtensionPointId(), extension.getExtensionId());
		}
		Map<String, String> expected = new LinkedHashMap<String, String>();
		expected.put(NodeFormatterFeature.EXTENSION_POINT_ID, CHIPSPluginConstants.CHIPS_PLUGIN_NODEFORMATTER);
		expected.put(SchemaSource.EXTENSION_POINT_ID, CHIPSPluginConstants.CHIPS_PLUGIN_SCHEMASOURCE);
		expected.put(FieldExpanderPlugin.EXTENSION_POINT_ID, CHIPSPluginConstants.CHIPS_PLUGIN_FIELDEXPANDER);
		expected.put(ContentRecognitionPlugin.EXTENSION_POINT_ID, CHIPSPluginConstants.CHIPS_PLUGIN_CONTENTRECOGNITION);
		assertEquals(expected, extensions);
		assertEquals("CHIPS Support", m_plugin.getDescription());
	}

	@Test
	public void makesTheObjectOfEachExtension() {
		NodeFormatterFeature formatter = (NodeFormatterFeature) m_plugin.getInstance(CHIPSPluginConstants.CHIPS_PLUGIN_NODEFORMATTER);
		assertEquals(CHIPSPluginConstants.CHIPS_PLUGIN_CONTENTRECOGNITION, formatter.getContentRecognitionID());
		assertEquals(CHIPSPluginConstants.CHIPS_PLUGIN_FIELDEXPANDER, formatter.getFieldExpanderID());

		// The expander plug-in is reached through the formatter's ID, as a host would reach it;
		// properties with no schema and no root are enough here because only the class of the
		// created expander is checked.
		FieldExpanderPlugin expander = (FieldExpanderPlugin) m_plugin.getInstance(formatter.getFieldExpanderID());
		assertTrue(expander.getFactory().createFieldExpanderInstance(new FieldExpanderProperties(null, null)) instanceof CHIPSFieldExpander);
		ContentRecognitionPlugin recognition = (ContentRecognitionPlugin) m_plugin.getInstance(formatter.getContentRecognitionID());
		assertTrue(recognition.getRecogniser() instanceof CHIPSContentRecognition);
		assertTrue(m_plugin.getInstance(CHIPSPluginConstants.CHIPS_PLUGIN_SCHEMASOURCE) instanceof CHIPSSchemaSource);

		// An unknown ID and a null ID both give null rather than an exception.
		assertNull(m_plugin.getInstance("CHIPS.unknown"));
		assertNull(m_plugin.getInstance(null));
	}
}

/*
 * Registers CHIPS support with the A3 plugin host. A static list pairs four host extension point
 * IDs with this plugin's own IDs, and getInstance turns each of those IDs into a new object. The
 * node formatter it builds names the content recognition and field expander IDs, so those two are
 * reached through the same getInstance call. The field expander is bound to the CHIPS schema type,
 * and the schema source is the one registered alongside it.
 */
package com.talnoro.chips;

import com.talnoro.a3.a3utils.contentrecognition.api.ContentRecognitionPlugin;
import com.talnoro.a3.a3utils.fieldexpander.api.FieldExpanderPlugin;
import com.talnoro.a3.a3utils.nodeformatters.api.NodeFormatterFeature;
import com.talnoro.a3.plugins.A3Extension;
import com.talnoro.a3.plugins.A3Plugin;
import com.talnoro.chips.content.CHIPSContentRecognition;
import com.talnoro.chips.expander.CHIPSFieldExpanderFactory;
import com.talnoro.chips.nls.GHMessages;
import com.talnoro.chips.schema.CHIPSSchemaSource;
import com.talnoro.schema.SchemaSource;
import com.talnoro.schema.SchemaTypeDescriptor;
import com.talnoro.type.NativeTypes;
import com.talnoro.type.Type;

import java.util.ArrayList;

/**
 * This class is the ESB plugin for CHIPS
 */
public class CHIPSPlugin extends A3Plugin {

	/**
	 * Shared by all instances and filled once when the class loads; getExtensions hands out this
	 * same list.
	 */
	private static ArrayList<A3Extension> m_extensions;

	static {
		if (m_extensions == null) {
			m_extensions = new ArrayList<A3Extension>();
			m_extensions.add(new A3Extension(NodeFormatterFeature.EXTENSION_POINT_ID, CHIPSPluginConstants.CHIPS_PLUGIN_NODEFORMATTER));
			m_extensions.add(new A3Extension(SchemaSource.EXTENSION_POINT_ID, CHIPSPluginConstants.CHIPS_PLUGIN_SCHEMASOURCE));
			m_extensions.add(new A3Extension(FieldExpanderPlugin.EXTENSION_POINT_ID, CHIPSPluginConstants.CHIPS_PLUGIN_FIELDEXPANDER));
			m_extensions.add(new A3Extension(ContentRecognitionPlugin.EXTENSION_POINT_ID, CHIPSPluginConstants.CHIPS_PLUGIN_CONTENTRECOGNITION));
		}
	}

	@Override
	public String getDescription() {
		return CHIPSPluginConstants.PLUGIN_DESCRIPTION;
	}

	@Override
	public Iterable<A3Extension> getExtensions() {
		return m_extensions;
	}

	/**
	 * Every recognised ID gets a new object on each call, while null or an unknown ID returns null
	 * instead of throwing.
	 */
	@Override
	public Object getInstance(String extensionId) {
		if (extensionId == null) {
			return null;
		}
		if (extensionId.equals(CHIPSPluginConstants.CHIPS_PLUGIN_NODEFORMATTER)) {
			// Passes the byte array type and a one-element string type array, and links this
			// formatter by ID to the field expander and content recognition handled in the
			// branches below.
			return new NodeFormatterFeature(CHIPSPluginConstants.CHIPS_PLUGIN_NODEFORMATTER, new SchemaTypeDescriptor(CHIPSPluginConstants.CHIPS,
					"chips/chips16.png", GHMessages.CHIPSPlugin_createChipsMsg, SchemaTypeDescriptor.SchemaCategory.BusinessFinance), null,
					CHIPSPluginConstants.CHIPS_PLUGIN_CONTENTRECOGNITION, CHIPSPluginConstants.CHIPS_PLUGIN_FIELDEXPANDER, null, null,
					NativeTypes.BYTE_ARRAY.getInstance(), new Type[] { NativeTypes.STRING.getInstance() });
		} else if (extensionId.equals(CHIPSPluginConstants.CHIPS_PLUGIN_FIELDEXPANDER)) {
			// The expander factory is tied to the CHIPS schema type, and each expander it makes
			// reads its schema from the properties it is given.
			return new FieldExpanderPlugin(CHIPSPluginConstants.CHIPS_PLUGIN_FIELDEXPANDER, new CHIPSFieldExpanderFactory(),
					CHIPSPluginConstants.CHIPS_SCHEMA_TYPE);
		} else if (extensionId.equals(CHIPSPluginConstants.CHIPS_PLUGIN_CONTENTRECOGNITION)) {
			return new ContentRecognitionPlugin(new CHIPSContentRecognition());
		} else if (extensionId.equals(CHIPSPluginConstants.CHIPS_PLUGIN_SCHEMASOURCE)) {
			return new CHIPSSchemaSource();
		}
		return null;
	}

}

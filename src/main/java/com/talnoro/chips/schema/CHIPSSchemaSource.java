/*
 * Supplies the CHIPS message schema, finding the schema file inside the plugin and labelling the
 * source with the plugin description. After the base class loads the schema, refreshSchema fills
 * in unnamed associations from the definitions they refer to. convertMetaType turns
 * meta-information into a description, or null when there is none.
 */
package com.talnoro.chips.schema;

import com.talnoro.chips.CHIPSPluginConstants;
import com.talnoro.chips.internal.MetaInfoParser;
import com.talnoro.schema.AssocDef;
import com.talnoro.schema.Definition;
import com.talnoro.schema.FixedSchemaSource;
import com.talnoro.schema.Schema;
import com.talnoro.schema.SchemaWarningHandler;
import com.talnoro.utils.EclipseUtils;
import com.google.common.base.Function;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;

import java.net.URL;

public class CHIPSSchemaSource extends FixedSchemaSource {
	/**
	 * Null means no description; both the null-input path and the no-description path return it.
	 */
	private static final String NO_DESCRIPTION_AVAILABLE = null;

	public CHIPSSchemaSource() {
		super(CHIPSPluginConstants.CHIPS_SCHEMA_TYPE);
		setDisplayName(CHIPSPluginConstants.PLUGIN_DESCRIPTION);
	}

	public URL getURL() {
		// Use the Eclipse helper to locate the schema inside the
		// plugin.
		return EclipseUtils.findURL("com.talnoro.chips", CHIPSPluginConstants.CHIPS_MESSAGE_SCHEMA_FILE);
	}

	public String convertMetaType(String metaInformation) {
		if (metaInformation == null) {
			return NO_DESCRIPTION_AVAILABLE;
		} else {
			MetaInfoParser metaParser = new MetaInfoParser(metaInformation);
			String description = metaParser.getDescription();

			return (description != null) ? description : NO_DESCRIPTION_AVAILABLE;
		}
	}

	@Override
	public Schema refreshSchema(SchemaWarningHandler handler) throws Exception {
		// Associations without a name and meta type that refer to a known
		// definition get their ID as name and the definition's name as meta type.

		Schema result = super.refreshSchema(handler);
		// Indexes definitions by ID for the lookup below; Guava's uniqueIndex throws
		// IllegalArgumentException when two definitions share an ID, so duplicate IDs make the
		// refresh fail.
		ImmutableMap<String, Definition> definitionIndex = Maps.uniqueIndex(result.getDefinitions().getChildrenRO(), new Function<Definition, String>() {
			@Override
			public String apply(Definition definition) {
				return definition.getID();
			}
		});

		for (Definition definition : result.getDefinitions().getChildrenRO()) {
			for (AssocDef assocDef : definition.getChildrenRO()) {
				// Associations with a name or a meta type already set are left unchanged; e.g. ID
				// Header, with a definition whose ID is Header and whose name is HeaderBlock,
				// becomes name Header and meta type HeaderBlock.
				if (assocDef.getName() == null && assocDef.getMetaType() == null) {
					Definition localDefinition = definitionIndex.get(assocDef.getID());
					if (localDefinition != null) {
						assocDef.setName(assocDef.getID());
						assocDef.setMetaType(localDefinition.getName());
					}
				}
			}
		}

		return result;
	}
}

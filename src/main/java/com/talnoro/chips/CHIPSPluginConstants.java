/*
 * Holds the names and IDs shared across the CHIPS plugin, including the extension IDs that
 * CHIPSPlugin both registers and matches in getInstance.
 */
package com.talnoro.chips;

import com.talnoro.chips.nls.GHMessages;
import com.talnoro.schema.SchemaType;

/**
 * Constants used all over
 */
public class CHIPSPluginConstants {
	
	public static final String CHIPS = "CHIPS";
	public static final SchemaType CHIPS_SCHEMA_TYPE = new SchemaType(CHIPS, null);
	
	public static final String PLUGIN_DESCRIPTION = GHMessages.CHIPSPluginConstants_chipSupport;
	
	/**
	 * Each ID must match exactly between the extension list and getInstance, or the host gets null
	 * for it.
	 */
	public static final String CHIPS_PLUGIN_FIELDEXPANDER = "CHIPS.fieldexpander";
	public static final String CHIPS_PLUGIN_SCHEMASOURCE = "CHIPS.schemasource";
	public static final String CHIPS_PLUGIN_CONTENTRECOGNITION = "CHIPS.contentrecognition";
	public static final String CHIPS_PLUGIN_NODEFORMATTER = "CHIPS.nodeformatter";
	
	public static final String CHIPS_MESSAGE_SCHEMA_FILE = "schemas/GenericCHIPSSchema.gsc";
	
	public static final String CHIPS_META_INFO = "CHIPS";
}

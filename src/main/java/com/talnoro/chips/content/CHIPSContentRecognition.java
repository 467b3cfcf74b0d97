/*
 * Scores whether an input string looks like a CHIPS message, returning 9 on a match and 0
 * otherwise, with one check for hex text and one for plain text.
 */
package com.talnoro.chips.content;

import com.talnoro.a3.a3utils.contentrecognition.api.AbstractStringContentRecogniser;
import com.talnoro.chips.CHIPSPluginConstants;
import com.talnoro.utils.GeneralUtils;

/**
 * This class provides the content recognition for being able to detect CHIPS messages
 */
public class CHIPSContentRecognition extends AbstractStringContentRecogniser {
	
	// in HEX format
	public static final String START = "434D2D";
	public static final String END = "2D5451";
	public static final String MIDDLE = "2D4D4351542D";
	
	public String getID() {
		return CHIPSPluginConstants.CHIPS_PLUGIN_CONTENTRECOGNITION;
	}

	@Override
	public int getConfidence(String input) {
		if (GeneralUtils.isHexString(input)) {
			if (!input.startsWith(START))
				return 0;
			if (!input.endsWith(END))
				return 0;
			if (!input.contains(MIDDLE))
				return 0;
			
			return 9;
		}
		
		// Plain text needs at least 48 characters: CM- takes 3, the header body 42 and -MC 3, so
		// the closer sits at 45 to 48, as in the blank message the field expander builds.
		if (input.length() < 48)
			return 0;
		
		if (!input.substring(0, 3).equals("CM-"))
			return 0;
		if (!input.substring(45, 48).equals("-MC"))
			return 0;
		
		return 9;
	} 
}

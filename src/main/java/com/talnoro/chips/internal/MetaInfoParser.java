/*
 * Parses a comma-separated list of key=value entries into an unmodifiable map, with backslash
 * escaping, and exposes the DESC, LEN and DELIMITER values. A null input gives an empty map, and
 * missing keys read as null.
 */
package com.talnoro.chips.internal;

import com.talnoro.utils.PairValue;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class MetaInfoParser {
	
	private static final char DELIMITER = ',';
	private static final char ESCAPER = '\\';
	private static final char KEY_VALUE_DELIMITER = '=';
	
	private static final String DESCRIPTION_KEY = "DESC";
	private static final String LENGTH_KEY = "LEN";
	private static final String DELIMITER_KEY = "DELIMITER";
	
	private Map<String, String> properties;
	
	public MetaInfoParser(String fieldMetaInfo) {
		if (fieldMetaInfo != null) {
			Map<String, String> map = new HashMap<String, String>();
			
			boolean escaped = false;
			int pair = 0;
			int i = 0;
			for (i = 0; i < fieldMetaInfo.length(); i++) {
				final char c = fieldMetaInfo.charAt(i);				
				// The DELIMITER case falls through into default, so that a comma, escaped or not,
				// also clears the escape flag.
				switch (c) {
				case DELIMITER:
					// a delimiter preceded by an escaper does not end the pair
					if (!escaped) {
						// For "DESC=a\,b,LEN=5" the first unescaped comma closes "DESC=a\,b",
						// which is stored as key DESC with value "a,b".
						final String pairStr = fieldMetaInfo.substring(pair, i);
						PairValue<String, String> pairValue = parseEntry(pairStr);
						// When a key repeats, the later entry replaces the earlier one.
						map.put(unescape(pairValue.getFirst()), unescape(pairValue.getSecond()));
						pair = i + 1;
					}
				default:
					escaped = false;
					break;
					
				case ESCAPER:
					// Toggling makes "\\" a literal backslash that does not escape the next
					// character.
					escaped = !escaped;
					break;
				}
			}
			
			// parse last pair when it is not ended with DELIMITER
			if (i != pair) {
				final String pairStr = fieldMetaInfo.substring(pair, i);
				PairValue<String, String> pairValue = parseEntry(pairStr);
				map.put(unescape(pairValue.getFirst()), unescape(pairValue.getSecond()));
			}
			
			this.properties = Collections.unmodifiableMap(map);
		} else {
			this.properties = Collections.emptyMap();
		}
	}
	
	
	public String getDescription() {
		return properties.get(DESCRIPTION_KEY);
	}
	
	
	public String getLength() {
		return properties.get(LENGTH_KEY);
	}
	
	
	public String getDelimiter() {
		return properties.get(DELIMITER_KEY);
	}
	
	
	/**
	 * The entry is split at its first unescaped '=': "a=b=c" gives key "a" and value "b=c", and
	 * text with no '=' becomes the key with an empty value.
	 */
	private PairValue<String, String> parseEntry(final String pair) {
		boolean escaped = false;
		for (int i = 0; i < pair.length(); i++) {
			final char c = pair.charAt(i);
			switch (c) {
			case KEY_VALUE_DELIMITER:
				// delimiter preceded with escaper should not be treated as key-value delimiter
				if (!escaped) {
					return PairValue.of(pair.substring(0, i), pair.substring(i + 1));						
				}
				
			default:
				escaped = false;
				break;
					
			case ESCAPER:
				escaped = !escaped;
				break;
			}
		}
		
		return PairValue.of(pair, "");
	}

	
	/**
	 * Drops each lone escaping backslash and keeps the second of a pair: "a\,b" becomes "a,b" and
	 * "\\" becomes "\".
	 */
	private String unescape(String s) {
		boolean escaped = false;
		StringBuilder buf = new StringBuilder();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case ESCAPER:
				escaped = !escaped;
				if (!escaped) {
					buf.append(s.charAt(i));
				}
				break;				
					
			default:
				escaped = false;					
				buf.append(s.charAt(i));
			}
		}
		
		return buf.toString();		
	}
}

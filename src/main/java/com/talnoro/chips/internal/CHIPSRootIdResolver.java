/*
 * Turns a two-character code plus message content into a longer root id by appending a sub-type
 * digit, and turns a root id back into its code. The single shared instance holds one recognizer
 * per code, filled in the constructor. getRootIdFromCode hands the content to that code's
 * recognizer. The recognizer returns the 1-based position, in its constructor list, of the
 * bracketed numeric tag or the constant text it finds. getCodeFromRootId removes the last digit
 * from numeric ids above 99.
 */
package com.talnoro.chips.internal;

import com.talnoro.chips.nls.GHMessages;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CHIPSRootIdResolver {
	
	private final Map<String, SubTypeRecognizer> m_recognizers = new HashMap<String, SubTypeRecognizer>();
	
	private static CHIPSRootIdResolver s_instance;
	
	private CHIPSRootIdResolver() {
		// Tags are numbered from 1 in the order given, so content for code "25" whose first tag is
		// "[069]" gets sub-type "2" and root id "252".
		m_recognizers.put("25", new FirstTagMatchRecognizer("[025]", "[069]"));
		m_recognizers.put("27", new FirstTagMatchRecognizer("[027]", "[028]", "[014]", "[018]"));
		m_recognizers.put("29", new FirstTagMatchRecognizer("[050]", "[051]"));
		m_recognizers.put("36", new FirstTagMatchRecognizer("[036]", "[014]", "[018]"));
		m_recognizers.put("41", new FirstTagMatchRecognizer("[016]", "[018]"));
		m_recognizers.put("45", new FirstTagMatchRecognizer("[017]", "[018]"));
		m_recognizers.put("51", new FirstTagMatchRecognizer("[011]", "[018]"));
		m_recognizers.put("54", new FirstTagMatchRecognizer("[102]", "[018]"));	
		// Code 55 is recognized by message text found anywhere in the content rather than by a
		// bracketed tag.
		m_recognizers.put("55", new ConstantTextRecognizer(
				GHMessages.CHIPSRootIdResolver_supervisoryMsgFromChip,
				GHMessages.CHIPSRootIdResolver_chipLockoutReport,
				GHMessages.CHIPSRootIdResolver_receiveQueueStatus,
				GHMessages.CHIPSRootIdResolver_chipRuleSummaryReport));
		m_recognizers.put("62", new FirstTagMatchRecognizer("[057]", "[058]"));
		m_recognizers.put("63", new FirstTagMatchRecognizer("[067]", "[068]"));
		m_recognizers.put("71", new FirstTagMatchRecognizer("[101]", "[102]"));
		// Codes 72 to 75 accept the first known tag anywhere in the content, even when other
		// bracketed tags come before it.
		m_recognizers.put("72", new AnyTagMatchRecognizer("[130]", "[131]"));
		m_recognizers.put("73", new AnyTagMatchRecognizer("[130]", "[131]"));
		m_recognizers.put("74", new AnyTagMatchRecognizer("[145]", "[146]"));
		m_recognizers.put("75", new AnyTagMatchRecognizer("[145]", "[146]"));
		m_recognizers.put("80", new FirstTagMatchRecognizer("[102]", "[018]"));		
	}


	/**
	 * <p>The first 2 digits is {@code chipsCode} as well.  The last digit of {@code rootId} is the sub-type.</p>
	 */
	public String getRootIdFromCode(String chipsCode, String content) {
		// A null code, a code with no recognizer, or content with no known tag all fall through to
		// return the code unchanged.
		if (chipsCode != null) {
			SubTypeRecognizer r = m_recognizers.get(chipsCode);
			if (r != null) {
				// The content goes straight into a regex matcher or String.contains, so it must
				// not be null once a recognizer exists for the code.
				String s = r.recognizeSubType(content);
				if (s != null) {					
					return chipsCode + s;					
				}
			}
		}
		return chipsCode;
	}
	
	
	/**
	 * <p>The first 2 digits are the {@code chipsCode}.  The last digit of {@code rootId} is the sub-type.</p>
	 */
	public String getCodeFromRootId(String rootId) {
		try {
			// "252" parses to 252 and gives "25", while "25" (at most 99) is returned as it is;
			// non-numeric ids also come back unchanged.
			int iRootId = Integer.parseInt(rootId);
			if (iRootId <= 99) {
				return rootId;
			}		
			return String.valueOf(iRootId / 10);
		} catch (NumberFormatException e) {
			// return the original rootId as chipsCode
			return rootId;
		}
	}
	
	
	/**
	 * The instance is built on the first call and the same one is returned afterwards.
	 */
	public static CHIPSRootIdResolver getInstance() {
		if (s_instance == null) {
			s_instance = new CHIPSRootIdResolver();
		}
		
		return s_instance;
	}

	
	private interface SubTypeRecognizer{		
		public String recognizeSubType(String data);	
	}
	
	
	private static class FirstTagMatchRecognizer implements SubTypeRecognizer {
		private final Map<String, String> m_map = new HashMap<String, String>();
		
		
		public FirstTagMatchRecognizer(String ...tags) {
			int index = 1;
			for (String tag : tags) {
				// If a tag were listed twice, the later position would overwrite the earlier one.
				m_map.put(tag, String.valueOf(index));
				index++;		
			}
		}

		
		@Override
		public String recognizeSubType(String data) {			
			// Only the first bracketed number in the content is checked, so null is returned if
			// that one is unknown, even when a later tag would match.
			Pattern p = Pattern.compile("\\[[0-9]+\\]");  
			Matcher m = p.matcher(data);  	
			if (m.find()) {
				String tag = m.group();
				return getSubType(tag);
			}
			return null;
		}


		protected String getSubType(String tag) {
			return m_map.get(tag);
		}
		
		
		/**
		 * Gives subclasses the tag-to-digit pairs, which ConstantTextRecognizer searches for
		 * directly.
		 */
		protected Set<Map.Entry<String, String>> getEntries() {
			return m_map.entrySet();
		}
	}
	
	
	private static class AnyTagMatchRecognizer extends FirstTagMatchRecognizer {
		public AnyTagMatchRecognizer(String ...tags) {
			super(tags);
		}
		
		@Override
		public String recognizeSubType(String data) {			
			Pattern p = Pattern.compile("\\[[0-9]+\\]");  
			Matcher m = p.matcher(data);  	
			while (m.find()) {
				String rootIdSuffix = getSubType(m.group());
				if (rootIdSuffix != null) {
					return rootIdSuffix;
				}
			}
			return null;
		}
	}	
	
	
	private static class ConstantTextRecognizer extends FirstTagMatchRecognizer {
		
		
		public ConstantTextRecognizer(String ...constants) {
			super(constants);
		}
		
		
		@Override
		public String recognizeSubType(String data) {
			// The constants are tried in HashMap order, not constructor order, so when several
			// occur in the content, which digit is returned depends on that order.
			for (Map.Entry<String, String> entry : getEntries()) {
				if (data.contains(entry.getKey())) {
					return entry.getValue();
				}
			}
			return null;
		}		
	}
	
}

// Stands in for the host tool's API, which is not available: the host's text helpers.
package com.talnoro.utils;

import java.nio.charset.Charset;
import java.util.HexFormat;

/**
 * Hex text helpers.
 */
public final class GeneralUtils {

	private GeneralUtils() {
	}

	/**
	 * True for a text of whole bytes written in hex digits; false for null or empty.
	 */
	public static boolean isHexString(String text) {
		return text != null && text.matches("([0-9A-Fa-f]{2})+"); //$NON-NLS-1$
	}

	/**
	 * Decodes the bytes that hex writes as text in that charset.
	 */
	public static String convertHexStringToString(String hex, String charset) {
		return new String(HexFormat.of().parseHex(hex), Charset.forName(charset));
	}
}

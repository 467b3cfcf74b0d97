// Stands in for the host tool's API, which is not available: the host's test tags.
package com.talnoro.tags;

import java.util.regex.Pattern;

/**
 * Test tags, written {@code %%name%%}, that the host fills in when a test runs.
 */
public final class TagUtils {

	private static final Pattern TAG = Pattern.compile("%%[^%]+%%"); //$NON-NLS-1$

	private TagUtils() {
	}

	public static boolean containsTags(String text) {
		return TAG.matcher(text).find();
	}
}

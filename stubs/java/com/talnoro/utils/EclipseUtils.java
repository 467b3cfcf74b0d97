// Stands in for the host tool's API, which is not available: finds a plug-in's files.
package com.talnoro.utils;

import java.net.URL;

/**
 * The stand-in host runs every plug-in from one class path, so a plug-in's file is found there.
 */
public final class EclipseUtils {

	private EclipseUtils() {
	}

	/**
	 * The file at path in the plug-in bundleId, or null.
	 */
	public static URL findURL(String bundleId, String path) {
		return EclipseUtils.class.getClassLoader().getResource(path);
	}
}

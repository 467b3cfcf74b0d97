// Stands in for the host tool's API, which is not available: puts message identifiers in front of texts.
package com.talnoro.common;

import java.lang.reflect.Field;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Reads an identifiers bundle, field name to identifier, and puts each identifier in front of the
 * text of the static field of that name: {@code CHIPS0001E: text}.
 */
public final class GHMessageIdDecorator {

	private GHMessageIdDecorator() {
	}

	public static void decorate(String bundleName, Class<?> messagesClass) {
		ResourceBundle identifiers = ResourceBundle.getBundle(bundleName, Locale.ROOT, messagesClass.getClassLoader());
		for (String fieldName : identifiers.keySet()) {
			try {
				Field field = messagesClass.getField(fieldName);
				field.set(null, identifiers.getString(fieldName) + ": " + field.get(null)); //$NON-NLS-1$
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}

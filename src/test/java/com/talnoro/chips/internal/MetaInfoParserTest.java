/*
 * Checks how a meta type made of comma-separated KEY=value pairs is parsed, including escapes, a
 * pair without equals, a repeated key and an absent key.
 */
package com.talnoro.chips.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class MetaInfoParserTest {

	@Test
	public void escapedDelimitersAndBackslashesStayInTheValue() {
		// At run time the input is LEN=-5,DELIMITER=\,,DESC=a\\b\=c: a backslash escapes the
		// comma, the equals sign and the backslash itself.
		MetaInfoParser parser = new MetaInfoParser("LEN=-5,DELIMITER=\\,,DESC=a\\\\b\\=c"); //$NON-NLS-1$
		assertEquals("-5", parser.getLength());
		assertEquals(",", parser.getDelimiter());
		assertEquals("a\\b=c", parser.getDescription());
	}

	@Test
	public void aPairWithoutEqualsHasAnEmptyValueAndALaterKeyWins() {
		MetaInfoParser parser = new MetaInfoParser("DESC=first,LEN,DESC=second"); //$NON-NLS-1$
		assertEquals("", parser.getLength());
		assertEquals("second", parser.getDescription());
		assertNull(parser.getDelimiter());
	}
}

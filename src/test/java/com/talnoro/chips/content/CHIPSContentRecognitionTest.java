/*
 * Checks the CHIPS recogniser's confidence on one sample message, given both as text and as its
 * bytes in uppercase hex: the well-formed message scores 9 and each broken variant scores 0.
 */
package com.talnoro.chips.content;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;
import java.util.HexFormat;

import org.junit.Test;

public class CHIPSContentRecognitionTest {

	private static final String HEADER = "0001000123261212083000TERM0001            "; //$NON-NLS-1$
	private static final String MESSAGE = "CM-" + HEADER + "-MCQT-25[025]1000.00*USD-TQ"; //$NON-NLS-1$ //$NON-NLS-2$

	private final CHIPSContentRecognition m_recognition = new CHIPSContentRecognition();

	private static String hex(String text) {
		// Encodes the text as UTF-8 and writes each byte as two uppercase hex digits.
		return HexFormat.of().withUpperCase().formatHex(text.getBytes(StandardCharsets.UTF_8));
	}

	@Test
	public void recognisesAMessageAsTextAndAsHex() {
		assertEquals(9, m_recognition.getConfidence(MESSAGE));
		assertEquals(9, m_recognition.getConfidence(hex(MESSAGE)));
	}

	@Test
	public void rejectsTextWithoutTheHeaderLayout() {
		// The 42-character header makes the first 47 characters CM-, the header and -M; the other
		// cases replace the leading CM or put an extra character after the header.
		assertEquals(0, m_recognition.getConfidence(MESSAGE.substring(0, 47)));
		assertEquals(0, m_recognition.getConfidence("XX" + MESSAGE.substring(2)));
		assertEquals(0, m_recognition.getConfidence("CM-" + HEADER + "X-MCQT-25-TQ"));
	}

	@Test
	public void rejectsHexWithoutItsStartEndOrMiddle() {
		assertEquals(0, m_recognition.getConfidence(hex("XX" + MESSAGE.substring(2))));
		assertEquals(0, m_recognition.getConfidence(hex(MESSAGE + " ")));
		// A single space between MC and QT is enough to reject the hex form.
		assertEquals(0, m_recognition.getConfidence(hex(MESSAGE.replace("-MCQT-", "-MC QT-"))));
	}
}

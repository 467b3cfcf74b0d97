/*
 * Checks the mapping between a two-digit message code and the root ID of its definition, in both
 * directions.
 */
package com.talnoro.chips.internal;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CHIPSRootIdResolverTest {

	private final CHIPSRootIdResolver m_resolver = CHIPSRootIdResolver.getInstance();

	@Test
	public void resolvesTheSubTypeOfACode() {
		// Code 25 becomes 252 with tag 069 first in the body and stays 25 with tag 260 first; 72
		// and 55 also gain a third digit from their bodies, while 10 is left as it is.
		assertEquals("252", m_resolver.getRootIdFromCode("25", "QT-25[069]1*[025]2*-TQ"));
		assertEquals("25", m_resolver.getRootIdFromCode("25", "QT-25[260]1*[025]2*-TQ"));
		assertEquals("722", m_resolver.getRootIdFromCode("72", "QT-72[120]0001[131]2*-TQ"));
		assertEquals("553", m_resolver.getRootIdFromCode("55", "QT-55[900]RECEIVE QUEUE STATUS*-TQ"));
		assertEquals("10", m_resolver.getRootIdFromCode("10", "QT-10[001]0001*-TQ"));
	}

	@Test
	public void givesTheCodeOfARootId() {
		// Dropping the third digit gives the code back; an ID that is not a code, such as header,
		// comes back unchanged.
		assertEquals("10", m_resolver.getCodeFromRootId("10"));
		assertEquals("25", m_resolver.getCodeFromRootId("252"));
		assertEquals("header", m_resolver.getCodeFromRootId("header"));
	}
}

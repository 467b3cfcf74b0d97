/*
 * Checks that the scanner returns a run longer than its buffer as one match, under its default
 * growth and under doubling. It also checks that constant growth refuses a constant out of range
 * and a size that cannot grow further.
 */
package com.talnoro.chips.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.StringReader;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.junit.Test;

public class MyScannerTest {

	private static void scanALongMatch(GrowthStrategy strategy) {
		// The 100 letters a must come back as one match before b, and the scanner must then report
		// that it is finished.
		MyScanner scanner = new MyScanner(new StringReader(StringUtils.repeat("a", 100) + "b")); //$NON-NLS-1$ //$NON-NLS-2$
		if (strategy != null) {
			scanner.setStrategy(strategy);
		}
		assertEquals(100, scanner.next(Pattern.compile("a+")).group().length()); //$NON-NLS-1$
		assertEquals("b", scanner.next(Pattern.compile("b")).group()); //$NON-NLS-1$ //$NON-NLS-2$
		assertTrue(scanner.isFinished());
	}

	@Test
	public void matchesTextLongerThanItsBuffer() {
		scanALongMatch(null);
		scanALongMatch(GrowthStrategy.DOUBLE);
	}

	@Test
	public void constantGrowthRefusesAConstantOutOfRangeAndAnOverflow() {
		try {
			// Zero lies below the allowed range of 1 to 32767, so the constructor throws
			// IllegalArgumentException.
			new ConstantGrowthStrategy(0);
			fail();
		} catch (IllegalArgumentException e) {
			assertEquals("CHIPS0004E: The growth constant must be between 1 and 32767", e.getMessage());
		}
		try {
			// A size 5 below Integer.MAX_VALUE with the constant 10 must be refused with
			// IllegalStateException instead of giving a new size.
			new ConstantGrowthStrategy(10).getNewSize(Integer.MAX_VALUE - 5);
			fail();
		} catch (IllegalStateException e) {
			assertEquals("CHIPS0003E: The buffer cannot grow any further", e.getMessage());
		}
	}
}

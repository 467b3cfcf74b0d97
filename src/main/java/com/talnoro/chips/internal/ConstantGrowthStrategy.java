/*
 * Grows a size by a fixed step between 1 and Short.MAX_VALUE, which is checked once at
 * construction.
 */
package com.talnoro.chips.internal;

import com.talnoro.chips.nls.GHMessages;

import java.text.MessageFormat;

/**
 * A {@link GrowthStrategy} that grows a buffer by a constant amount.
 */
public class ConstantGrowthStrategy implements GrowthStrategy {
	private final int constant;

	public ConstantGrowthStrategy(int constant) {
		if (constant <= 0 || constant > Short.MAX_VALUE) {
			throw new IllegalArgumentException(MessageFormat.format(GHMessages.ConstantGrowthStrategy_constantBetweenRangeException, Short.MAX_VALUE));
		}

		this.constant = constant;
	}

	@Override
	public int getNewSize(int oldSize) {
		int result = oldSize + constant;
		// The int sum wraps to a negative value near Integer.MAX_VALUE (e.g. Integer.MAX_VALUE +
		// 1), and that wrap is caught here.
		if (result < oldSize) {
			throw new IllegalStateException(GHMessages.ConstantGrowthStrategy_cannotExpand);
		}

		return result;
	}
}

// Stands in for the host tool's API, which is not available: a pair of values.
package com.talnoro.utils;

/**
 * Two values held together.
 */
public final class PairValue<F, S> {

	private final F m_first;
	private final S m_second;

	private PairValue(F first, S second) {
		m_first = first;
		m_second = second;
	}

	public static <F, S> PairValue<F, S> of(F first, S second) {
		return new PairValue<F, S>(first, second);
	}

	public F getFirst() {
		return m_first;
	}

	public S getSecond() {
		return m_second;
	}
}

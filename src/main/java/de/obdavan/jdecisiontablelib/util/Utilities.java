/*
 * Static checks that keep a node probability within the closed range 0 to 1, and that read it back
 * as a float.
 */
package de.obdavan.jdecisiontablelib.util;

import java.math.BigDecimal;

/**
 * Utility methods.
 * 
 */
public final class Utilities {

	/**
	 * Private constructor so the static-only class cannot be instantiated.
	 */
	private Utilities() {
	}
	
	/*
	 * Checks that the probability lies between 0 and 1 inclusive and returns
	 * it unchanged.
	 */
	public static BigDecimal checkNodeProbability(final BigDecimal probability) throws IllegalArgumentException {
		final String ERR_PROBABILITY_IS_LESS_THAN_ZERO = "The probability must not be a negative number.";
		final String ERR_PROBABILITY_IS_GREATER_THAN_ONE = "The probability must be less than or equal to 1. For reasons see description of class de.obdavan.jdecisiontablelib.dt.Node.";
		// compareTo compares by value, so 0.00 and 1.000 pass despite their scale, and a null
		// probability fails here with a NullPointerException.
		if (probability.compareTo(BigDecimal.ZERO) < 0) { throw new IllegalArgumentException(ERR_PROBABILITY_IS_LESS_THAN_ZERO); }
		if (probability.compareTo(BigDecimal.ONE) > 0) { throw new IllegalArgumentException(ERR_PROBABILITY_IS_GREATER_THAN_ONE); }
		return probability;
	}
	
	public static float getNodeProbabilityAsFloat(final BigDecimal probability) throws IllegalArgumentException {
		// Validation runs first, so a value such as 1.5 throws instead of becoming a float.
		return checkNodeProbability(probability).floatValue();
	}
}

package de.obdavan.jdecisiontablelib.util;

import java.math.BigDecimal;

/**
 * Utility methods.
 * 
 */
public final class Utilities {

	private Utilities() {
	}
	
	/*
	 * Checks that the probability lies between 0 and 1 inclusive and returns
	 * it unchanged.
	 */
	public static BigDecimal checkNodeProbability(final BigDecimal decimal) throws IllegalArgumentException {
		final String ERR_PROBABILITY_IS_LESS_THAN_ZERO = "The probability must not be a negative number.";
		final String ERR_PROBABILITY_IS_GREATER_THAN_100 = "The probability must be less than or equal to 1. For reasons see description of class de.obdavan.jdecisiontablelib.dt.Node.";
		if (decimal.compareTo(BigDecimal.ZERO) < 0) { throw new IllegalArgumentException(ERR_PROBABILITY_IS_LESS_THAN_ZERO); }
		if (decimal.compareTo(BigDecimal.ONE) > 0) { throw new IllegalArgumentException(ERR_PROBABILITY_IS_GREATER_THAN_100); }
		return decimal;
	}
	
	public static float getNodeProbabilityAsFloat(final BigDecimal probability) throws IllegalArgumentException {
		BigDecimal checkedProbability = checkNodeProbability(probability);
		return checkedProbability.floatValue();
	}
}

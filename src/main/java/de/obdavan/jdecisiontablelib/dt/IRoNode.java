package de.obdavan.jdecisiontablelib.dt;

import java.math.BigDecimal;

/**
 * Interface for a read-only node that allows only
 * to get the contained data.
 */
public interface IRoNode {

	/** A flag that indicates this node is part of a conditional formula. */
	boolean isCondition();

	/**
	 * Returns the description. The Node implementation never returns null, since its constructor
	 * and setter reject null.
	 */
	String getDescription();

	/** Returns the comparison this node has. */
	Comparison getComparison();

	/**
	 * Returns the probability that this node has the given description {@code getDescription()}.
	 * @return The probability.
	 */
	BigDecimal getProbability();

	/**
	 * Convenience function that returns the inverted flag of the {@link #isCondition()} flag.
	 * This is equivalent to calling {@code node.isCondition() == false}.
	 * @return Returns the inverted flag of the {@link #isCondition()} flag.
	 */
	boolean isAction();
}

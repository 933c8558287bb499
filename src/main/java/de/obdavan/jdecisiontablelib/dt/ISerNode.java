package de.obdavan.jdecisiontablelib.dt;

import java.math.BigDecimal;

/**
 * Interface for a node used for serialization that allows only
 * to get the contained data.
 */
public interface ISerNode {

	/** A flag that indicates this node is part of a conditional formula. */
	boolean isCondition();

	/** The description */
	String getDescription();

	/** Return the comparison this node has. */
	Comparison getComparison();

	/**
	 * Return the probability that this node has the given description {@code getDescription()}.
	 * @return The probability.
	 */
	BigDecimal getProbability();
}

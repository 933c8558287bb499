package de.obdavan.jdecisiontablelib.dt;

/**
 * Interface for a rule used for serialization that allows only
 * to get the contained data.
 */
public interface ISerRule {

	/**
	 * Return the number of decisions which are the same as
	 * the number of nodes of its decisiontable where the rule is part of.
	 */
	int getNumDecisions();

	/**
	 * Returns the decision for the given node for this rule.
	 * The position of the given node is not checked for validity
	 * in order to optimize the services' performance.
	 * @param pos Position of the node. Must be not less than zero
	 * and not greater than number of current nodes minus one.
	 * @return Returns the decision.
	 */
	Decision getDecision(final int pos);

	/**
	 * Return a flag that indicates whether the rule is valid
	 * or not.
	 */
	boolean isValid();

	/** Return a free-form text that is mapped at the successor
	 * position to the rule. */
	String getSuccessor();
}

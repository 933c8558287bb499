package de.obdavan.jdecisiontablelib.dt;

/**
 * Interface for a read-only rule that allows only
 * to get the contained data.
 */
public interface IRoRule {

	/**
	 * Returns the number of decisions which are the same as
	 * the number of nodes of its decisiontable where the rule is part of.
	 */
	int getNumDecisions();

	/**
	 * Returns the decision for the given node for this rule.
	 * The position of the given node is not checked for validity
	 * in order to optimize the services' performance.
	 * @param nodePos Position of the node. Must be not less than zero
	 * and not greater than number of current nodes minus one.
	 * @return Returns the decision.
	 */
	Decision getDecision(final int nodePos);

	/**
	 * Returns a flag that indicates whether the rule is valid
	 * or not.
	 */
	boolean isValid();

	/**
	 * Returns a free-form text that is mapped at the successor
	 * position to the rule.
	 */
	String getSuccessor();

	/** Returns the number of rules actually given. */
	long getActualNumberOfRules();

	/**
	 * Check if the two rules are disjunct.
	 * @param other The rule to check.
	 * @return Returns {@code true} if both rules are disjunct, {@code false} otherwise.
	 * @throws NullPointerException If the given {@code other} is null.
	 */
	boolean isDisjunct(final Rule other) throws NullPointerException;

	/**
	 * Searches from the end of this rule for the last decision
	 * that is {@link Decision#Yes}.
	 * @return Returns the position of the last decision in the rule
	 * that equals to {@link Decision#Yes} or null if there is not an
	 * decision matching to {@link Decision#Yes}.
	 */
	Integer searchLastYes();
}

package de.obdavan.jdecisiontablelib.dt;

import java.util.List;
import java.util.Set;

/**
 * Interface for a read-only decisiontable that contains
 * read-only-version of {@link Rule}s and {@link Node}s.
 * For these classes it is only allowed to get the contained
 * data and also to get additional information about how the
 * decisiontable can be developed.
 */
public interface IRoDecisiontable {

	/** Returns the number of nodes. */
	int getNumNodes();

	/** Returns a read-only instance of node at position {@code nodePos}. */
	IRoNode getNode(final int nodePos);

	/** Returns the number of rules. */
	int getNumRules();

	/** Returns a read-only instance of rule at position {@code rulePos}. */
	IRoRule getRule(final int rulePos);

	/**
	 * Returns the decision for the given rule node combination.
	 * The position of the given rule and node are not checked for validity
	 * in order to optimize the services' performance.
	 * @param rulePos Position of the rule. Must be not less than zero
	 * and not greater than number of current rules minus one.
	 * @param nodePos Position of the node. Must be not less than zero
	 * and not greater than number of current nodes minus one.
	 * @return Returns the decision.
	 */
	Decision getDecision(final int rulePos, final int nodePos);

	/**
	 * Returns all valid rules of this decisiontable.
	 * @return Read-only instances of all valid rules. If no valid rule found,
	 * then this returns an empty list.
	 */
	List<IRoRule> getValidRules();

	/**
	 * Checks is there a "Yes" Decision for every node in at least one valid rule of the decisiontable.
	 * @return Returns the positions of the nodes that have no "Yes"-decision in any valid rule.
	 */
	Set<Integer> checkNodeHasYesInValidRule();

	/**
	 * Checks the decisiontable for at least the following property:
	 * - Every node contains at least one {@code Yes} or {@code No} decision in any rule.
	 * @return Returns the positions where the this requirement does not hold.
	 */
	Set<Integer> checkNoNodeWithDontcareOnly();

	/**
	 * Checks the decisiontable for at least the following property:
	 * - All rules are disjunct.
	 * @return Returns the positions of rules found to be not disjunct.
	 */
	Set<Integer> checkRulesForBeingDisjunct();

	/**
	 * Returns the number of rules actually given.
	 * That is the sum of the simple rules covered by each rule.
	 */
	long getActualNumberOfRules();

	/**
	 * Returns the number of rules required for a correct decision table.
	 * This is 2 to the power of the number of nodes.
	 * @return Returns the expected number of rules.
	 */
	long getExpectedNumberOfRules();

	/**
	 * Compares the actual number of rules with the expected number of rules.
	 * @return Returns null if the actual number of rules
	 * cannot be compared to the expected number of rules.
	 * This may be caused by failed checks. If not null, then the difference of
	 * actual and expected number is returned, which is zero if both number match in a correct decision table.
	 */
	Long checkNumberOfRules();

	/**
	 * Checks if the decisiontable is correct by using {@link #checkNumberOfRules()}.
	 * @return Returns {@code true} if the decisiontable is correct, {@code false} otherwise.
	 * There are the following checks:
	 * - Check the nodes do not exist where only {@code Dontcare} decision in all rules.
	 * - Check all rules of the decisiontable are disjunct.
	 * - Check the actual number of rules is equal to the expected number (2^n, n = number of nodes).
	 */
	boolean validateDecisiontable();
}

package de.obdavan.jdecisiontablelib.dt;

import de.obdavan.jdecisiontablelib.util.Utilities;

import java.math.BigDecimal;

/**
 * Represents a node or rather a stakeholder requirement in a decision table.
 * A node can contain a condition, which can be fulfilled or not fulfilled,
 * or an action, which is performed or not performed.
 */
public final class Node implements IRoNode, ISerNode {

	/**
	 * Creates an instance of {@link Node} class with the given description.
	 * All values but the description are set with default values.
	 * @param description Sets the description of the new created node.
	 * @throws NullPointerException If the given {@code description} is null.
	 */
	public static Node newInstance(final String description) throws NullPointerException {
		// Like the no-argument factory, the node starts as an action (isCondition false) with
		// comparison EQU, and BigDecimal.ZERO is passed to the probability check.
		return new Node(false, description, Comparison.EQU, BigDecimal.ZERO);
	}

	/**
	 * Creates an instance of {@link Node} class with default values
	 * and an empty description.
	 */
	public static Node newInstance() {
		// The empty description is the only difference from the factory that takes a description.
		return new Node(false, "", Comparison.EQU, BigDecimal.ZERO);
	}

	/**
	 * Creates an instance of {@link Node} class as clone of the given node.
	 * @param source Creates a copy of this node in a new object.
	 * @throws NullPointerException If {@code source} is null.
	 * @throws IllegalArgumentException If the given {@code source} is has an invalid probability.
	 */
	public static Node newInstance(final ISerNode source) throws IllegalArgumentException, NullPointerException {
		if (source == null) {
			throw new NullPointerException(ERR_NODE_TO_COPY_IS_NULL);
		}
		// All four values are taken from source. The constructor applies the same null and
		// probability checks as for a new node.
		return new Node(
			source.isCondition(),
			source.getDescription(),
			source.getComparison(),
			source.getProbability()
		);
	}

	/** A flag that indicates this node is part of a conditional formula. */
	private boolean isCondition;

	/** This is the value a condition is compared with or on a boolean condition if it is "Yes" or "No".
	 * It is also used to describe the node for rendering comments/descriptions. */
	private String description;

	/** The probability of the occurence of this requirement node. */
	private BigDecimal probability;

	/** A tag that indicates the comparison of the node. */
	private Comparison comparison;

	/**
	 * Creates an instance of {@link Node} class.
	 * @param description Sets the description of the new created node.
	 * @throws NullPointerException If the given {@code description} or the given {@code comparison} is null.
	 */
	public Node(boolean isCondition, String description, Comparison comparison, BigDecimal probability)
		throws NullPointerException, IllegalArgumentException
	{
		// Both null checks run before any field is set. The stored probability is the value
		// returned by Utilities.checkNodeProbability.
		if (description == null) {
			throw new NullPointerException(ERR_DESCRIPTION_IS_NULL);
		}
		if (comparison == null) {
			throw new NullPointerException(ERR_COMPARISON_IS_NULL);
		}
		this.isCondition = isCondition;
		this.description = description;
		this.comparison = comparison;
		this.probability = Utilities.checkNodeProbability(probability);
	}

	/**
	 * Returns whether this node is a condition - its value returns true.
	 * Otherwise we got an action or a global assumption - this value is false.
	 */
	@Override
	public boolean isCondition() {
		return this.isCondition;
	}

	/**
	 * Shortcut for {@code node.isCondition() == false}
	 */
	@Override
	public boolean isAction() {
		// There is no separate action flag, so any node that is not a condition counts as an
		// action.
		return !this.isCondition;
	}

	/**
	 * Make this node to a condition.
	 * @see #isCondition()
	 */
	public void setIsCondition() {
		this.isCondition = true;
	}

	/**
	 * Make this node to a action or a global assumption.
	 * @see #isCondition()
	 */
	public void setIsAction() {
		this.isCondition = false;
	}

	/** Returns the description of this node. */
	@Override
	public String getDescription() {
		return this.description;
	}

	/** Sets the description of this node.
	 * @param description The description of this node.
	 * @throws NullPointerException If the given {@code description} is null.
	 */
	public void setDescription(final String description) throws NullPointerException {
		if (description == null) {
			throw new NullPointerException(ERR_DESCRIPTION_IS_NULL);
		}
		this.description = description;
	}
	/**
	 * Returns the probability that this node has the given description {@code getDescription()}.
	 * @return The probability.
	 */
	@Override
	public BigDecimal getProbability() {
		return this.probability;
	}

	/**
	 * Sets the probability that this node has the given description {@code getDescription()}.
	 * @param probability The new probability.
	 * @throws IllegalArgumentException If the new probability is rejected by the probability check.
	 */
	public void setProbability(final BigDecimal probability) throws IllegalArgumentException {
		// The field is assigned only after the check returns, so a rejected value keeps the
		// previous probability.
		this.probability = Utilities.checkNodeProbability(probability);
	}

	/** Returns the comparison of this node. */
	@Override
	public Comparison getComparison() {
		return this.comparison;
	}

	/**
	 * Sets the comparison of this node.
	 * @param comparison The comparison of this node.
	 * @throws NullPointerException If the given {@code comparison} is null.
	 */
	public void setComparison(final Comparison comparison) throws NullPointerException {
		if (comparison == null) {
			throw new NullPointerException(ERR_COMPARISON_IS_NULL);
		}
		this.comparison = comparison;
	}

	/* == PRIVATE CONSTANTS (ERROR MESSAGES) == */

	private static final String ERR_COMPARISON_IS_NULL = "The comparison of the node must not null.";

	private static final String ERR_DESCRIPTION_IS_NULL = "The description of the node must not null.";

	private static final String ERR_NODE_TO_COPY_IS_NULL = "The node to copy must not null.";
}

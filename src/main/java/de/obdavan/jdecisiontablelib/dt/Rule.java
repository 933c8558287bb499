package de.obdavan.jdecisiontablelib.dt;

import java.util.ArrayList;
import java.util.List;

/**
 * A rule represents a single complete assignment of the action and
 * conditional nodes of a decision table, with one decision per node.
 */
public final class Rule implements IRoRule, ISerRule {

	/**
	 * Create a rule for the given number of nodes.
	 * All decisions are set to {@link Decision#Dontcare}, the rule is invalid
	 * and its successor is empty.
	 * @param numNodes The node number of the node list of the decisiontable
	 * the rule belongs to.
	 * @throws IllegalArgumentException If the given {@code numNodes} is less than one.
	 */
	public static Rule newInstance(final int numNodes) throws IllegalArgumentException {
		// Rejecting zero keeps every rule at one decision or more, matching a table that always
		// has at least one node.
		if (numNodes < 1) {
			throw new IllegalArgumentException("The number of nodes needs to be at least 1 (one).");
		}
		ArrayList<Decision> newDecisions = new ArrayList<Decision>();
		// Counting from 1 to numNodes adds exactly numNodes Dontcare entries. The rule starts
		// invalid with an empty successor.
		for (int i = 1; i <= numNodes; i++) {
			newDecisions.add(Decision.Dontcare);
		}
		return new Rule(newDecisions, false, "");
	}

	/**
	 * Creates an instance of {@link Rule} class as clone of the given rule.
	 * @param source Creates a copy of this rule in a new object.
	 * @throws NullPointerException If {@code source} is null.
	 */
	public static Rule newInstance(final ISerRule source) throws NullPointerException {
		if (source == null) {
			throw new NullPointerException("The rule to copy must not null.");
		}
		// Decisions are read one by one through the interface. The constructor then rejects null
		// entries and a null successor.
		List<Decision> decisionsToCopy = new ArrayList<Decision>();
		for (int decisionPos = 0; decisionPos < source.getNumDecisions(); decisionPos++) {
			decisionsToCopy.add(source.getDecision(decisionPos));
		}
		return new Rule(
			decisionsToCopy,
			source.isValid(),
			source.getSuccessor()
		);
	}

	/* == DATA MEMBERS == */

	/**
	 * The assignment for one rule of conditions and actions.
	 * This decision tuple is associated with a corresponding
	 * test description or specification constraint
	 * or an action description or implementation specification.
	 */
	private final List<Decision> decisions;

	/**
	 * A free text representing multiple successor(s) of this rule
	 * (e.g., test description or specification,
	 * action description or implementation specification)
	 * corresponding to the decisions of this rule.
	 */
	private String successor;

	/** A tag that indicates whether this rule is valid or not. */
	private boolean isValid;

	/* == PUBLIC FUNCTIONS == */

	/**
	 * Construct a new rule that contains a copy of the specified decisions.
	 * @throws NullPointerException If the given {@code newSuccessor} or the given {@code newDecisions}
	 * is {@code null} or the list of decisions contains a {@code null} entry.
	 */
	public Rule(final List<Decision> newDecisions, final boolean newIsValid, final String newSuccessor)
		throws NullPointerException
	{
		if (newDecisions == null) {
			throw new NullPointerException("The list of decisions must not null.");
		}
		if (newDecisions.contains(null)) {
			throw new NullPointerException("The list of decisions must not contain elements whose value is null.");
		}
		if (newSuccessor == null) {
			throw new NullPointerException("The successor not null.");
		}
		// The list is copied so that later changes to the caller's list do not reach this rule.
		this.decisions = new ArrayList<Decision>(newDecisions);
		this.isValid = newIsValid;
		this.successor = newSuccessor;
	}

	/**
	 * Convenient function for internal purpose to adds a new decision
	 * at position {@code nodePos} for this rule.
	 * The decisions is initialized with {@link Decision#Dontcare}.
	 * @param nodePos Position where to insert the new node. Must be not less than zero
	 * and not greater than the current number of nodes. If this value is zero,
	 * then the node will inserted before the first node of this rule.
	 * If this value is the num of nodes, then the node will be inserted after
	 * the last node of rules. If this value is greater or negative,
	 * then an {@link IndexOutOfBoundsException} will thrown.
	 * @see de.obdavan.jdecisiontablelib.dt.Decisiontable#addNode(int)
	 * Decisiontable.addNode()
	 */
	void addDecision(final int nodePos) {
		// This is package-private so that only classes in this package change the decision count,
		// which must stay equal to the table's node count.
		this.decisions.add(nodePos, Decision.Dontcare);
	}

	/**
	 * Convenient function for internal purpose to adds a new decision
	 * at position {@code nodePos} for this rule.
	 * @param nodePos Position where to insert the new node. Must be not less than zero
	 * and not greater than the current number of nodes. If this value is zero,
	 * then the node will inserted before the first node of this rule.
	 * If this value is the num of nodes, then the node will be inserted after
	 * the last node of rules. If this value is greater or negative,
	 * then an {@link IndexOutOfBoundsException} will thrown.
	 * @param decision Set the new added decision to the value of this parameter.
	 * @throws NullPointerException If {@code decision} is null.
	 * @see de.obdavan.jdecisiontablelib.dt.Rule#addDecision(int)
	 * @see de.obdavan.jdecisiontablelib.dt.Decisiontable#addNode(int, de.obdavan.jdecisiontablelib.dt.ISerNode, List)
	 * Decisiontable.addNode()
	 */
	void addDecision(final int nodePos, final Decision decision) throws NullPointerException {
		if (decision == null) {
			throw new NullPointerException("The decision to add must not null.");
		}
		this.decisions.add(nodePos, decision);
	}

	/**
	 * Convenient function for internal purpose to removes the decision at position {@code nodePos}
	 * for this rule. If it was the last decision, a new {@link Decision#Dontcare} decision is added.
	 * @param nodePos Position of the decision to remove. Must be not less than zero
	 * and not greater than number of current nodes minus one.
	 * @return Returns the removed decision.
	 * @throws IndexOutOfBoundsException If the given node is out of range.
	 * @see de.obdavan.jdecisiontablelib.dt.Decisiontable#removeNode(int)
	 * Decisiontable.removeNode()
	 */
	Decision removeDecision(final int nodePos) {
		Decision d = this.decisions.remove(nodePos);
		// A rule never keeps zero decisions: removing the last one adds a Dontcare at position 0.
		if (this.decisions.isEmpty()) {
			this.addDecision(0);
		}
		return d;
	}

	/**
	 * Returns the decision for the given node for this rule.
	 * The position of the given node is not checked for validity
	 * in order to optimize the services' performance.
	 * @param nodePos Position of the node. Must be not less than zero
	 * and not greater than number of current nodes minus one.
	 * @return Returns the decision.
	 */
	@Override
	public Decision getDecision(final int nodePos) {
		return this.decisions.get(nodePos);
	}

	/**
	 * Sets a specific decision for the given node of this rule.
	 * @param nodePos Position of the node. Must be not less than zero
	 * and not greater than number of current nodes minus one.
	 * @param decision Set the decision.
	 * @throws NullPointerException If the given {@code decision} is null.
	 */
	public void setDecision(final int nodePos, final Decision decision) throws NullPointerException {
		if (decision == null) {
			throw new NullPointerException("The new decision must not null.");
		}
		this.decisions.set(nodePos, decision);
	}

	/**
	 * Returns the number of decisions of this rule.
	 * This is the same as the number of nodes of its decisiontable where
	 * the rule is part of.
	 */
	@Override
	public int getNumDecisions() {
		return this.decisions.size();
	}

	/** A flag whether the rule is valid or not. */
	@Override
	public boolean isValid() {
		return this.isValid;
	}

	/** Makes this rule valid. */
	public void setValid() {
		this.isValid = true;
	}

	/** Makes this rule invalid. */
	public void setInvalid() {
		this.isValid = false;
	}

	/** A free-text describes the successor of a rule. */
	@Override
	public String getSuccessor() {
		return this.successor;
	}

	/**
	 * Sets the free-text of the successor of this rule.
	 * @param successor A free-text describes the successor of this rule.
	 * @throws NullPointerException If the given {@code successor} is null.
	 */
	public void setSuccessor(final String successor) throws NullPointerException {
		if (successor == null) {
			throw new NullPointerException("The successor string must not null.");
		}
		this.successor = successor;
	}

	/**
	 * Returns the number of simple rules this rule covers, which is
	 * 2 to the power of the number of {@link Decision#Dontcare} decisions.
	 */
	@Override
	public long getActualNumberOfRules() {
		// Each Dontcare doubles the count. Example: [Yes, Dontcare, Dontcare] covers 4 simple
		// rules. From 63 Dontcare decisions on, the cast yields Long.MAX_VALUE.
		int numberOfDontCare = 0;
		for (Decision d : this.decisions) {
			if (d == Decision.Dontcare) {
				numberOfDontCare++;
			}
		}
		return (long)Math.pow(2, numberOfDontCare);
	}

	/**
	 * Check if two rules are disjunct.
	 * @param other The rule to compare with.
	 * @return Returns {@code true} if both of them are disjunct,
	 * {@code false} if it cannot be proven that they are disjunct.
	 * @throws NullPointerException If the given {@code other} is null.
	 */
	@Override
	public boolean isDisjunct(final Rule other) throws NullPointerException {
		// If other is null, then throw a NullPointerException.
		if (other == null) {
			throw new NullPointerException("The rule to compare with must not null.");
		}
		// Example: [Yes, Dontcare] and [No, Yes] are disjunct through node 0. [Yes, Dontcare] and
		// [Yes, No] are not, since both cover Yes, No.
		boolean unique = false;
		// The rules are disjunct if at least one node has different decisions
		// in both rules, neither of them being Dontcare.
		for (int i = 0; i < this.decisions.size(); i++) {
			// The loop runs over this rule's decisions, so other needs at least as many, or
			// getDecision throws IndexOutOfBoundsException.
			if (this.decisions.get(i) != Decision.Dontcare
				&& other.getDecision(i) != Decision.Dontcare
				&& this.decisions.get(i) != other.getDecision(i))
			{
				unique = true;
				break;
			}
		}
		return unique;
	}

	/**
	 * Searches from the end of this rule for the last decision
	 * that is {@link Decision#Yes}.
	 * @return Returns the position of the last decision in the rule
	 * that equals to {@link Decision#Yes} or null if there is not an
	 * decision matching to {@link Decision#Yes}.
	 */
	@Override
	public Integer searchLastYes() {
		Integer lastDecisionYes = null;
		int pos = this.decisions.size();
		boolean done = false;
		// Scanning backward from the end, the first Yes found is the last one. A rule without any
		// Yes yields null.
		while (pos > 0 && !done) {
			pos--;
			if (this.decisions.get(pos) == Decision.Yes) {
				lastDecisionYes = pos;
				done = true;
			}
		}
		return lastDecisionYes;
	}

	/**
	 * Sets the last {@link Decision#Yes} decision of this rule to
	 * <code>Decision.No</code> and all following decisions to
	 * <code>Decision.Dontcare</code>.
	 * @return Returns the row position where the row have been changed.
	 * Null is returned if no changes were made.
	 */
	public Integer setLastYesToNo() {
		// Example: [Yes, Yes, No] becomes [Yes, No, Dontcare] and 1 is returned. Validity is left
		// unchanged.
		Integer lastDecisionYes = searchLastYes();
		// check, if an decision was found
		if (lastDecisionYes != null) {
			// set the decision found to Decision.No and all following
			// decisions to Decision.Dontcare up to the end of this rule.
			for (int i = lastDecisionYes; i < this.decisions.size(); i++) {
				// Starting at the found position, only that entry becomes No and every later entry
				// becomes Dontcare.
				if (i == lastDecisionYes) {
					this.decisions.set(i, Decision.No);
				} else {
					this.decisions.set(i, Decision.Dontcare);
				}
			}
		}
		return lastDecisionYes;
	}
}

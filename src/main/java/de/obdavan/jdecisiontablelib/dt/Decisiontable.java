package de.obdavan.jdecisiontablelib.dt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Manages a decision table consisting of nodes and rules. It uses the package-private
 * methods of {@link Rule} to keep the decisions of the rules consistent with the nodes.
 */
public final class Decisiontable implements IRoDecisiontable, ISerDecisiontable {

	/* == FACTORY METHODS == */

	public static Decisiontable newInstance() {
		// Construct a fundamentally correct decisiontable.
		List<Rule> newRules = new ArrayList<Rule>();
		// The single rule gets one decision because the table starts with exactly one node; the
		// rule count and node count must stay in step.
		newRules.add(0, Rule.newInstance(1)); // "At least 1 (one)"
		List<Node> newNodes = new ArrayList<Node>();
		newNodes.add(0, Node.newInstance());
		Decisiontable dt = new Decisiontable(newRules, newNodes);
		// Rule.newInstance leaves every decision Dontcare, so this marks the first node Yes in the
		// first rule. The rule itself stays invalid.
		initializeFirstRule(dt);
		return dt;
	}

	public static Decisiontable newInstance(final ISerDecisiontable source) throws NullPointerException {
		if (source == null) {
			throw new NullPointerException("The decision table to copy must not null.");
		}
		// The source is copied as given, including invalid rules, and no first Yes is set. The
		// constructor then copies the nodes and rules once more.
		ArrayList<ISerNode> copyOfNodes = new ArrayList<ISerNode>();
		ArrayList<ISerRule> copyOfRules = new ArrayList<ISerRule>();
		for (int nodePos = 0; nodePos < source.getNumNodes(); nodePos++) {
			copyOfNodes.add(Node.newInstance(source.getNode(nodePos)));
		}
		for (int rulePos = 0; rulePos < source.getNumRules(); rulePos++) {
			copyOfRules.add(Rule.newInstance(source.getRule(rulePos)));
		}
		return new Decisiontable(copyOfRules, copyOfNodes);
	}

	/**
	 * Both counts must be at least one. Each of the numberOfRules rules gets numberOfNodes
	 * Dontcare decisions before the first one is set to Yes.
	 */
	public static Decisiontable newInstance(final int numberOfRules, final int numberOfNodes) throws IllegalArgumentException {
		if (numberOfRules < 1) {
			throw new IllegalArgumentException("The number of rules needs to be at least 1 (one).");
		}
		if (numberOfNodes < 1) {
			throw new IllegalArgumentException("The number of nodes needs to be at least 1 (one).");
		}
		// Construct a fundamentally correct decisiontable.
		List<Rule> newRules = new ArrayList<Rule>();
		for (int i = 0; i < numberOfRules; i++) {
			newRules.add(i, Rule.newInstance(numberOfNodes));
		}
		List<Node> newNodes = new ArrayList<Node>();
		for (int i = 0; i < numberOfNodes; i++) {
			newNodes.add(i, Node.newInstance());
		}
		Decisiontable dt = new Decisiontable(newRules, newNodes);
		initializeFirstRule(dt);
		return dt;
	}

	public static Decisiontable newInstance(final int numberOfRules, final List<String> nodeDescriptions)
		throws IllegalArgumentException, NullPointerException
	{
		if (numberOfRules < 1) {
			throw new IllegalArgumentException("The number of rules needs to be at least 1 (one).");
		}
		if (nodeDescriptions == null) {
			throw new NullPointerException("The list of node descriptions must not null.");
		}
		// The null entry check runs before the empty check. Node i takes description i, so the
		// list order becomes the node order.
		if (nodeDescriptions.contains(null)) {
			throw new NullPointerException("The list of node descriptions must not contain null.");
		}
		if (nodeDescriptions.isEmpty()) {
			throw new IllegalArgumentException("The list of node descriptions must contain at least one description.");
		}
		// Construct a fundamentally correct decisiontable.
		int numberOfNodes = nodeDescriptions.size();
		List<Rule> newRules = new ArrayList<Rule>();
		for (int i = 0; i < numberOfRules; i++) {
			newRules.add(i, Rule.newInstance(numberOfNodes));
		}
		List<Node> newNodes = new ArrayList<Node>();
		for (int i = 0; i < numberOfNodes; i++) {
			newNodes.add(i, Node.newInstance(nodeDescriptions.get(i)));
		}
		Decisiontable dt = new Decisiontable(newRules, newNodes);
		initializeFirstRule(dt);
		return dt;
	}

	/* == DATA MEMBERS == */

	/**
	 *  A decision table consists of stakeholder requirements
	 * (nodes) and different rules with binding decisions.
	 */
	private final List<Node> nodes;

	/**
	 * A decision table contains conditions according to natural language requirements
	 * (nodes) and requirements specifications (rules).
	 */
	private final List<Rule> rules;

	/* == PUBLIC FUNCTIONS == */

	/**
	 * Constructs an instance of the {@link Decisiontable} class as clone based on
	 * the parallel lists of rules and nodes.
	 * 
	 * @param pRules source rules
	 * @param pNodes source nodes
	 * @throws IllegalArgumentException If one of both of the given lists is empty.
	 * @throws NullPointerException If one of both of the given lists is null, the list contain at least one null value.
	 */
	public Decisiontable(final List<? extends ISerRule> pRules, final List<? extends ISerNode> pNodes)
		throws IllegalArgumentException, NullPointerException
	{
		// Callers must pass rules with one decision per node, since every position-based method
		// below indexes the rules by node position.
		if (pRules == null) {
			throw new NullPointerException("The list of rules must not null.");
		}
		if (pRules.contains(null)) {
			throw new NullPointerException("The list of rules must not contain null.");
		}
		if (pRules.isEmpty()) {
			throw new IllegalArgumentException("The list of rules needs to contain at least one rule.");
		}
		if (pNodes == null) {
			throw new NullPointerException("The list of nodes must not null.");
		}
		if (pNodes.contains(null)) {
			throw new NullPointerException("The list of nodes must not contain null.");
		}
		if (pNodes.isEmpty()) {
			throw new IllegalArgumentException("The list of nodes needs to contain at least one node.");
		}
		// Both lists are copied element by element, so later changes to the caller's rules or
		// nodes do not reach this table.
		ArrayList<Rule> newRules = new ArrayList<Rule>();
		for (ISerRule rule : pRules) {
			newRules.add(Rule.newInstance(rule));
		}
		this.rules = newRules;
		ArrayList<Node> newNodes = new ArrayList<Node>();
		for (ISerNode node : pNodes) {
			newNodes.add(Node.newInstance(node));
		}
		this.nodes = newNodes;
	}

	/**
	 * Copy the node at {@code sourcePos} to the new position {@code destinationPos}.
	 * @param sourcePos Position of the source node to copy (valid index of the node list).
	 * @param destinationPos Position where the copy is inserted (not greater than the number of nodes).
	 */
	public void copyNode(final int sourcePos, final int destinationPos) {
		// Equal positions return before any range check and leave the table unchanged.
		if (sourcePos == destinationPos) {
			return;
		}
		if (destinationPos > this.nodes.size()) {
			throw new IllegalArgumentException(
				"The destination position is greater "
				+ "than the position of the last node + 1.");
		}
		// An invalid sourcePos throws IndexOutOfBoundsException from List.get before anything is
		// changed.
		Node nodeToClone = this.nodes.get(sourcePos);
		Node nodeClone = Node.newInstance(nodeToClone);
		this.nodes.add(destinationPos, nodeClone);
		// getDecision(sourcePos) is evaluated before the rule's insert, so it still reads the
		// source decision even when destinationPos is at or before sourcePos. Example: decisions
		// [Yes, No] with copyNode(1, 0) give [No, Yes, No].
		for (Rule rule : this.rules) {
			rule.addDecision(destinationPos, rule.getDecision(sourcePos));
		}
	}

	/**
	 * Copy the rule at {@code sourcePos} to the new position {@code destinationPos}.
	 * @param sourcePos Position of the source rule to copy (valid index of the rule list).
	 * @param destinationPos Position where the copy is inserted (not greater than the number of rules).
	 */
	public void copyRule(final int sourcePos, final int destinationPos) {
		if (sourcePos == destinationPos) {
			return;
		}
		if (destinationPos > this.rules.size()) {
			throw new IllegalArgumentException(
				"The destination position is greater "
				+ "than the position of the last rule + 1.");
		}
		// The copy keeps the decisions, validity and successor of the source rule.
		Rule ruleToClone = this.rules.get(sourcePos);
		Rule ruleClone = Rule.newInstance(ruleToClone);
		this.rules.add(destinationPos, ruleClone);
	}

	/**
	 * Insert a new rule based on a rule given by its position in this table.
	 * In the new rule the last {@link Decision#Yes} is set to {@link Decision#No},
	 * all following decisions to {@link Decision#Dontcare}, and the new rule is made invalid.
	 * @param sourcePos Position of the rule to copy (valid index of the rule list).
	 * @return Returns the position of the last decision in the source rule
	 * that was {@link Decision#Yes} or null if there is no such decision,
	 * in which case no rule is inserted.
	 */
	public Integer insertNextRule(final int sourcePos) {
		// A rule without any Yes returns null before copying, so no rule is inserted.
		if (this.rules.get(sourcePos).searchLastYes() == null) {
			return null;
		}
		// For a valid sourcePos, sourcePos + 1 never exceeds the rule count, so the copy lands
		// directly after the source. Example: source [Yes, Yes, No] gives a new rule [Yes, No,
		// Dontcare] and the result 1.
		final int destinationPos = sourcePos + 1;
		this.copyRule(sourcePos, destinationPos);
		Rule rule = this.rules.get(destinationPos);
		Integer row = rule.setLastYesToNo();
		// The new rule is marked invalid even if the source rule was valid.
		rule.setInvalid();
		return row;
	}

	/**
	 * Adds a new node at position {@code nodePos} for all rules of this decisiontable.
	 * All decisions for the new node are initialized with {@link Decision#Dontcare}.
	 * @param nodePos Position where to insert the new node. Must be not less than zero
	 * and not greater than the current number of nodes. If this value is zero,
	 * then the node will inserted before the first node of the decisiontable.
	 * If this value is the num of nodes, then the node will be inserted after
	 * the last node of the decisiontable. If this value is greater or negative,
	 * then an {@link IllegalArgumentException} will thrown.
	 * @throws IllegalArgumentException If the given {@code nodePos} is out of range.
	 * @see de.obdavan.jdecisiontablelib.dt.Rule#addDecision(int) Rule.addDecision()
	 */
	public void addNode(final int nodePos) throws IllegalArgumentException {
		// The range is checked before the list changes. Each rule then gets a Dontcare at the same
		// position, so the decision counts match the node count.
		checkNewNodePosition(nodePos);
		this.nodes.add(nodePos, Node.newInstance());
		for (Rule rule : this.rules) {
			rule.addDecision(nodePos);
		}
	}

	/**
	 * Adds a new node at position {@code nodePos} for all rules of this decisiontable.
	 * The decisions for the new node are set based on the values found in the {@code decisions}
	 * list whereas the decisions in the order of the given list are assigned to the rules of the
	 * decisiontable.
	 * @param nodePos Position where to insert the new node. Must be not less than zero
	 * and not greater than the current number of nodes. If this value is zero,
	 * then the node will inserted before the first node of the decisiontable.
	 * If this value is the num of nodes, then the node will be inserted after
	 * the last node of the decisiontable. If this value is greater or negative,
	 * then an {@link IllegalArgumentException} will thrown.
	 * @param newNode Add the node based on a clone of this given one.
	 * @param decisions List of decisions to set.
	 * @throws IllegalArgumentException If the given {@code nodePos} is out of range,
	 * the given list is empty or the number of rules in this decisiontable and the number of
	 * elements in the given list are not equal.
	 * @throws NullPointerException If the given {@code newNode} or given {@code decisions} is null.
	 * @see de.obdavan.jdecisiontablelib.dt.Rule#addDecision(int, Decision) Rule.addDecision()
	 */
	public void addNode(final int nodePos, final ISerNode newNode, final List<Decision> decisions)
		throws IllegalArgumentException, NullPointerException
	{
		checkNewNodePosition(nodePos);
		if (newNode == null) {
			throw new NullPointerException("The original node must not null.");
		}
		if (decisions == null) {
			throw new NullPointerException("The list of decisions must not null.");
		}
		// The argument checks run before the node is inserted, so a wrong count leaves the table
		// unchanged. Decision i goes to rule i.
		if (decisions.isEmpty()) {
			throw new IllegalArgumentException("The list of decisions must not empty because a decision table always contains rules.");
		}
		if (decisions.size() != this.rules.size()) {
			throw new IllegalArgumentException("The number of rules in this decision table ("
				+ this.rules.size() + ")" + " does not match the number of decisions in the given list of decisions ("
				+ decisions.size() + ").");
		}
		this.nodes.add(nodePos, Node.newInstance(newNode));
		for (int i = 0; i < this.rules.size(); i++) {
			Rule rule = this.rules.get(i);
			Decision decision = decisions.get(i);
			rule.addDecision(nodePos, decision);
		}
	}

	/**
	 * This behaves like {@link #addNode(int, ISerNode, List)} except that when
	 * the current number of rules in this {@link Decisiontable} is less than
	 * the number of given decisions, then the difference of rules are added before
	 * the decision is set. The ordering of the newly added rules is continued
	 * at the end. If there are more rules than given decisions, the missing
	 * decisions are filled with {@link Decision#Dontcare}.
	 * @param nodePos Position where to insert the new node ((see {@link #addNode(int)} for details)
	 * @param newNode Add the node based on a clone of this given one.
	 * @param decisions List of decisions to set.
	 * @throws IllegalArgumentException If the given {@code nodePos} is out of range.
	 * @throws NullPointerException If the given {@code newNode} or given {@code decisions} is null.
	 */
	public void restoreNode(final int nodePos, final ISerNode newNode, final List<Decision> decisions)
		throws IllegalArgumentException, NullPointerException
	{
		// A null decisions list throws NullPointerException from size() before any rule is added.
		int numDecisionsToRestore = decisions.size();
		// numRules is the count before any rules are added, so at most one of the two branches
		// below runs.
		int numRules = this.rules.size();
		// Example: 2 rules and 4 decisions add two Dontcare rules at positions 2 and 3. 4 rules
		// and 2 decisions pad the copy with two Dontcare entries.
		if (numDecisionsToRestore > numRules) {
			int numRulesToAdd = numDecisionsToRestore - numRules;
			for (int i = 0; i < numRulesToAdd; i++) {
				int rulePos = numRules + i; // the position to add ascending
				this.addRule(rulePos);
			}
		}
		// are there more rules than decisions to restore?
		List<Decision> decisionsToRestore = new ArrayList<Decision>(decisions);
		if (numRules > numDecisionsToRestore) {
			int numDecisionsToAdd = numRules - numDecisionsToRestore;
			for (int i = 0; i < numDecisionsToAdd; i++) {
				decisionsToRestore.add(Decision.Dontcare);
			}
		}
		this.addNode(nodePos, newNode, decisionsToRestore);
	}

	/**
	 * Removes the node at position {@code nodePos} and all decisions on those node
	 * for all rules of this decisiontable.
	 * If it was the last node of the decisiontable, then a new node is created at the same time
	 * and all rules of the decisiontable will be cleared before a new rule created.
	 * @param nodePos Position of node to remove. Must be not less than zero
	 * and not greater than number of current nodes minus one.
	 * @return Returns the removed node.
	 * @throws IndexOutOfBoundsException If the given {@code nodePos} is out of range.
	 * @see de.obdavan.jdecisiontablelib.dt.Rule#removeDecision(int) Rule.removeDecision()
	 */
	public Node removeNode(final int nodePos) {
		// The node is removed first, and then each rule drops the decision at the same position.
		Node n = this.nodes.remove(nodePos);
		for (Rule rule : this.rules) {
			rule.removeDecision(nodePos);
		}
		// Removing the only node leaves no node. The table is then reset to one empty node and a
		// single rule whose only decision is Yes, and the removed node is still returned.
		if (this.nodes.isEmpty()) {
			this.nodes.add(0, Node.newInstance());
			this.rules.clear();
			this.rules.add(Rule.newInstance(1));
			initializeFirstRule(this);
		}
		return n;
	}

	/**
	 * Convenient function to adds a new rule at position {@code rulePos} for this decisiontable.
	 * All decisions for all nodes of the new rule are initialized with {@link Decision#Dontcare}.
	 * @param rulePos Position where to insert the new rule. Must be not less than zero
	 * and not greater than the current number of rules. If this value is zero,
	 * then the rule will inserted before the first rule of the decisiontable.
	 * If this value is the num of rules, then the rule will be inserted after
	 * the last rule of the decisiontable. If this value is greater or negative,
	 * then an {@link IndexOutOfBoundsException} will thrown.
	 * @see de.obdavan.jdecisiontablelib.dt.Rule#newInstance(int) Rule.newInstance()
	 */
	public void addRule(final int rulePos) {
		// The new rule is sized to the current node count, with all decisions Dontcare and the
		// rule invalid.
		this.rules.add(rulePos, Rule.newInstance(this.nodes.size()));
	}

	/**
	 * Convenient function to adds a new rule at position {@code rulePos} for this decisiontable.
	 * The decisions of this rule are set identical to the decisions of the given {@code rule}.
	 * @param rulePos Position where to insert the new rule. Must be not less than zero
	 * and not greater than the current number of rules. If this value is zero,
	 * then the rule will inserted before the first rule of the decisiontable.
	 * If this value is the num of rules, then the rule will be inserted after
	 * the last rule of the decisiontable. If this value is greater or negative,
	 * then an {@link IndexOutOfBoundsException} will thrown.
	 * @param newRule Instead of a new created rule this rule is cloned and
	 * each decision of this rule is set to the decisions of the given {@code rule}.
	 * @see de.obdavan.jdecisiontablelib.dt.Rule#newInstance(ISerRule) Rule.newInstance()
	 */
	public void addRule(final int rulePos, final ISerRule newRule) {
		// newRule must hold one decision per node. Its decisions, validity and successor are
		// copied.
		this.rules.add(rulePos, Rule.newInstance(newRule));
	}

	/**
	 * Removes the rule at position {@code rulePos} for this decisiontable.
	 * If it was the last rule of the decisiontable, a new first rule is created
	 * whose first decision is {@link Decision#Yes} and all other decisions are {@link Decision#Dontcare}.
	 * @param rulePos Position of rule to remove. Must be not less than zero
	 * and not greater than number of current rules minus one.
	 * @return Returns the removed rule.
	 */
	public Rule removeRule(final int rulePos) {
		// A table never ends up with zero rules: removing the last one adds a fresh rule whose
		// first decision is Yes.
		Rule r = this.rules.remove(rulePos);
		if (this.rules.isEmpty()) {
			this.addRule(0);
			initializeFirstRule(this);
		}
		return r;
	}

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
	@Override
	public Decision getDecision(final int rulePos, final int nodePos) {
		return this.rules.get(rulePos).getDecision(nodePos);
	}

	/** Return the decisions for the given node for all rules. */
	public List<Decision> getDecisionsForNode(final int nodePos) {
		List<Decision> decisions = new ArrayList<Decision>();
		for (IRoRule rule : this.rules) {
			decisions.add(rule.getDecision(nodePos));
		}
		// A snapshot with one entry per rule, in rule order. Later changes to the table do not
		// show in it.
		return Collections.unmodifiableList(decisions);
	}

	/**
	 * Sets a specific decision for the given rule node combination.
	 * @param rulePos Position of the rule. Must be not less than zero
	 * and not greater than number of current rules minus one.
	 * @param nodePos Position of the node. Must be not less than zero
	 * and not greater than number of current nodes minus one.
	 * @param decision Set the decision.
	 * @throws NullPointerException If the given {@code decision} is null.
	 */
	public void setDecision(final int rulePos, final int nodePos, final Decision decision) throws NullPointerException {
		// Positions are checked only by the list, so an invalid rulePos or nodePos throws
		// IndexOutOfBoundsException.
		this.rules.get(rulePos).setDecision(nodePos, decision);
	}

	/** Returns the node at position {@code nodePos}. */
	@Override
	public Node getNode(final int nodePos) {
		// Returns the stored node, not a copy, so its setters change this table.
		return this.nodes.get(nodePos);
	}

	/** Returns the rule at position {@code rulePos}. */
	@Override
	public Rule getRule(final int rulePos) {
		// Returns the stored rule, not a copy. setDecision on it changes this table, but its
		// decision count can only be changed from within this package.
		return this.rules.get(rulePos);
	}

	/** Returns the number of nodes. */
	@Override
	public int getNumNodes() {
		return this.nodes.size();
	}

	/** Returns the number of rules. */
	@Override
	public int getNumRules() {
		return this.rules.size();
	}

	/**
	 * Returns all valid rules of this decisiontable.
	 * @return Copies of all valid rules. If no valid rule found,
	 * then this returns an empty list.
	 */
	@Override
	public List<IRoRule> getValidRules() {
		ArrayList<IRoRule> validRules = new ArrayList<IRoRule>();
		for (int i = 0; i < this.rules.size(); i++) {
			Rule r = this.rules.get(i);
			if (r.isValid()) {
				// Valid rules are copied, so changes to the returned rules do not reach this
				// table.
				validRules.add(Rule.newInstance(r));
			}
		}
		return validRules;
	}

	/**
	 * Checks the decisiontable for at least the following property:
	 * - Every node contains at least one {@code Yes} decision in the valid rules.
	 * @return Returns the positions where the this requirement does not hold.
	 */
	@Override
	public Set<Integer> checkNodeHasYesInValidRule() {
		HashSet<Integer> checkFailedFor = new HashSet<>();
		// With no valid rule every node is reported. Rule.newInstance creates invalid rules, so a
		// freshly built table reports all of its nodes.
		List<IRoRule> validRules = this.getValidRules();
		for (int nodePos = 0; nodePos < this.nodes.size(); nodePos++) { // for each node
			boolean fail = true;
			for (IRoRule rule : validRules) { // for each valid rule
				if (rule.getDecision(nodePos) == Decision.Yes) {
					fail = false;
					break;
				}
			}
			if (fail) {
				checkFailedFor.add(nodePos);
			}
		}
		return Collections.unmodifiableSet(checkFailedFor);
	}

	/**
	 * Checks the decisiontable for at least the following property:
	 * - Every node contains at least one {@code Yes} or {@code No} decision in any rule.
	 * @return Returns the positions where the this requirement does not hold.
	 */
	@Override
	public Set<Integer> checkNoNodeWithDontcareOnly() {
		// check if a node is for all rules "Dontcare"
		HashSet<Integer> checkFailedFor = new HashSet<>();
		for (int nodePos = 0; nodePos < this.nodes.size(); nodePos++) { // for all nodes
			boolean nodeOK = false;
			// Unlike the Yes check, this looks at every rule, valid or not.
			for (Rule rule : this.rules) { // for all rules
				if (rule.getDecision(nodePos) != Decision.Dontcare) {
					nodeOK = true; // here: at least one "Yes" or one "No" found for this node
					break;
				}
			}
			if (!nodeOK) {
				checkFailedFor.add(nodePos);
			}
		}
		return Collections.unmodifiableSet(checkFailedFor);
	}

	/**
	 * Checks the decisiontable for at least the following property:
	 * - All rules are disjunct.
	 * @return Returns the positions of the first pair of rules found to be not disjunct,
	 * or an empty set if all rules are disjunct.
	 */
	@Override
	public Set<Integer> checkRulesForBeingDisjunct() {
		// check if all rules are disjunct
		HashSet<Integer> checkFailedFor = new HashSet<Integer>();
		// The labeled break stops at the first overlapping pair, so the set holds at most two
		// positions. With a single rule the loops do not run and the set is empty.
		outer:
		for (int ruleA = 0; ruleA < this.rules.size() - 1; ruleA++) {
			for (int ruleB = ruleA + 1; ruleB < this.rules.size(); ruleB++) {
				boolean isDisjunct = this.rules.get(ruleA).isDisjunct(this.rules.get(ruleB));
				if (!isDisjunct) {
					checkFailedFor.add(ruleA); // not disjunct because rule "ruleA" and rule "ruleB" are not disjunct
					checkFailedFor.add(ruleB);
					break outer;
				}
			}
		}
		return Collections.unmodifiableSet(checkFailedFor);
	}

	/**
	 * Returns the number of rules actually given.
	 * That is the sum of the simple rules covered by each rule of this decisiontable.
	 */
	@Override
	public long getActualNumberOfRules() {
		long numberOfRules = 0;
		for (Rule r : this.rules) {
			// Each rule counts 2 to the power of its Dontcare decisions. Example: [Yes, Dontcare]
			// and [No, No] give 2 + 1 = 3.
			numberOfRules += r.getActualNumberOfRules();
		}
		return numberOfRules;
	}

	/**
	 * Returns the number of rules required for a correct decision table.
	 * This is 2 to the power of the number of nodes.
	 * @return Returns the expected number of rules.
	 */
	@Override
	public long getExpectedNumberOfRules() {
		// Example: 3 nodes give 8. From 63 nodes on, the double exceeds the long range and the
		// cast yields Long.MAX_VALUE.
		return (long)Math.pow(2, this.nodes.size());
	}

	/**
	 * Compares the actual number of rules with the expected number of rules.
	 * @return Returns null if the actual number of rules
	 * cannot be compared to the expected number of rules.
	 * This is caused by failed checks of {@link #checkRulesForBeingDisjunct()} or
	 * {@link #checkNoNodeWithDontcareOnly()}. If not null, then the difference of
	 * actual and expected number is returned, which is zero if both number match in a correct decision table.
	 */
	@Override
	public Long checkNumberOfRules() {
		// the numbers can only be compared if the other checks do not fail
		Long result;
		// Only disjunct rules cover distinct combinations, so the sum is comparable only then. The
		// difference is then zero or negative, and a negative value counts the uncovered
		// combinations. Example: rules [Yes, Yes], [Yes, No], [No, Dontcare] give 4 - 4 = 0.
		if (this.checkRulesForBeingDisjunct().isEmpty()
			&& this.checkNoNodeWithDontcareOnly().isEmpty())
		{
			result = this.getActualNumberOfRules() - this.getExpectedNumberOfRules();
		} else {
			result = null;
		}
		return result;
	}

	/**
	 * Checks if the decisiontable is correct by using {@link #checkNumberOfRules()}.
	 * @return Returns {@code true} if the decisiontable is correct, {@code false} otherwise.
	 * There are the following checks:
	 * - Check the nodes do not exist where only {@code Dontcare} decision in all rules.
	 * - Check all rules of the decisiontable are disjunct.
	 * - Check the actual number of rules is equal to the expected number (2^n, n = number of nodes).
	 */
	@Override
	public boolean validateDecisiontable() {
		// The null test must come first, because comparing a null Long with 0 unboxes it and
		// throws NullPointerException.
		return ((this.checkNumberOfRules() == null) ? false : (this.checkNumberOfRules() == 0));
	}

	/* == PRIVATE FUNCTIONS */

	/**
	 * Sets the first decision of the first rule of the given decisiontable to {@link Decision#Yes}.
	 * @param dt The decisiontable to initialize.
	 * @throws RuntimeException If the given decisiontable is empty, then a
	 * {@link RuntimeException} is thrown. The call to this function is
	 * valid when the decisiontable {@code dt} always contains at least one node.
	 */
	private static void initializeFirstRule(Decisiontable dt) {
		// Callers only pass tables with at least one rule and one node, so position 0 always
		// exists here.
		final int rulePos = 0;
		final int nodePos = 0;
		dt.setDecision(rulePos, nodePos, Decision.Yes);
	}

	/** Checks nodePos for being a valid position to insert the new node. */
	private void checkNewNodePosition(int nodePos) {
		// Valid insert positions run from 0 to the node count inclusive. With 3 nodes that is 0 to
		// 3, where 3 appends.
		if (nodePos < 0) {
			throw new IllegalArgumentException("The position where to insert the new node must not less than zero.");
		}
		int maxPos = this.nodes.size();
		if (nodePos > maxPos) {
			throw new IllegalArgumentException("The position where to insert the new node is out of range: "
			+ "You can add a node at max to position "
			+ maxPos
			+ " but you try it to add on position " + nodePos + ".");
		}
	}
}

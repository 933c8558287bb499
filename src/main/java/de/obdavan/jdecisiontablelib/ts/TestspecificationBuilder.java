package de.obdavan.jdecisiontablelib.ts;

import de.obdavan.jdecisiontablelib.dt.Comparison;
import de.obdavan.jdecisiontablelib.dt.Decision;
import de.obdavan.jdecisiontablelib.dt.Decisiontable;
import de.obdavan.jdecisiontablelib.dt.IRoDecisiontable;
import de.obdavan.jdecisiontablelib.dt.IRoNode;
import de.obdavan.jdecisiontablelib.dt.IRoRule;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The test specification shows the list of nodes and the list of rules and is
 * usually translated to test cases during the testing process.
 * 
 * Test step rules of the test specification have a successor and the position
 * of this rule in the decision table rule position are set and the
 * test step nodes of the test specification also have a description and
 * a probability value.
 * 
 */
public final class TestspecificationBuilder {

	private final IRoDecisiontable dt;
	
	/**
	 * A null table fails here, before Decisiontable.newInstance is called.
	 */
	TestspecificationBuilder(Decisiontable dt) throws NullPointerException {
		if (dt == null) { throw new NullPointerException("The decision table must not null."); }
		this.dt = Decisiontable.newInstance(dt);
	}
	
	/**
	 * Builds a test specification from a decision table optionally a decision
	 * table validation and optionally the splitting of test step rules.
	 * 
	 * @param dt
	 * 			Decision table as the data basis of the new test specification.
	 * @param validateDecisiontable
	 * 			Defines if the decision table is validated or not.
	 * @param splitTestStepRules
	 * 			Defines if the test step rules must be split or not.
	 * @return
	 * 			New test specification.
	 * @throws NullPointerException
	 * 			NPE is thrown if the decision table is null.
	 */
	public static Testspecification getTestspecification(final Decisiontable dt, final boolean validateDecisiontable, final boolean splitTestStepRules) throws NullPointerException {
		TestspecificationBuilder builder = new TestspecificationBuilder(dt);
		boolean isValid = false;
		List<TeststepNode> testStepNodes = builder.buildTeststepNodes();
		// Validates the table passed in, not the builder's instance; isValid stays false when
		// validation is skipped.
		if (validateDecisiontable) { isValid = dt.validateDecisiontable(); }
		List<TeststepRule> testStepRules = builder.buildTeststepRules();
		// Splitting runs after all valid rules are built, so it sees every rule in table order.
		if (splitTestStepRules) { testStepRules = builder.splitTeststepRules(testStepRules); }
		return new Testspecification(testStepNodes, testStepRules, isValid);
	}
	
	/**
	 * Builds a test specification from a decision table including a decision
	 * table validation and the splitting of test step rules.
	 * 
	 * @param dt
	 * 			Decision table as the data basis of the new test specification.
	 * @return
	 * 			New test specification.
	 * @throws NullPointerException
	 * 			NPE is thrown if the decision table is null.
	 */
	public static Testspecification getTestspecification(final Decisiontable dt) throws NullPointerException {
		return getTestspecification(dt, true, true);
	}
	
	/**
	 * Builds the test step nodes from the nodes of the decision table.
	 *
	 * @return
	 * 			List of test step nodes.
	 */
	List<TeststepNode> buildTeststepNodes() {
		ArrayList<TeststepNode> tNodes = new ArrayList<>();
		for (int i = 0; i < this.dt.getNumNodes(); i++) {
			final IRoNode n = this.dt.getNode(i);
			tNodes.add(new TeststepNode(n.isCondition(), n.getDescription(), n.getProbability()));
		}
		return tNodes;
	}
	
	List<TeststepRule> buildTeststepRules() {
		ArrayList<TeststepRule> tRules = new ArrayList<>();
		// One comparison per node, indexed like the decisions, and the same list is passed to
		// every rule.
		ArrayList<Comparison> comparisons = new ArrayList<>();
		//fill comparisons
		for (int i = 0; i < this.dt.getNumNodes(); i++) {
			comparisons.add(this.dt.getNode(i).getComparison());
		}
		//fill rules
		for (int i = 0; i < this.dt.getNumRules(); i++) {
			final IRoRule r = this.dt.getRule(i);
			// Invalid rules are dropped but i keeps the table position, so positions can have
			// gaps.
			if (r.isValid()) {
				ArrayList<Decision> decisions = new ArrayList<>();
				for (int j = 0; j < r.getNumDecisions(); j++) {
					decisions.add(this.dt.getDecision(i, j));
				}
				tRules.add(new TeststepRule(decisions, comparisons, r.getSuccessor(), i));
			}
		}
		return tRules;
	}
	
	/**
	 * A rule with any Yes decision on EGT or ELT becomes exactly two rules: the left copy turns
	 * EGT into GT and ELT into EQU, the right copy turns EGT into EQU and ELT into LT. So x >= 5
	 * becomes x > 5 and x = 5. Several such nodes still give only two rules, not every
	 * combination. Other rules pass through unchanged.
	 */
	List<TeststepRule> splitTeststepRules(final Collection<TeststepRule> pTestStepRules) {
		ArrayList<TeststepRule> newTestStepRules = new ArrayList<>();
		for (TeststepRule testStepRule : pTestStepRules) {
			boolean needSplit = false;
			for (int i = 0; i < testStepRule.getNumDecisions(); i++) {
				// Only Yes decisions count; a No decision on an EGT or ELT node never triggers a
				// split.
				if (testStepRule.getDecision(i) == Decision.Yes && (testStepRule.getComparison(i) == Comparison.EGT || testStepRule.getComparison(i) == Comparison.ELT)) {
					needSplit = true;
					break;
				}
			}
			if (needSplit) {
				newTestStepRules.add(TeststepRule.newInstance(testStepRule));
				newTestStepRules.add(TeststepRule.newInstance(testStepRule));
				// the newly created rules are added at the end of the list
				final int left = newTestStepRules.size() - 2;
				final int right = newTestStepRules.size() - 1;
				final TeststepRule leftRule = newTestStepRules.get(left);
				final TeststepRule rightRule = newTestStepRules.get(right);
				// Left and right must differ per node: if both copies turned a node into EQU, they
				// would be the same rule.
				for (int i = 0; i < leftRule.getNumDecisions(); i++) {
					if (leftRule.getDecision(i) == Decision.Yes && leftRule.getComparison(i) == Comparison.EGT) { leftRule.setComparison(i, Comparison.GT); }
					if (leftRule.getDecision(i) == Decision.Yes && leftRule.getComparison(i) == Comparison.ELT) { leftRule.setComparison(i, Comparison.EQU); }
				}
				for (int i = 0; i < rightRule.getNumDecisions(); i++) {
					if (rightRule.getDecision(i) == Decision.Yes && rightRule.getComparison(i) == Comparison.EGT) { rightRule.setComparison(i, Comparison.EQU); }
					if (rightRule.getDecision(i) == Decision.Yes && rightRule.getComparison(i) == Comparison.ELT) { rightRule.setComparison(i, Comparison.LT); }
				}
			} else {
				newTestStepRules.add(TeststepRule.newInstance(testStepRule));
			}
		}
		return newTestStepRules;
	}
}

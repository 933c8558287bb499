/*
 * JUnit 5 tests of TestspecificationBuilder, which turns a decision table into a test
 * specification of test step rules, each keeping its source rule position and its own comparison
 * per node. A rule with Yes on a >= or <= node is split into a strict step and an equal step, >
 * before = but = before <, while rules with No or Dontcare there keep the node's comparison. The
 * last test turns both flags off and expects invalid rules to be left out and no split.
 */
package de.obdavan.jdecisiontablelib.ts;

import static de.obdavan.jdecisiontablelib.dt.Decision.Dontcare;
import static de.obdavan.jdecisiontablelib.dt.Decision.No;
import static de.obdavan.jdecisiontablelib.dt.Decision.Yes;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.obdavan.jdecisiontablelib.dt.Comparison;
import de.obdavan.jdecisiontablelib.dt.Decisiontable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class TestspecificationBuilderTest {

	/** Returns a valid table: rules (Yes, Yes), (Yes, No), (No, Dontcare), the second node compared by {@code comparison}. */
	private static Decisiontable table(final Comparison comparison) {
		// Three valid rules on two nodes: node 0 a condition, node 1 compared by the given
		// comparison with probability 0.5, and rule r with successor "s" + r.
		Decisiontable dt = Decisiontable.newInstance(3, Arrays.asList("a", "b"));
		dt.getNode(0).setIsCondition();
		dt.getNode(1).setComparison(comparison);
		dt.getNode(1).setProbability(new BigDecimal("0.5"));
		dt.setDecision(0, 1, Yes);
		dt.setDecision(1, 0, Yes);
		dt.setDecision(1, 1, No);
		dt.setDecision(2, 0, No);
		for (int r = 0; r < 3; r++) {
			dt.getRule(r).setValid();
			dt.getRule(r).setSuccessor("s" + r);
		}
		return dt;
	}

	/** Returns for each test step rule its position in the table and the comparison of the second node. */
	private static List<String> rules(final Testspecification ts) {
		List<String> rules = new ArrayList<>();
		for (int r = 0; r < ts.getNumRules(); r++) {
			// Each entry joins the source rule position with node 1's comparison symbol, such as
			// "0>" for the strict half of rule 0.
			rules.add(ts.getTestStepRule(r).getRulePositionInDecisiontable() + ts.getTestStepRule(r).getComparison(1).getSymbol());
		}
		return rules;
	}

	@Test
	void buildsAndSplitsTestspecification() {
		// Rule 0 has Yes on the >= node and splits into "0>" and "0="; rules 1 and 2 keep >=. The
		// split step keeps the rule's decisions and successor, and node 0 stays EQU.
		Testspecification ts = TestspecificationBuilder.getTestspecification(table(Comparison.EGT));
		assertTrue(ts.isValid());
		assertEquals(2, ts.getNumNodes());
		assertTrue(ts.getTestStepNode(0).isCondition());
		assertEquals("b", ts.getTestStepNode(1).getDescription());
		assertEquals(new BigDecimal("0.5"), ts.getTestStepNode(1).getProbability());
		assertEquals(Arrays.asList("0>", "0=", "1>=", "2>="), rules(ts));
		TeststepRule split = ts.getTestStepRule(1);
		assertEquals(Arrays.asList(Yes, Yes, Comparison.EQU, "s0"),
			Arrays.asList(split.getDecision(0), split.getDecision(1), split.getComparison(0), split.getSuccessor()));
		assertEquals(Arrays.asList(No, Dontcare), Arrays.asList(ts.getTestStepRule(3).getDecision(0), ts.getTestStepRule(3).getDecision(1)));
	}

	@Test
	void splitsEqualOrLessThan() {
		// For <= the equal step comes first, then the strict < step.
		Testspecification ts = TestspecificationBuilder.getTestspecification(table(Comparison.ELT), true, true);
		assertEquals(Arrays.asList("0=", "0<", "1<=", "2<="), rules(ts));
	}

	@Test
	void leavesOutInvalidRulesWithoutValidationAndSplit() {
		// With rule 1 invalid and both flags false, rule 1 is left out, rule 0 is not split, the
		// specification is not valid, and validating the table afterwards still succeeds.
		Decisiontable dt = table(Comparison.EGT);
		dt.getRule(1).setInvalid();
		Testspecification ts = TestspecificationBuilder.getTestspecification(dt, false, false);
		assertFalse(ts.isValid());
		assertEquals(Arrays.asList("0>=", "2>="), rules(ts));
		assertTrue(dt.validateDecisiontable());
	}
}

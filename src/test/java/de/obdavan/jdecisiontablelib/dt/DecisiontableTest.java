/*
 * JUnit 5 tests of Decisiontable with its rules and nodes: creating and copying tables, refusing
 * bad counts and lists, adding, copying, removing and restoring nodes and rules, and the checks
 * that decide whether a table is valid. Most tests build a table with the helper, edit it, then
 * compare the decisions of one node across all rules or of one rule across its nodes. In
 * setDecision and getDecision the rule index comes first and the node index second, while
 * getDecisionsForNode lists one node's decision in each rule, in rule order.
 */
package de.obdavan.jdecisiontablelib.dt;

import static de.obdavan.jdecisiontablelib.dt.Decision.Dontcare;
import static de.obdavan.jdecisiontablelib.dt.Decision.No;
import static de.obdavan.jdecisiontablelib.dt.Decision.Yes;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.obdavan.jdecisiontablelib.util.Utilities;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.jupiter.api.Test;

class DecisiontableTest {

	/** Returns a table of two nodes whose rules are set to the given decisions, all valid. */
	private static Decisiontable table(final Decision[]... rules) {
		// newInstance takes the rule count first and the node count second; each row supplies node
		// 0 and node 1 for one rule, so each row needs at least two entries.
		Decisiontable dt = Decisiontable.newInstance(rules.length, 2);
		for (int r = 0; r < rules.length; r++) {
			dt.setDecision(r, 0, rules[r][0]);
			dt.setDecision(r, 1, rules[r][1]);
			// A fresh rule is not valid, as removingLastNodeOrRuleLeavesFreshTable and
			// insertsNextRule show, so every rule is marked valid here for the checks that only
			// look at valid rules.
			dt.getRule(r).setValid();
		}
		return dt;
	}

	@Test
	void createsTables() {
		Decisiontable dt = Decisiontable.newInstance();
		assertEquals(1, dt.getNumRules());
		assertEquals(Yes, dt.getDecision(0, 0));

		dt = Decisiontable.newInstance(3, 2);
		assertEquals(3, dt.getNumRules());
		// A fresh table has Yes only on node 0 of rule 0; every other cell is Dontcare.
		assertEquals(Arrays.asList(Yes, Dontcare, Dontcare), dt.getDecisionsForNode(0));
		assertEquals(Arrays.asList(Dontcare, Dontcare, Dontcare), dt.getDecisionsForNode(1));

		// Naming nodes by a list gives one node per string, each compared with EQU unless changed.
		dt = Decisiontable.newInstance(1, Arrays.asList("a", "b"));
		assertEquals("b", dt.getNode(1).getDescription());
		assertEquals(Comparison.EQU, dt.getNode(1).getComparison());

		// The copy must not share rules or nodes with its source: changing its decision and its
		// node's description leaves the source at Dontcare and "a".
		Decisiontable copy = Decisiontable.newInstance(dt);
		copy.setDecision(0, 1, No);
		copy.getNode(0).setDescription("c");
		assertEquals(Dontcare, dt.getDecision(0, 1));
		assertEquals("a", dt.getNode(0).getDescription());

		// The constructor takes the rules and nodes as given; here it reuses the copy's rule (Yes,
		// No) and its renamed node "c".
		Decisiontable built = new Decisiontable(Collections.singletonList(copy.getRule(0)),
			Arrays.asList(copy.getNode(0), copy.getNode(1)));
		assertEquals(Arrays.asList(Yes, No), Arrays.asList(built.getDecision(0, 0), built.getDecision(0, 1)));
		assertEquals("c", built.getNode(0).getDescription());
	}

	@Test
	void refusesBadCountsAndLists() {
		// Zero rules or zero nodes fail with IllegalArgumentException, while a null list or a null
		// element fails with NullPointerException instead.
		assertThrows(IllegalArgumentException.class, () -> Decisiontable.newInstance(0, 1));
		assertThrows(IllegalArgumentException.class, () -> Decisiontable.newInstance(1, 0));
		assertThrows(IllegalArgumentException.class, () -> Decisiontable.newInstance(0, Arrays.asList("a")));
		assertThrows(NullPointerException.class, () -> Decisiontable.newInstance(1, (List<String>)null));
		assertThrows(IllegalArgumentException.class, () -> Decisiontable.newInstance(1, Collections.<String>emptyList()));
		assertThrows(NullPointerException.class, () -> Decisiontable.newInstance(1, Arrays.asList("a", null)));
		// The constructor likewise refuses an empty rule list, an empty node list and a null rule.
		List<Node> nodes = Collections.singletonList(Node.newInstance());
		assertThrows(IllegalArgumentException.class, () -> new Decisiontable(Collections.<Rule>emptyList(), nodes));
		assertThrows(NullPointerException.class, () -> new Decisiontable(Arrays.asList((Rule)null), nodes));
		assertThrows(IllegalArgumentException.class,
			() -> new Decisiontable(Collections.singletonList(Rule.newInstance(1)), Collections.<Node>emptyList()));
	}

	@Test
	void editsNodes() {
		Decisiontable dt = table(new Decision[] {Yes, Yes}, new Decision[] {No, No});
		// addNode(1) inserts a Dontcare node at position 1 and moves the former node 1, (Yes, No),
		// to position 2.
		dt.addNode(1);
		assertEquals(3, dt.getNumNodes());
		assertEquals(Arrays.asList(Dontcare, Dontcare), dt.getDecisionsForNode(1));
		assertEquals(Arrays.asList(Yes, No), dt.getDecisionsForNode(2));

		Node node = new Node(true, "c", Comparison.ELT, new BigDecimal("0.5"));
		// The decision list holds one entry per rule: No for rule 0, Yes for rule 1.
		dt.addNode(0, node, Arrays.asList(No, Yes));
		assertEquals("c", dt.getNode(0).getDescription());
		assertEquals(Arrays.asList(No, Yes), dt.getDecisionsForNode(0));

		// With four nodes, copyNode(0, 4) puts the copy at the end, keeping its comparison and
		// decisions.
		dt.copyNode(0, 4);
		assertEquals(5, dt.getNumNodes());
		assertEquals(Comparison.ELT, dt.getNode(4).getComparison());
		assertEquals(Arrays.asList(No, Yes), dt.getDecisionsForNode(4));

		// removeNode returns the removed node, and every later node moves up by one, so the former
		// node 1 (Yes, No) becomes node 0.
		assertEquals("c", dt.removeNode(0).getDescription());
		assertEquals(Arrays.asList(Yes, No), dt.getDecisionsForNode(0));

		// getNode returns the node the table holds, so setters on it change what the table reports
		// afterwards.
		Node edited = dt.getNode(1);
		edited.setIsCondition();
		assertTrue(edited.isCondition());
		edited.setIsAction();
		assertTrue(edited.isAction());
		edited.setComparison(Comparison.GT);
		assertEquals(Comparison.GT, dt.getNode(1).getComparison());
		edited.setProbability(new BigDecimal("0.25"));
		assertEquals(0.25f, Utilities.getNodeProbabilityAsFloat(dt.getNode(1).getProbability()));
	}

	@Test
	void refusesBadNodes() {
		Decisiontable dt = Decisiontable.newInstance(2, 1);
		Node node = Node.newInstance("n");
		// Positions run from 0 to the node count, so with one node -1 and 2 are refused; a
		// decision list needs one entry per rule, here two, and a probability must lie between 0
		// and 1. None of the refused calls changes the node count.
		assertThrows(IllegalArgumentException.class, () -> dt.addNode(-1));
		assertThrows(IllegalArgumentException.class, () -> dt.addNode(2));
		assertThrows(IllegalArgumentException.class, () -> dt.addNode(0, node, Arrays.asList(Yes)));
		assertThrows(IllegalArgumentException.class, () -> node.setProbability(new BigDecimal("-0.1")));
		assertTrue(assertThrows(IllegalArgumentException.class, () -> node.setProbability(new BigDecimal("1.1")))
			.getMessage().contains("less than or equal to 1"));
		assertEquals(1, dt.getNumNodes());
	}

	@Test
	void restoreNodeAddsRulesOrFillsDontcare() {
		Decisiontable dt = Decisiontable.newInstance(1, 1);
		// Three decisions on a one-rule table add two rules; the existing node gets Dontcare in
		// them.
		dt.restoreNode(1, Node.newInstance("r"), Arrays.asList(No, Yes, No));
		assertEquals(3, dt.getNumRules());
		assertEquals(Arrays.asList(No, Yes, No), dt.getDecisionsForNode(1));
		assertEquals(Arrays.asList(Yes, Dontcare, Dontcare), dt.getDecisionsForNode(0));

		// With fewer decisions than rules, the inserted node gets Dontcare in the rules the list
		// does not reach: one Yes for three rules gives (Yes, Dontcare, Dontcare).
		dt.restoreNode(0, Node.newInstance("s"), Arrays.asList(Yes));
		assertEquals(Arrays.asList(Yes, Dontcare, Dontcare), dt.getDecisionsForNode(0));
	}

	@Test
	void removingLastNodeOrRuleLeavesFreshTable() {
		// Removing every node does not leave an empty table: it falls back to one node and one
		// rule, with decision Yes and the rule invalid; removing the only rule likewise leaves one
		// fresh rule (Yes, Dontcare) over the two nodes.
		Decisiontable dt = table(new Decision[] {No, No}, new Decision[] {Yes, No});
		dt.removeNode(0);
		dt.removeNode(0);
		assertEquals(1, dt.getNumNodes());
		assertEquals(1, dt.getNumRules());
		assertEquals(Yes, dt.getDecision(0, 0));
		assertFalse(dt.getRule(0).isValid());

		dt = table(new Decision[] {No, No});
		dt.removeRule(0);
		assertEquals(1, dt.getNumRules());
		assertEquals(Arrays.asList(Yes, Dontcare), Arrays.asList(dt.getDecision(0, 0), dt.getDecision(0, 1)));
	}

	@Test
	void editsRules() {
		Decisiontable dt = table(new Decision[] {Yes, No});
		dt.getRule(0).setSuccessor("next");
		// Starting from (Yes, No) with successor "next": addRule(0) puts a Dontcare rule first;
		// addRule(2, rule) appends a rule keeping successor and validity; copyRule(2, 0) then puts
		// a copy of rule 2 at position 0, giving node 1 the decisions No, Dontcare, No, No.
		dt.addRule(0);
		assertEquals(Arrays.asList(Dontcare, Yes), dt.getDecisionsForNode(0));
		dt.addRule(2, dt.getRule(1));
		assertEquals("next", dt.getRule(2).getSuccessor());
		assertTrue(dt.getRule(2).isValid());
		dt.copyRule(2, 0);
		assertEquals(4, dt.getNumRules());
		assertEquals(Arrays.asList(No, Dontcare, No, No), dt.getDecisionsForNode(1));

		dt.setDecision(1, 1, Yes);
		assertEquals(Arrays.asList(No, Yes, No, No), dt.getDecisionsForNode(1));
		// getValidRules keeps table order and skips invalid rules, so with rule 0 invalid its
		// first entry is rule 1.
		dt.getRule(1).setValid();
		dt.getRule(0).setInvalid();
		assertEquals(Yes, dt.getValidRules().get(0).getDecision(1));

		// Rule 0 was copied from a rule with successor "next"; removeRule returns it.
		assertEquals("next", dt.removeRule(0).getSuccessor());
		assertEquals(3, dt.getNumRules());
	}

	@Test
	void insertsNextRule() {
		Decisiontable dt = Decisiontable.newInstance(1, 3);
		dt.setDecision(0, 1, Yes);
		dt.setDecision(0, 2, No);
		dt.getRule(0).setValid();
		// Rule 0 is (Yes, Yes, No); the new rule 1 is (Yes, No, Dontcare), not valid: the returned
		// node 1 is where its last Yes turns to No, earlier nodes are kept and later ones become
		// Dontcare, while rule 0 itself is unchanged.
		assertEquals(Integer.valueOf(1), dt.insertNextRule(0));
		assertEquals(2, dt.getNumRules());
		assertEquals(Arrays.asList(Yes, No, Dontcare),
			Arrays.asList(dt.getDecision(1, 0), dt.getDecision(1, 1), dt.getDecision(1, 2)));
		assertFalse(dt.getRule(1).isValid());
		assertEquals(Arrays.asList(Yes, Yes, No),
			Arrays.asList(dt.getDecision(0, 0), dt.getDecision(0, 1), dt.getDecision(0, 2)));

		// Turning rule 1's Yes at node 0 gives a rule 2 with no Yes left, so searchLastYes is null
		// and the next call returns null without adding a rule.
		assertEquals(Integer.valueOf(0), dt.insertNextRule(1));
		assertNull(dt.getRule(2).searchLastYes());
		assertNull(dt.insertNextRule(2));
		assertEquals(3, dt.getNumRules());
	}

	@Test
	void checksAndValidatesTable() {
		// The rules cover all four combinations of two nodes, the Dontcare rule counting twice, so
		// actual and expected are both 4 and checkNumberOfRules gives 0.
		Decisiontable dt = table(new Decision[] {Yes, Yes}, new Decision[] {Yes, No}, new Decision[] {No, Dontcare});
		assertEquals(4, dt.getActualNumberOfRules());
		assertEquals(4, dt.getExpectedNumberOfRules());
		assertEquals(Long.valueOf(0), dt.checkNumberOfRules());
		assertTrue(dt.checkRulesForBeingDisjunct().isEmpty());
		assertTrue(dt.checkNoNodeWithDontcareOnly().isEmpty());
		assertTrue(dt.checkNodeHasYesInValidRule().isEmpty());
		assertTrue(dt.validateDecisiontable());

		// Node 1 has Yes only in rule 0, so once rule 0 is invalid that node is reported.
		dt.getRule(0).setInvalid();
		assertEquals(2, dt.getValidRules().size());
		assertEquals(Collections.singleton(1), dt.checkNodeHasYesInValidRule());

		// Dropping the Dontcare rule leaves 2 of the 4 combinations, so checkNumberOfRules gives 2
		// - 4 = -2 and the table no longer validates.
		dt.removeRule(2);
		assertEquals(Long.valueOf(-2), dt.checkNumberOfRules());
		assertFalse(dt.validateDecisiontable());
	}

	@Test
	void failedChecksLeaveNumberOfRulesUncompared() {
		// Rule 1 (Yes, Dontcare) overlaps rule 0 (Yes, No), so both are reported; rule 2 differs
		// on node 0 and stays disjunct. With that check failing, checkNumberOfRules returns null
		// instead of a difference.
		Decisiontable dt = table(new Decision[] {Yes, No}, new Decision[] {Yes, Dontcare}, new Decision[] {No, Yes});
		assertFalse(dt.getRule(1).isDisjunct(dt.getRule(0)));
		assertTrue(dt.getRule(1).isDisjunct(dt.getRule(2)));
		assertEquals(new HashSet<>(Arrays.asList(0, 1)), dt.checkRulesForBeingDisjunct());
		assertNull(dt.checkNumberOfRules());
		assertFalse(dt.validateDecisiontable());

		// Node 1 holds only Dontcare in every rule, which is reported, and that failure too leaves
		// the rule count uncompared.
		dt = table(new Decision[] {Yes, Dontcare}, new Decision[] {No, Dontcare});
		assertEquals(Collections.singleton(1), dt.checkNoNodeWithDontcareOnly());
		assertNull(dt.checkNumberOfRules());
	}
}

/*
 * Builds a decision table from three node descriptions, marks the first two as conditions (the
 * second compared with >=), then develops its rules one after another. Each rule is marked valid
 * and labelled before the next is inserted after it. The validation result, the English table
 * report and a test specification built from the table are printed.
 */
import de.obdavan.jdecisiontablelib.dt.Comparison;
import de.obdavan.jdecisiontablelib.dt.Decision;
import de.obdavan.jdecisiontablelib.dt.Decisiontable;
import de.obdavan.jdecisiontablelib.report.Decisiontable2Table;
import de.obdavan.jdecisiontablelib.report.Testspecification2Table;
import de.obdavan.jdecisiontablelib.ts.Testspecification;
import de.obdavan.jdecisiontablelib.ts.TestspecificationBuilder;

import java.util.Arrays;
import java.util.List;

/** Builds a decision table, develops its rules, validates it and prints its reports. */
public class DecisiontableExample {

	public static void main(String[] args) {
		Decisiontable dt = Decisiontable.newInstance(1,
			Arrays.asList("Customer is member", "Order total 100", "Grant discount"));
		dt.getNode(0).setIsCondition();
		dt.getNode(1).setIsCondition();
		dt.getNode(1).setComparison(Comparison.EGT);

		// The first rule starts with Yes on the first node: set Yes for the others too.
		dt.setDecision(0, 1, Decision.Yes);
		dt.setDecision(0, 2, Decision.Yes);
		int rulePos = 0;
		while (true) {
			dt.getRule(rulePos).setValid();
			// Positions count from 0, so rule 0 gets "Step 1" and rule 1 gets "Step 2".
			dt.getRule(rulePos).setSuccessor("Step " + (rulePos + 1));
			// Marking and labelling come before this check, so the rule that ends the loop is
			// valid and labelled too.
			if (dt.getRule(rulePos).searchLastYes() == null) {
				break;
			}
			dt.insertNextRule(rulePos);
			rulePos++;
		}
		System.out.println("Decision table valid: " + dt.validateDecisiontable());
		print(Decisiontable2Table.newInstanceLocaleEnglish().toListOfStrings(dt));

		Testspecification ts = TestspecificationBuilder.getTestspecification(dt, true, true);
		print(Testspecification2Table.newInstanceLocaleEnglish().toListOfStrings(ts));
	}

	private static void print(List<List<String>> table) {
		for (List<String> row : table) {
			System.out.println(String.join(" | ", row));
		}
		// The blank line separates the table report from the test specification report.
		System.out.println();
	}
}

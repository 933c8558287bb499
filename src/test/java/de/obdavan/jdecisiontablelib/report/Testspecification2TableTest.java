/*
 * JUnit 5 tests of Testspecification2Table, which reports a test specification built from a
 * decision table as rows of strings, once in English and once with given texts. Each test step
 * takes three columns in every row: its decision, its comparison symbol and a third column that
 * stays empty in English and holds the given placeholder text otherwise.
 */
package de.obdavan.jdecisiontablelib.report;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.obdavan.jdecisiontablelib.dt.Comparison;
import de.obdavan.jdecisiontablelib.dt.Decision;
import de.obdavan.jdecisiontablelib.dt.Decisiontable;
import de.obdavan.jdecisiontablelib.ts.Testspecification;
import de.obdavan.jdecisiontablelib.ts.TestspecificationBuilder;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.Test;

class Testspecification2TableTest {

    /** Returns the split test specification of a valid table of one {@code >=} action with the rules No (invalid) and Yes. */
    private static Testspecification testspecification() {
        // Only rule 1 is valid, with Yes on the >= node, so the builder splits it into two test
        // steps, one compared with > and one with =.
        Decisiontable dt = Decisiontable.newInstance(2, Arrays.asList("a"));
        dt.getNode(0).setComparison(Comparison.EGT);
        dt.getNode(0).setProbability(new BigDecimal("0.5"));
        dt.setDecision(0, 0, Decision.No);
        dt.setDecision(1, 0, Decision.Yes);
        dt.getRule(1).setValid();
        dt.getRule(1).setSuccessor("s");
        return TestspecificationBuilder.getTestspecification(dt);
    }

    @Test
    void reportsTestspecification() {
        // Four rows: the header with the validity text and each step's source rule, shown as 2 for
        // rule 1; the step numbers 1 and 2; the node row; and the successors.
        String[][] table = Testspecification2Table.newInstanceLocaleEnglish().toTableOfStrings(testspecification());
        assertEquals(4, table.length);
        assertEquals(Arrays.asList("", "VALID", "", "2", "", "", "2", "", ""), Arrays.asList(table[0]));
        assertEquals(Arrays.asList("", "", "", "1", "", "", "2", "", ""), Arrays.asList(table[1]));
        assertEquals(Arrays.asList("", "a", "0.5000", "Y", ">", "", "Y", "=", ""), Arrays.asList(table[2]));
        assertEquals(Arrays.asList("", "", "", "s", "", "", "s", "", ""), Arrays.asList(table[3]));
    }

    @Test
    void reportsWithGivenStrings() {
        // The last argument fills the third column of each step, shown as ? in the node row.
        Testspecification2Table report = new Testspecification2Table(Locale.GERMAN,
                new BooleanToString("C", "A"),
                new DecisionToString("J", "N", "*"),
                "Folge",
                new BooleanToString("GUELTIG", "UNGUELTIG"),
                "?");
        List<List<String>> rows = report.toListOfStrings(testspecification());
        assertEquals("GUELTIG", rows.get(0).get(1));
        assertEquals(Arrays.asList("A", "a", "0,5000", "J", ">", "?", "J", "=", "?"), rows.get(2));
        assertEquals(Arrays.asList("Folge", "", "", "s", "", "", "s", "", ""), rows.get(3));
    }
}

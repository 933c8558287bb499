/*
 * JUnit 5 tests of Decisiontable2Table, which turns a decision table into rows of strings: a
 * header with the table's validity and the rule numbers, one row per node, a row of rule validity
 * marks, then a row of successors. Each row has four label columns, node type mark, description,
 * probability and comparison symbol, then one column per rule. One test uses the English report
 * under a foreign default locale, the other a German locale with its own texts.
 */
package de.obdavan.jdecisiontablelib.report;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.obdavan.jdecisiontablelib.dt.Comparison;
import de.obdavan.jdecisiontablelib.dt.Decision;
import de.obdavan.jdecisiontablelib.dt.Decisiontable;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.Test;

class Decisiontable2TableTest {

    /** Returns a table of a condition and an action, with the rules (Yes, Dontcare) valid and (No, Dontcare) invalid. */
    private static Decisiontable table() {
        // Node 0 becomes a condition with probability zero; node 1 stays an action, compared with
        // >= and probability 0.5. Rule 1 gets No on node 0 and stays invalid.
        Decisiontable dt = Decisiontable.newInstance(2, Arrays.asList("a", "b"));
        dt.getNode(0).setIsCondition();
        dt.getNode(1).setComparison(Comparison.EGT);
        dt.getNode(1).setProbability(new BigDecimal("0.5"));
        dt.setDecision(1, 0, Decision.No);
        dt.getRule(0).setValid();
        dt.getRule(0).setSuccessor("s1");
        return dt;
    }

    @Test
    void reportsDecisiontable() {
        // The report keeps to its own locale, whatever the machine's is.
        Locale machineLocale = Locale.getDefault();
        // A non-English default locale is set so the expectations only hold if the report formats
        // by its own locale; the finally block restores the default for other tests.
        Locale.setDefault(Locale.forLanguageTag("ar-EG"));
        String[][] table;
        try {
            table = Decisiontable2Table.newInstanceLocaleEnglish().toTableOfStrings(table());
        } finally {
            Locale.setDefault(machineLocale);
        }
        // Five rows: header, two node rows, validity marks and successors. Probabilities print
        // with four decimals, and rule 0 is marked valid while the table as a whole is not.
        assertEquals(5, table.length);
        assertEquals(Arrays.asList("", "NOT VALID", "", "", "1", "2"), Arrays.asList(table[0]));
        assertEquals(Arrays.asList("x", "a", "0.0000", "=", "Y", "N"), Arrays.asList(table[1]));
        assertEquals(Arrays.asList("", "b", "0.5000", ">=", "-", "-"), Arrays.asList(table[2]));
        assertEquals(Arrays.asList("", "", "", "", "x", ""), Arrays.asList(table[3]));
        assertEquals(Arrays.asList("", "", "", "", "s1", ""), Arrays.asList(table[4]));
    }

    @Test
    void reportsWithGivenStrings() {
        // Arguments in order: locale, condition/action marks, Yes/No/Dontcare texts, valid/invalid
        // rule marks, the successor label and the table validity texts. The German locale prints
        // the decimal comma in 0,5000.
        Decisiontable2Table report = new Decisiontable2Table(Locale.GERMAN,
                new BooleanToString("C", "A"),
                new DecisionToString("J", "N", "*"),
                new BooleanToString("ok", "no"),
                "Folge",
                new BooleanToString("GUELTIG", "UNGUELTIG"));
        List<List<String>> rows = report.toListOfStrings(table());
        assertEquals("UNGUELTIG", rows.get(0).get(1));
        assertEquals(Arrays.asList("C", "a", "0,0000", "=", "J", "N"), rows.get(1));
        assertEquals(Arrays.asList("A", "b", "0,5000", ">=", "*", "*"), rows.get(2));
        assertEquals(Arrays.asList("", "", "", "", "ok", "no"), rows.get(3));
        assertEquals(Arrays.asList("", "Folge", "", "", "s1", ""), rows.get(4));
    }
}

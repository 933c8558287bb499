package de.obdavan.jdecisiontablelib.report;

import de.obdavan.jdecisiontablelib.dt.IRoDecisiontable;
import de.obdavan.jdecisiontablelib.dt.IRoNode;
import de.obdavan.jdecisiontablelib.dt.IRoRule;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Lays out a decision table as a grid. It has one header row, one row per node and two footer
 * rows; the first four columns describe the node and each rule then gets one column.
 */
public final class Decisiontable2Table implements IDecisiontable2TableArray, IDecisiontable2TableList {
    private static final int NUMBER_OF_ROWS_FOR_HEADER = 1;
    private static final int NUMBER_OF_ROWS_FOR_FOOT = 2;
    private static final int COLUMNS_PER_NODE = 4;

    private final IBooleanToString nodeIsConditionToString;    // indicates if a node is type condition or action
    private final IDecisionToString decisionToString;
    private final IBooleanToString ruleIsValidToString;        // indicates if a rule is valid
    private final IBooleanToString dtIsValidToString;          // indicates if the decisiontable is valid

    private final INumberToString numberToString;

    private final String strSuccessor;          // string shown in list of successors

    public static Decisiontable2Table newInstanceLocaleEnglish() {
        Locale locale = Locale.ENGLISH;
        String strSuccessor = "";

        // Rule validity gets the generic "x"/"" labels and the table gets VALID/NOT VALID; the
        // table label is the last constructor argument.
        return new Decisiontable2Table(locale,
                BooleanToString.newInstanceForGenericBoolean(),
                DecisionToString.newInstanceLocaleEnglish(),
                BooleanToString.newInstanceForGenericBoolean(),
                strSuccessor,
                BooleanToString.newInstanceForIsValid());
    }

    public Decisiontable2Table(    Locale locale,
                                   IBooleanToString nodeIsConditionToString,
                                   IDecisionToString decisionToString,
                                   IBooleanToString ruleIsValidToString,
                                   String strSuccessor,
                                   IBooleanToString dtIsValidToString) {
        this.numberToString = new NumberToString(locale);
        this.nodeIsConditionToString = nodeIsConditionToString;
        this.decisionToString = decisionToString;
        this.ruleIsValidToString = ruleIsValidToString;
        this.strSuccessor = strSuccessor;
        this.dtIsValidToString = dtIsValidToString;
    }

    /**
     * Shows the decisiontable with a header and a footer. The header indicates if the decisiontable is valid.
     * Each rule column indicates in the footer if the rule is valid and lists the successor rule.
     * @param dt Decisiontable.
     * @return String array with resulting report of the decisiontable.
     */
    @Override
    public String[][] toTableOfStrings(IRoDecisiontable dt) {
        // Example: 3 rules and 5 nodes give 4+3 = 7 columns and 1+5+2 = 8 rows.
        final int numberOfColumns = COLUMNS_PER_NODE + dt.getNumRules();
        final int numberOfRows = NUMBER_OF_ROWS_FOR_HEADER + dt.getNumNodes() + NUMBER_OF_ROWS_FOR_FOOT;
        String[][] table = new String[numberOfRows][numberOfColumns];

        int rowNodeFirst = NUMBER_OF_ROWS_FOR_HEADER;
        int colRuleFirst = COLUMNS_PER_NODE;
        int rowRuleFirst = NUMBER_OF_ROWS_FOR_HEADER;

        final int rowHeader1 = 0;                           // row for isValid, rule number
        // With 8 rows the two footer rows are rows 6 and 7.
        final int rowFooter1 = numberOfRows-NUMBER_OF_ROWS_FOR_FOOT;
        final int rowFooter2 = numberOfRows-1;

        // Row header 1
        table[rowHeader1][0] = "";
        table[rowHeader1][1] = dtIsValidToString.toString(dt.validateDecisiontable());
        table[rowHeader1][2] = "";
        table[rowHeader1][3] = "";
        int col1 = colRuleFirst;
        for (int rule = 0; rule < dt.getNumRules(); rule++) {
            // Rule numbers are shown 1-based, so rule 0 appears as "1" in column 4.
            table[rowHeader1][col1] = numberToString.integerToString(rule+1);
            col1++;
        }

        // Node rows
        int row = rowNodeFirst;
        for (int nodenumber = 0; nodenumber < dt.getNumNodes(); nodenumber++) {
            IRoNode dtNode = dt.getNode(nodenumber);
            // The node columns are 0 to 3: type mark, description, probability and comparison
            // symbol.
            table[row][0] = nodeIsConditionToString.toString(dtNode.isCondition());
            table[row][1] = dtNode.getDescription();
            table[row][2] = numberToString.probabilityToString(dtNode.getProbability());
            table[row][3] = dtNode.getComparison().getSymbol();
            row++;
        }

        // Rule columns
        for (int rule = 0; rule < dt.getNumRules(); rule++) {
            IRoRule dtRule = dt.getRule(rule);
            // Rule columns for decisions
            int col2 = colRuleFirst + rule;
            int row2 = rowRuleFirst;
            // Decision n lands in node row n+1, so decisions must follow node order.
            for (int nodenumber = 0; nodenumber < dtRule.getNumDecisions(); nodenumber++) {
                table[row2][col2] = decisionToString.toString(dtRule.getDecision(nodenumber));
                row2++;
            }
            // Footer: Rule column for validity and successors
            table[rowFooter1][col2] = ruleIsValidToString.toString(dtRule.isValid());
            // The successor text is placed unchanged in the last footer row.
            table[rowFooter2][col2] = dtRule.getSuccessor();
        }

        // Foot
        table[rowFooter1][0] = "";
        table[rowFooter1][1] = "";
        table[rowFooter1][2] = "";
        table[rowFooter1][3] = "";
        table[rowFooter2][0] = "";
        // Column 1 holds the label for the successor row.
        table[rowFooter2][1] = strSuccessor;
        table[rowFooter2][2] = "";
        table[rowFooter2][3] = "";

        return table;
    }

    /**
     * Shows the decisiontable with a header and a footer. The header indicates if the decisiontable is valid.
     * Each rule column indicates in the footer if the rule is valid and lists the successor rule.
     * @param dt Decisiontable.
     * @return List of rows. Each row consists of a list of columns.
     */
    @Override
    public List<List<String>> toListOfStrings(IRoDecisiontable dt) {
        String[][] array = toTableOfStrings(dt);

        List<List<String>> list = new ArrayList<>();
        for (String[] rowArr : array) {
            // Arrays.asList returns a fixed-size view backed by the row array: set writes through,
            // and add or remove throws.
            List<String> rowList = Arrays.asList(rowArr);
            list.add(rowList);
        }
        return list;
    }
}

package de.obdavan.jdecisiontablelib.report;

import de.obdavan.jdecisiontablelib.ts.Testspecification;
import de.obdavan.jdecisiontablelib.ts.TeststepNode;
import de.obdavan.jdecisiontablelib.ts.TeststepRule;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Lays out a test specification. It has two header rows, one row per node and one footer row; the
 * first three columns describe the node and each test step rule then gets three columns.
 */
public final class Testspecification2Table implements ITestspecification2TableArray, ITestspecification2TableList {
    private static final int NUMBER_OF_ROWS_FOR_HEADER = 2;
    private static final int NUMBER_OF_ROWS_FOR_FOOT = 1;
    private static final int COLUMNS_PER_TESTSTEP_NODE = 3;
    private static final int COLUMNS_PER_TESTSTEP_RULE = 3;

    private final IBooleanToString nodeIsConditionToString;    // indicates if a node is type condition or action
    private final IBooleanToString dtIsValidToString;          // indicates if the decisiontable is valid
    private final IDecisionToString decisionToString;

    private final INumberToString numberToString;
    private final String strSuccessor;          // string shown in list of successors
    private final String strTestdataPlaceholder; // string shown in all cells for test data

    public static Testspecification2Table newInstanceLocaleEnglish() {
        Locale locale = Locale.ENGLISH;
        String strSuccessor = "";
        String strTestdataPlaceholder = "";

        return new Testspecification2Table(locale,
                BooleanToString.newInstanceForGenericBoolean(),
                DecisionToString.newInstanceLocaleEnglish(),
                strSuccessor,
                BooleanToString.newInstanceForIsValid(),
                strTestdataPlaceholder);
    }

    public Testspecification2Table(Locale locale,
                                   IBooleanToString nodeIsConditionToString,
                                   IDecisionToString decisionToString,
                                   String strSuccessor,
                                   IBooleanToString dtIsValidToString,
                                   String strTestdataPlaceholder) {

        this.numberToString = new NumberToString(locale);
        this.nodeIsConditionToString = nodeIsConditionToString;
        this.decisionToString = decisionToString;
        this.strSuccessor = strSuccessor;
        this.dtIsValidToString = dtIsValidToString;
        this.strTestdataPlaceholder = strTestdataPlaceholder;
    }

    /**
     * Shows the test specification for a decisiontable.
     * Each test step rule covers a group of three columns: decision, comparison and placeholder for test data for each node.
     * The header shows rulePositionInDecisiontable and testStepNumber for each test step rule.
     * @param testSpecification Test specification.
     * @return String array with resulting report of the test specification.
     */
    @Override
    public String[][] toTableOfStrings(Testspecification testSpecification) {
        // Example: 2 rules and 4 nodes give 3+2*3 = 9 columns and 2+4+1 = 7 rows, with the footer
        // in row 6.
        final int numberOfColumns = COLUMNS_PER_TESTSTEP_NODE + testSpecification.getNumRules() * COLUMNS_PER_TESTSTEP_RULE;
        final int numberOfRows = NUMBER_OF_ROWS_FOR_HEADER + testSpecification.getNumNodes() + NUMBER_OF_ROWS_FOR_FOOT;
        String[][] table = new String[numberOfRows][numberOfColumns];

        int rowTeststepNodeFirst = NUMBER_OF_ROWS_FOR_HEADER;
        int colTeststepRuleFirst = COLUMNS_PER_TESTSTEP_NODE;
        int rowTeststepRuleFirst = NUMBER_OF_ROWS_FOR_HEADER;

        // row for isValid, rule number
        final int rowHeader1 = 0;
        // row for test step numbers
        final int rowHeader2 = 1;
        final int rowFooter1 = numberOfRows-NUMBER_OF_ROWS_FOR_FOOT;

        // Row header 1
        table[rowHeader1][0] = "";
        table[rowHeader1][1] = dtIsValidToString.toString(testSpecification.isValid());
        table[rowHeader1][2] = "";
        // Row header 2
        table[rowHeader2][0] = "";
        table[rowHeader2][1] = "";
        table[rowHeader2][2] = "";

        int col1 = colTeststepRuleFirst;
        // Step numbers count from 1 in list order.
        Integer teststepNumber = 1;
        for (int rule = 0; rule < testSpecification.getNumRules(); rule++) {
            int col2 = col1 + 1;
            int col3 = col1 + 2;
            // Row header 1: rule number
            TeststepRule tsRule = testSpecification.getTestStepRule(rule);
            // This is the 1-based position of the rule in the decision table. It differs from the
            // step number in row 2 when steps are not in table order or repeat a rule.
            table[rowHeader1][col1] = numberToString.integerToString(tsRule.getRulePositionInDecisiontable()+1);
            // Row header 2: testStep number
            table[rowHeader2][col1] = numberToString.integerToString(teststepNumber);
            // Only the first column of each rule group carries header text; the other two are
            // blank.
            table[rowHeader1][col2] = "";
            table[rowHeader1][col3] = "";
            table[rowHeader2][col2] = "";
            table[rowHeader2][col3] = "";
            // Each rule's first column follows the previous one by three: 3, 6, 9 and so on.
            col1 += COLUMNS_PER_TESTSTEP_RULE;
            teststepNumber++;
        }

        // Node rows
        int row = rowTeststepNodeFirst;
        for (int nodenumber = 0; nodenumber < testSpecification.getNumNodes(); nodenumber++) {
            TeststepNode tsNode = testSpecification.getTestStepNode(nodenumber);
            table[row][0] = nodeIsConditionToString.toString(tsNode.isCondition());
            table[row][1] = tsNode.getDescription();
            // The node columns are 0 to 2. There is no comparison column here, because each rule
            // shows its own comparison.
            table[row][2] = numberToString.probabilityToString(tsNode.getProbability());
            row++;
        }

        // Rule columns
        for (int rule = 0; rule < testSpecification.getNumRules(); rule++) {
            TeststepRule tsRule = testSpecification.getTestStepRule(rule);
            // Rule columns for decisions
            int colRule = (rule+1) * COLUMNS_PER_TESTSTEP_RULE;
            int col2 = colRule + 1;
            int col3 = colRule + 2;
            int row2 = rowTeststepRuleFirst;
            // Decision n lands in node row n+2, with its comparison and the test data placeholder
            // in the next two columns.
            for (int nodenumber = 0; nodenumber < tsRule.getNumDecisions(); nodenumber++) {
                table[row2][colRule] = decisionToString.toString(tsRule.getDecision(nodenumber));
                table[row2][col2] = tsRule.getComparison(nodenumber).getSymbol();
                // Every test data cell gets the same placeholder, to be filled in later.
                table[row2][col3] = strTestdataPlaceholder;
                row2++;
            }
            // Footer: Rule column for successors
            table[rowFooter1][colRule] = tsRule.getSuccessor();
            table[rowFooter1][col2] = "";
            table[rowFooter1][col3] = "";
        }

        // Foot
        table[rowFooter1][0] = strSuccessor;
        table[rowFooter1][1] = "";
        table[rowFooter1][2] = "";


        return table;
    }

    /**
     * Shows the test specification for a decisiontable.
     * Each test step rule covers a group of three columns: decision, comparison and placeholder for test data for each node.
     * The header shows rulePositionInDecisiontable and testStepNumber for each test step rule.
     * @param testSpecification Test specification.
     * @return List of rows. Each row consists of a list of columns.
     */
    @Override
    public List<List<String>> toListOfStrings(Testspecification testSpecification) {
        String[][] array = toTableOfStrings(testSpecification);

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

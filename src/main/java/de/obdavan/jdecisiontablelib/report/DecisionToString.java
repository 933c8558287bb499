/*
 * Renders a Decision as one of three strings fixed at construction, with a factory for
 * single-letter English labels.
 */
package de.obdavan.jdecisiontablelib.report;

import de.obdavan.jdecisiontablelib.dt.Decision;

public final class DecisionToString implements IDecisionToString {
    private final String decisionYes;
    private final String decisionNo;
    private final String decisionDontcare;

    public static DecisionToString newInstanceLocaleEnglish(){
        return new DecisionToString("Y", "N", "-");
    }

    public DecisionToString(String decisionYes, String decisionNo, String decisionDontcare) {
        this.decisionYes = decisionYes;
        this.decisionNo = decisionNo;
        this.decisionDontcare = decisionDontcare;
    }

    @Override
    public String toString(Decision d) {
        if (d == Decision.Yes){
            return decisionYes;
        }
        else if (d == Decision.No){
            return decisionNo;
        }
        else{
            // Any value other than Yes or No, including null, yields the don't-care string,
            // because the checks compare with == and never dereference d.
            return decisionDontcare;
        }
    }
}

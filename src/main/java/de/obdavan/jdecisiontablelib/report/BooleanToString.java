/*
 * Maps a boolean to one of two fixed strings chosen at construction; factories supply a
 * mark-or-blank pair and a validity-label pair.
 */
package de.obdavan.jdecisiontablelib.report;

public final class BooleanToString implements IBooleanToString {
    private final String strTrue;
    private final String strFalse;

    public static BooleanToString newInstanceForGenericBoolean(){
        // True renders as a mark and false as an empty cell.
        return new BooleanToString("x", "");
    }

    public static BooleanToString newInstanceForIsValid(){
        return new BooleanToString("VALID", "NOT VALID");
    }

    public BooleanToString(String strTrue, String strFalse) {
        this.strTrue = strTrue;
        this.strFalse = strFalse;
    }

    @Override
    public String toString(boolean value) {
        if (value){
            return strTrue;
        }
        else{
            return strFalse;
        }
    }
}

/*
 * Strategy that turns a boolean into the text of a report cell.
 */
package de.obdavan.jdecisiontablelib.report;

public interface IBooleanToString {
    String toString(boolean value);
}

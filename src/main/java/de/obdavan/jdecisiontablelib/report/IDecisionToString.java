/*
 * Strategy that turns a Decision value into the text of a report cell.
 */
package de.obdavan.jdecisiontablelib.report;

import de.obdavan.jdecisiontablelib.dt.Decision;

public interface IDecisionToString {
    String toString(Decision decision);
}

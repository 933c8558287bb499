/*
 * Formats probabilities and integers as text for report cells.
 */
package de.obdavan.jdecisiontablelib.report;

import java.math.BigDecimal;

public interface INumberToString {
    String probabilityToString(BigDecimal bigDecimal);
    String integerToString(Integer number);
}

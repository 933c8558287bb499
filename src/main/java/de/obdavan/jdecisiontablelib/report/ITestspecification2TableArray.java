/*
 * Renders a test specification as a two-dimensional array of cell strings.
 */
package de.obdavan.jdecisiontablelib.report;

import de.obdavan.jdecisiontablelib.ts.Testspecification;

public interface ITestspecification2TableArray {
    String[][] toTableOfStrings(Testspecification testSpecification);
}

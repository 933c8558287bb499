/*
 * Renders a test specification as a list of rows, each row a list of cell strings.
 */
package de.obdavan.jdecisiontablelib.report;

import de.obdavan.jdecisiontablelib.ts.Testspecification;

import java.util.List;

public interface ITestspecification2TableList {
    List<List<String>> toListOfStrings(Testspecification testSpecification);
}

/*
 * Renders a read-only decision table as a list of rows, each a list of cell strings.
 */
package de.obdavan.jdecisiontablelib.report;

import de.obdavan.jdecisiontablelib.dt.IRoDecisiontable;

import java.util.List;

public interface IDecisiontable2TableList {
    List<List<String>> toListOfStrings(IRoDecisiontable dt);
}

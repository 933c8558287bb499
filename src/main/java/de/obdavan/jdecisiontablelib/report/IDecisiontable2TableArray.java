/*
 * Renders a read-only decision table as a two-dimensional array of cell strings.
 */
package de.obdavan.jdecisiontablelib.report;

import de.obdavan.jdecisiontablelib.dt.IRoDecisiontable;

public interface IDecisiontable2TableArray {
    String[][] toTableOfStrings(IRoDecisiontable dt);
}

package de.obdavan.jdecisiontablelib.dt;

/**
 * Interface for a decisiontable used for serialization that contains
 * serialization versions of {@link Rule}s and {@link Node}s
 * whereas only the call to the getter methods are allowed.
 * This interface allows the representation of an invalid decision table.
 */
public interface ISerDecisiontable {

	/** Returns the number of nodes. */
	int getNumNodes();

	/** Returns a read-only instance of node at position {@code nodePos}. */
	ISerNode getNode(final int nodePos);

	/** Returns the number of rules. */
	int getNumRules();

	/** Returns a read-only instance of rule at position {@code rulePos}. */
	ISerRule getRule(final int rulePos);
}

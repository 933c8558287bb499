package de.obdavan.jdecisiontablelib.dt;

/**
 * Each node rule combination of a decision table has a decision
 * which can be one of those decisions.
 */
public enum Decision {

	/** Execute the action or fulfill the condition. */
	Yes,

	/** Do not execute the action or do not fulfill the condition. */
	No,

	/**
	 * The condition do not care.
	 * Note: For an action this means an ommission to fulfill the decision table rule,
	 * which should be avoid.
	 */
	Dontcare
}

package de.obdavan.jdecisiontablelib.ts;

/**
 * The test specification shows the list of nodes and the list of rules and is
 * usually translated to test cases during the testing process.
 * 
 */
public interface IROTestspecification {

	/**
	 * Returns number of test step nodes in this test specification.
	 * 
	 * @return
	 * 				Number of test step nodes.
	 */
	public int getNumNodes();
	
	/**
	 * Returns number of test step rules in this test specification.
	 * 
	 * @return
	 * 				Number of test step rules.
	 */
	public int getNumRules();
	
	/**
	 * Returns test step node at given position in this test specification.
	 * 
	 * @param nodePos
	 * 				Node position.
	 * @return
	 * 				Test step node.
	 */
	public IROTeststepNode getTestStepNode(int nodePos);
	
	/**
	 * Returns test step rule at given position in this test specification.
	 * 
	 * @param rulePos
	 * 				Rule position.
	 * @return
	 * 				Test step rule.
	 */
	public IROTeststepRule getTestStepRule(int rulePos);
	
	/**
	 * False also when the builder was told to skip validation, so false alone does not show that
	 * the decision table failed validation.
	 */
	public boolean isValid();
}

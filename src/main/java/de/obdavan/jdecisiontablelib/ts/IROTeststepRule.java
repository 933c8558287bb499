/*
 * Read-only view of one test step rule: a decision and comparison for each node position, its
 * successor and its rule position in the decision table.
 */
package de.obdavan.jdecisiontablelib.ts;

import de.obdavan.jdecisiontablelib.dt.Comparison;
import de.obdavan.jdecisiontablelib.dt.Decision;

/**
 * Test step rule view.
 * 
 */
public interface IROTeststepRule {

	public int getNumDecisions();
	
	public Decision getDecision(int nodePos);
	
	public Comparison getComparison(int nodePos);
	
	public String getSuccessor();
	
	public int getRulePositionInDecisiontable();
}

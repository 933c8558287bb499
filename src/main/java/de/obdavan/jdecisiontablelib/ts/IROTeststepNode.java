/*
 * Read-only view of one test step node: its condition flag, description and probability.
 */
package de.obdavan.jdecisiontablelib.ts;

import java.math.BigDecimal;

/**
 * Test step node view.
 * 
 */
public interface IROTeststepNode {

	public boolean isCondition();
	
	public String getDescription();
	
	public BigDecimal getProbability();
}

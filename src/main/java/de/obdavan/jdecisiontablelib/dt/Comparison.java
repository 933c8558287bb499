package de.obdavan.jdecisiontablelib.dt;

/**
 * Each node of a decision table has a comparison
 * which tells how its description is compared with.
 */
public enum Comparison {

	/** Equal. */
	EQU("="),

	/** Greater than. */
	GT(">"),

	/** Less than. */
	LT("<"),

	/** Equal or greater than. */
	EGT(">="),

	/** Equal or less than. */
	ELT("<=");

	/** The symbol of this comparison. */
	private final String symbol;

	/**
	 * Creates a comparison with the given symbol.
	 * @param symbol The symbol of the comparison.
	 */
	Comparison(final String symbol) {
		this.symbol = symbol;
	}

	/** Returns the symbol of this comparison, such as {@code ">="}. */
	public String getSymbol() {
		return this.symbol;
	}
}

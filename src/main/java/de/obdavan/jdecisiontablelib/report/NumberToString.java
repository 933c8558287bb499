/*
 * Formats numbers for report cells using the locale given at construction, so separators follow
 * that locale.
 */
package de.obdavan.jdecisiontablelib.report;

import java.math.BigDecimal;
import java.util.Locale;

public final class NumberToString implements INumberToString {
    private final Locale locale;

    public static NumberToString newInstanceLocaleEnglish(){
        return new NumberToString(Locale.ENGLISH);
    }

    public NumberToString(Locale locale) {
        this.locale = locale;
    }

    @Override
    public String probabilityToString(BigDecimal p){
        // Converts to double and prints four decimals, e.g. 0.25 becomes 0.2500; a null p throws.
        return String.format(locale, "%.4f", p.doubleValue());
    }

    @Override
    public String integerToString(Integer number){
        return String.format(locale, "%d", number);
    }
}

package com.galrinex.shoppingguide.util.number;

import java.math.BigDecimal;

/**
 * Number formatting for prices, counts and sizes.
 */
public class NumberUtil {

    /**
     * Rounds a computed size to whole pixels.
     */
    public static int format(float value) {
        // Halves round up: 2.5 gives 3, and -2.5 gives -2.
        return Math.round(value);
    }

    /**
     * Writes a number without trailing zeros, so "19.90" shows as "19.9" and "20.00" as "20".
     */
    public static String format(String number) {
        // Null or non-numeric text throws. Exponent input such as "1.50E+3" prints as "1500".
        return new BigDecimal(number.trim()).stripTrailingZeros().toPlainString();
    }
}

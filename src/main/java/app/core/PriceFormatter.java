package app.core;

import java.text.DecimalFormat;

/**
 * Turns a price in cents into yuan text without trailing zeros: 12345 gives "123.45", 1050 gives
 * "10.5" and 1000 gives "10".
 */
public class PriceFormatter {

    public static String format(int priceInCents) {
        return new DecimalFormat("0.##").format(priceInCents * 0.01);
    }
}

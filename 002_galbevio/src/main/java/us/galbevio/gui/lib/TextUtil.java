/*
 * Splits whitespace-separated text into tokens and converts between doubles and text, with a
 * per-thread formatter for output.
 */
package us.galbevio.gui.lib;

import java.text.DecimalFormat;
import java.util.regex.Pattern;

/**
 * Methods for parsing text into numbers and vectors.
 *
 */
public final class TextUtil {

    private static final Pattern WHITESPACE = Pattern.compile("\\s");

    public static String[] splitTokens(final String inputString) {
        // Each match is one whitespace character, so runs leave empty strings that are dropped
        // below: '1  2\t3' yields three tokens and an empty string none.
        final String[] splits = WHITESPACE.split(inputString);

        int numParts = 0;
        for (int i = 0; i < splits.length; i++) {
            splits[i] = splits[i] == null ? "" : splits[i].trim();
            if (!splits[i].isEmpty()) { numParts++; }
        }

        final String[] finalSplits = new String[numParts];
        int index = 0;
        for (String s : splits) {
            if (!s.isEmpty()) {
                finalSplits[index++] = s;
            }
        }

        Preconditions2.checkState(index == numParts, "Mismatching number of values");
        return finalSplits;
    }

    /**
     * Matches nan, inf and infinity in any case, with a minus for negative infinity, so format2's
     * 'inf' and 'nan' read back; anything else goes to Double.parseDouble.
     */
    public static double parseDoubleLenient(final String inputString) {

        // Handle Nan
        if ("NaN".equalsIgnoreCase(inputString)) {
            return Double.NaN;
        }

        // Handle infinity
        if ("Inf".equalsIgnoreCase(inputString) || "Infinity".equalsIgnoreCase(inputString)) {
            return Double.POSITIVE_INFINITY;
        } else if ("-Inf".equalsIgnoreCase(inputString) || "-Infinity".equalsIgnoreCase(inputString)) {
            return Double.NEGATIVE_INFINITY;
        }

        // Let Java take care of all other cases: numbers in plain, fixed, or scientific notation
        return Double.parseDouble(inputString);
    }

    /**
     * Up to six fraction digits, no trailing zeros, US symbols: 2.0 gives '2' and 1.23456789 gives
     * '1.234568'.
     */
    public static String format2(double val) {
        return FORMAT.get().format(val);
    }

    private static final ThreadLocal<DecimalFormat> FORMAT = new DecimalFormatFactory();

}

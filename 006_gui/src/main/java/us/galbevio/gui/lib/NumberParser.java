/*
 * Splits whitespace-separated text into tokens, and parses and formats doubles so that infinity
 * and NaN survive a round trip through XML text.
 */
package us.galbevio.gui.lib;

import java.text.DecimalFormat;
import java.util.regex.Pattern;

public final class NumberParser {

    private static final Pattern WHITESPACE = Pattern.compile("\\s");

    public static String[] tokenize(String str) {
        // Splitting on single whitespace characters leaves empty tokens between runs of
        // whitespace, so " 1  2" splits into "", "1", "", "2", and the empty ones are counted here
        // and dropped below to give ["1", "2"]. Empty input gives an empty array.
        String[] lines = WHITESPACE.split(str);
        int numLines = 0;
        for (int i = 0; i < lines.length; i++) {
            lines[i] = lines[i] == null ? "" : lines[i].trim();
            if (!lines[i].isEmpty())
                numLines++;
        }
        String[] cleanLines = new String[numLines];
        int index = 0;
        for (String line : lines) {
            if (line.isEmpty())
                continue;
            cleanLines[index++] = line;
        }
        Preconditions.checkState(index == numLines, "Mismatching number of values");

        return cleanLines;
    }

    /**
     * Accepts "NaN", "Inf", "Infinity" and their negative forms in any case, so "INF" becomes
     * positive infinity. Other text goes to Double.parseDouble, which throws NumberFormatException
     * on text it can't parse.
     */
    public static double parseDouble(String str) {
        if ("NaN".equalsIgnoreCase(str)) {
            return Double.NaN;
        }
        if ("Inf".equalsIgnoreCase(str) || "Infinity".equalsIgnoreCase(str)) {
            return Double.POSITIVE_INFINITY;
        }
        if ("-Inf".equalsIgnoreCase(str) || "-Infinity".equalsIgnoreCase(str)) {
            return Double.NEGATIVE_INFINITY;
        }
        return Double.parseDouble(str);
    }

    /**
     * As parseDouble, but null for null or unparsable text.
     */
    public static Double tryParseDouble(String str) {
        if (str == null) return null;
        try {
            // Surrounding whitespace is stripped first, so " inf " parses.
            return parseDouble(str.strip());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static String formatDouble(double d) {
        // Uses the calling thread's own formatter.
        return DECIMAL_FORMAT.get().format(d);
    }

    private static final ThreadLocal<DecimalFormat> DECIMAL_FORMAT = new DecimalFormatThreadLocal();


}

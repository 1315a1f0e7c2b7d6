/*
 * Each append adds its value followed by a comma, and endLine trims the last comma before the
 * newline, so three values become "a,b,c\n". Numbers go through one shared English-locale format
 * with grouping turned off, e.g. 1234567 prints as "1234567", not "1,234,567". writeTo copies the
 * text into a reused byte array and writes it in one call.
 */
package us.galbevio.gui.lib;

import java.io.DataOutput;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Builds CSV text in memory and writes it out as one byte per character.
 * Call reset() before building the next content.
 */
public class CsvWriter {

    public CsvWriter reset() {
        builder.setLength(0);
        return this;
    }

    public final CsvWriter endLine() {
        // Remove trailing comma
        int endIndex = builder.length() - 1;
        // Only the final character is checked, so a line with no values becomes just "\n".
        if (endIndex >= 0 && builder.charAt(endIndex) == ',') {
            builder.setLength(endIndex);
        }

        // End the line
        builder.append('\n');
        return this;
    }

    public final CsvWriter appendText(String value) {
        // The text is appended as given, with no quoting or escaping added.
        builder.append(value).append(',');
        return this;
    }

    public final CsvWriter appendLong(long value) {
        builder.append(numberFormat.format(value)).append(',');
        return this;
    }

    /**
     * The default pattern keeps at most three fraction digits, e.g. 2.71828 prints as "2.718"; NaN
     * leaves an empty field between commas.
     */
    public final CsvWriter appendDouble(double value) {
        if (!Double.isNaN(value))
            builder.append(numberFormat.format(value));
        builder.append(',');
        return this;
    }

    public final CsvWriter writeTo(DataOutput output) throws IOException {
        Preconditions.checkNotNull(output);
        // Converts first so that bytes holds the current text before it is written.
        oneToOneStringConversion();
        output.write(bytes, 0, builder.length());
        return this;
    }

    @Override
    public String toString() {
        return builder.toString();
    }

    private void oneToOneStringConversion() {
        if (bytes == null || bytes.length < builder.length())
            bytes = new byte[builder.length() << 1];
        for (int i = 0; i < builder.length(); i++) {
            // The cast keeps only the low 8 bits of each char.
            bytes[i] = (byte) builder.charAt(i);
        }
    }

    private StringBuilder builder = new StringBuilder( 10 * 10);
    private byte[] bytes = null;
    private static final NumberFormat numberFormat = DecimalFormat.getInstance(Locale.ENGLISH);

    static {
        numberFormat.setGroupingUsed(false);
    }


}

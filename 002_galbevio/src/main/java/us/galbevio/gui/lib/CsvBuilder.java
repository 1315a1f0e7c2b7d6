/*
 * Collects semicolon-terminated fields and newlines in a reusable StringBuilder, then writes the
 * text to a DataOutput at one byte per char through a scratch array kept between calls.
 */
package us.galbevio.gui.lib;

import java.io.DataOutput;
import java.io.IOException;

public class CsvBuilder {

    private StringBuilder builder = new StringBuilder(100);

    /**
     * Scratch array reused by writeTo and replaced only when the text outgrows it.
     */
    private byte[] bytes = null;

    public CsvBuilder clear() {
        builder.setLength(0);
        return this;
    }

    public final CsvBuilder newline() {
        builder.append('\n');
        return this;
    }

    public final CsvBuilder appendString(String s) {
        builder.append(s).append(';');
        return this;
    }

    public final CsvBuilder appendLong(long value) {
        builder.append(Long.toString(value)).append(';');
        return this;
    }

    public final CsvBuilder appendDouble(double value) {
        // NaN gives an empty field: only the ';' is appended.
        if (!Double.isNaN(value)) {
            builder.append(Double.toString(value));
        }
        builder.append(';');
        return this;
    }

    public final CsvBuilder writeTo(DataOutput output) throws IOException {
        Checks.checkNotNull(output);
        if (bytes == null || bytes.length < builder.length()) {
            // Doubling leaves headroom: 30 chars allocate 60 bytes, so later texts of up to 60
            // chars reuse the same array.
            bytes = new byte[builder.length() << 1];
        }
        for (int i = 0; i < builder.length(); i += 1) {
            // Only the low 8 bits of each char are kept, so chars above 0xFF lose their high bits.
            bytes[i] = (byte) builder.charAt(i);
        }
        output.write(bytes, 0, builder.length());
        return this;
    }

    @Override
    public String toString() {
        return builder.toString();
    }

}

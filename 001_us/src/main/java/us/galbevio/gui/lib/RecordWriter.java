/*
 * Accumulates semicolon-terminated fields in a reusable StringBuilder and writes them out as one
 * byte per character. A byte array is kept across writes and grows only when the text outgrows it.
 */
package us.galbevio.gui.lib;

import java.io.DataOutput;
import java.io.IOException;

/**
 * Builds semicolon-separated records, one per line, and writes them
 * as single-byte characters to a DataOutput.
 */
public class RecordWriter {
    private StringBuilder buffer = new StringBuilder(100);
    private byte[] bytes = null;

    /**
     * writeTo does not empty the buffer, so call this before building the next record, or the old
     * text is written again.
     */
    public RecordWriter clear() {
        buffer.setLength(0);
        return this;
    }

    public final RecordWriter newLine() {
        buffer.append('\n');
        return this;
    }

    public final RecordWriter appendString(String str) {
        buffer.append(str).append(';');
        return this;
    }

    public final RecordWriter appendLong(long integer) {
        buffer.append(Long.toString(integer)).append(';');
        return this;
    }

    /**
     * NaN becomes an empty field. For example, 1.5 followed by NaN produces "1.5;;".
     */
    public final RecordWriter appendDouble(double value) {
        if (!Double.isNaN(value)) {
            buffer.append(Double.toString(value));
        }
        buffer.append(';');
        return this;
    }

    public final RecordWriter writeTo(DataOutput output) throws IOException {
        Preconditions.checkNotNull(output);

        // Reuse the byte buffer, growing it when it is too small
        if (bytes == null || bytes.length < buffer.length()) {
            // Doubling leaves room for growth. A 30-character text allocates 60 bytes, so later
            // texts up to 60 characters reuse the same array.
            bytes = new byte[buffer.length() << 1];
        }
        for (int i = 0; i < buffer.length(); i++) {
            // The cast keeps only the low 8 bits of each char, so characters above 255 are not
            // written as they appear.
            bytes[i] = (byte) buffer.charAt(i);
        }
        // Only the current text length is written, so leftover bytes from an earlier, longer
        // record are never sent.
        output.write(bytes, 0, buffer.length());

        return this;
    }

    @Override
    public String toString() {
        return buffer.toString();
    }

}

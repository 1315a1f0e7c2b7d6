package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * The fields a message does not know: they are skipped when read, not kept.
 */
public final class UnknownFields {

    public static final byte[] EMPTY_BYTES = new byte[0];
    public static final byte[][] EMPTY_BYTES_ARRAY = new byte[0][];
    public static final long[] EMPTY_LONG_ARRAY = new long[0];

    private UnknownFields() {
    }

    /**
     * Skips the field under the tag just read; false for an end-group tag.
     */
    public static boolean mergeFieldFrom(final CodedInput input, final int tag) throws IOException {
        return input.skipField(tag);
    }

    public static boolean skipField(final CodedInput input, final int tag) throws IOException {
        return input.skipField(tag);
    }

    public static int getRepeatedFieldArrayLength(final CodedInput input, final int tag) throws IOException {
        return CodedInput.getRepeatedFieldArrayLength(input, tag);
    }

}

/*
 * Decodes message bodies with one reusable decoder per thread. The static decode takes the calling
 * thread's instance, which ProcessorThreadLocal creates, and calls decodeBody. decodeBody wraps
 * the bytes, skips a 2-byte prefix, merges the rest into a reused MessageHeader and returns that
 * header's result. Any exception yields 0.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class ByteProcessor {

    /**
     * The codec is chosen once per instance: the Unsafe-backed reader when Unsafe is available,
     * otherwise the plain one.
     */
    public final CodedInput codec = UnsafeAccess.isAvailable() ? new UnsafeCodedReader() : CodedInput.newInstance();
    private MessageHeader state = null;
    private static final ThreadLocal<ByteProcessor> LOCAL;
    public static final byte[] EMPTY;

    @Deprecated
    public static int decode(byte[] buffer, int pos, int msgLength) {
        return LOCAL.get().decodeBody(buffer, pos, msgLength);
    }

    private int decodeBody(byte[] buffer, int pos, int msgLength) {
        // Created on first use, then reused and reset through clear() on every call.
        if (this.state == null) {
            this.state = new MessageHeader();
        }

        try {
            MessageHeader state = this.state.clear();
            // A length of 2 or less leaves no body after the prefix, so the cleared header's
            // result is returned.
            if (msgLength <= 2) {
                this.codec.wrap(EMPTY);
            } else {
                try {
                    this.codec.wrap(buffer, pos, msgLength);
                    this.codec.skip(2);
                    state.mergeFrom(this.codec);
                } finally {
                    // Re-wrapping the empty array stops the codec from holding the caller's buffer
                    // between calls.
                    this.codec.wrap(EMPTY);
                }
            }

            return this.state.result;
        } catch (Exception e) {
            return 0;
        }
    }

    public static int readUnsignedShort(CodedInput codec) throws IOException {
        int ch1 = codec.readByte();
        int ch2 = codec.readByte();
        // Reads big-endian; for example, bytes 0x01 and 0x02 give 258.
        return (ch1 & 255) << 8 | ch2 & 255;
    }

    /**
     * The template is used verbatim without formatting; a null template gives the message "null".
     */
    public static void checkArgument(boolean expression, String errorMessageTemplate) {
        if(!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessageTemplate));
        }
    }

    static  {
        LOCAL = new ProcessorThreadLocal();
        EMPTY = new byte[0];
    }
}

package us.galbevio.gui.lib;

import java.io.IOException;

public final class MessageParser {

    /**
     * Each thread gets its own parser, because input and cachedRequest are reused across calls.
     */
    private static final ThreadLocal<MessageParser> instances = new MessageParserThreadLocal();

    public static void mergeDelimited(CodedInput input, PageRequest message, AbstractMessage<?> frame) throws IOException {
        if (input.remaining() < 2) {
            throw new IllegalArgumentException("Not enough input data for delimiter");
        }
        // The limit is the length taken from the 2-byte header. It is popped in finally, so a
        // parse failure still restores the outer limit.
        int limit = input.pushLimit(Short.reverseBytes(input.readRawShort()));
        try {
            message.clear().mergeFrom(input);
            // This works because message.mergeFrom rewinds to the first tag it does not own, which
            // leaves that tag for frame.
            frame.clear().mergeFrom(input);
        } finally {
            input.popLimit(limit);
        }
    }

    @Deprecated
    public static int parseSize(byte[] data, int offset, int length) {
        return instances.get().computeSize(data, offset, length);
    }

    public final CodedInput input = CodedInput.create();
    private PageRequest cachedRequest = null;

    private int computeSize(byte[] data, int offset, int bytesReadIntoData) {
        if (cachedRequest == null) {
            cachedRequest = new PageRequest();
        }
        try {
            parseFrom(data, offset, bytesReadIntoData, cachedRequest.clear());
            // pageCount is 0 when the field was absent, because clear resets it.
            return cachedRequest.pageCount;
        } catch (Exception e) {
            // Any parse failure is reported as 0 instead of an exception.
            return 0; // couldn't parse message
        }
    }

    public final void parseFrom(byte[] buf, int offset, int len, PageRequest message) throws IOException {
        // Two bytes or fewer can hold at most the length header, so nothing is parsed and message
        // is left unchanged.
        if (len <= 2) {
            input.reset();
            return;
        }
        try {
            input.setInput(buf, UnsafeAccess.ARRAY_BASE_OFFSET + offset, len);
            readLength(input);
            message.mergeFrom(input);
        } finally {
            // The shared input is reset on every exit so the next call starts clean.
            input.reset();
        }
    }

    private static int readLength(CodedInput input) throws IOException {
        return input.pushLimit(Short.reverseBytes(input.readRawShort())); // Push new limit
    }

    public static void mergeWithLimit(CodedInput input, AbstractMessage<?> message) throws IOException {
        int limit = readLength(input);
        message.mergeFrom(input);
        input.popLimit(limit);
    }

}

package us.galbevio.glue;

import java.nio.Buffer;

/**
 * Buffer position calls that return the buffer's own type on every Java version.
 */
public final class Buffer6 {

    public static <B extends Buffer> B clear(B buffer) {
        ((Buffer) buffer).clear();
        return buffer;
    }

    public static <B extends Buffer> B flip(B buffer) {
        ((Buffer) buffer).flip();
        return buffer;
    }

    public static <B extends Buffer> B rewind(B buffer) {
        ((Buffer) buffer).rewind();
        return buffer;
    }

    public static <B extends Buffer> B setLimit(B buffer, int limit) {
        ((Buffer) buffer).limit(limit);
        return buffer;
    }

    public static <B extends Buffer> B setPosition(B buffer, int position) {
        ((Buffer) buffer).position(position);
        return buffer;
    }

    private Buffer6() {
    }

}

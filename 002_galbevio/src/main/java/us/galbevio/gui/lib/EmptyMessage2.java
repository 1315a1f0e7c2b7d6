/*
 * Implements a message with no fields. It writes no bytes in binary form and an empty object in
 * structured form, and both readers skip every field they meet. All EmptyMessage2 instances
 * compare equal, and a copy carries over only the cached size.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class EmptyMessage2 extends AbstractMessage implements Cloneable {
    /**
     * Nothing in this class sets a bit, so isEmpty is true and clear and clearQuick return without
     * resetting cachedSize.
     */
    private int bitField0_;

    private EmptyMessage2() {
    }

    private EmptyMessage2 mergeFrom(final EmptyMessage2 other) {
        cachedSize = other.cachedSize;
        return this;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof EmptyMessage2)) return false;
        return true;
    }

    @Override
    public final void writeTo(final CodedOutput output) throws IOException {
    }

    @Override
    public final int getSerializedSize() {
        // Zero matches writeTo(CodedOutput), which emits no bytes.
        return 0;
    }

    @Override
    public final void writeTo(
            final StructWriter output
    ) throws IOException {
        output.beginObject();
        output.endObject();
    }

    private EmptyMessage2 copy() {
        return new EmptyMessage2().mergeFrom(this);
    }

    private boolean isEmpty() {
        return bitField0_ == 0;
    }

    @Override
    public final AbstractMessage cloneMessage()
            throws CloneNotSupportedException {
        return copy();
    }

    @Override
    public final AbstractMessage mergeFrom(
            final JsonReader input
    ) throws IOException {
        final EmptyMessage2 result = this;
        // When beginObject reports no object, the message is returned untouched and endObject is
        // not called.
        if (!input.beginObject()) return result;
        while (!input.isAtEnd()) {
            switch (input.readFieldHash()) {
                default:
                    input.skipUnknownField();
                    break;
            }
        }
        input.endObject();
        return result;
    }

    @Override
    public final AbstractMessage mergeFrom(
            final CodedInput input
    ) throws IOException {
        final EmptyMessage2 result = this;
        // A tag of zero ends the input and every other tag is skipped. If skipField returns false,
        // the loop stops and the message is returned as it is.
        int tag = input.readTag();
        while (true) {
            switch (tag) {
                case 0:
                    return result;
                default:
                    if (!input.skipField(tag)) {
                        return result;
                    }
                    tag = input.readTag();
                    continue;
            }
        }
    }

    @Override
    public final AbstractMessage clearQuick() {
        final EmptyMessage2 result = this;
        if (isEmpty()) return result;
        result.cachedSize = -1;

        return result;
    }

    @Override
    public final AbstractMessage clear() {
        final EmptyMessage2 result = this;
        if (isEmpty()) return result;
        result.cachedSize = -1;

        return result;
    }

    @Override
    public final AbstractMessage mergeFrom(final AbstractMessage other) {
        // The cast throws ClassCastException when other is a different message type.
        return mergeFrom((EmptyMessage2) other);
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return copy();
    }

}

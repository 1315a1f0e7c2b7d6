/*
 * Implements a config response message without fields, extending AbstractMessage. Binary output is
 * empty and structured output is an object with no members, and the binary and JSON readers
 * consume input and keep nothing. The inherited cachedSize is the only value that copyFrom
 * transfers, and copy, clone and cloneMessage all build on it. mergeFrom, clear and clearQuick
 * touch cachedSize only when bitField0 is nonzero.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * Message type without fields.
 */
public final class EmptyConfigResponse extends AbstractMessage
        implements
        Cloneable {
    private int bitField0;
    private EmptyConfigResponse() {
    }

    /**
     * Identity short-circuits; otherwise any EmptyConfigResponse is equal to this one, and other
     * types or null are not.
     */
    @Override
    public final boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof EmptyConfigResponse)) {
            return false;
        }
        return true;
    }

    @Override
    public final void writeTo(CodedOutput output) throws IOException {
    }

    /**
     * Zero is consistent with writeTo(CodedOutput), which writes nothing.
     */
    @Override
    public final int getSerializedSize() {
        int size = 0;
        return size;
    }

    @Override
    public final void writeTo(final StructWriter output) throws IOException {
        output.beginObject();
        output.endObject();
    }

    /**
     * Only cachedSize is taken from the source; bitField0 stays as it was.
     */
    private EmptyConfigResponse copyFrom(final EmptyConfigResponse object) {
        cachedSize = object.cachedSize;
        return this;
    }

    private EmptyConfigResponse copy() {
        return new EmptyConfigResponse().copyFrom(this);
    }

    public final boolean isEmpty() {
        return this.bitField0 == 0;
    }

    @Override
    public final AbstractMessage cloneMessage() {
        return copy();
    }

    @Override
    public final AbstractMessage mergeFrom(final JsonReader input)
            throws IOException {
        final EmptyConfigResponse self = this;
        input.beginObject();
        // Each key is consumed by readFieldHash, whose hash is dropped, before skipValue discards
        // its value; the loop stops when isAtEnd holds, and endObject then closes the object.
        while (!input.isAtEnd()) {
            // no known fields, so every value is skipped
            input.readFieldHash();
            input.skipValue();
        }
        input.endObject();
        return self;
    }

    @Override
    public final AbstractMessage mergeFrom(final AbstractMessage other) {
        final EmptyConfigResponse self = this;
        final EmptyConfigResponse object = (EmptyConfigResponse) other;
        // An empty source leaves this message unchanged; a non-empty one only sets cachedSize to
        // -1.
        if (object.isEmpty()) {
            return self;
        }
        self.cachedSize = -1;
        return self;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return copy();
    }

    @Override
    public final AbstractMessage mergeFrom(
            final CodedInput input) throws IOException {
        final EmptyConfigResponse self = this;
        // Returns on tag 0 or when skipField returns false; every other tag is skipped and reading
        // continues.
        for (int tag = input.readTag();; tag = input.readTag()) {
            switch (tag) {
                case 0:
                    return self;
                default: {
                    if (!input.skipField(tag)) {
                        return self;
                    }
                    break;
                }
            }
        }
    }

    @Override
    public final AbstractMessage clearQuick() {
        EmptyConfigResponse self = this;
        if (self.isEmpty()) {
            return self;
        }
        self.cachedSize = -1;
        return self;
    }

    @Override
    public final AbstractMessage clear() {
        final EmptyConfigResponse self = this;
        if (self.isEmpty()) {
            return self;
        }
        self.cachedSize = -1;
        return self;
    }

    /**
     * The cast throws ClassCastException for any other message type; only cachedSize is copied.
     */
    public final AbstractMessage setFrom(final AbstractMessage other) {
        return copyFrom((EmptyConfigResponse) other);
    }
}

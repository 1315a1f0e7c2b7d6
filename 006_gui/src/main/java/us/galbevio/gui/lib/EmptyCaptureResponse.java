/*
 * Implements an empty response message on top of AbstractMessage. It writes zero bytes in binary
 * form and an object with no members in structured form, and it reads by skipping every tag or
 * JSON member. Instances share only the inherited cachedSize: copyFrom transfers it, and copy,
 * clone and cloneMessage all go through copyFrom. mergeFrom, clear and clearQuick reset cachedSize
 * to -1 only when bitField0 is nonzero.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * Message type without fields.
 */
public final class EmptyCaptureResponse extends AbstractMessage
        implements
        Cloneable {
    private int bitField0;
    private EmptyCaptureResponse() {
    }

    /**
     * Every EmptyCaptureResponse equals every other one, because no field can differ.
     */
    @Override
    public final boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof EmptyCaptureResponse)) {
            return false;
        }
        return true;
    }

    @Override
    public final void writeTo(CodedOutput output) throws IOException {
    }

    /**
     * Stays 0 because writeTo(CodedOutput) has nothing to write.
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
     * Only cachedSize moves across, so the copy and the source agree on it.
     */
    private EmptyCaptureResponse copyFrom(final EmptyCaptureResponse object) {
        cachedSize = object.cachedSize;
        return this;
    }

    private EmptyCaptureResponse copy() {
        return new EmptyCaptureResponse().copyFrom(this);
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
        final EmptyCaptureResponse self = this;
        input.beginObject();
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
        final EmptyCaptureResponse self = this;
        // The cast makes merging any other message type fail with ClassCastException; when the
        // source is empty, nothing changes.
        final EmptyCaptureResponse object = (EmptyCaptureResponse) other;
        if (object.isEmpty()) {
            return self;
        }
        self.cachedSize = -1;
        return self;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // Returns copy() without calling Object.clone, so this method never raises
        // CloneNotSupportedException.
        return copy();
    }

    @Override
    public final AbstractMessage mergeFrom(
            final CodedInput input) throws IOException {
        final EmptyCaptureResponse self = this;
        // The loop ends on tag 0 or when skipField returns false; an IOException from readTag or
        // skipField propagates to the caller.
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
        EmptyCaptureResponse self = this;
        if (self.isEmpty()) {
            return self;
        }
        self.cachedSize = -1;
        return self;
    }

    @Override
    public final AbstractMessage clear() {
        final EmptyCaptureResponse self = this;
        if (self.isEmpty()) {
            return self;
        }
        self.cachedSize = -1;
        return self;
    }

    public final AbstractMessage setFrom(final AbstractMessage other) {
        return copyFrom((EmptyCaptureResponse) other);
    }
}

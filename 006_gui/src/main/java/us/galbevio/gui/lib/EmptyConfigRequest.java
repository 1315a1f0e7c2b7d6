/*
 * Implements a config request message with no fields, built on AbstractMessage. Serialization
 * writes nothing in binary form and an empty object in structured form, and each mergeFrom variant
 * consumes its input without keeping any value. The inherited cachedSize is the only state that
 * copyFrom carries into a new instance made by copy, clone or cloneMessage. Clearing and merging
 * set cachedSize to -1 only when isEmpty returns false.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * Message type without fields.
 */
public final class EmptyConfigRequest extends AbstractMessage implements Cloneable {
    private int bitField0;
    private EmptyConfigRequest() {
    }

    @Override
    public final boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof EmptyConfigRequest)) {
            return false;
        }
        return true;
    }

    @Override
    public final void writeTo(CodedOutput output) throws IOException {
    }

    @Override
    public final int getSerializedSize() {
        int size = 0;
        return size;
    }

    /**
     * Emits an object with no members, unlike the binary form, which emits nothing at all.
     */
    @Override
    public final void writeTo(final StructWriter output) throws IOException {
        output.beginObject();
        output.endObject();
    }

    private EmptyConfigRequest copyFrom(final EmptyConfigRequest object) {
        cachedSize = object.cachedSize;
        return this;
    }

    private EmptyConfigRequest copy() {
        return new EmptyConfigRequest().copyFrom(this);
    }

    /**
     * True when no bit of bitField0 is set; clear, clearQuick and mergeFrom return early in that
     * case.
     */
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
        final EmptyConfigRequest self = this;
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
        final EmptyConfigRequest self = this;
        // A source of another message type throws ClassCastException at this cast, and a null
        // source throws at isEmpty.
        final EmptyConfigRequest object = (EmptyConfigRequest) other;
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
        final EmptyConfigRequest self = this;
        // Tag 0 returns the message unchanged. Any other tag is passed to skipField, and a false
        // result returns as well, so unknown data never reaches a field.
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

    /**
     * Behaves the same as clear: it leaves the message untouched when isEmpty holds and otherwise
     * sets cachedSize to -1.
     */
    @Override
    public final AbstractMessage clearQuick() {
        EmptyConfigRequest self = this;
        if (self.isEmpty()) {
            return self;
        }
        self.cachedSize = -1;
        return self;
    }

    @Override
    public final AbstractMessage clear() {
        final EmptyConfigRequest self = this;
        if (self.isEmpty()) {
            return self;
        }
        self.cachedSize = -1;
        return self;
    }

    public final AbstractMessage setFrom(final AbstractMessage other) {
        return copyFrom((EmptyConfigRequest) other);
    }
}

/*
 * A message with no fields. It serializes to zero bytes in binary and to an empty object through
 * StructWriter, and both parsers consume and discard whatever input they get. Every EmptyPayload
 * equals every other, and copies go through mergeFrom, which carries over only cachedSize.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * Message type without any fields.
 */
public final class EmptyPayload extends AbstractMessage implements Cloneable {
    private int bitField0;

    /**
     * The constructor is private, so instances are created only inside this class, as newCopy
     * does.
     */
    private EmptyPayload() {
    }

    private EmptyPayload mergeFrom(final EmptyPayload other) {
        this.cachedSize = other.cachedSize;
        return this;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof EmptyPayload)) {
            return false;
        }

        return true;
    }

    @Override
    public final void writeTo(final CodedOutput output) throws IOException {

    }

    @Override
    public final int getSerializedSize() {
        return 0;
    }

    @Override
    public final void writeTo(final StructWriter output) throws IOException {

        output.beginObject();
        output.endObject();

    }

    private EmptyPayload newCopy() {
        return new EmptyPayload().mergeFrom(this);
    }

    private boolean isEmpty() {
        return (0 == bitField0);
    }

    @Override
    public final AbstractMessage cloneMessage() throws CloneNotSupportedException {
        return newCopy();
    }

    @Override
    public final AbstractMessage mergeFrom(final JsonReader input) throws IOException {

        if (!input.beginObject()) {
            return this;
        }
        while (!input.isAtObjectEnd()) {
            // Every field, known or not, falls to the default and is skipped, so the loop still
            // advances to the end of the object.
            switch (input.readFieldHash()) {
                default: {
                    input.skipValue();
                }
            }
        }
        input.endObject();

        return this;
    }

    @Override
    public final AbstractMessage mergeFrom(final CodedInput input) throws IOException {
        int tag = input.readTag();
        while (true) {
            switch (tag) {
                case 0: {
                    return this;
                }
                default: {
                    // Each tag is skipped. A false from skipField, or a zero tag, ends parsing.
                    if (!input.skipField(tag)) {
                        return this;
                    }
                    tag = input.readTag();
                    break;
                }
            }
        }
    }

    @Override
    public final AbstractMessage clear() {
        if (isEmpty()) {
            return this;
        }
        // There is no field state to reset; only the cached size is set to -1.
        cachedSize = -1;
        return this;
    }

    @Override
    public final AbstractMessage clearQuick() {
        if (isEmpty()) {
            return this;
        }
        cachedSize = -1;
        return this;
    }

    @Override
    public final AbstractMessage mergeFrom(final AbstractMessage other) {
        // The cast throws ClassCastException for any other message type.
        return mergeFrom((EmptyPayload) other);
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return newCopy();
    }

}

/*
 * Implements a message with no fields on top of AbstractMessage. The binary writer emits nothing
 * and the structured writer emits only an empty object, while both readers consume and discard any
 * input. The only state copied between instances is the inherited cachedSize, and copy is the path
 * through which clone and cloneMessage build a new instance with the private constructor. Merging
 * and clearing change only cachedSize, and only when isEmpty finds a bit set in bitField0.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * Message type without fields.
 */
public final class EmptyCaptureRequest extends AbstractMessage implements Cloneable {
    private int bitField0;
    private EmptyCaptureRequest() {
    }

    /**
     * Any two EmptyCaptureRequest instances are equal, since there are no fields to compare; null
     * and other types fail the instanceof test.
     */
    @Override
    public final boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof EmptyCaptureRequest)) {
            return false;
        }
        return true;
    }

    @Override
    public final void writeTo(CodedOutput output) throws IOException {
    }

    @Override
    public final int getSerializedSize() {
        // Zero matches writeTo(CodedOutput), which writes no bytes.
        int size = 0;
        return size;
    }

    @Override
    public final void writeTo(final StructWriter output) throws IOException {
        output.beginObject();
        output.endObject();
    }

    /**
     * Copies only the inherited cachedSize; bitField0 is not copied.
     */
    private EmptyCaptureRequest copyFrom(final EmptyCaptureRequest object) {
        cachedSize = object.cachedSize;
        return this;
    }

    private EmptyCaptureRequest copy() {
        return new EmptyCaptureRequest().copyFrom(this);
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
        final EmptyCaptureRequest self = this;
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
        final EmptyCaptureRequest self = this;
        // A message of a different type throws ClassCastException here, and a null argument throws
        // NullPointerException at isEmpty.
        final EmptyCaptureRequest object = (EmptyCaptureRequest) other;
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
        final EmptyCaptureRequest self = this;
        // A tag of 0 returns. Every other tag is skipped, and a false result from skipField also
        // ends the merge, so no field is ever stored.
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
        EmptyCaptureRequest self = this;
        if (self.isEmpty()) {
            return self;
        }
        self.cachedSize = -1;
        return self;
    }

    @Override
    public final AbstractMessage clear() {
        final EmptyCaptureRequest self = this;
        if (self.isEmpty()) {
            return self;
        }
        self.cachedSize = -1;
        return self;
    }

    public final AbstractMessage setFrom(final AbstractMessage other) {
        return copyFrom((EmptyCaptureRequest) other);
    }
}

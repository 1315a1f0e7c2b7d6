/*
 * Implements a message with no fields: writing emits nothing and the size is always zero. Both
 * binary and object reading consume and discard every field until the input ends. The only state
 * it touches is the presenceBits and cachedSize inherited from ProtoMessage, which clear, reset,
 * copy and merge keep consistent.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class EmptyMessage extends ProtoMessage implements Cloneable {

    private EmptyMessage() {
    }

    @Override
    public final boolean isEmpty() {
        return presenceBits == 0;
    }

    @Override
    public final ProtoMessage clear() {
        // With no bits set there is nothing to reset. Otherwise only the cached size is dropped,
        // since there are no field values to restore; reset below behaves the same way.
        if (this.isEmpty()) return this;

        cachedSize = -1;

        return this;
    }

    @Override
    public final ProtoMessage reset() {
        if (this.isEmpty()) return this;

        cachedSize = -1;

        return this;
    }

    private EmptyMessage makeCopy() {
        return new EmptyMessage().copyFrom(this);
    }

    @Override
    public final ProtoMessage duplicate() {
        return makeCopy();
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return this.makeCopy();
    }

    @Override
    public final ProtoMessage copyFromMessage(final ProtoMessage other) {
        // The cast throws ClassCastException when other is not an EmptyMessage.
        return this.copyFrom((EmptyMessage) other);
    }

    private EmptyMessage copyFrom(final EmptyMessage other) {
        cachedSize = other.cachedSize;
        return this;
    }

    @Override
    public final boolean equals(final Object o) {
        // With no fields to compare, every EmptyMessage equals every other one.
        if (o == this) return true;
        if (!(o instanceof EmptyMessage)) return false;

        return true;
    }

    @Override
    public final ProtoMessage mergeFromMessage(final ProtoMessage other) {
        return this.mergeFrom((EmptyMessage) other);
    }

    // Serialization

    @Override
    public final void writeTo(final ProtoOutput output) throws IOException {
    }

    @Override
    public final int computeSerializedSize() {
        return 0;
    }

    // Deserialization

    @Override
    public final ProtoMessage readFrom(final ProtoInput input) throws IOException {
        final EmptyMessage message = this;

        fieldLoop:
        for (int tag = input.readTag(); ; tag = input.readTag()) {
            switch (tag) {
                case 0:
                    return message;
                default: {
                    if (!input.skipField(tag)) {
                        return message;
                    }
                    continue fieldLoop;
                }
            }
        }
    }

    private EmptyMessage mergeFrom(final EmptyMessage other) {
        if (other.isEmpty()) return this;
        cachedSize = -1;

        return this;
    }

    @Override
    public final void writeObjectTo(final ObjectWriter objectWriter)
            throws IOException {
        objectWriter.beginObject();

        objectWriter.endObject();
    }

    @Override
    public final ProtoMessage readObjectFrom(final ObjectReader objectReader)
            throws IOException {
        final EmptyMessage message = this;
        objectReader.beginObject();

        while (true) {
            if (objectReader.isAtEnd()) {
                objectReader.endObject();
                return message;
            }

            // No field hashes are known here, so each field in the object is skipped until isAtEnd
            // reports the end of the object.
            switch (objectReader.readFieldHash()) {
                default:
                    objectReader.skipUnknownField();
            }
        }
    }

}

/*
 * Wraps one boolean flag as a message whose presence is bit 0x1 of bitField, readable and writable
 * in the tagged binary form and in object form. The flag counts only while its bit is set: equals,
 * both writers and the size calculation ignore it otherwise. clear zeroes both the flag and the
 * bit, while reset and clearQuick drop only the bit.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class RequestMessage extends AbstractMessage
        implements Cloneable {

    private boolean request = false;

    RequestMessage() {
    }

    /**
     * When either side has its bit set, the bits and the flag are overwritten from other; when
     * both are empty, only cachedSize is copied.
     */
    public final RequestMessage mergeFrom(final RequestMessage other) {
        cachedSize = other.cachedSize;
        if ((bitField | other.bitField) != 0) {
            bitField = other.bitField;
            request = other.request;
        }
        return this;
    }

    @Override
    public final RequestMessage clear() {
        if (isEmpty()) {
            return this;
        }
        cachedSize = -1;
        bitField = 0;
        request = false;
        return this;
    }

    /**
     * Drops presence only: request keeps its last value, but writers and equals ignore it until a
     * reader sets the bit again.
     */
    public final RequestMessage reset() {
        if (isEmpty()) {
            return this;
        }
        cachedSize = -1;
        bitField = 0;
        return this;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof RequestMessage)) {
            return false;
        }
        final RequestMessage r = (RequestMessage) o;
        return bitField == r.bitField
                && (((bitField & 0x00000001) == 0) || (request == r.request));
    }

    @Override
    public final void writeTo(final CodedOutput out) throws IOException {
        if ((bitField & 0x00000001) != 0) {
            out.writeRawByte((byte) 0x08);
            out.writeBool(request);
        }
    }

    @Override
    public final int getSerializedSize() {
        int size = 0;
        if ((bitField & 0x00000001) != 0) {
            // One tag byte plus one byte for the boolean; this constant has to change if writeTo
            // starts encoding the flag differently.
            size += 2;
        }
        return size;
    }

    @Override
    public final void writeTo(final StructWriter out) throws IOException {
        out.beginObject();
        if ((bitField & 0x00000001) != 0) {
            out.writeBool(RequestMessageKeys.requestKey, request);
        }
        out.endObject();
    }

    private RequestMessage duplicate() {
        return new RequestMessage().mergeFrom(this);
    }

    private boolean isEmpty() {
        return bitField == 0;
    }

    @Override
    public final AbstractMessage cloneMessage() throws CloneNotSupportedException {
        return duplicate();
    }

    @Override
    public final AbstractMessage mergeFrom(final JsonReader input) throws IOException {
        // Reads one object: a field whose name matches sets the flag and its bit, and anything
        // else is skipped.
        if (!input.beginObject()) {
            return this;
        }
        while (!input.isAtEnd()) {
            // hash of the field name
            switch (input.readFieldHash()) {
                // Only one hash is listed because the key has a single spelling.
                case 1095692943: {
                    if (input.isAtField(RequestMessageKeys.requestKey)) {
                        request = input.readBool();
                        bitField |= 0x00000001;
                    } else {
                        input.skipUnknownField();
                    }
                    break;
                }
                default: {
                    input.skipUnknownField();
                    break;
                }
            }
        }
        input.endObject();
        return this;
    }

    @Override
    public final AbstractMessage mergeFrom(final CodedInput input) throws IOException {
        // After the flag is read, tag 0 falls into case 0 and returns, and any other tag is
        // dispatched on the next pass. An unknown tag for which skipField returns false also ends
        // reading.
        int tag = input.readTag();
        while (true) {
            switch (tag) {
                case 0x08: {
                    request = input.readBool();
                    bitField |= 0x00000001;
                    tag = input.readTag();
                    if (tag != 0) {
                        break;
                    }
                }
                case 0: {
                    return this;
                }
                default: {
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
    public final AbstractMessage clearQuick() {
        return reset();
    }

    @Override
    public final AbstractMessage mergeFrom(final AbstractMessage other) {
        // Throws ClassCastException when other is a different message type.
        return mergeFrom((RequestMessage) other);
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return duplicate();
    }

}

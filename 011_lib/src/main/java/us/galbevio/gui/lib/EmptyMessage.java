package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * Message with no fields: serializes to zero bytes or an empty JSON object, and reading skips all
 * input.
 */
public final class EmptyMessage extends BaseMessage implements Cloneable {

    private EmptyMessage() {

    }

    /**
     * Copies the values from the other message into this instance
     */
    private EmptyMessage copyFrom(final EmptyMessage other) {
        this.cachedSize = other.cachedSize;
        return this;
    }

    /**
     * Check to see if this message is equal to another message. A message without fields
     * equals any other instance of its type.
     */
    @Override
    public final boolean equals(final Object other) {
        if (other == this) { return true; }
        if (!(other instanceof EmptyMessage)) {
            return false;
        }
        return true;
    }

    /**
     * Writes the data to the output stream
     */
    @Override
    public final void writeTo(final ProtoOutput output) throws IOException {
    }

    /**
     * Calculates the serialized size of the present fields
     */
    @Override
    public final int computeSize() {
        return 0;
    }

    /**
     * Writes the data to the output as a JSON object
     */
    @Override
    public final void writeJsonTo(final JsonOutput output) throws IOException {
        output.beginObject();
        output.endObject();
    }

    /**
     * Returns a new copy of this message
     */
    private EmptyMessage copy() {
        return new EmptyMessage().copyFrom(this);
    }

    /**
     * Returns true if the message has no values set
     */
    @Override
    public final boolean isEmpty() {
        return this.presenceBits == 0;
    }

    /**
     * Returns a new copy of this message
     */
    @Override
    public final BaseMessage copyMessage() {
        return copy();
    }

    /**
     * Reads a JSON object and skips all of its fields
     */
    @Override
    public final BaseMessage mergeFromJson(final JsonInput input) throws IOException {
        // Each field hash is read only to advance past the name before skipping the value.
        input.beginObject();
        while (!input.isObjectEnd()) {
            input.readFieldHash();
            input.skipValue();
        }
        input.endObject();
        return this;
    }

    /**
     * Merges together the values in the two messages (this message is the initial message)
     */
    @Override
    public final BaseMessage mergeFromMessage(final BaseMessage message) {
        // A non-EmptyMessage argument throws ClassCastException.
        final EmptyMessage other = (EmptyMessage) message;
        if (other.isEmpty()) {
            return this;
        }
        this.cachedSize = -1;
        return this;
    }

    /**
     * Reads the protobuf input and skips all of its fields
     */
    @Override
    public final BaseMessage mergeFromProto(final ProtoInput input) throws IOException {
        int tag = input.readTag();
        while (true) {
            switch (tag) {
                case 0: {
                    return this;
                }
                default: {
                    // Reading stops at tag 0 or when skipField reports it cannot continue.
                    if (!input.skipField(tag)) {
                        return this;
                    }
                    tag = input.readTag();
                    break;
                }
            }
        }
    }

    /**
     * Clears the presence state and returns this message
     */
    @Override
    public final BaseMessage clearFlags() {
        if (isEmpty()) {
            return this;
        }
        this.cachedSize = -1;
        return this;
    }

    /**
     * Resets and returns this message
     */
    @Override
    public final BaseMessage clearFields() {
        if (isEmpty()) {
            return this;
        }
        this.cachedSize = -1;
        return this;
    }

    /**
     * Copies the values from the other message into this message
     */
    @Override
    public final BaseMessage copyFromMessage(final BaseMessage message) {
        return copyFrom((EmptyMessage) message);
    }

    @Override
    @SuppressWarnings("CloneDoesntCallSuperClone")
    public final Object clone() throws CloneNotSupportedException {
        return copy();
    }

}

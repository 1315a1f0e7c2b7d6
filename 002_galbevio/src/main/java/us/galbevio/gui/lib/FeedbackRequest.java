/*
 * A feedback request carrying no fields. Nothing is written or counted in binary, StructWriter
 * gets an empty object, and both mergeFrom parsers skip every field until the end. Instances come
 * from newInstance or the package-private constructor. clone and cloneMessage go through newCopy,
 * which copies only cachedSize, and equals is true for any two FeedbackRequest objects.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * Feedback request: a message type without any fields.
 */
public final class FeedbackRequest extends AbstractMessage implements Cloneable {
    private int bitField0;

    /**
     * The constructor is package-private, so code in this package may construct directly; code
     * elsewhere uses newInstance.
     */
    FeedbackRequest() {
    }

    public static FeedbackRequest newInstance() {
        return new FeedbackRequest();
    }

    private FeedbackRequest mergeFrom(final FeedbackRequest other) {
        this.cachedSize = other.cachedSize;
        return this;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof FeedbackRequest)) {
            return false;
        }

        return true;
    }

    @Override
    public final void writeTo(final CodedOutput output) throws IOException {

    }

    /**
     * Zero, matching the writeTo above, which writes nothing.
     */
    @Override
    public final int getSerializedSize() {
        return 0;
    }

    @Override
    public final void writeTo(final StructWriter output) throws IOException {

        output.beginObject();
        output.endObject();

    }

    private FeedbackRequest newCopy() {
        return new FeedbackRequest().mergeFrom(this);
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
            // There are no field cases, so each field is skipped via skipValue.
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
                    // A false from skipField ends parsing with the message unchanged.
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
        // There is nothing to reset but the cached size, which is set to -1.
        cachedSize = -1;
        return this;
    }

    @Override
    public final AbstractMessage clearQuick() {
        // Same as clear, since there are no nested fields for a quicker clear to handle
        // differently.
        if (isEmpty()) {
            return this;
        }
        cachedSize = -1;
        return this;
    }

    @Override
    public final AbstractMessage mergeFrom(final AbstractMessage other) {
        // Throws ClassCastException when the other message is not an FeedbackRequest.
        return mergeFrom((FeedbackRequest) other);
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return newCopy();
    }

}

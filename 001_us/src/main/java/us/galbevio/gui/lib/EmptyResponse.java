/*
 * Message with no fields: it encodes to zero bytes, writes an empty object in structured form, and
 * when parsed only skips the fields it meets. Any two instances are equal, because equality looks
 * at the type alone.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class EmptyResponse extends BaseMessage implements Cloneable {
    private int hasBits;

    /**
     * Private constructor; inside this class, new instances come only from copy().
     */
    private EmptyResponse() {
        super((byte) 0);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof EmptyResponse)) return false;
        return true;
    }

    @Override
    public final void writeTo(CodedOutput output) throws IOException {
    }

    /**
     * Constant 0, in step with writeTo(CodedOutput), which writes nothing at all.
     */
    @Override
    public final int getSerializedSize() {
        return 0;
    }

    @Override
    public final void writeTo(StructWriter writer) throws IOException {
        writer.beginObject();

        writer.endObject();
    }

    /**
     * Only cachedSize is carried to the new instance; clone and cloneMessage both hand back this
     * copy.
     */
    private EmptyResponse copy() {
        EmptyResponse copy = new EmptyResponse();
        copy.cachedSize = this.cachedSize;
        return copy;
    }

    @Override
    public final BaseMessage cloneMessage() throws CloneNotSupportedException {
        return copy();
    }

    /**
     * Each tag other than 0 is passed to skipField; a tag of 0 or a false return from skipField
     * stops the loop, and the message itself never changes.
     */
    @Override
    public final BaseMessage mergeFrom(CodedInput input) throws IOException {
        int tag = input.readTag();
        ReadLoop:
        while (true) {
            switch (tag) {
                case 0:
                    break ReadLoop;

                default: {
                    if (!input.skipField(tag)) {
                        break ReadLoop;
                    }
                    break;
                }
            }
            tag = input.readTag();
        }
        return this;
    }

    @Override
    public final BaseMessage clear() {
        if (hasBits == 0) return this;
        // only the cached size is reset; the has bits are left as they are
        cachedSize = 0xffffffff;
        return this;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException{
        return this.copy();
    }

}

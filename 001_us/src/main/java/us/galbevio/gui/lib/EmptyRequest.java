/*
 * Message with no fields: its binary form is empty, its structured form is an empty object, and
 * parsing only skips whatever fields arrive. Equality ignores state, so any two instances compare
 * equal.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class EmptyRequest extends BaseMessage implements Cloneable {
    private int hasBits;

    /**
     * Private constructor; inside this class, copy() is the only code that creates an instance.
     */
    private EmptyRequest() {
        super((byte) 0);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof EmptyRequest)) return false;
        return true;
    }

    @Override
    public final void writeTo(CodedOutput output) throws IOException {
    }

    /**
     * No field is ever written, so the size is a constant 0, matching the empty
     * writeTo(CodedOutput).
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
     * Carries over only cachedSize, the one inherited value this class touches; cloneMessage and
     * clone both return this copy.
     */
    private EmptyRequest copy() {
        EmptyRequest copy = new EmptyRequest();
        copy.cachedSize = this.cachedSize;
        return copy;
    }

    @Override
    public final BaseMessage cloneMessage() throws CloneNotSupportedException {
        return copy();
    }

    /**
     * Reads tags until readTag returns 0; every other tag goes to skipField, a false result also
     * ends the loop, and this is returned unchanged.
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

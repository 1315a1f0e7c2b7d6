/*
 * Implements a fieldless status message on AbstractMessage using a different set of hooks:
 * getSerializedSize reports 0, the binary writer writes nothing, the StructWriter path emits an
 * empty object, and both the JsonReader and CodedInput readers discard every field they meet. The
 * mergeFrom name is overloaded four ways, so which body runs depends on the argument's static
 * type. copy() and copyFrom copy only the inherited cachedSize.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class EmptyStatus extends AbstractMessage implements Cloneable {


    private EmptyStatus() {
    }

    private us.galbevio.gui.lib.EmptyStatus mergeFrom(final us.galbevio.gui.lib.EmptyStatus other) {
        cachedSize = other.cachedSize;
        return this;
    }

    @Override public final boolean equals(final Object obj) {
        if (obj == this)
            return true;
        if (!(obj instanceof us.galbevio.gui.lib.EmptyStatus))
            return false;
        return true;
    }


    @Override public final void writeTo(final CodedOutput output) throws IOException {
    }

    @Override public final int getSerializedSize() {
        return 0;
    }


    @Override public final void writeTo(StructWriter writer) throws IOException {
        writer.beginObject();
        writer.endObject();
    }

    @Override public final us.galbevio.gui.lib.AbstractMessage mergeFrom(JsonReader reader) throws IOException {
        reader.beginObject();
        while (!reader.isAtEnd()) {
            // Each field hash is skipped with its value, so any JSON object leaves this message
            // unchanged.
            switch (reader.readFieldHash()) {
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        return this;
    }

    public final boolean isEmpty() {
        // bitField is never set here, so this is true unless the base class sets it.
        if (bitField == 0)
            return true;
        return false;
    }

    @Override
    public final AbstractMessage clearQuick() {
        if (isEmpty())
            return this;
        cachedSize = -1;
        return this;
    }

    @Override
    public final AbstractMessage clear() {
        if (isEmpty())
            return this;
        cachedSize = -1;
        return this;
    }

    private us.galbevio.gui.lib.EmptyStatus copy() {
        // Because this is typed EmptyStatus, the call binds to the private mergeFrom(EmptyStatus),
        // which copies cachedSize, not to the public mergeFrom(AbstractMessage).
        return new us.galbevio.gui.lib.EmptyStatus().mergeFrom(this);
    }

    @Override
    public final AbstractMessage cloneMessage() {
        return copy();
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return copy();
    }

    @Override
    public final AbstractMessage mergeFrom(final CodedInput input) throws IOException {
        for (; ; ) {
            // Reading stops at a tag of 0 or when skipField returns false; every other tag is
            // skipped.
            int n = input.readTag();
            switch (n) {
                case 0:
                    return this;
                default:
                    if (!input.skipField(n)) {
                        return this;
                    }
            }
        }
    }

    @Override
    public final AbstractMessage mergeFrom(final AbstractMessage other) {
        us.galbevio.gui.lib.EmptyStatus otherMessage = (us.galbevio.gui.lib.EmptyStatus) other;
        if (otherMessage.isEmpty())
            return this;
        cachedSize = -1;
        return this;
    }

    public final AbstractMessage copyFrom(final AbstractMessage other) {
        // The cast both rejects other message types with ClassCastException and selects the
        // private overload that copies cachedSize.
        return mergeFrom((us.galbevio.gui.lib.EmptyStatus) other);
    }

}

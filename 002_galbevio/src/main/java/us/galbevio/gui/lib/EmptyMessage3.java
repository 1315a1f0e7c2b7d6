/*
 * A message type with no fields. Binary output writes nothing and reports size zero, JSON output
 * is an empty object, and both readers consume and discard every field they meet. Copies are made
 * with the private constructor followed by mergeFrom. Any two instances compare equal.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class EmptyMessage3 extends AbstractMessage implements Cloneable {

    private EmptyMessage3() {
    }

    @SuppressWarnings({"rawtypes"})
    private EmptyMessage3 mergeFrom(EmptyMessage3 other) {
        cachedSize = other.cachedSize;
        return this;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof EmptyMessage3)) {
            return false;
        }
        return true;
    }

    @Override
    public final void writeTo(final CodedOutput output) throws IOException  {
    }

    @Override
    public final int getSerializedSize() {
        return 0;
    }

    @Override
    public final void writeTo(final StructWriter writer) throws IOException {
        writer.beginObject();
        writer.endObject();
    }

    private EmptyMessage3 copy() {
        return new EmptyMessage3().mergeFrom(this);
    }

    private boolean isEmpty() {
        return (((bitField)) == 0);
    }

    @Override
    public final AbstractMessage cloneMessage() throws CloneNotSupportedException {
        return copy();
    }

    @Override
    public final EmptyMessage3 mergeFrom(JsonReader reader) throws IOException {
        // When beginObject reports false, the method returns without reading entries or calling
        // endObject.
        if (!reader.beginObject()) {
            return this;
        }
        // no known fields: every entry is skipped
        while (!reader.isAtEnd()) {
            // The returned hash is unused, but it is read before the skip, in the same order as in
            // the types that have fields.
            reader.readFieldHash();
            reader.skipUnknownField();
        }
        reader.endObject();
        return this;
    }

    @Override
    public final EmptyMessage3 mergeFrom(final CodedInput input) throws IOException {
        // Tag 0 ends reading. Any other tag is skipped, and reading also stops if skipField
        // returns false.
        int tag = input.readTag();
        while(true) {
            switch(tag) {
                case 0:
                    return this;
                default:
                    if (!input.skipField(tag)) {
                        return this;
                    }
                    tag = input.readTag();
                    break;
            }
        }
    }

    @Override
    public final EmptyMessage3 clearQuick() {
        // No method here sets bitField, so clearQuick and clear normally return at once, and
        // cachedSize is reset only if some bit is set.
        if (isEmpty()) {
            return this;
        }
        cachedSize = -1;
        return this;
    }

    @Override
    public final EmptyMessage3 clear() {
        if (isEmpty()) {
            return this;
        }
        cachedSize = -1;
        return this;
    }

    @Override
    public final EmptyMessage3 mergeFrom(AbstractMessage abstractMessage) {
        return mergeFrom((EmptyMessage3) abstractMessage);
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return copy();
    }

}

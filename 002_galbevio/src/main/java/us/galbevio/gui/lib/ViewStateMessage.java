package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * The scan info of a session header (SessionMessage field scanInfo). Its fields stand in no schema
 * of the project, so it writes nothing and skips what it reads.
 */
public final class ViewStateMessage extends AbstractMessage implements Cloneable {

    public ViewStateMessage mergeFrom(final ViewStateMessage other) {
        return this;
    }

    @Override
    public ViewStateMessage clear() {
        cachedSize = -1;
        return this;
    }

    public ViewStateMessage clearDeep() {
        return clear();
    }

    @Override
    public boolean equals(final Object o) {
        return o instanceof ViewStateMessage;
    }

    @Override
    public void writeTo(final CodedOutput output) throws IOException {
    }

    @Override
    public int getSerializedSize() {
        return 0;
    }

    @Override
    public ViewStateMessage mergeFrom(final CodedInput input) throws IOException {
        for (int tag = input.readTag(); tag != 0 && input.skipField(tag); tag = input.readTag()) {
        }
        return this;
    }

    @Override
    public void writeTo(final StructWriter output) throws IOException {
        output.beginObject();
        output.endObject();
    }

    @Override
    public ViewStateMessage mergeFrom(final JsonReader input) throws IOException {
        if (!input.beginObject()) return this;
        while (!input.isAtEnd()) {
            input.readFieldHash();
            input.skipField();
        }
        input.endObject();
        return this;
    }

    @Override
    public AbstractMessage mergeFrom(final AbstractMessage other) {
        return this;
    }

    @Override
    public Object clone() {
        return new ViewStateMessage();
    }
}

package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * An A-scan selected in the view settings (ViewSettings field selectedAscans). Its fields stand in
 * no schema of the project, so it writes nothing and skips what it reads.
 */
public final class SelectedAscan extends AbstractMessage implements Cloneable {

    public static SelectedAscan newInstance() {
        return new SelectedAscan();
    }

    @Override
    public SelectedAscan clear() {
        cachedSize = -1;
        return this;
    }

    @Override
    public boolean equals(final Object o) {
        return o instanceof SelectedAscan;
    }

    @Override
    public int hashCode() {
        return SelectedAscan.class.hashCode();
    }

    @Override
    public void writeTo(final CodedOutput output) throws IOException {
    }

    @Override
    public int getSerializedSize() {
        return 0;
    }

    @Override
    public SelectedAscan mergeFrom(final CodedInput input) throws IOException {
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
    public SelectedAscan mergeFrom(final JsonReader input) throws IOException {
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
        return new SelectedAscan();
    }
}

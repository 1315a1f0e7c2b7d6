package us.galbevio.gui.lib.maps;

import java.io.IOException;

import us.galbevio.gui.lib.AbstractMessage;
import us.galbevio.gui.lib.CodedInput;
import us.galbevio.gui.lib.CodedOutput;
import us.galbevio.gui.lib.JsonReader;
import us.galbevio.gui.lib.StructWriter;

/**
 * The arm controller's settings, nested in SettingsRequest (field 2). Its own fields stand in no
 * schema of the project yet, so it reads and writes as an empty message and skips what it gets.
 */
public final class Settings extends AbstractMessage<Settings> implements Cloneable {

    public Settings() {
    }

    @Override
    public final Settings clear() {
        cachedSize = -1;
        return this;
    }


    @Override
    public final Settings mergeFrom(final Settings other) {
        cachedSize = other.cachedSize;
        return this;
    }

    @Override
    public final boolean equals(Object o) {
        return o == this || o instanceof Settings;
    }

    @Override
    public final void writeTo(CodedOutput output) throws IOException {
    }

    @Override
    public final int getSerializedSize() {
        return 0;
    }

    @Override
    public final Settings mergeFrom(CodedInput input) throws IOException {
        for (int tag = input.readTag(); tag != 0 && input.skipField(tag); tag = input.readTag()) {
        }
        return this;
    }

    @Override
    public final void writeTo(StructWriter output) throws IOException {
        output.beginObject();
        output.endObject();
    }

    @Override
    public final Settings mergeFrom(JsonReader input) throws IOException {
        if (!input.beginObject()) return this;
        while (!input.isAtEnd()) {
            input.readFieldHash();
            input.skipField();
        }
        input.endObject();
        return this;
    }


    @Override
    public final Settings cloneMessage() {
        return new Settings().mergeFrom(this);
    }

    @Override
    public final Object clone() {
        return cloneMessage();
    }

}

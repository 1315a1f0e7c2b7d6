package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * The error log part of a module's reply: error = 1 (the latest error), flags = 2 (the error
 * flags), both text. Presence bits: 0x1 error, 0x2 flags.
 */
public final class ErrorStatus extends AbstractMessage implements Cloneable {

    ErrorStatus() {
    }

    public final EntryList error = new EntryList();
    public final EntryList flags = new EntryList();

    public final boolean hasError() {
        return (bitField & 0x1) != 0;
    }

    public final ErrorStatus setError(CharSequence value) {
        bitField |= 0x1;
        error.set(value);
        return this;
    }

    public final boolean hasFlags() {
        return (bitField & 0x2) != 0;
    }

    public final ErrorStatus setFlags(CharSequence value) {
        bitField |= 0x2;
        flags.set(value);
        return this;
    }

    public final ErrorStatus mergeFrom(ErrorStatus other) {
        cachedSize = other.cachedSize;
        bitField = other.bitField;
        error.copyFrom(other.error);
        flags.copyFrom(other.flags);
        return this;
    }

    @Override
    public final ErrorStatus mergeFrom(AbstractMessage other) {
        return mergeFrom((ErrorStatus) other);
    }

    @Override
    public final ErrorStatus clear() {
        cachedSize = -1;
        bitField = 0;
        error.clear();
        flags.clear();
        return this;
    }

    @Override
    public final void writeTo(CodedOutput output) throws IOException {
        if (hasError()) {
            output.writeRawByte((byte) 10); // 1 << 3 | 2
            output.writeStringNoTag(error);
        }
        if (hasFlags()) {
            output.writeRawByte((byte) 18); // 2 << 3 | 2
            output.writeStringNoTag(flags);
        }
    }

    @Override
    public final int getSerializedSize() {
        int size = 0;
        if (hasError()) size += 1 + CodedOutput.computeStringSizeNoTag(error);
        if (hasFlags()) size += 1 + CodedOutput.computeStringSizeNoTag(flags);
        return cachedSize = size;
    }

    @Override
    public final ErrorStatus mergeFrom(CodedInput input) throws IOException {
        int tag = input.readTag();
        while (true) {
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    bitField |= 0x1;
                    input.readString(error);
                    break;
                case 18:
                    bitField |= 0x2;
                    input.readString(flags);
                    break;
                default:
                    if (!input.skipField(tag)) return this;
                    break;
            }
            tag = input.readTag();
        }
    }

    @Override
    public final void writeTo(StructWriter output) throws IOException {
        output.beginObject();
        if (hasError()) output.writeString(ERROR, error);
        if (hasFlags()) output.writeString(FLAGS, flags);
        output.endObject();
    }

    @Override
    public final AbstractMessage cloneMessage() {
        return new ErrorStatus().mergeFrom(this);
    }

    @Override
    public final Object clone() {
        return cloneMessage();
    }

    private static final FieldKey ERROR = FieldKey.of("error");
    private static final FieldKey FLAGS = FieldKey.of("flags");

}

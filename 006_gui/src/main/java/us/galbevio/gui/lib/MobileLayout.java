package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * A mobile layout sent to a module, possibly in chunks: format = 1 (enum), data = 2 (bytes),
 * chunk_count = 3, chunk_index = 4 (uint32). Presence bits in that order from 0x1.
 */
public final class MobileLayout extends AbstractMessage implements Cloneable {

    MobileLayout() {
    }

    public int format;
    public final EntryList data = new EntryList();
    public int chunkCount;
    public int chunkIndex;

    public final MobileLayout setFormat(LayoutFormat value) {
        bitField |= 0x1;
        format = value.getNumber();
        return this;
    }

    public final MobileLayout setData(byte[] value) {
        bitField |= 0x2;
        data.setBytes(value, 0, value.length);
        return this;
    }

    public final MobileLayout setChunkCount(int value) {
        bitField |= 0x4;
        chunkCount = value;
        return this;
    }

    public final MobileLayout setChunkIndex(int value) {
        bitField |= 0x8;
        chunkIndex = value;
        return this;
    }

    public final MobileLayout mergeFrom(MobileLayout other) {
        cachedSize = other.cachedSize;
        bitField = other.bitField;
        format = other.format;
        data.copyFrom(other.data);
        chunkCount = other.chunkCount;
        chunkIndex = other.chunkIndex;
        return this;
    }

    @Override
    public final MobileLayout mergeFrom(AbstractMessage other) {
        return mergeFrom((MobileLayout) other);
    }

    @Override
    public final MobileLayout clear() {
        cachedSize = -1;
        bitField = 0;
        format = 0;
        data.clear();
        chunkCount = 0;
        chunkIndex = 0;
        return this;
    }

    @Override
    public final void writeTo(CodedOutput output) throws IOException {
        if ((bitField & 0x1) != 0) {
            output.writeRawByte((byte) 8); // 1 << 3 | 0
            output.writeEnumNoTag(format);
        }
        if ((bitField & 0x2) != 0) {
            output.writeRawByte((byte) 18); // 2 << 3 | 2
            output.writeBytesNoTag(data);
        }
        if ((bitField & 0x4) != 0) {
            output.writeRawByte((byte) 24); // 3 << 3 | 0
            output.writeUInt32NoTag(chunkCount);
        }
        if ((bitField & 0x8) != 0) {
            output.writeRawByte((byte) 32); // 4 << 3 | 0
            output.writeUInt32NoTag(chunkIndex);
        }
    }

    @Override
    public final int getSerializedSize() {
        int size = 0;
        if ((bitField & 0x1) != 0) size += 1 + CodedOutput.computeEnumSizeNoTag(format);
        if ((bitField & 0x2) != 0) size += 1 + CodedOutput.computeBytesSizeNoTag(data);
        if ((bitField & 0x4) != 0) size += 1 + CodedOutput.computeUInt32SizeNoTag(chunkCount);
        if ((bitField & 0x8) != 0) size += 1 + CodedOutput.computeUInt32SizeNoTag(chunkIndex);
        return cachedSize = size;
    }

    @Override
    public final MobileLayout mergeFrom(CodedInput input) throws IOException {
        int tag = input.readTag();
        while (true) {
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    bitField |= 0x1;
                    format = input.readEnum();
                    break;
                case 18:
                    bitField |= 0x2;
                    input.readBytes(data);
                    break;
                case 24:
                    setChunkCount(input.readUInt32());
                    break;
                case 32:
                    setChunkIndex(input.readUInt32());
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
        if ((bitField & 0x1) != 0) output.writeEnum(FORMAT, format, LayoutFormat.LOOKUP);
        if ((bitField & 0x2) != 0) output.writeBytes(DATA, data);
        if ((bitField & 0x4) != 0) output.writeUInt32(CHUNK_COUNT, chunkCount);
        if ((bitField & 0x8) != 0) output.writeUInt32(CHUNK_INDEX, chunkIndex);
        output.endObject();
    }

    @Override
    public final AbstractMessage cloneMessage() {
        return new MobileLayout().mergeFrom(this);
    }

    @Override
    public final Object clone() {
        return cloneMessage();
    }

    private static final FieldKey FORMAT = FieldKey.of("format");
    private static final FieldKey DATA = FieldKey.of("data");
    private static final FieldKey CHUNK_COUNT = FieldKey.ofAliases("chunkCount", "chunk_count");
    private static final FieldKey CHUNK_INDEX = FieldKey.ofAliases("chunkIndex", "chunk_index");

}

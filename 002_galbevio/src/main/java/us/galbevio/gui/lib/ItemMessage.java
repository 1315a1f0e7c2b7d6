package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * One item of the debug values: payload = 1 (bytes). Presence bit 0x1.
 */
public final class ItemMessage extends AbstractMessage implements Cloneable {

    ItemMessage() {
    }

    public final EntryList payload = new EntryList();

    public final boolean hasPayload() {
        return (bitField & 0x1) != 0;
    }

    public final ItemMessage mergeFrom(ItemMessage other) {
        cachedSize = other.cachedSize;
        bitField = other.bitField;
        payload.copyFrom(other.payload);
        return this;
    }

    @Override
    public final ItemMessage mergeFrom(AbstractMessage other) {
        return mergeFrom((ItemMessage) other);
    }

    @Override
    public final ItemMessage clear() {
        cachedSize = -1;
        bitField = 0;
        payload.clear();
        return this;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ItemMessage)) return false;
        ItemMessage other = (ItemMessage) o;
        return bitField == other.bitField && (!hasPayload() || payload.equals(other.payload));
    }

    @Override
    public final int hashCode() {
        return payload.hashCode();
    }

    @Override
    public final void writeTo(CodedOutput output) throws IOException {
        if (hasPayload()) {
            output.writeRawByte((byte) 10); // 1 << 3 | 2
            output.writeBytesNoTag(payload);
        }
    }

    @Override
    public final int getSerializedSize() {
        return cachedSize = hasPayload() ? 1 + CodedOutput.computeBytesSizeNoTag(payload) : 0;
    }

    @Override
    public final ItemMessage mergeFrom(CodedInput input) throws IOException {
        int tag = input.readTag();
        while (true) {
            if (tag == 0) return this;
            if (tag == 10) {
                input.readBytes(payload);
                bitField |= 0x1;
            } else if (!input.skipField(tag)) {
                return this;
            }
            tag = input.readTag();
        }
    }

    @Override
    public final AbstractMessage cloneMessage() {
        return new ItemMessage().mergeFrom(this);
    }

    @Override
    public final Object clone() {
        return cloneMessage();
    }

}

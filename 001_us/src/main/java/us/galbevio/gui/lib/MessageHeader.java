package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * The header at the start of every frame body: the source sub-address (field 2, tag 0x10) and the
 * destination sub-address (field 4, tag 0x20), both varints; zero is not written. Reading goes over
 * the whole body and skips the root message's fields.
 */
public final class MessageHeader {

    /**
     * Source sub-address of the last frame read: its outermost one, as a gateway puts its own
     * header in front of the one a packet had.
     */
    public int result;

    private int key;

    public MessageHeader clear() {
        result = 0;
        key = 0;
        return this;
    }

    /**
     * Sets the destination sub-address.
     */
    public MessageHeader setKey(int destination) {
        key = destination;
        return this;
    }

    public int computeSize() {
        int size = 0;
        if (result != 0)
            size += 1 + CodedOutput.computeInt32SizeNoTag(result);
        if (key != 0)
            size += 1 + CodedOutput.computeInt32SizeNoTag(key);
        return size;
    }

    public void writeTo(CodedOutput output) throws IOException {
        if (result != 0) {
            output.writeRawByte((byte) 0x10);
            output.writeInt32NoTag(result);
        }
        if (key != 0) {
            output.writeRawByte((byte) 0x20);
            output.writeInt32NoTag(key);
        }
    }

    public MessageHeader mergeFrom(CodedInput input) throws IOException {
        int tag;
        while ((tag = input.readTag()) != 0) {
            if (tag == 0x10) {
                final int source = input.readInt32();
                if (result == 0) result = source;
            } else if (tag == 0x20) {
                final int destination = input.readInt32();
                if (key == 0) key = destination;
            } else if (!input.skipField(tag)) {
                break;
            }
        }
        return this;
    }

}

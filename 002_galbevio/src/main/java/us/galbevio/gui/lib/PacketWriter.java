package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * Reads and writes module packets: a two-byte big-endian length of the rest, a header with the
 * source (tag 0x10) and destination (tag 0x20) sub-addresses as varints, each left out when 0,
 * then the root message.
 */
final class PacketWriter {

    /**
     * Reads one packet; the destination sub-address goes to header.index (0 when absent; the
     * outermost when a gateway put its header in front) and the sequence number of the echo to
     * header.sequence.
     */
    static void readFrom(CodedInput input, LongTracker header, HebiMessage message) throws IOException {
        final int length = (input.readRawByte() & 0xFF) << 8 | (input.readRawByte() & 0xFF);
        final int oldLimit = input.pushLimit(length);
        header.index = 0;
        boolean destination = false;
        int start = input.position();
        int tag = input.readTag();
        while (tag == 0x10 || tag == 0x20) {
            final int subAddress = input.readRawVarint32();
            if (tag == 0x20 && !destination) {
                header.index = subAddress;
                destination = true;
            }
            start = input.position();
            tag = input.readTag();
        }
        input.rewindTo(start);
        message.mergeFrom(input);
        header.sequence = message.contents.getSequenceNumber();
        input.popLimit(oldLimit);
    }

    /**
     * Writes one packet from sub-address header.index, with header.sequence in the echo.
     */
    static void write(LongTracker header, HebiMessage message, CodedOutput output) throws IOException {
        message.mutableContents().setSequenceNumber(header.sequence);
        final int subAddressSize = SubAddressCodec.subAddressLength(header.index);
        final int bodySize = subAddressSize + message.getSerializedSize();
        output.writeRawByte((byte) (bodySize >> 8));
        output.writeRawByte((byte) bodySize);
        if (subAddressSize > 0) {
            output.writeRawByte((byte) 0x10); // source
            output.writeRawVarint32(header.index);
        }
        message.writeTo(output);
    }

    /**
     * Reads the outermost header of a packet (a gateway puts its own in front of the one the packet
     * had) into header.destinationId and header.sessionKey.
     */
    void write(byte[] array, int offset, int length, LongTracker header) throws IOException {
        final CodedInput input = CodedInput.newInstance(array, offset + 2, length - 2);
        boolean source = false;
        boolean destination = false;
        for (int tag = input.readTag(); tag == 0x10 || tag == 0x20; tag = input.readTag()) {
            final int subAddress = input.readRawVarint32();
            if (tag == 0x10 && !source) {
                header.sessionKey = subAddress;
                source = true;
            } else if (tag == 0x20 && !destination) {
                header.destinationId = subAddress;
                destination = true;
            }
        }
    }

    PacketWriter() {
    }

}

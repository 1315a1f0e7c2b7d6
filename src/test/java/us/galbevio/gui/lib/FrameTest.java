package us.galbevio.gui.lib;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.ByteBuffer;
import java.util.Arrays;
import org.junit.jupiter.api.Test;

class FrameTest {

    @Test
    void encoderWritesLengthThenDestinationHeaderThenMessage() {
        byte[] dst = new byte[64];
        ReadingMessage message = new ReadingMessage().setFloatValue(1.5f);
        int n = new MessageEncoder().encode(dst, 0, dst.length, 16383, message);
        // body = header 0x20 + varint 16383, then float field 3 (tag 29, little-endian 1.5f)
        byte[] expected = {0, 8, 0x20, (byte) 0xFF, 0x7F, 29, 0, 0, (byte) 0xC0, 0x3F};
        assertArrayEquals(expected, Arrays.copyOf(dst, n));
        assertThrows(IllegalArgumentException.class,
                () -> new MessageEncoder().encode(new byte[9], 0, 9, 16383, message));
    }

    @Test
    void decoderReadsTheSourceSubAddressOfAModuleFrame() {
        // a module's reply as the simulator frames it: its message behind source 5, destination 16383
        byte[] packet = {0, 0, 29, 0, 0, (byte) 0xC0, 0x3F};
        ByteBuffer frame = ByteBuffer.allocate(32);
        SubAddressCodec.writeLengthPrefixed(5, 16383, packet, 0, packet.length, frame);
        assertEquals(5, ByteProcessor.decode(frame.array(), 0, frame.position()));
        // Scope's own request carries no source
        byte[] request = new byte[64];
        int n = new MessageEncoder().encode(request, 0, 64, 16383, new ReadingMessage().setFloatValue(1));
        assertEquals(0, ByteProcessor.decode(request, 0, n));
        // too short or broken frames give 0
        assertEquals(0, ByteProcessor.decode(new byte[]{0, 0}, 0, 2));
        assertEquals(0, ByteProcessor.decode(new byte[]{0, 3, 0x10, (byte) 0xFF}, 0, 4));
    }
}

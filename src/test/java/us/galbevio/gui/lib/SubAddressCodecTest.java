package us.galbevio.gui.lib;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.ByteBuffer;
import java.util.Arrays;
import org.junit.jupiter.api.Test;

class SubAddressCodecTest {

    @Test
    void framesLookupRequestWithLengthAndSubAddresses() {
        byte[] packet = {0, 0, 7, 8, 9};
        ByteBuffer dst = ByteBuffer.allocate(32);
        SubAddressCodec.writeLengthPrefixed(5, 16383, packet, 0, packet.length, dst);
        // the length counts the header (2 + 3 bytes) and the payload after the first two bytes
        byte[] expected = {0, 8, 0x10, 5, 0x20, (byte) 0xFF, 0x7F, 7, 8, 9};
        assertArrayEquals(expected, Arrays.copyOf(dst.array(), dst.position()));
    }

    @Test
    void refusesSubAddressOutOfRange() {
        ByteBuffer dst = ByteBuffer.allocate(32);
        assertThrows(IllegalArgumentException.class,
                () -> SubAddressCodec.writeLengthPrefixed(1, 16384, new byte[2], 0, 2, dst));
        assertThrows(IllegalArgumentException.class, () -> SubAddressCodec.checkSubAddress(-1));
    }
}

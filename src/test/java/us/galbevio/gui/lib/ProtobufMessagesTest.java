package us.galbevio.gui.lib;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import org.junit.jupiter.api.Test;

/** The 004 protobuf 2.x messages against protobuf-java 2.6.1. */
class ProtobufMessagesTest {

    // revolutions = -3 (field 1, sint64), offset = 0.5f (field 2, float), unknown field 3 = 7
    private static final byte[] POSITION = {0x08, 0x05, 0x15, 0x00, 0x00, 0x00, 0x3f, 0x18, 0x07};

    @Test
    void positionRoundTripsThroughParserAndBuilder() throws Exception {
        HighResPosition parsed = HighResPosition.PARSER.parseFrom(POSITION);
        assertEquals(-3L, parsed.revolutions);
        assertEquals(0.5f, parsed.offset);

        HighResPosition rebuilt = HighResPosition.newBuilder(parsed).build();
        assertEquals(parsed, rebuilt);
        assertArrayEquals(POSITION, rebuilt.toByteArray());
    }

    @Test
    void zeroThatWasSetIsKeptApartFromUnset() throws Exception {
        HighResPosition zero = HighResPosition.PARSER.parseFrom(new byte[]{0x08, 0x00});
        assertTrue(zero.hasRevolutions());
        assertFalse(zero.hasOffset());
        assertArrayEquals(new byte[]{0x08, 0x00}, zero.toByteArray());
        assertNotEquals(HighResPosition.getDefaultInstance(), zero);
        assertEquals(0, HighResPosition.getDefaultInstance().toByteArray().length);
    }

    @Test
    void truncatedInputFailsButKeepsWhatWasRead() {
        byte[] truncated = {0x08, 0x05, 0x15, 0x00};
        HighResPositionBuilder builder = new HighResPositionBuilder();
        assertThrows(InvalidProtocolBufferException.class, () -> builder.mergeFrom(
                CodedInputStream.newInstance(truncated), ExtensionRegistryLite.getEmptyRegistry()));
        assertEquals(-3L, builder.buildPartial().revolutions);
    }

    @Test
    void repeatedNestedMessageIsMergedNotReplaced() throws Exception {
        // VehicleState field 12 (tag 98) twice: first revolutions = -3, then offset = 0.5f
        byte[] wire = {98, 2, 0x08, 0x05, 98, 5, 0x15, 0x00, 0x00, 0x00, 0x3f};
        VehicleState state = VehicleState.PARSER.parseFrom(wire);
        assertEquals(-3L, state.config.revolutions);
        assertEquals(0.5f, state.config.offset);
    }

    @Test
    void rootPacketCarriesTheBootloaderLengthAnswer() throws Exception {
        // root: sender id 42 (field 1); bootloader (field 50) holding the partition length
        // answer (field 4): partition APPLICATION, length 4096, status ERROR, debug "ok"
        byte[] wire = {0x08, 42, (byte) 0x92, 0x03, 0x0d,
                0x22, 0x0b, 0x08, 0x01, 0x10, (byte) 0x80, 0x20, 0x50, 0x01, 0x5a, 0x02, 'o', 'k'};
        DisplayState root = DisplayState.PARSER.parseFrom(wire);
        assertEquals(42L, root.startTime);
        assertTrue(root.hasStatus());
        ModeDetailMessage answer = root.status.section4;
        assertEquals(Target.APPLICATION, answer.mode);
        assertEquals(4096, answer.getCount());
        assertEquals(StatusCode4.ERROR, answer.getLevel());
        assertEquals("ok", answer.getLabel());
        assertArrayEquals(wire, root.toByteArray());
        // the descriptor holders link the root's field 50 to the bootloader file's message
        assertSame(BootloaderProto.bootloaderDescriptor,
                CoreDescriptors.rootMessageDescriptor.findFieldByNumber(50).getMessageType());
    }
}

package us.galbevio.gui.lib;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.Arrays;
import org.junit.jupiter.api.Test;

class MessageRuntimeTest {

    /** Enums (set as a received message sets them), a nested message, a repeated float field. */
    private static FourPointElbow elbow() throws IOException {
        final FourPointElbow elbow = new FourPointElbow();
        elbow.mergeFrom(JsonReader.newInstance("{\"pipeDiameter\":\"Inch3_5\",\"bend_radius\":\"Long\","
                + "\"bendAngle\":2,\"registrationPoints\":{}}"));
        elbow.registrationPoints.setRows(2).setCols(300).getValues().add(0.5f).add(-1.25e-3f).add(Float.NaN);
        return elbow;
    }

    @Test
    void moduleMessageRoundTripsInBinaryAndJson() throws IOException {
        final FourPointElbow elbow = elbow();

        final byte[] bytes = elbow.toByteArray();
        assertEquals(elbow.getSerializedSize(), bytes.length);
        final FourPointElbow fromBytes = new FourPointElbow();
        fromBytes.mergeFrom(CodedInput.newInstance(bytes));
        assertEquals(elbow, fromBytes);

        final String json = elbow.toJson();
        assertTrue(json.contains("\"pipeDiameter\":\"Inch3_5\""), json);
        final FourPointElbow fromJson = new FourPointElbow();
        fromJson.mergeFrom(JsonReader.newInstance(json));
        assertEquals(elbow, fromJson);
        assertArrayEquals(bytes, fromJson.toByteArray());

        // printed as JSON, or (a message without a JSON form) by name and size
        assertEquals(json, elbow.toString());
        assertEquals("TraceRecord (4 bytes)", new TraceRecord().setEnabled(true).setActive(true).toString());
    }

    @Test
    void truncatedInputIsRefused() throws IOException {
        final byte[] bytes = elbow().toByteArray();
        // the last float of the nested message is cut
        assertThrows(IOException.class, () -> new FourPointElbow()
                .mergeFrom(CodedInput.newInstance(Arrays.copyOf(bytes, bytes.length - 1))));
        // a length that points past the end
        assertThrows(IOException.class, () -> new FourPointElbow()
                .mergeFrom(CodedInput.newInstance(new byte[] {0x0a, 0x05, 0x08})));
        assertThrows(IOException.class, () -> new FourPointElbow()
                .mergeFrom(JsonReader.newInstance("{\"registrationPoints\":{\"rows\":2")));
    }

    @Test
    void varintAndZigZagEdges() throws IOException {
        // sint64 (zigzag) and the float default NaN through a message
        for (final long value : new long[] {0, -1, 1, Long.MIN_VALUE, Long.MAX_VALUE}) {
            final NumericValues message = new NumericValues().setIntValue(value).setFloatValue(-0.0f);
            final NumericValues back = new NumericValues();
            back.mergeFrom(CodedInput.newInstance(message.toByteArray()));
            assertEquals(message, back);
            assertEquals(value, back.intValue);
        }
        assertNotEquals(new NumericValues().setFloatValue(0.0f), new NumericValues().setFloatValue(-0.0f));
        // a negative int32 takes ten bytes
        final DatabaseResponse negative = new DatabaseResponse().setIntValue(-2);
        assertEquals(11, negative.toByteArray().length);
        final DatabaseResponse back = new DatabaseResponse();
        back.mergeFrom(CodedInput.newInstance(negative.toByteArray()));
        assertEquals(negative, back);
        assertEquals(1, CodedOutput.encodeZigZag32(-1));
        assertEquals(Long.MIN_VALUE, CodedInput.decodeZigZag64(CodedOutput.encodeZigZag64(Long.MIN_VALUE)));
    }

    @Test
    void unknownFieldsAreSkipped() throws IOException {
        final Image2 image = new Image2().setRows(3).setCols(4);
        final byte[] known = image.toByteArray();
        // field 15 as varint, fixed64, bytes and fixed32, then the known fields
        final byte[] unknown = {(byte) 0x78, (byte) 0x96, 0x01, (byte) 0x79, 1, 2, 3, 4, 5, 6, 7, 8,
                (byte) 0x7a, 2, 9, 9, (byte) 0x7d, 1, 2, 3, 4};
        final byte[] both = Arrays.copyOf(unknown, unknown.length + known.length);
        System.arraycopy(known, 0, both, unknown.length, known.length);
        final Image2 back = new Image2();
        back.mergeFrom(CodedInput.newInstance(both));
        assertEquals(image, back);

        final Image2 fromJson = new Image2();
        fromJson.mergeFrom(JsonReader.newInstance("{\"extra\":{\"a\":[1,{\"b\":\"}\"}]},\"rows\":3,\"cols\":4}"));
        assertEquals(image, fromJson);
    }

    @Test
    void readsNativeMemoryAndArraysByUnsafeAddress() throws IOException {
        final byte[] bytes = elbow().toByteArray();
        final FourPointElbow fromArray = new FourPointElbow();
        fromArray.mergeFrom(CodedInput.newInstance().setInput(bytes, UnsafeAccess.ARRAY_BASE_OFFSET, bytes.length));
        assertEquals(elbow(), fromArray);
        final long address = UnsafeAccess.UNSAFE.allocateMemory(bytes.length);
        try {
            UnsafeAccess.UNSAFE.copyMemory(bytes, UnsafeAccess.ARRAY_BASE_OFFSET, null, address, bytes.length);
            final FourPointElbow fromMemory = new FourPointElbow();
            fromMemory.mergeFrom(CodedInput.mapped().reset(null, address, bytes.length));
            assertEquals(elbow(), fromMemory);
        } finally {
            UnsafeAccess.UNSAFE.freeMemory(address);
        }
    }

    @Test
    void presenceBitsDecideEquality() {
        assertNotEquals(new Image2(), new Image2().setRows(0));
        final Image2 cleared = new Image2().setRows(7);
        cleared.clearQuick();
        assertEquals(new Image2(), cleared);
        assertEquals(0, cleared.toByteArray().length);
    }

    @Test
    void repeatedFieldReadsPackedAndUnpackedForms() throws IOException {
        final ScanPoints packed = new ScanPoints();
        packed.mergeFrom(JsonReader.newInstance("{\"msgIndex\":[3,300],\"samplingRate\":7}"));
        // msgIndex unpacked (tag 96 per value), then samplingRate (tag 24)
        final ScanPoints unpacked = new ScanPoints();
        unpacked.mergeFrom(CodedInput.newInstance(new byte[] {96, 3, 96, (byte) 0xac, 0x02, 24, 7}));
        assertEquals(packed, unpacked);
        assertArrayEquals(new int[] {3, 300}, unpacked.msgIndex.toArray());
        final ScanPoints fromBytes = new ScanPoints();
        fromBytes.mergeFrom(CodedInput.newInstance(packed.toByteArray()));
        assertEquals(packed, fromBytes);
    }

    /** 007's ControlConfig as joined: the mode by name or number (ControlModeProto), the FOC gains nested gain messages. */
    @Test
    void enumReadByNameOrNumberAndUnknownNameLeftUnset() throws IOException {
        final ControlConfig byName = new ControlConfig();
        byName.mergeFrom(JsonReader.newInstance("{\"mode\":\"FOC_TORQUE_CONTROL\",\"overmodulation\":1.5,\"focIqGains\":{\"kp\":0.25}}"));
        final ControlConfig byNumber = new ControlConfig();
        byNumber.mergeFrom(JsonReader.newInstance("{\"mode\":2,\"overmodulation\":1.5,\"focIqGains\":{\"kp\":0.25}}"));
        assertEquals(byName, byNumber);
        final ControlConfig wire = new ControlConfig();
        wire.mergeFrom(CodedInput.newInstance(byName.toByteArray()));
        assertEquals(byName, wire);
        assertTrue(wire.toJson().contains("\"mode\":\"FOC_TORQUE_CONTROL\""), wire.toJson());

        final ControlConfig unknown = new ControlConfig();
        unknown.mergeFrom(JsonReader.newInstance("{\"mode\":\"WARP\",\"overmodulation\":1.5}"));
        assertEquals(new ControlConfig().mergeFrom(JsonReader.newInstance("{\"overmodulation\":1.5}")), unknown);
    }

    /** 007's HardwareConfig: a nested message met twice is merged, not replaced (its encoder configs are 006's EncoderProto). */
    @Test
    void nestedMessageMetTwiceIsMerged() throws IOException {
        final HardwareConfig ticks = new HardwareConfig();
        ticks.mergeFrom(JsonReader.newInstance("{\"motorEncoderConfig\":{\"ticksPerRevolution\":4096,\"absolute\":true}}"));
        final HardwareConfig offset = new HardwareConfig();
        offset.mergeFrom(JsonReader.newInstance("{\"motor_encoder_config\":{\"calibrationOffset\":0.5,\"absolute\":false,"
                + "\"encoderType\":\"QUADRATURE\"}}"));
        final byte[] first = ticks.toByteArray();
        final byte[] second = offset.toByteArray();
        final byte[] both = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, both, first.length, second.length);
        final HardwareConfig merged = new HardwareConfig();
        merged.mergeFrom(CodedInput.newInstance(both));

        final HardwareConfig expected = new HardwareConfig();
        expected.mergeFrom(JsonReader.newInstance("{\"motorEncoderConfig\":{\"ticksPerRevolution\":4096,"
                + "\"absolute\":false,\"calibrationOffset\":0.5,\"encoderType\":2}}"));
        assertEquals(expected, merged);
        assertNotEquals(ticks, merged);
        final HardwareConfig fromJson = new HardwareConfig();
        fromJson.mergeFrom(JsonReader.newInstance(merged.toJson()));
        assertEquals(merged, fromJson);
    }
}

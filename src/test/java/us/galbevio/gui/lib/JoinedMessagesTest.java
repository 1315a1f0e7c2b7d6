package us.galbevio.gui.lib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import org.junit.jupiter.api.Test;

/**
 * Messages of 008, 010 and 012 joined to the runtime: presence bits decide what is written, the
 * wire and JSON forms read back, JSON takes either spelling of a key.
 */
class JoinedMessagesTest {

    @Test
    void motorConfigWritesOnlyWhatIsSetAndReadsEitherJsonSpelling() throws IOException {
        final MotorConfig config = MotorConfig.create().setMaxWindingCurrent(2.5f).setPolePairs(-3);
        final MotorConfig back = MotorConfig.create();
        back.mergeFrom(CodedInput.newInstance(config.toByteArray()));
        assertEquals(config, back);
        assertFalse(back.hasRotorInertia());
        // a negative int32 takes the full ten-byte varint
        assertEquals(1 + 4 + 1 + 10, config.getSerializedSize());

        final MotorConfig json = MotorConfig.create();
        json.mergeFrom(JsonReader.newInstance("{\"max_winding_current\":2.5,\"polePairs\":-3,\"unknown\":1,\"rotorInertia\":null}"));
        assertEquals(config, json);
        assertTrue(config.toJson().contains("\"maxWindingCurrent\""), config.toJson());

        // clearQuick keeps the values but drops every field from the output
        config.clearQuick();
        assertEquals(0, config.getSerializedSize());
        assertEquals(2.5f, config.maxWindingCurrent);
    }

    @Test
    void positionCarriesNegativeRevolutionsAsZigZag() throws IOException {
        for (final long revolutions : new long[] {-1, Long.MIN_VALUE, 300}) {
            final Position position = new Position().setRevolutions(revolutions).setOffset(-0.25f);
            final Position back = new Position();
            back.mergeFrom(CodedInput.newInstance(position.toByteArray()));
            assertEquals(position, back);
            final Position json = new Position();
            json.mergeFrom(JsonReader.newInstance(position.toJson()));
            assertEquals(position, json);
        }
        // zigzag: -1 is the one-byte varint 1
        assertEquals(1 + 1, new Position().setRevolutions(-1).getSerializedSize());
    }

    @Test
    void colorAndRotationReadBackTheirSetFields() throws IOException {
        final Color color = new Color().setRed(200);
        color.mergeFrom(JsonReader.newInstance("{\"a\":7}"));
        final Color back = new Color();
        back.mergeFrom(CodedInput.newInstance(color.toByteArray()));
        assertEquals(color, back);
        assertTrue(back.hasAlpha() && !back.hasGreen());

        final Rotation rotation = new Rotation().setRevolutions(-2).setOffset(0.5f);
        final Rotation wire = new Rotation();
        wire.mergeFrom(CodedInput.newInstance(rotation.toByteArray()));
        assertEquals(rotation, wire);
    }

    @Test
    void imuCalibrationAndMotionArraysReadBackFromTheJsonTheyWrite() throws IOException {
        final ImuFilterConfig imu = new ImuFilterConfig().enableAccelOffset(true).setAccelOffset(new float[] {0.1f, -0.2f, 9.7f})
                .enableRotation(true).setRotation(new float[] {1, 0, 0, 0, 1, 0, 0, 0, 1});
        final ImuFilterConfig imuBack = new ImuFilterConfig();
        imuBack.mergeFrom(JsonReader.newInstance(imu.toJson()));
        assertEquals(imu, imuBack);

        final MotionData motion = MotionData.create();
        motion.mergeFrom(JsonReader.newInstance(
                "{\"time\":[0.5],\"position\":[1.5],\"velocity\":[2.5],\"force\":[3.5],\"temperature\":[4.5],\"torque\":[5.5]}"));
        assertEquals(1.5f, motion.angles.get(0));
        assertEquals(2.5f, motion.speeds.get(0));
        final MotionData motionBack = MotionData.create();
        motionBack.mergeFrom(JsonReader.newInstance(motion.toJson()));
        assertEquals(motion, motionBack);
        assertEquals(5.5f, motionBack.efforts.get(0));
    }

}

package us.galbevio.gui.lib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The calibration mode as ConfigCLI runs a command: the IMU values go into the message sent to
 * the device, and only for a single device.
 */
class ModeConfigCommandTest {

    @Test
    void calibrationSetsTheImuValuesOfOneDevice() {
        ConfigCliTest.Run run = ConfigCliTest.run(new ModeConfigCommand(), "calibration",
                "-ip", "127.0.0.1", "--dry-run", "--imu-accel-offset", "0.5,-1,2");
        assertEquals(0, run.exit(), run.err());
        assertTrue(run.out().contains("0.5"), run.out());

        ConfigCliTest.Run two = ConfigCliTest.run(new ModeConfigCommand(), "calibration",
                "-ip", "127.0.0.1,127.0.0.2", "--dry-run", "--imu-accel-offset", "0.5,-1,2");
        assertNotEquals(0, two.exit());
        assertTrue(two.err().contains("--imu-accel-offset only supports single devices"), two.err());
    }

}

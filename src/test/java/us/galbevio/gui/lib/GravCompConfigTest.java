package us.galbevio.gui.lib;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The gravity compensation the log viewer takes from a robot config's plugins.
 */
class GravCompConfigTest {

    @Test
    void readsTheGravityPluginWithDefaultsAndRejectsAnOffsetThatIsNot3x3() {
        RobotConfig config = new RobotConfig();
        config.setPlugins(List.of(
                new Plugin().setName("effort").setType("EffortOffset"),
                new Plugin().setName("grav").setType("GravityCompensationEffort").setProperty("imu_frame_index", 2)));
        GravCompConfig gravComp = SparseMatchSolver.getGravComp(config).orElseThrow();
        assertTrue(gravComp.isEnabled());
        assertEquals(0, gravComp.getImuFeedbackIndex());
        assertEquals(2, gravComp.getImuFrameIndex());
        assertArrayEquals(new double[]{1, 0, 0, 0, 1, 0, 0, 0, 1}, gravComp.getImuRotationOffset());

        config.setPlugins(List.of(new Plugin().setType("GravityCompensationEffort")
                .setProperty("imu_rotation_offset", List.of(1, 0, 0))));
        assertThrows(IllegalArgumentException.class, () -> SparseMatchSolver.getGravComp(config));

        config.setPlugins(List.of(new Plugin().setType("EffortOffset")));
        assertFalse(SparseMatchSolver.getGravComp(config).isPresent());
    }

    @Test
    void aConfigFileFindsItsHrdfBesideItWhenTheNameHasASpace(@TempDir Path dir) throws IOException {
        Path file = Files.writeString(dir.resolve("robot.cfg.yaml"),
                "version: \"1.0\"\nnames: [J1]\nfamilies: [Arm]\nhrdf: my arm.hrdf\n");
        assertEquals(dir.resolve("my arm.hrdf").toString(), RobotConfig.tryReadFile(file).getHrdf());
    }

}

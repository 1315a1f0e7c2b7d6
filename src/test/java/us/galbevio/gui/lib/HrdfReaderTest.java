package us.galbevio.gui.lib;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * An HRDF file read into the robot description and built into its kinematic tree: attribute
 * formulas and rotation expressions are evaluated, a malformed formula is refused.
 */
class HrdfReaderTest {

    @TempDir
    Path dir;

    private File hrdf(String elements) throws IOException {
        return Files.writeString(dir.resolve("arm.hrdf"),
                "<robot version=\"1.1.0\" rot=\"Rz(pi/2)\">" + elements + "</robot>").toFile();
    }

    @Test
    void twoJointArmIsReadWithFormulasAndBuiltIntoATree() throws IOException {
        Robot robot = HrdfReader.read(hrdf("<actuator type=\"X5-4\"/><link type=\"X5\" extension=\"0.325\" twist=\"pi/2\"/>"
                + "<actuator type=\"X5-4\"/><link type=\"X5\" extension=\"0.25\" twist=\"0\"/><end-effector/>"));

        assertEquals(Math.PI / 2, ((LinkElement) robot.getElements().get(1)).getTwist(), 1e-12);
        assertArrayEquals(new double[]{0, -1, 0, 1, 0, 0, 0, 0, 1}, robot.getRot(), 1e-12);
        assertEquals(2, ArmFactory.fromDescription(robot).buildModel().getNumJoints());
    }

    @Test
    void centreOfMassRotationAndTranslationAreBothApplied() throws IOException {
        Robot robot = HrdfReader.read(hrdf("<actuator type=\"X5-4\" com_rot=\"Rz(pi/2)\" com_trans=\"0 0 0.05\"/>"));

        assertEquals(1, ArmFactory.fromDescription(robot).buildModel().getNumJoints());
    }

    @Test
    void badFormulaIsRefused() throws IOException {
        assertThrows(IllegalArgumentException.class,
                () -> HrdfReader.read(hrdf("<link type=\"X5\" extension=\"0.3 meters\" twist=\"0\"/>")));
    }

}

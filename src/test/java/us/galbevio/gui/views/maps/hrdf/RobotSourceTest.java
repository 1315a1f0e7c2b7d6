package us.galbevio.gui.views.maps.hrdf;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

import us.galbevio.gui.lib.ArmFactory;
import us.galbevio.gui.lib.HrdfReader;
import us.galbevio.gui.lib.Robot;
import us.galbevio.gui.lib.Transform3D;

/**
 * Every robot the Inspector ships, as "Send configuration" hands it on (the probe appended), is
 * read back and built into a kinematic tree with one joint per joint name ("J…"; the Mobile IO's
 * name is no joint).
 */
class RobotSourceTest {

    @Test
    void everyShippedRobotBuildsWithItsJoints() throws Exception {
        for (RobotSource source : RobotSource.values()) {
            String hrdf = source.getHrdf(Transform3D.create());
            Robot robot = new HrdfReader().readXml(new ByteArrayInputStream(hrdf.getBytes(StandardCharsets.UTF_8)));
            long joints = Arrays.stream(source.getNames()).filter(name -> name.startsWith("J")).count();
            assertEquals(joints, ArmFactory.fromDescription(robot).buildModel().getNumJoints(), source.name());
        }
    }

}

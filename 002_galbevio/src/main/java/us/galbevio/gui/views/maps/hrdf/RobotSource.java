/*
 * Enumerates robot configurations, each pairing an HRDF resource file name with an ordered list of
 * module names. getHrdf reads that resource into a Robot, appends one end-effector element built
 * from the given probe transform, sets the version and serializes the result to an XML string. The
 * resource path is resolved relative to this class's package. The family name is one shared
 * constant, so every constant reports the same family.
 */
package us.galbevio.gui.views.maps.hrdf;

import java.io.StringWriter;
import java.net.URL;

import javax.xml.bind.JAXBException;

import us.galbevio.gui.lib.EndEffectorElement;
import us.galbevio.gui.lib.HrdfReader;
import us.galbevio.gui.lib.Robot;
import us.galbevio.gui.lib.Transform3D;

/*
 * HRDF robot definitions, each backed by a resource file and its module names.
 * The probe location gets added when the HRDF content is requested.
 */
public enum RobotSource {

    MAPS_7dof_short("maps_7dof_short.hrdf", "J1-A", "J2-B", "J2-A", "J3-B", "J3-A", "J4-B", "J4-A"),
    MAPS_7dof_long("maps_7dof_long.hrdf", "J1-A", "J2-B", "J2-A", "J3-B", "J3-A", "J4-B", "J4-A"),
    MAPS_9dof("maps_9dof.hrdf", "J1-A", "J2-B", "J2-A", "J3-B", "J3-A", "J4-B", "J4-A", "J5-B", "J5-A"),
    MAPS_10dof("maps_10dof.hrdf", "J1-A", "J1-B", "J2-B", "J2-A", "J3-B", "J3-A", "J4-B", "J4-A", "J5-B", "J5-A"),
    MobileIO("mobileio.hrdf", "mobileIO");

    public final String getFamily() {
        return MAPS_FAMILY;
    }

    public final String[] getNames() {
        return names;
    }

    /**
     * @param probeOffset probe output
     * @return hrdf content
     */
    public final String getHrdf(final Transform3D probeOffset) {
        // Order matters: the file is parsed first, the probe element is appended to what was read,
        // and only then is the combined robot written out.
        return hrdfToString(addProbe(readCombinedHrdf(), probeOffset));
    }

    /**
     * The varargs array is stored as passed and returned unchanged by getNames, so its order is
     * the module order given in the constant.
     */
    private RobotSource(String hrdfFile, String... names) {
        this.hrdfFile = hrdfFile;
        this.names = names;
    }

    private Robot readCombinedHrdf() {
        final URL resource = RobotSource.class.getResource(hrdfFile);
        return new HrdfReader().read(resource);
    }

    private static Robot addProbe(final Robot robot, final Transform3D probe) {
        final EndEffectorElement endEffector = new EndEffectorElement();
        // The rotation is flattened row by row, m00 to m22, into a 9-element array.
        endEffector.setOutputRot(new double[]{
                probe.m00, probe.m01, probe.m02,
                probe.m10, probe.m11, probe.m12,
                probe.m20, probe.m21, probe.m22});
        endEffector.setOutputTrans(new double[]{probe.tx, probe.ty, probe.tz});
        // Appended last, so the end effector follows every element read from the file.
        robot.getElements().add(endEffector);
        return robot;
    }

    private static String hrdfToString(Robot robot) {
        // print as hrdf 1.2
        robot.setVersion("1.2.0");

        // In-memory XML conversion
        StringWriter buffer = new StringWriter();
        try {
            // JAXBException is checked; it is rethrown as an unchecked AssertionError so callers
            // of getHrdf need no handler.
            new HrdfReader().writeXml(robot, buffer);
        } catch (JAXBException e) {
            // actual buffer should never throw
            throw new AssertionError("Error writing to memory", e);
        }
        return buffer.toString();

    }

    private static final String MAPS_FAMILY = "MAPS";

    final String[] names;
    final String hrdfFile;

}

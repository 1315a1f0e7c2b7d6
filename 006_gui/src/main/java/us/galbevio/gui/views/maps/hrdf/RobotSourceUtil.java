/*
 * Turns a RobotConfig into an ordered list of joint names and into an HRDF XML document. Both walk
 * the element list in order. getNames numbers the modules, while generateHrdf emits a fixed XML
 * block for each module type, a block built from mass and length for each link, and an
 * end-effector block when a probe is given. Lombok's @UtilityClass makes every method static,
 * which is why the static generateHrdf can call helpers declared without static.
 */
package us.galbevio.gui.views.maps.hrdf;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import lombok.experimental.UtilityClass;

import us.galbevio.gui.lib.ElementList;
import us.galbevio.gui.lib.ElementType;
import us.galbevio.gui.lib.FloatUtil;
import us.galbevio.gui.lib.HandlerUtils;
import us.galbevio.gui.lib.ProbeConfig;
import us.galbevio.gui.lib.RobotConfig;
import us.galbevio.gui.lib.RobotElement;

@UtilityClass
public class RobotSourceUtil {

    public static List<String> getNames(RobotConfig robotConfig) {
        List<String> names = new ArrayList<>();

        int joint = 1;
        // The cast requires elements to be an ElementList; any other list type throws
        // ClassCastException.
        Iterator<RobotElement> iterator = ((ElementList) robotConfig.elements).iterator();
        while (iterator.hasNext()) {
            RobotElement element = iterator.next();
            // Links match no case and add nothing; only module cases advance the joint counter.
            // Example: base module, link, A_BA gives J1-A, then J2-B, J2-A.
            switch (ElementType.fromCode(element.typeCode)) {
                case MAPS_Legacy_AB:
                case MAPS_A_AB:
                    names.add("J" + joint + "-A");
                    names.add("J" + joint + "-B");
                    joint++;
                    break;
                case MAPS_Legacy_BA:
                case MAPS_A_BA:
                    names.add("J" + joint + "-B");
                    names.add("J" + joint + "-A");
                    joint++;
                    break;
                case MAPS_B:
                    names.add("J" + joint + "-A");
                    joint++;
                    break;
                // MobileIO adds a name but leaves the counter alone, so it uses up no joint
                // number.
                case MobileIO:
                    names.add("mobileIO");
                    break;
            }
        }

        return names;
    }

    public static String generateHrdf(RobotConfig robotConfig, ProbeConfig probeConfig) {
        StringBuilder builder = new StringBuilder();

        // Only %s is used here, so the default locale has no effect on this header; a null name
        // comes back null from escapeXml and is printed as "null".
        builder.append(String.format("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<robot version=\"1.2.0\" description=\"%s\">\n",
                escapeXml(robotConfig.name.getString(FloatUtil.NAME))));

        builder.append("\n");
        Iterator<RobotElement> iterator = ((ElementList) robotConfig.elements).iterator();
        while (iterator.hasNext()) {
            builder.append(getElementString(iterator.next()));
            builder.append("\n");
        }

        // With a null probe the document ends straight after the element blocks.
        if (probeConfig != null) {
            builder.append(getProbeString(probeConfig));
        }

        builder.append("\n");
        builder.append("</robot>");

        return builder.toString();
    }

    // escapes characters that would break the surrounding XML attribute
    private static String escapeXml(String text) {
        if (text == null) {
            return null;
        }
        // & must be replaced first so the & of entities added by later steps isn't escaped again:
        // "a<b" becomes "a&lt;b", whereas replacing & last would give "a&amp;lt;b".
        return text.replace("&", "&amp;")
                .replace("<", "&lt;")
                .replace(">", "&gt;")
                .replace("\"", "&quot;")
                .replace("'", "&apos;");
    }

    private String getElementString(RobotElement robotElement) {
        // Each module type maps to a fixed block with built-in offsets and masses; only links take
        // values from the element itself.
        switch (ElementType.fromCode(robotElement.typeCode)) {
            case MAPS_B:
                return
                        "    <!-- MAPS B -->\n" +
                                "    <rigid-body mass=\"0.000\" output_trans=\"0.0 0.0 0.0584\"/>\n" +
                                "    <joint axis=\"rz\"/>\n";
            case MAPS_A_BA:
                return
                        "    <!-- MAPS A distal -->\n" +
                                "    <rigid-body mass=\"0.000\" output_trans=\"-0.04754 0.0 0.03250\"/>\n" +
                                "    <joint axis=\"-rx\"/>\n" +
                                "    <rigid-body mass=\"0.280\" com_trans=\"0.017 0.0 0.176\"/>\n" +
                                "    <joint axis=\"-rz\"/>\n" +
                                "    <rigid-body mass=\"0.000\" output_trans=\"0.0 0.0 -0.04404\" output_rot=\"Rx(pi)\"/>\n";
            case MAPS_Legacy_BA:
                return
                        "    <!-- MAPS legacy distal -->\n" +
                                "    <rigid-body mass=\"0.000\" output_trans=\"-0.04754 0.0 0.03250\"/>\n" +
                                "    <joint axis=\"-rx\"/>\n" +
                                "    <rigid-body mass=\"0.285\" com_trans=\"0.017 0.0 0.176\"/>\n" +
                                "    <joint axis=\"-rz\"/>\n" +
                                "    <rigid-body mass=\"0.000\" output_trans=\"0.0 0.0 -0.04254\" output_rot=\"Rx(pi)\"/>\n";
            case MAPS_Legacy_AB:
                return
                        "    <!-- MAPS legacy proximal -->\n" +
                                "    <rigid-body mass=\"0.000\" output_trans=\"0.0 0.0 0.04254\"/>\n" +
                                "    <joint axis=\"rz\"/>\n" +
                                "    <rigid-body mass=\"0.285\" com_trans=\"0.017 0.0 0.176\"/>\n" +
                                "    <joint axis=\"rx\"/>\n" +
                                "    <rigid-body mass=\"0.000\" output_trans=\"0.04754 0.0 -0.03250\" output_rot=\"Rx(pi)\"/>\n";
            case MAPS_A_AB:
                // getNames accepts proximal A modules, but here any config containing one fails.
                throw new IllegalArgumentException("MAPS_A_AB (proximal) is currently not supported");
            case MobileIO:
                return
                        "    <!-- MobileIO -->\n" +
                                "    <rigid-body mass=\"0\"/>\n";
            case Link:
                // A link without a length fails before anything is formatted.
                HandlerUtils.checkArgument(robotElement.hasLength(), "link must have a specified length");
                // Locale.US keeps '.' as the decimal separator whatever the default locale is, and
                // %f prints six decimals, so mass 0.1 and length 0.35 become mass="0.100000" and
                // "0.0 0.0 0.350000".
                return String.format(Locale.US,
                        "    <!-- link -->\n" +
                                "    <rigid-body mass=\"%f\" output_trans=\"0.0 0.0 %f\"/>\n",
                        robotElement.massValue,
                        robotElement.lengthValue);
            default:
                throw new IllegalArgumentException("Encountered unknown element: " + robotElement);
        }
    }

    private String getProbeString(ProbeConfig probeConfig) {
        // Offsets and rotations come from the probe and are printed the same way, with %f in
        // Locale.US; the mass and centre of mass are fixed for every probe.
        return String.format(Locale.US,
                "    <!-- Probe -->\n" +
                        "    <end-effector type=\"Custom\" " +
                        "output_trans=\"%f %f %f\" " +
                        "output_rot=\"Rx(%f)*Ry(%f)*Rz(%f)\" " +
                        "mass=\"0.050\" " +
                        "com_trans=\"0 0 0.030\" />\n",
                probeConfig.offsetX,
                probeConfig.offsetY,
                probeConfig.offsetZ,
                probeConfig.rotX,
                probeConfig.rotY,
                probeConfig.rotZ);
    }

}

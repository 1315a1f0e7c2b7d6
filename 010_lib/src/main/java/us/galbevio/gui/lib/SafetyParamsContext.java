package us.galbevio.gui.lib;

import javax.xml.bind.JAXBException;

/**
 * JAXB context for group_safety documents, registering the root class and the section classes
 * nested in it.
 */
public final class SafetyParamsContext extends XmlBinding<GroupSafetyParams> {

    public SafetyParamsContext() throws JAXBException {
        super(
                GroupSafetyParams.class,
                MStopSafety.class,
                SafetyLimits2.class,
                PositionLimits.class);
    }

    // Larger of the current count and the array length; a null array leaves the count unchanged
    static int maxLength(int current, double[] values) {
        if (values == null) {
            return current;
        }
        return Math.max(current, values.length);
    }

}

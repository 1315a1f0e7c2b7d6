/*
 * Names ThicknessData's sample count and its three nested limits for the object form, each with a
 * single spelling.
 */
package us.galbevio.gui.lib;

final class ThicknessDataKeys {

    static final FieldKey
            thicknessSamplesKey = FieldKey.forName("thicknessSamples"),
            firstLimitsKey = FieldKey.forName("a"),
            secondLimitsKey = FieldKey.forName("b"),
            thirdLimitsKey = FieldKey.forName("c");

}

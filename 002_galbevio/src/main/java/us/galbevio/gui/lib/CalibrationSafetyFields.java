/*
 * Field-name keys for CalibrationSafety, used by StructWriter output and JSON matching.
 */
package us.galbevio.gui.lib;

final class CalibrationSafetyFields {

    static final FieldKey CALIBRATE = FieldKey.of("calibrate");

    static final FieldKey SAFETY = FieldKey.of("safety");

}

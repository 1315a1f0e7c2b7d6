/*
 * Holds the two-name JSON key that MotionStop reads and writes.
 */
package us.galbevio.gui.lib;

final class MotionStopKeys {
    static final FieldKey motionStop = FieldKey.of("motionStop", "motion_stop");
}

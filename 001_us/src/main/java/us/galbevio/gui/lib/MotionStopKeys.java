/*
 * Holds one FieldKey, named motionStop, built once at class initialization.
 */
package us.galbevio.gui.lib;

final class MotionStopKeys {
    static final FieldKey motionStopKey = FieldKey.of("motionStop");

}

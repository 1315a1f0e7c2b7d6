/*
 * The five FieldKey names that ImuConfig's structured writer pairs with its int and boolean
 * fields.
 */
package us.galbevio.gui.lib;

final class ImuFieldKeys {
    static final FieldKey accelScaleKey = FieldKey.of("accelScale");
    static final FieldKey accelCutoffFreqKey = FieldKey.of("accelCutoffFreq");
    static final FieldKey gyroScaleKey = FieldKey.of("gyroScale");
    static final FieldKey gyroCutoffFreqKey = FieldKey.of("gyroCutoffFreq");
    static final FieldKey accelIncludesGravityKey = FieldKey.of("accelIncludesGravity");

}

/*
 * Holds the field keys AscanSettings uses for its JSON field names.
 */
package us.galbevio.gui.lib;

final class AscanKeys {
    static final FieldKey samplingRateKey = FieldKey.of(
            "samplingRate",
            "sampling_rate");
    static final FieldKey ascanKey = FieldKey.of(
            "ascan");
}

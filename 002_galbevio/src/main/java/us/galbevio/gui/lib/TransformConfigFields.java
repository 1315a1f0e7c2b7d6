/*
 * Defines the JSON keys TransformConfig reads and writes; transformType is registered under the
 * plain name type, while orientation and position also use single names.
 */
package us.galbevio.gui.lib;

final class TransformConfigFields {
    static final FieldKey measurementDelayMs = FieldKey.of("measurementDelayMs", "measurement_delay_ms");
    static final FieldKey networkDelayMs = FieldKey.of("networkDelayMs", "network_delay_ms");
    static final FieldKey transformType = FieldKey.of("type");
    static final FieldKey updateOrientation = FieldKey.of("updateOrientation", "update_orientation");
    static final FieldKey orientation = FieldKey.of("orientation");
    static final FieldKey position = FieldKey.of("position");
}

/*
 * JSON keys for the four threshold fields, each built from a camelCase and a snake_case name, used
 * by AcceptanceThresholds when writing and reading JSON.
 */
package us.galbevio.gui.lib;

final class AcceptanceThresholdFields {
    static final FieldKey distanceThresholdKey = FieldKey.of("distanceThreshold", "distance_threshold");
    static final FieldKey angleThresholdKey = FieldKey.of("angleThreshold", "angle_threshold");
    static final FieldKey minAcceptedDataKey = FieldKey.of("minAcceptedData", "min_accepted_data");
    static final FieldKey maxAcceptedDataKey = FieldKey.of("maxAcceptedData", "max_accepted_data");
}

/*
 * Holds the JSON keys Location uses to write fields and to confirm names while reading; two of the
 * keys accept both a camelCase and a snake_case name.
 */
package us.galbevio.gui.lib;

final class LocationFields {
    static final JsonFieldKey latitudeField = JsonFieldKey.forName("latitude");
    static final JsonFieldKey longitudeField = JsonFieldKey.forName("longitude");
    static final JsonFieldKey timestampField = JsonFieldKey.forName("timestamp");
    static final JsonFieldKey altitudeField = JsonFieldKey.forName("altitude");
    static final JsonFieldKey headingField = JsonFieldKey.forName("heading");
    /**
     * Location.mergeFromJson gives each of these two-name keys two hash case labels.
     */
    static final JsonFieldKey horizontalAccuracyField = JsonFieldKey.forNames("horizontalAccuracy", "horizontal_accuracy");
    static final JsonFieldKey verticalAccuracyField = JsonFieldKey.forNames("verticalAccuracy", "vertical_accuracy");
}

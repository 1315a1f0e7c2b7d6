package us.galbevio.gui.lib;

/**
 * JSON names for GpsFix; the accuracy fields also accept a snake_case alias.
 */
final class GpsKeys {

    static final FieldKey latitude = FieldKey.of("latitude");
    static final FieldKey longitude = FieldKey.of("longitude");
    static final FieldKey timestamp = FieldKey.of("timestamp");
    static final FieldKey altitude = FieldKey.of("altitude");
    static final FieldKey heading = FieldKey.of("heading");
    /**
     * The alias gives this field two hash cases in the parser.
     */
    static final FieldKey horizontalAccuracy = FieldKey
            .of("horizontalAccuracy", "horizontal_accuracy");
    static final FieldKey verticalAccuracy = FieldKey.of("verticalAccuracy",
            "vertical_accuracy");

}

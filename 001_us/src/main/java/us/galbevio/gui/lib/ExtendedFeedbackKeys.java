/*
 * Defines, once at class initialization, the thirteen FieldKey names that
 * ExtendedFeedback.writeTo(StructWriter) uses, one per field and each matching the Java field it
 * labels. The declaration order here does not affect output, since writeTo picks each key
 * explicitly in field-number order.
 */
package us.galbevio.gui.lib;

@SuppressWarnings("all")
final class ExtendedFeedbackKeys {

    static final FieldKey motorTemperatureKey = FieldKey.of("motorTemperature");
    static final FieldKey actuatorTemperatureKey = FieldKey.of("actuatorTemperature");
    static final FieldKey windingTemperatureKey = FieldKey.of("windingTemperature");
    static final FieldKey windingCurrentKey = FieldKey.of("windingCurrent");
    static final FieldKey motorPositionKey = FieldKey.of("motorPosition");
    static final FieldKey legacyPositionKey = FieldKey.of("legacyPosition");
    static final FieldKey velocityKey = FieldKey.of("velocity");
    static final FieldKey effortKey = FieldKey.of("effort");
    static final FieldKey positionKey = FieldKey.of("position");
    static final FieldKey deflectionKey = FieldKey.of("deflection");
    static final FieldKey motorVelocityKey = FieldKey.of("motorVelocity");
    static final FieldKey deflectionVelocityKey = FieldKey.of("deflectionVelocity");
    static final FieldKey motorCurrentKey = FieldKey.of("motorCurrent");

}

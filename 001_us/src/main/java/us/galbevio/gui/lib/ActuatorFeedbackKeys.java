/*
 * Creates, once at class initialization, the six FieldKey names that
 * ActuatorFeedback.writeTo(StructWriter) writes, each matching the Java field it labels.
 */
package us.galbevio.gui.lib;

@SuppressWarnings("all")
final class ActuatorFeedbackKeys {

    static final FieldKey legacyPositionKey = FieldKey.of("legacyPosition");
    static final FieldKey velocityKey = FieldKey.of("velocity");
    static final FieldKey effortKey = FieldKey.of("effort");
    static final FieldKey innerEffortKey = FieldKey.of("innerEffort");
    static final FieldKey pwmKey = FieldKey.of("pwm");
    static final FieldKey positionKey = FieldKey.of("position");

}

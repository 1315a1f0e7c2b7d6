/*
 * Declares one FieldKey constant per field of a feedback-style record. Each key comes from
 * FieldKey.of, given either a single name or a camelCase name followed by its snake_case form.
 */
package us.galbevio.gui.lib;

final class ExtendedFeedbackFields
{
  /**
   * Multi-word fields pass the camelCase spelling first and the snake_case one second, while
   * single-word fields such as velocity pass one name.
   */
  static final FieldKey legacyPosition = FieldKey.of("legacyPosition", "legacy_position");
  static final FieldKey velocity = FieldKey.of("velocity");
  static final FieldKey effort = FieldKey.of("effort");
  static final FieldKey deflection = FieldKey.of("deflection");
  static final FieldKey motorVelocity = FieldKey.of("motorVelocity", "motor_velocity");
  static final FieldKey deflectionVelocity = FieldKey.of("deflectionVelocity", "deflection_velocity");
  static final FieldKey motorCurrent = FieldKey.of("motorCurrent", "motor_current");
  static final FieldKey motorTemperature = FieldKey.of("motorTemperature", "motor_temperature");
  static final FieldKey actuatorTemperature = FieldKey.of("actuatorTemperature", "actuator_temperature");
  static final FieldKey windingTemperature = FieldKey.of("windingTemperature", "winding_temperature");
  static final FieldKey windingCurrent = FieldKey.of("windingCurrent", "winding_current");
  static final FieldKey position = FieldKey.of("position");
  static final FieldKey motorPosition = FieldKey.of("motorPosition", "motor_position");
}

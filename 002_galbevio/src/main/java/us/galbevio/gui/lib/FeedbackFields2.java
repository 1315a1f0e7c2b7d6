/*
 * Declares the six FieldKey constants that Feedback2 uses for StructWriter output and for
 * confirming JsonReader field matches.
 */
package us.galbevio.gui.lib;

final class FeedbackFields2
{
  static final FieldKey legacyPosition = FieldKey.of("legacyPosition", "legacy_position");
  static final FieldKey velocity = FieldKey.of("velocity");
  static final FieldKey effort = FieldKey.of("effort");
  static final FieldKey innerEffort = FieldKey.of("innerEffort", "inner_effort");
  static final FieldKey pwm = FieldKey.of("pwm");
  static final FieldKey position = FieldKey.of("position");
}

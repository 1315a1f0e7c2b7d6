/*
 * Names the keys SoundSpeed matches in structured output and JSON input; soundVelocity also gets
 * an alias.
 */
package us.galbevio.gui.lib;

final class SoundSpeedFields {

  static final FieldKey soundVelocityField = FieldKey.namedWithAlias("soundVelocity", "sound_velocity");
  static final FieldKey nameField = FieldKey.named("name");

}

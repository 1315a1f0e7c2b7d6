/*
 * Names the keys Pose3 uses for its three parts in structured output and JSON input.
 */
package us.galbevio.gui.lib;

final class PoseFields {

  static final FieldKey positionField = FieldKey.named("position");
  static final FieldKey orientationField = FieldKey.named("orientation");
  static final FieldKey nameField = FieldKey.named("name");

}

package us.galbevio.gui.lib;

/**
 * Field names for Wrench JSON output and for name checks in parsing.
 */
final class WrenchKeys {
    static final FieldName FORCE = FieldName.forField("force");
    static final FieldName TORQUE = FieldName.forField("torque");
}

/*
 * Holds the JSON field names used to write and match Quaternion's w, x, y and z components.
 */
package us.galbevio.gui.lib;

final class QuaternionKeys {
    static final FieldName W = FieldName.forField("w");
    static final FieldName X = FieldName.forField("x");
    static final FieldName Y = FieldName.forField("y");
    static final FieldName Z = FieldName.forField("z");
}

/*
 * Holds the JSON field names for Vector3's x, y and z components.
 */
package us.galbevio.gui.lib;

final class Vector3Keys {
    static final FieldName X = FieldName.forField("x");
    static final FieldName Y = FieldName.forField("y");
    static final FieldName Z = FieldName.forField("z");
}

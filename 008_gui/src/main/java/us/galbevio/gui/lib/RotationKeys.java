package us.galbevio.gui.lib;

/**
 * Names used by the object writer and reader for the Rotation fields.
 */
final class RotationKeys
{
    final static FieldName revolutionsKey = FieldName.forField("revolutions");
    final static FieldName offsetKey = FieldName.forField("offset");

}

/*
 * Holds the FieldKey constants for the revolutions and offset names that Rotation uses.
 */
package us.galbevio.gui.lib;

final class RotationKeys
{
    final static FieldKey revolutionsKey = FieldKey.forField("revolutions");
    final static FieldKey offsetKey = FieldKey.forField("offset");

}

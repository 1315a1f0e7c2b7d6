/*
 * Holds the FieldKey constants for the r, g, b and a entry names that Color2 reads and writes.
 */
package us.galbevio.gui.lib;

final class ColorKeys
{
    final static FieldKey redKey = FieldKey.forField("r");
    final static FieldKey greenKey = FieldKey.forField("g");
    final static FieldKey blueKey = FieldKey.forField("b");
    final static FieldKey alphaKey = FieldKey.forField("a");

}

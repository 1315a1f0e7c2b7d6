package us.galbevio.gui.lib;

/**
 * Names used by the object writer and reader for the Color2 fields.
 */
final class ColorKeys
{
    final static FieldName redKey = FieldName.forField("r");
    final static FieldName greenKey = FieldName.forField("g");
    final static FieldName blueKey = FieldName.forField("b");
    final static FieldName alphaKey = FieldName.forField("a");

}

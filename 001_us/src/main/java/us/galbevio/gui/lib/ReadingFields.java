/*
 * Field keys ReadingMessage uses when writing through a StructWriter.
 */
package us.galbevio.gui.lib;

final class ReadingFields {
    static final FieldKey intValueName = FieldKey.forName("intValue");
    static final FieldKey floatValueName = FieldKey.forName("floatValue");
}

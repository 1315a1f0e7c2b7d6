/*
 * Field keys under which DatabaseReply writes itself through a StructWriter, created once at class
 * initialization and shared by every write.
 */
package us.galbevio.gui.lib;

final class DatabaseReplyFields {
    static final FieldKey floatValueName = FieldKey.forName("floatValue");
    static final FieldKey intValueName = FieldKey.forName("intValue");
    static final FieldKey databaseAddressName = FieldKey.forName("databaseAddress");
    static final FieldKey requestValueName = FieldKey.forName("requestValue");
    static final FieldKey writeSuccessName = FieldKey.forName("writeSuccess");
}

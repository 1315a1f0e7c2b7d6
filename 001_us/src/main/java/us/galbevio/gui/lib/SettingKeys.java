/*
 * Holds the field names that DebugSettings.writeTo(StructWriter) uses as object keys, one for each
 * field of that message.
 */
package us.galbevio.gui.lib;

final class SettingKeys {
   /**
    * Each key is built once when the class loads and is shared by every write. writeTo, not this
    * listing, decides the order in which the keys appear.
    */
   static final FieldKey debug1Key = FieldKey.of("debug1");
   static final FieldKey debug2Key = FieldKey.of("debug2");
   static final FieldKey debug3Key = FieldKey.of("debug3");
   static final FieldKey debug4Key = FieldKey.of("debug4");
   static final FieldKey debug5Key = FieldKey.of("debug5");
   static final FieldKey debug6Key = FieldKey.of("debug6");
   static final FieldKey debug7Key = FieldKey.of("debug7");
   static final FieldKey debug8Key = FieldKey.of("debug8");
   static final FieldKey debug9Key = FieldKey.of("debug9");
   static final FieldKey databaseAccessKey = FieldKey.of("databaseAccess");
   static final FieldKey unit1Key = FieldKey.of("unit1");
   static final FieldKey unit2Key = FieldKey.of("unit2");
   static final FieldKey unit3Key = FieldKey.of("unit3");
   static final FieldKey unit4Key = FieldKey.of("unit4");
   static final FieldKey unit5Key = FieldKey.of("unit5");
   static final FieldKey unit6Key = FieldKey.of("unit6");
   static final FieldKey unit7Key = FieldKey.of("unit7");
   static final FieldKey unit8Key = FieldKey.of("unit8");
   static final FieldKey unit9Key = FieldKey.of("unit9");
   static final FieldKey bytesPayloadsKey = FieldKey.of("bytesPayloads");
}

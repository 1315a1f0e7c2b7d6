/*
 * Holds the FieldKey constants for nine debug options, nine unit options, database access and byte
 * payloads. Each key is built once when the class initializes, by FieldKey.forName, or by
 * FieldKey.forNames for the two fields that take both a camelCase and a snake_case name.
 */
package us.galbevio.gui.lib;

/**
 * Collection of field keys for the debug, unit, database access and payload options.
 */
final class FieldKeys {
    final static FieldKey debugOption1 = FieldKey.forName("debug1");
    final static FieldKey debugOption2 = FieldKey.forName("debug2");
    final static FieldKey debugOption3 = FieldKey.forName("debug3");
    final static FieldKey debugOption4 = FieldKey.forName("debug4");
    final static FieldKey debugOption5 = FieldKey.forName("debug5");
    final static FieldKey debugOption6 = FieldKey.forName("debug6");
    final static FieldKey debugOption7 = FieldKey.forName("debug7");
    final static FieldKey debugOption8 = FieldKey.forName("debug8");
    final static FieldKey debugOption9 = FieldKey.forName("debug9");
    /**
     * databaseAccess is one of only two keys here built with forNames, so it carries both
     * spellings.
     */
    final static FieldKey databaseAccess = FieldKey.forNames("databaseAccess", "database_access");
    final static FieldKey unitOption1 = FieldKey.forName("unit1");
    final static FieldKey unitOption2 = FieldKey.forName("unit2");
    final static FieldKey unitOption3 = FieldKey.forName("unit3");
    final static FieldKey unitOption4 = FieldKey.forName("unit4");
    final static FieldKey unitOption5 = FieldKey.forName("unit5");
    final static FieldKey unitOption6 = FieldKey.forName("unit6");
    final static FieldKey unitOption7 = FieldKey.forName("unit7");
    final static FieldKey unitOption8 = FieldKey.forName("unit8");
    final static FieldKey unitOption9 = FieldKey.forName("unit9");
    /**
     * Built like databaseAccess, with a camelCase and a snake_case name.
     */
    final static FieldKey bytesPayloads = FieldKey.forNames("bytesPayloads", "bytes_payloads");
}

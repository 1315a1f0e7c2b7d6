package us.galbevio.gui.lib;

/**
 * One-letter JSON keys for the six SensorPacket fields.
 */
final class GroupKeys {
    /**
     * The parser's hash case 97 depends on this key staying "a"; renaming it means changing that
     * case too.
     */
    static final FieldKey first = FieldKey.of("a");
    static final FieldKey second = FieldKey.of("b");
    static final FieldKey third = FieldKey.of("c");
    static final FieldKey fourth = FieldKey.of("d");
    static final FieldKey fifth = FieldKey.of("e");
    static final FieldKey sixth = FieldKey.of("f");
}

package us.galbevio.gui.lib;

final class PressureKey {
    /**
     * JSON name used both for writing and for matching in the parser.
     */
    static final FieldKey pressure = FieldKey.of("pressure");
}

package us.galbevio.gui.lib;

/**
 * Element type of a numeric array; the code is the type code written in the low byte of an
 * array's flags (see NetworkInfoParser.flagsAndCount).
 */
public enum PrimitiveType {
    Double(6),
    UInt8(9);

    public final int code;

    PrimitiveType(final int code) {
        this.code = code;
    }
}

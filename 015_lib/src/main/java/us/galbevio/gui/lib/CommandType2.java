/*
 * Enumerates command types with names and wire numbers 0 to 3; lookup and fromCode hand off to
 * CommandTypeLookup.
 */
package us.galbevio.gui.lib;

public enum CommandType2 implements EnumValue {
    CONFIGURE("CONFIGURE", 0),

    START_CAPTURE("START_CAPTURE", 1),

    READ_CAPTURE("READ_CAPTURE", 2),

    READ_CONFIG("READ_CONFIG", 3);

    private final String label;
    final int code;

    CommandType2(final String label, final int code) {
        this.label = label;
        this.code = code;
    }

    @Override public final String getName() {
        return label;
    }

    @Override public final int getNumber() {
        return this.code;
    }

    public static EnumLookup lookup() {
        return CommandTypeLookup.INSTANCE;
    }

    /**
     * Every number from 0 to 3 maps to a constant; fromCode(4) or any negative number returns
     * null.
     */
    public static CommandType2 fromCode(int code) {
        return CommandTypeLookup.byCode(code);
    }
}

/*
 * Enumerates trigger modes with names and wire numbers 0 to 4; lookup and fromCode hand off to
 * TriggerModeLookup.
 */
package us.galbevio.gui.lib;

public enum TriggerMode2 implements EnumValue {
    DISABLED("DISABLED", 0),

    IMMEDIATE("IMMEDIATE", 1),

    RISING_EDGE("RISING_EDGE", 2),

    FALLING_EDGE("FALLING_EDGE", 3),

    CONTINUOUS("CONTINUOUS", 4);

    private final String label;
    final int code;

    TriggerMode2(final String label, final int code) {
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
        return TriggerModeLookup.INSTANCE;
    }

    /**
     * Numbers 0 to 4 each map to a constant; fromCode(5) or any negative number returns null.
     */
    public static TriggerMode2 fromCode(int code) {
        return TriggerModeLookup.byCode(code);
    }
}

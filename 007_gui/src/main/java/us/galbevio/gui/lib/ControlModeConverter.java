/*
 * Looks up ControlModeProto constants by exact name or by number for code that takes an
 * EnumLookup. Names are filtered by length first and then compared in full. Numbers index a table
 * whose positions equal each constant's number.
 */
package us.galbevio.gui.lib;

enum ControlModeConverter implements EnumLookup {
    INSTANCE;

    @Override
    public final EnumValue findValueByName(CharSequence name) {
        if (name.length() == 8 && Strings.textEquals("DISABLED", name)) {
            return ControlModeProto.DISABLED;
        }
        if (name.length() == 17 && Strings.textEquals("BLOCK_COMMUTATION", name)) {
            return ControlModeProto.BLOCK_COMMUTATION;
        }
        if (name.length() == 18 && Strings.textEquals("FOC_TORQUE_CONTROL", name)) {
            return ControlModeProto.FOC_TORQUE_CONTROL;
        }
        return null;
    }

    @Override
    public final EnumValue findValueByNumber(int number) {
        return forNumber(number);
    }

    public static ControlModeProto forNumber(final int value) {
        // Any value outside 0..2 gives null; for example 3 and -1 both miss, so the UNKNOWN
        // constant is never returned.
        if (value < 0 || value >= VALUES.length) return null;
        return VALUES[value];
    }

    private static final ControlModeProto[] VALUES = {
        ControlModeProto.DISABLED,
        ControlModeProto.BLOCK_COMMUTATION,
        ControlModeProto.FOC_TORQUE_CONTROL,
    };

}

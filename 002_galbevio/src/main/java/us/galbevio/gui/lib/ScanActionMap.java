/*
 * Resolves ScanAction constants from a wire number or an exact name and answers null when nothing
 * matches. MachineConfig hands INSTANCE to its JSON reader and to its structured writer.
 */
package us.galbevio.gui.lib;

enum ScanActionMap implements EnumLookup {
    INSTANCE;

    private static final ScanAction[] VALUES = ScanAction.values();

    /**
     * Indexes values() directly, so it relies on each constant's number equalling its declaration
     * position, 0 to 5.
     */
    public static ScanAction valueOf(int value) {
        return value >= 0 && value < VALUES.length
                ? VALUES[value]
                : null;
    }

    @Override
    public final EnumValue findValueByName(CharSequence value) {
        // Switching on length first leaves at most one string comparison per call. For example, a
        // 17-character value other than ConfigureAndStart returns null after that single check.
        switch (value.length()) {
            case 5:
                if (Strings.isEqual("Pause", value)) return ScanAction.Pause;
                return null;
            case 6:
                if (Strings.isEqual("Resume", value)) return ScanAction.Resume;
                return null;
            case 8:
                if (Strings.isEqual("NoAction", value)) return ScanAction.NoAction;
                return null;
            case 10:
                if (Strings.isEqual("FinishScan", value)) return ScanAction.FinishScan;
                return null;
            case 11:
                if (Strings.isEqual("ZeroAndStop", value)) return ScanAction.ZeroAndStop;
                return null;
            case 17:
                if (Strings.isEqual("ConfigureAndStart", value)) return ScanAction.ConfigureAndStart;
                return null;
            default:
                return null;
        }

    }

    @Override
    public final EnumValue findValueByNumber(int value) {
        return valueOf(value);
    }

}

package us.galbevio.gui.lib;

/**
 * Capture trigger sources; wire numbers 0 to 3 and 10 to 13, 4 to 9 are unused (SourceLookup).
 */
public enum TriggerSource implements EnumValue {
    INNER("INNER", 0),

    OUTER("OUTER", 1),

    DEFLECTION("DEFLECTION", 2),

    HALLS("HALLS", 3),

    MD_ENC_A1("MD_ENC_A1", 10),

    MD_ENC_A2("MD_ENC_A2", 11),

    MD_ENC_B1("MD_ENC_B1", 12),

    MD_ENC_B2("MD_ENC_B2", 13);

    private final String label;
    final int code;

    TriggerSource(final String label, final int code) {
        this.label = label;
        this.code = code;
    }

    @Override public final String getName() {
        return label;
    }

    @Override public final int getNumber() {
        return this.code;
    }
}

/*
 * Enumerates signal identifiers with wire numbers 0 to 26, each label matching its constant name;
 * unlike the other enums in this package's listing it implements EnumValue with a type argument,
 * so lookup() returns EnumLookup<SignalId>.
 */
package us.galbevio.gui.lib;

public enum SignalId implements EnumValue<SignalId> {
    INVALID("INVALID", 0),

    BUS_VOLTAGE("BUS_VOLTAGE", 1),

    BUS_CURRENT("BUS_CURRENT", 2),

    D_A("D_A", 3),

    D_B("D_B", 4),

    D_C("D_C", 5),

    I_A("I_A", 6),

    I_B("I_B", 7),

    I_C("I_C", 8),

    THETA_ELEC("THETA_ELEC", 9),

    D_T_JITTER("D_T_JITTER", 10),

    D_T_UTILIZATION("D_T_UTILIZATION", 11),

    I_D("I_D", 12),

    I_Q("I_Q", 13),

    V_D("V_D", 14),

    V_Q("V_Q", 15),

    V_A("V_A", 16),

    V_B("V_B", 17),

    V_C("V_C", 18),

    AUX_1("AUX_1", 19),

    AUX_2("AUX_2", 20),

    AUX_3("AUX_3", 21),

    AUX_4("AUX_4", 22),

    AUX_5("AUX_5", 23),

    AUX_6("AUX_6", 24),

    AUX_7("AUX_7", 25),

    AUX_8("AUX_8", 26);

    private final String label;
    final int code;

    SignalId(final String label, final int code) {
        this.label = label;
        this.code = code;
    }

    @Override public final String getName() {
        return label;
    }

    @Override public final int getNumber() {
        return this.code;
    }

    public static EnumLookup<SignalId> lookup() {
        return SignalIdLookup.INSTANCE;
    }

    /**
     * INVALID holds number 0, and numbers run without gaps up to AUX_8 at 26, so every value in
     * that range names a constant.
     */
    public static SignalId fromCode(int code) {
        return SignalIdLookup.byCode(code);
    }
}

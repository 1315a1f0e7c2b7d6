package us.galbevio.gui.lib;

/**
 * Enum {@code SignalType} with its numbers.
 */
public enum SignalType implements EnumValue {
    /**
     * <code>INVALID = 0;</code>
     */
    INVALID("INVALID", 0),

    /**
     * <code>BUS_VOLTAGE = 1;</code>
     */
    BUS_VOLTAGE("BUS_VOLTAGE", 1),

    /**
     * <code>BUS_CURRENT = 2;</code>
     */
    BUS_CURRENT("BUS_CURRENT", 2),

    /**
     * <code>D_A = 3;</code>
     */
    D_A("D_A", 3),

    /**
     * <code>D_B = 4;</code>
     */
    D_B("D_B", 4),

    /**
     * <code>D_C = 5;</code>
     */
    D_C("D_C", 5),

    /**
     * <code>I_A = 6;</code>
     */
    I_A("I_A", 6),

    /**
     * <code>I_B = 7;</code>
     */
    I_B("I_B", 7),

    /**
     * <code>I_C = 8;</code>
     */
    I_C("I_C", 8),

    /**
     * <code>THETA_ELEC = 9;</code>
     */
    THETA_ELEC("THETA_ELEC", 9),

    /**
     * <code>D_T_JITTER = 10;</code>
     */
    D_T_JITTER("D_T_JITTER", 10),

    /**
     * <code>D_T_UTILIZATION = 11;</code>
     */
    D_T_UTILIZATION("D_T_UTILIZATION", 11),

    /**
     * <code>I_D = 12;</code>
     */
    I_D("I_D", 12),

    /**
     * <code>I_Q = 13;</code>
     */
    I_Q("I_Q", 13),

    /**
     * <code>V_D = 14;</code>
     */
    V_D("V_D", 14),

    /**
     * <code>V_Q = 15;</code>
     */
    V_Q("V_Q", 15),

    /**
     * <code>V_A = 16;</code>
     */
    V_A("V_A", 16),

    /**
     * <code>V_B = 17;</code>
     */
    V_B("V_B", 17),

    /**
     * <code>V_C = 18;</code>
     */
    V_C("V_C", 18),

    /**
     * <code>AUX_1 = 19;</code>
     */
    AUX_1("AUX_1", 19),

    /**
     * <code>AUX_2 = 20;</code>
     */
    AUX_2("AUX_2", 20),

    /**
     * <code>AUX_3 = 21;</code>
     */
    AUX_3("AUX_3", 21),

    /**
     * <code>AUX_4 = 22;</code>
     */
    AUX_4("AUX_4", 22),

    /**
     * <code>AUX_5 = 23;</code>
     */
    AUX_5("AUX_5", 23),

    /**
     * <code>AUX_6 = 24;</code>
     */
    AUX_6("AUX_6", 24),

    /**
     * <code>AUX_7 = 25;</code>
     */
    AUX_7("AUX_7", 25),

    /**
     * <code>AUX_8 = 26;</code>
     */
    AUX_8("AUX_8", 26),;

    private final String name;

    final int number;

    /**
     * Each constant's number doubles as its index in SignalTypeMap, so the numbers 0 to 26 must
     * stay contiguous.
     */
    SignalType(String name, int number) {
        this.name = name;
        this.number = number;
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final int getNumber() {
        return number;
    }

    public static EnumLookup valueMap() {
        return SignalTypeMap.INSTANCE;
    }

    /**
     * Returns null for numbers outside 0 to 26, so callers must check for it.
     */
    public static SignalType forNumber(int id) {
        return SignalTypeMap.lookupNumber(id);
    }

}

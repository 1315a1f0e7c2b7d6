/*
 * Enumerates sixteen pipe diameters. Each one carries a display name equal to its constant name
 * and a numeric code from 1 to 16 in declaration order. getName and getNumber expose these values
 * through EnumValue, and the static helpers pass lookups by name or code to PipeDiameterLookup.
 */
package us.galbevio.gui.lib;

public enum PipeDiameter implements EnumValue {

    Inch2("Inch2", 1),
    Inch2_5("Inch2_5", 2),
    Inch3("Inch3", 3),
    Inch3_5("Inch3_5", 4),
    Inch4("Inch4", 5),
    Inch5("Inch5", 6),
    Inch6("Inch6", 7),
    Inch8("Inch8", 8),
    Inch10("Inch10", 9),
    Inch12("Inch12", 10),
    Inch14("Inch14", 11),
    Inch16("Inch16", 12),
    Inch18("Inch18", 13),
    Inch20("Inch20", 14),
    Inch22("Inch22", 15),
    Inch24("Inch24", 16),

    ;

    PipeDiameter(String displayName, int code) {
        this.displayName = displayName;
        this.code = code;
    }

    private final String displayName;
    @Override
    public final String getName() {
        return displayName;
    }

    private final int code;
    @Override
    public final int getNumber() {
        return code;
    }

    public static PipeDiameterLookup lookup() {
        return PipeDiameterLookup.INSTANCE;
    }

    /**
     * Returns null for any code outside 1 to 16, including 0.
     */
    public static PipeDiameter forCode(int code) {
        return PipeDiameterLookup.lookupByCode(code);
    }

}

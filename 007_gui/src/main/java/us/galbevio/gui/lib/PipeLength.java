/*
 * Enumerates two pipe lengths, Short with code 1 and Long with code 2, each named as its constant;
 * lookups by code and by name go through PipeLengthLookup.
 */
package us.galbevio.gui.lib;

public enum PipeLength implements EnumValue {

    Short("Short", 1),
    Long("Long", 2),

    ;

    PipeLength(String displayName, int code) {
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

    public static PipeLengthLookup lookup() {
        return PipeLengthLookup.INSTANCE;
    }

    /**
     * Returns null for code 0 or any code above 2.
     */
    public static PipeLength forCode(int code) {
        return PipeLengthLookup.lookupByCode(code);
    }

}

/*
 * Names the color maps a ColorScale's type field may hold, each with a display name and a wire
 * number; number-to-constant lookups go through the ColorMapLookup table.
 */
package us.galbevio.gui.lib;

public enum ColorMap2 implements EnumValue {

    Unspecified("Unspecified", 0),

    Parula("Parula", 1),

    Viridis("Viridis", 2),

    Jet("Jet", 3);

    private final String name;
    private final int number;

    private ColorMap2(String name, int number) {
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

    public static ColorMapLookup getResolver() {
        return ColorMapLookup.INSTANCE;
    }

    /**
     * Returns null for numbers outside 0 to 3 instead of throwing.
     */
    public static ColorMap2 fromNumber(int number) {
        return ColorMapLookup.findByNumber(number);
    }

}

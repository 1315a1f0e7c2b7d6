/*
 * Lists length units, each paired with a display name and a fixed wire number, and maps numbers
 * back to constants through the shared LengthUnitLookup singleton.
 */
package us.galbevio.gui.lib;

public enum LengthUnit2 implements EnumValue {

    /**
     * {@code Unspecified = 0}
     */
    Unspecified("Unspecified", 0x00),

    /**
     * {@code Meters = 1}
     */
    Meters("Meters", 0x01),

    /**
     * {@code Inches = 2}
     */
    Inches("Inches", 0x02),

    /**
     * {@code Millimeters = 3}
     */
    Millimeters("Millimeters", 0x03);

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final int getNumber() {
        return number;
    }

    public static LengthUnitLookup valueFinder() {
        return LengthUnitLookup.INSTANCE;
    }

    /**
     * Goes through the lookup's range check, so any number outside 0 to 3, such as 4 or -1, gives
     * null instead of throwing.
     */
    public static LengthUnit2 forNumber(final int number) {
        return valueFinder().forNumber(number);
    }

    private final String name;

    final int number;

    LengthUnit2(final String name, final int number) {
        this.name = name;
        this.number = number;
    }

}

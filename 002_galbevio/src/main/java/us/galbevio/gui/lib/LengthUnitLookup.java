/*
 * Maps wire numbers and exact names back to LengthUnit2 constants, acting as the single lookup
 * object that LengthUnit2.valueFinder() hands out.
 */
package us.galbevio.gui.lib;

enum LengthUnitLookup implements EnumLookup {

    INSTANCE;

    @Override
    public EnumValue findValueByNumber(final int number) {
        return forNumber(number);
    }

    /**
     * The bounds check protects the array index: 0 to 3 index directly, and anything else returns
     * null.
     */
    public static LengthUnit2 forNumber(final int number) {
        if ((number < 0) || (number >= valuesByNumber.length)) {
            return null;
        }
        return valuesByNumber[number];
    }

    /**
     * An entry's position in this array must equal its constant's number, because forNumber
     * indexes by number.
     */
    private final static LengthUnit2[] valuesByNumber = new LengthUnit2[]{
            LengthUnit2.Unspecified, LengthUnit2.Meters, LengthUnit2.Inches,
            LengthUnit2.Millimeters};

    @Override
    public EnumValue findValueByName(final CharSequence name) {
        // Length is checked first, so only 6- or 11-character names are compared; "Meters" is
        // tested against "Meters" then "Inches", and any other length returns null at once.
        switch (name.length()) {
            case 6:
                if (Strings.contentEquals("Meters", name)) {
                    return LengthUnit2.Meters;
                }
                if (Strings.contentEquals("Inches", name)) {
                    return LengthUnit2.Inches;
                }
                break;
            case 11:
                if (Strings.contentEquals("Unspecified", name)) {
                    return LengthUnit2.Unspecified;
                }
                if (Strings.contentEquals("Millimeters", name)) {
                    return LengthUnit2.Millimeters;
                }
                break;
        }
        return null;
    }

}

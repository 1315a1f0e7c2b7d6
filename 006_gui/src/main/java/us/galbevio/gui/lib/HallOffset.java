package us.galbevio.gui.lib;

/**
 * Offset of the hall switches to the windings. The names are the XML and JSON names, the numbers
 * the wire numbers.
 */
public enum HallOffset implements EnumValue {

    Unknown("UNKNOWN", 0);

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final int getNumber() {
        return number;
    }

    /**
     * Null for a number without a value.
     */
    public static HallOffset forNumber(int number) {
        switch (number) {
            case 0:
                return Unknown;
            default:
                return null;
        }
    }

    public static final EnumLookup LOOKUP = new EnumLookup() {
        @Override
        public EnumValue findValueByNumber(int number) {
            return forNumber(number);
        }

        @Override
        public EnumValue findValueByName(CharSequence name) {
            for (HallOffset value : values()) {
                if (Strings.contentEquals(value.name, name)) return value;
            }
            return null;
        }
    };

    HallOffset(String name, int number) {
        this.name = name;
        this.number = number;
    }

    private final String name;
    private final int number;

}

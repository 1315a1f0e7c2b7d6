package us.galbevio.gui.lib;

/**
 * Order of the hall switches on the board. The names are the XML and JSON names, the numbers the
 * wire numbers.
 */
public enum HallOrder implements EnumValue {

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
    public static HallOrder forNumber(int number) {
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
            for (HallOrder value : values()) {
                if (Strings.contentEquals(value.name, name)) return value;
            }
            return null;
        }
    };

    HallOrder(String name, int number) {
        this.name = name;
        this.number = number;
    }

    private final String name;
    private final int number;

}

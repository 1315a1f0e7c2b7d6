package us.galbevio.gui.lib;

/**
 * Order of the motor windings on the board. The names are the XML and JSON names, the numbers the
 * wire numbers.
 */
public enum WindingOrder implements EnumValue {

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
    public static WindingOrder forNumber(int number) {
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
            for (WindingOrder value : values()) {
                if (Strings.contentEquals(value.name, name)) return value;
            }
            return null;
        }
    };

    WindingOrder(String name, int number) {
        this.name = name;
        this.number = number;
    }

    private final String name;
    private final int number;

}

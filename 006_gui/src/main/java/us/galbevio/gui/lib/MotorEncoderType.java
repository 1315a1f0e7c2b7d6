package us.galbevio.gui.lib;

/**
 * Kind of encoder on a motor driver input (the name EncoderType holds the maps encoders). The
 * names are the XML and JSON names, the numbers the wire numbers.
 */
public enum MotorEncoderType implements EnumValue {

    Unknown("UNKNOWN", 0),
    Disabled("DISABLED", 1),
    QUADRATURE("QUADRATURE", 2);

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
    public static MotorEncoderType forNumber(int number) {
        switch (number) {
            case 0:
                return Unknown;
            case 1:
                return Disabled;
            case 2:
                return QUADRATURE;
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
            for (MotorEncoderType value : values()) {
                if (Strings.contentEquals(value.name, name)) return value;
            }
            return null;
        }
    };

    MotorEncoderType(String name, int number) {
        this.name = name;
        this.number = number;
    }

    private final String name;
    private final int number;

}

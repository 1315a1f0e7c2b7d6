package us.galbevio.gui.lib;

/**
 * A motor driver input an encoder is read from. The names are the XML and JSON names, the numbers
 * the wire numbers.
 */
public enum EncoderPort implements EnumValue {

    Unknown("UNKNOWN", 0),
    A1("A1", 1),
    A2("A2", 2),
    B1("B1", 3),
    B2("B2", 4),
    Halls("HALLS", 5),
    PositionCommand("POSITION_COMMAND", 6);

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
    public static EncoderPort forNumber(int number) {
        switch (number) {
            case 0:
                return Unknown;
            case 1:
                return A1;
            case 2:
                return A2;
            case 3:
                return B1;
            case 4:
                return B2;
            case 5:
                return Halls;
            case 6:
                return PositionCommand;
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
            for (EncoderPort value : values()) {
                if (Strings.contentEquals(value.name, name)) return value;
            }
            return null;
        }
    };

    EncoderPort(String name, int number) {
        this.name = name;
        this.number = number;
    }

    private final String name;
    private final int number;

}

package us.galbevio.gui.lib;

/**
 * How an encoder finds its position at start-up: counted from where it starts (relative) or read
 * from the encoder (absolute).
 */
public enum InitializationType implements EnumValue {

    Unknown("UNKNOWN", 0),
    Relative("RELATIVE", 1),
    Absolute("ABSOLUTE", 2);

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final int getNumber() {
        return number;
    }

    public static InitializationType forNumber(int number) {
        switch (number) {
            case 0:
                return Unknown;
            case 1:
                return Relative;
            case 2:
                return Absolute;
            default:
                return null;
        }
    }

    InitializationType(String name, int number) {
        this.name = name;
        this.number = number;
        this.code = number;
    }

    private final String name;
    private final int number;
    public final int code;

}

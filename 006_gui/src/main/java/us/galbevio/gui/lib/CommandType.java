/*
 * Lists the four command types, pairing each name with the number it is looked up by, and passes
 * reverse lookups to CommandTypeMap.
 */
package us.galbevio.gui.lib;

/**
 * Enum {@code CommandType} with its numbers.
 */
public enum CommandType implements EnumValue<CommandType> {
    /**
     * <code>CONFIGURE = 0;</code>
     */
    CONFIGURE("CONFIGURE", 0),

    /**
     * <code>START_CAPTURE = 1;</code>
     */
    START_CAPTURE("START_CAPTURE", 1),

    /**
     * <code>READ_CAPTURE = 2;</code>
     */
    READ_CAPTURE("READ_CAPTURE", 2),

    /**
     * <code>READ_CONFIG = 3;</code>
     */
    READ_CONFIG("READ_CONFIG", 3),;

    private final String name;

    final int number;

    CommandType(String name, int number) {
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

    /**
     * EnumMap here is this package's interface, not java.util.EnumMap, because java.util is not
     * imported.
     */
    public static EnumMap<CommandType> valueMap() {
        return CommandTypeMap.INSTANCE;
    }

    /**
     * Returns null for ids outside 0..3; forNumber(2) gives READ_CAPTURE.
     */
    public static CommandType forNumber(int id) {
        return CommandTypeMap.lookupNumber(id);
    }

}

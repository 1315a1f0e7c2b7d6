/*
 * Lists the payload kinds a FileMessage can declare. Each kind carries a name and a wire number
 * equal to its position, and number and name lookups go to MessageTypeRegistry.
 */
package us.galbevio.gui.lib;

/**
 * Type of payload being serialized
 *
 */
public enum MessageType implements EnumValue {
    UnspecifiedBinary("UnspecifiedBinary", 0),
    DeviceFeedback("DeviceFeedback", 1),
    DeviceInfo("DeviceInfo", 2),
    MapsRequest("MapsRequest", 3),
    MapsResponse("MapsResponse", 4),
    BinaryFile("BinaryFile", 5),
    ViewState("ViewState", 6),
    AppSettings("AppSettings", 7);
    @Override
    public final String getName() { return this.name; }

    @Override
    public final int getNumber() { return this.number; }

    private final String name;
    /**
     * Numbers 0 to 7 must match the registry's array slots, or forNumber returns the wrong
     * constant.
     */
    final int number;

    private MessageType(String name, int number) {
        this.name = name;
        this.number = number;
    }

    public static MessageTypeRegistry getValueLookup() {
        return MessageTypeRegistry.INSTANCE;
    }

    public static MessageType forNumber(final int number) {
        return MessageTypeRegistry.getTypeAt(number);
    }

    /**
     * FileMessage.getPayloadType uses this so that an unknown stored number maps to a fallback
     * instead of null.
     */
    public static MessageType forNumberOrDefault(final int number, MessageType defaultValue) {
        final MessageType value = forNumber(number);
        return value == null ? defaultValue : value;
    }

}

/*
 * Turns MessageType numbers and names back into constants for FileMessage's binary and JSON
 * readers and for the JSON writer. Numbers index a fixed array; names are matched by length first
 * and then by string compare. Anything unrecognised gives null, which callers treat as an unknown
 * value.
 */
package us.galbevio.gui.lib;

enum MessageTypeRegistry implements EnumLookup {

    INSTANCE;

    /**
     * Valid indexes are 0 to 7. For example 8 returns null, and FileMessage then drops that wire
     * value.
     */
    public static MessageType getTypeAt(int i) {
        if (i < 0 || i >= byNumber.length) return null;
        return byNumber[i];
    }

    @Override
    public EnumValue findValueByName(CharSequence name) {
        // Grouping by length keeps the compares to at most two, for example an 11-character name
        // is checked only against MapsRequest and AppSettings. A new constant needs a case for the
        // length of its name.
        switch (name.length()) {
        case 9:
            if (Strings.isEqual("ViewState", name)) return MessageType.ViewState;
            break;
        case 10:
            if (Strings.isEqual("DeviceInfo", name)) return MessageType.DeviceInfo;
            if (Strings.isEqual("BinaryFile", name)) return MessageType.BinaryFile;
            break;
        case 11:
            if (Strings.isEqual("MapsRequest", name)) return MessageType.MapsRequest;
            if (Strings.isEqual("AppSettings", name)) return MessageType.AppSettings;
            break;
        case 12:
            if (Strings.isEqual("MapsResponse", name)) return MessageType.MapsResponse;
            break;
        case 14:
            if (Strings.isEqual("DeviceFeedback", name)) return MessageType.DeviceFeedback;
            break;
        case 17:
            if (Strings.isEqual("UnspecifiedBinary", name)) return MessageType.UnspecifiedBinary;
            break;
        }

        return null;
    }

    @Override
    public EnumValue findValueByNumber(int number) {
        return getTypeAt(number);
    }

    /**
     * Sized to the number of constants; a new MessageType needs a larger array and a slot below,
     * or forNumber returns null for it.
     */
    private static final MessageType[] byNumber = new MessageType[8];

    static {
        byNumber[0] = MessageType.UnspecifiedBinary;
        byNumber[1] = MessageType.DeviceFeedback;
        byNumber[2] = MessageType.DeviceInfo;
        byNumber[3] = MessageType.MapsRequest;
        byNumber[4] = MessageType.MapsResponse;
        byNumber[5] = MessageType.BinaryFile;
        byNumber[6] = MessageType.ViewState;
        byNumber[7] = MessageType.AppSettings;
    }

}

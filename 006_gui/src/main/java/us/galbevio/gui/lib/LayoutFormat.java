package us.galbevio.gui.lib;

/**
 * Format of the data of a mobile layout.
 */
public enum LayoutFormat implements EnumValue {

    JSON("JSON", 0);

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final int getNumber() {
        return number;
    }

    public static final EnumLookup LOOKUP = new EnumLookup() {
        @Override
        public EnumValue findValueByNumber(int number) {
            return number == JSON.number ? JSON : null;
        }

        @Override
        public EnumValue findValueByName(CharSequence name) {
            return Strings.contentEquals(JSON.name, name) ? JSON : null;
        }
    };

    LayoutFormat(String name, int number) {
        this.name = name;
        this.number = number;
    }

    private final String name;
    private final int number;

}

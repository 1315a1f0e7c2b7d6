package us.galbevio.gui.lib;

/**
 * What a module puts into its reply to a poll.
 */
public enum ReportType implements EnumValue {

    INFO("INFO", 0);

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
            return number == INFO.number ? INFO : null;
        }

        @Override
        public EnumValue findValueByName(CharSequence name) {
            return Strings.contentEquals(INFO.name, name) ? INFO : null;
        }
    };

    ReportType(String name, int number) {
        this.name = name;
        this.number = number;
    }

    private final String name;
    private final int number;

}

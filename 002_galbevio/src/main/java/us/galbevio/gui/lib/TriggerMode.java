/*
 * Lists the trigger modes with their names and wire numbers 0 to 2; number and name lookups both
 * delegate to TriggerModeConverter, whose table slots must match these numbers.
 */
package us.galbevio.gui.lib;

public enum TriggerMode implements EnumValue {
    NoTriggerMode("NoTriggerMode", 0),
    TT("TT", 1),
    PR("PR", 2);

    private TriggerMode(final String name, final int number) {
        this.name = name;
        this.number = number;
    }

    private final String name;

    @Override
    public final String getName() {
        return name;
    }

    private final int number;

    @Override
    public final int getNumber() {
        return number;
    }

    public static TriggerModeConverter getConverter() {
        return TriggerModeConverter.INSTANCE;
    }

    public static TriggerMode fromNumber(final int value) {
        return TriggerModeConverter.forNumber(value);
    }
}

/*
 * Lists the view modes, each carrying a display name and a fixed number. Lookups by number go
 * through ViewModeResolver's table, and getParser exposes that resolver for reading by name.
 */
package us.galbevio.gui.lib;

public enum ViewMode implements us.galbevio.gui.lib.EnumValue {
    Unspecified("Unspecified", 0),
    Coverage("Coverage", 1),
    Min("Min", 2),
    Median("Median", 3),
    Max("Max", 4),
    Variance("Variance", 5),;

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final int getNumber() {
        return number;
    }

    public static ViewModeResolver getParser() {
        return ViewModeResolver.INSTANCE;
    }

    /**
     * Returns null for any number that has no entry.
     */
    public static ViewMode forNumber(int value) {
        return ViewModeResolver.forNumber(value);
    }

    private ViewMode(String name, int number) {
        this.name = name;
        this.number = number;
    }

    private final String name;
    private final int number;
}

/*
 * Enumerates seven AR tracking-quality states, each holding its own constant name as a string and
 * numbered by its declaration order. ArQualityLookup maps numbers and names back to constants, and
 * ArStatus stores the bare number and renders it through getValueMap.
 */
package us.galbevio.gui.lib;

public enum ArQuality implements EnumValue {

    // @formatter:off
    ArQualityNotAvailable("ArQualityNotAvailable"),
    ArQualityLimitedUnknown("ArQualityLimitedUnknown"),
    ArQualityLimitedInitializing("ArQualityLimitedInitializing"),
    ArQualityLimitedRelocalizing("ArQualityLimitedRelocalizing"),
    ArQualityLimitedExcessiveMotion("ArQualityLimitedExcessiveMotion"),
    ArQualityLimitedInsufficientFeatures("ArQualityLimitedInsufficientFeatures"),
    ArQualityNormal("ArQualityNormal");
    // @formatter:on

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final int getNumber() {
        // Numbers come from ordinal, so inserting or reordering constants shifts every later
        // number, and ArQualityLookup's table must be kept in the same order.
        return ordinal();
    }

    /**
     * The quality as its number, so it can sit beside the measured values.
     */
    public final double doubleValue() {
        return getNumber();
    }

    ArQuality(final String name) {
        this.name = name;
    }

    private final String name;

    public static ArQualityLookup getValueMap() {
        return ArQualityLookup.INSTANCE;
    }

    public static ArQuality forNumber(final int number) {
        ArQualityLookup lookup = ArQualityLookup.INSTANCE;
        return lookup.forNumber(number);
    }
}

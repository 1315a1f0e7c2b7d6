/*
 * Two-state enum for MSTOP states, with TRIGGERED numbered 0 and NOT_TRIGGERED numbered 1. Lookups
 * by number and by name live in MstopStateConverter.
 */
package us.galbevio.gui.lib;

public enum MstopState2 implements EnumValue {
    MSTOP_STATE_TRIGGERED("MSTOP_STATE_TRIGGERED", 0),
    MSTOP_STATE_NOT_TRIGGERED("MSTOP_STATE_NOT_TRIGGERED", 1);

    MstopState2(final String name, final int number) {
        this.name = name;
        this.number = number;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final int getNumber() {
        return this.number;
    }


    public static MstopStateConverter converter() {
        return MstopStateConverter.INSTANCE;
    }

    /**
     * Null comes back for any number other than 0 or 1.
     */
    public static MstopState2 forNumber(int value) {
        return converter().forNumber(value);
    }

    private final String name;
    private final int number;

}

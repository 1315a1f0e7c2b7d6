/*
 * Four temperature states, numbered 0 to 3 in declaration order. fromNumber and getMap delegate to
 * TempStateMap, which uses the number as an array index, so reordering or renumbering constants
 * must be mirrored there. Out-of-range numbers give null.
 */
package us.galbevio.gui.lib;

public enum TempState implements EnumValue {

    TEMP_STATE_NORMAL("TEMP_STATE_NORMAL", 0),
    TEMP_STATE_CRITICAL("TEMP_STATE_CRITICAL", 1),
    TEMP_STATE_EXCEED_MAX_MOTOR("TEMP_STATE_EXCEED_MAX_MOTOR", 2),
    TEMP_STATE_EXCEED_MAX_BOARD("TEMP_STATE_EXCEED_MAX_BOARD", 3);

    private TempState(final String name, final int number) {
        this.name = name;
        this.number = number;
    }

    @Override
    public final String getName() {
        return name;
    }

    private final String name;

    @Override
    public final int getNumber() {
        return number;
    }

    private final int number;

    public static TempStateMap getMap() {
        return TempStateMap.INSTANCE;
    }

    public static TempState fromNumber(final int number) {
        return TempStateMap.INSTANCE.fromIndex(number);
    }

}

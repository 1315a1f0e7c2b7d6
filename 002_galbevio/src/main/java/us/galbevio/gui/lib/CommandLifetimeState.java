/*
 * Enumerates three command lifetime states, each carrying its own name and number. forNumber and
 * converter both hand off to CommandLifetimeStateConverter, which holds the number and name
 * lookups.
 */
package us.galbevio.gui.lib;

public enum CommandLifetimeState implements EnumValue {
    COMMAND_LIFETIME_STATE_UNLOCKED("COMMAND_LIFETIME_STATE_UNLOCKED", 0),
    COMMAND_LIFETIME_STATE_LOCKED_BY_OTHER("COMMAND_LIFETIME_STATE_LOCKED_BY_OTHER", 1),
    COMMAND_LIFETIME_STATE_LOCKED_BY_SENDER("COMMAND_LIFETIME_STATE_LOCKED_BY_SENDER", 2);

    CommandLifetimeState(final String name, final int number) {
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


    public static CommandLifetimeStateConverter converter() {
        return CommandLifetimeStateConverter.INSTANCE;
    }

    /**
     * Returns null for any number outside 0 to 2, because the converter's bounds check rejects it.
     */
    public static CommandLifetimeState forNumber(int value) {
        return converter().forNumber(value);
    }

    private final String name;
    private final int number;

}

/*
 * Maps wire numbers and names back to CommandLifetimeState constants through a single-instance
 * enum that serves as an EnumLookup. Numbers index a table filled in declaration order. Names are
 * matched by length first and then by one full string compare.
 */
package us.galbevio.gui.lib;

enum CommandLifetimeStateConverter implements EnumLookup {
    INSTANCE;

    private static final CommandLifetimeState[] valuesByNumber;

    static {

        // Slot i must hold the constant whose getNumber is i, since forNumber indexes the table by
        // the raw value.
        valuesByNumber = new CommandLifetimeState[3];

        valuesByNumber[0] = CommandLifetimeState.COMMAND_LIFETIME_STATE_UNLOCKED;
        valuesByNumber[1] = CommandLifetimeState.COMMAND_LIFETIME_STATE_LOCKED_BY_OTHER;
        valuesByNumber[2] = CommandLifetimeState.COMMAND_LIFETIME_STATE_LOCKED_BY_SENDER;
    }

    public static CommandLifetimeState forNumber(int value) {
        return (value < 0 || value >= valuesByNumber.length) ? null : valuesByNumber[value];
    }

    @Override
    public final EnumValue findValueByName(final CharSequence name) {
        // The three names are 31, 38 and 39 characters long, so each length picks one candidate.
        // Any other length returns null without comparing.
        switch (name.length()) {

            case 31: {
                if (Strings.isEqual("COMMAND_LIFETIME_STATE_UNLOCKED", name)) {
                    return CommandLifetimeState.COMMAND_LIFETIME_STATE_UNLOCKED;
                }
                break;
            }

            case 38: {
                if (Strings.isEqual("COMMAND_LIFETIME_STATE_LOCKED_BY_OTHER", name)) {
                    return CommandLifetimeState.COMMAND_LIFETIME_STATE_LOCKED_BY_OTHER;
                }
                break;
            }

            case 39: {
                if (Strings.isEqual("COMMAND_LIFETIME_STATE_LOCKED_BY_SENDER", name)) {
                    return CommandLifetimeState.COMMAND_LIFETIME_STATE_LOCKED_BY_SENDER;
                }
                break;
            }

        }

        return null;
    }

    @Override
    public final EnumValue findValueByNumber(final int value) {
        return forNumber(value);
    }

}

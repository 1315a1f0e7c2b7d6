/*
 * Resolves CommandLifetimeState constants in two ways: by number through an array index, or by
 * name through its length and then its exact text. Each lookup returns null when nothing matches,
 * and INSTANCE is what CommandLifetimeState.internalValueMap returns.
 */
package us.galbevio.gui.lib;

enum CommandLifetimeStateMap implements EnumLookup {
  INSTANCE;

  public static CommandLifetimeState forNumber(final int anInt) {
    // Numbers equal array indexes, so this bounds check is the whole validation: 2 gives
    // LOCKED_BY_SENDER, while 3 or -1 gives null.
    return (anInt < 0 || anInt >= VALUES.length) ? null : VALUES[anInt];
  }

  private static final CommandLifetimeState[] VALUES;

  static {
    // Slot i must hold the constant whose number is i, because forNumber indexes by the number
    // itself.
    VALUES = new CommandLifetimeState[3];
    VALUES[0] = CommandLifetimeState.COMMAND_LIFETIME_STATE_UNLOCKED;
    VALUES[1] = CommandLifetimeState.COMMAND_LIFETIME_STATE_LOCKED_BY_OTHER;
    VALUES[2] = CommandLifetimeState.COMMAND_LIFETIME_STATE_LOCKED_BY_SENDER;
  }


  @Override
  public EnumValue findValueByName(final CharSequence chars) {
    CharSequence name = chars;
    // Each of the three lengths belongs to exactly one name, so at most one string comparison
    // runs. An empty name, or an unmatched one, falls through to null.
    switch (chars.length()) {
      case 31: {
        if (Strings.isEqual("COMMAND_LIFETIME_STATE_UNLOCKED", name))
          return CommandLifetimeState.COMMAND_LIFETIME_STATE_UNLOCKED;
        break;
      }
      case 38: {
        if (Strings.isEqual("COMMAND_LIFETIME_STATE_LOCKED_BY_OTHER", name))
          return CommandLifetimeState.COMMAND_LIFETIME_STATE_LOCKED_BY_OTHER;
        break;
      }
      case 39: {
        if (Strings.isEqual("COMMAND_LIFETIME_STATE_LOCKED_BY_SENDER", name))
          return CommandLifetimeState.COMMAND_LIFETIME_STATE_LOCKED_BY_SENDER;
        break;
      }
    }
    return null;
  }

  @Override
  public EnumValue findValueByNumber(int number) {
    return forNumber(number);
  }

}

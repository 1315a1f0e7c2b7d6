/*
 * Enumerates three states, each pairing its own name text with an integer number from 0 to 2.
 * Lookups by number are delegated to CommandLifetimeStateMap, which returns null for any number
 * outside that range.
 */
package us.galbevio.gui.lib;

public enum CommandLifetimeState implements byu<CommandLifetimeState> {

  COMMAND_LIFETIME_STATE_UNLOCKED("COMMAND_LIFETIME_STATE_UNLOCKED", 0),
  COMMAND_LIFETIME_STATE_LOCKED_BY_OTHER("COMMAND_LIFETIME_STATE_LOCKED_BY_OTHER", 1),
  COMMAND_LIFETIME_STATE_LOCKED_BY_SENDER("COMMAND_LIFETIME_STATE_LOCKED_BY_SENDER", 2);

  private final String name;

  CommandLifetimeState(final String name, final int number) {
    this.name = name;
    this.number = number;
  }

  @Override
  public final String getName() {
    return this.name;
  }

  @Override
  public final int ag() {
    return this.number;
  }

  public static byv<CommandLifetimeState> internalValueMap() {
    return CommandLifetimeStateMap.INSTANCE;
  }

  public static CommandLifetimeState forNumber(final int value) {
    return CommandLifetimeStateMap.INSTANCE.forNumber(value);
  }

  /**
   * Package-private so that CommandMessage can read the number directly when it stores a parsed
   * value, instead of going through ag().
   */
  final int number;

}

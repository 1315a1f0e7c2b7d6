package us.galbevio.gui.lib;

/**
 * The command sender under the name the 002 screens inject it by.
 */
public final class CommandService extends CommandSender {
}

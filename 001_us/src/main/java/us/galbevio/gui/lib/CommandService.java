package us.galbevio.gui.lib;

/**
 * The command sender under the name the 002 screens inject it by.
 */
public final class CommandService extends CommandSender {

    /**
     * A new, empty command for a screen to keep and reuse.
     */
    public static CommandBuilder createCommand() {
        return new CommandBuilder();
    }

}

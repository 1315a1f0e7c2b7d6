/*
 * Runs one picocli command chosen by the first argument and exits the JVM with that command's exit
 * code. The keywords internal, convertlog and filterlog select DeviceCommand, ConvertCommand and
 * FilterCommand and are removed from the arguments. With no arguments, or any other first
 * argument, ConfigCommand2 runs and receives every argument unchanged.
 */
package us.galbevio.gui.tools;

import java.util.Arrays;

import picocli.CommandLine;

import us.galbevio.gui.lib.ConvertCommand;
import us.galbevio.gui.lib.FilterCommand;
import us.galbevio.gui.lib.DeviceCommand;
import us.galbevio.gui.lib.ConfigCommand2;

public class ConfigCLI {

    public static void main(String... args) {
        // Select a sub-command by the first argument and strip it from the arguments
        Object command = null;
        if (args.length > 0) {
            switch (args[0]) {
                case "internal":
                    command = new DeviceCommand();
                    // Dropping the keyword means 'filterlog a b' reaches FilterCommand as just 'a
                    // b'.
                    args = Arrays.copyOfRange(args, 1, args.length);
                    break;
                case "convertlog":
                    command = new ConvertCommand();
                    args = Arrays.copyOfRange(args, 1, args.length);
                    break;
                case "filterlog":
                    command = new FilterCommand();
                    args = Arrays.copyOfRange(args, 1, args.length);
                    break;
            }
        }

        // Otherwise use default
        if (command == null)
            command = new ConfigCommand2();

        System.exit(new CommandLine(command).execute(args));
    }

}

/*
 * Chooses the picocli command object from the first argument, runs it and exits with its code. A
 * recognised keyword is stripped before the remaining arguments are parsed; otherwise bfp receives
 * every argument.
 */
package us.galbevio.gui.tools;

import java.util.Arrays;

import picocli.CommandLine;

import us.galbevio.gui.lib.bfg;
import us.galbevio.gui.lib.bfj;
import us.galbevio.gui.lib.DeviceCommand;
import us.galbevio.gui.lib.bfo;
import us.galbevio.gui.lib.bfp;

public class ConfigCLI {

    public static void main(String... args) {

        // Check if there is a module selected
        Object module = null;
        // Only an exact match on the first argument selects a module. Anything else, including a
        // leading option, falls through to the default with args unchanged.
        if (args.length > 0) {
            switch (args[0]) {
                case "internal":
                    module = new DeviceCommand();
                    args = arrayWithoutFirst(args);
                    break;
                case "convertlog":
                    module = new bfg();
                    args = arrayWithoutFirst(args);
                    break;
                case "preloadobj":
                    module = new bfo();
                    args = arrayWithoutFirst(args);
                    break;
                case "filterlog":
                    module = new bfj();
                    args = arrayWithoutFirst(args);
                    break;
            }
        }

        // Default to the main
        if (module == null) {
            module = new bfp();
        }

        // Run
        int exitCode = new CommandLine(module).execute(args);
        System.exit(exitCode);

    }

    /**
     * Drops the module keyword; a one-element array yields an empty array.
     */
    private static String[] arrayWithoutFirst(String[] args) {
        return Arrays.copyOfRange(args, 1, args.length);
    }

}

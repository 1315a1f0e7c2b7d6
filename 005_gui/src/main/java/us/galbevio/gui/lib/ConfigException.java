/*
 * Unchecked exception that carries a user-facing message together with the ExitCode a command
 * should end with. Static factories build the common cases, and the private constructor makes them
 * the only way to create one.
 */
package us.galbevio.gui.lib;

import java.io.File;

public final class ConfigException extends RuntimeException {

    public static ConfigException create(String pattern, Object... args) {
        // Formatting only when arguments exist means a pattern passed with no arguments is used
        // as-is, so a literal '%' in it is not read as a format specifier.
        if (args.length > 0) {
            pattern = String.format(pattern, args);
        }
        return new ConfigException(pattern, ExitCode.Error);
    }

    public static ConfigException fileNotFound(File xmlFile) {
        return new ConfigException("File not found: " + xmlFile.getAbsolutePath(), ExitCode.FileNotFound);
    }

    public static ConfigException noDeviceSpecified() {
        return new ConfigException("No devices specified. Add --help for more information.", ExitCode.NoDeviceSpecified);
    }

    public static ConfigException multiDeviceUnsupported() {
        return new ConfigException("The current mode does not support multi-device selections.", ExitCode.Error);
    }

    public static ConfigException mustBePositive(String name) {
        return create("%s must be positive", name);
    }

    private ConfigException(String message, ExitCode exitCode) {
        super(message);
        this.exitCode = exitCode;
    }

    /**
     * The command's execute method reads this to choose the exit code it returns.
     */
    final ExitCode exitCode;

}

/*
 * Unchecked exception that carries a message and the ExitCode to report; instances come only from
 * the static factories because the constructor is private.
 */
package us.galbevio.gui.lib;

import java.io.File;

public final class CliException extends RuntimeException {

    public static CliException error(String format, Object... args) {
        // The format is applied only when arguments are given, so a plain message that contains %
        // is passed through as it is.
        String message = args.length > 0 ? String.format(format, args) : format;
        return new CliException(message, ExitCode.Error);
    }

    public static CliException fileNotFound(File file) {
        return new CliException("File not found: " + file.getAbsolutePath(), ExitCode.FileNotFound);
    }

    public static CliException noDeviceSpecified() {
        return new CliException("No devices specified. Add --help for more information.", ExitCode.NoDeviceSpecified);
    }

    public static CliException multiDeviceUnsupported() {
        return new CliException("The current mode does not support multi-device selections.", ExitCode.Error);
    }

    public static CliException notPositive(String parameterName) {
        // For example, notPositive("frequency") gives "frequency must be positive" with
        // ExitCode.Error.
        return error("%s must be positive", parameterName);
    }

    private CliException(String message, ExitCode code) {
        super(message);
        this.exitCode = code;
    }

    final ExitCode exitCode;

}

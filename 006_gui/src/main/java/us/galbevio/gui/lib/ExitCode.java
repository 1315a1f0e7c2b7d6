/*
 * Exit statuses that CliException carries, each tied to a fixed integer from 0 to 3.
 */
package us.galbevio.gui.lib;

public enum ExitCode {
    Success(0),
    Error(1),
    NoDeviceSpecified(2),
    FileNotFound(3);

    ExitCode(int code) {
        this.code = code;
    }

    final int code;

}

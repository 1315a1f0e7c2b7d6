/*
 * Process exit statuses: 0 success, 1 general error, 2 no device selected, 3 missing file.
 */
package us.galbevio.gui.lib;

public enum ExitCode {
    Success(0),
    Error(1),
    NoDeviceSpecified(2),
    FileNotFound(3);

    final int exitValue;

    ExitCode(int exitValue) {
        this.exitValue = exitValue;
    }
}

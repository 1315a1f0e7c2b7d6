/*
 * Runs one of two modes chosen by a positional argument. errorlog resolves a single device and
 * polls its error status at the requested frequency until the JVM exits. Any other mode goes
 * through the normal configure-and-send path, where optional IMU accelerometer offsets and
 * rotation are written into each message. prepare limits those IMU settings to runs with one
 * device.
 */
package us.galbevio.gui.lib;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;

import picocli.CommandLine;

public final class ModeConfigCommand extends DeviceConfigCommand {

    @CommandLine.Parameters(index = "0", paramLabel = "mode",
            description = "Chooses the operating mode [calibration, errorlog]")
    private Mode mode;

    /**
     * Polling rate in Hz for errorlog; 0 passes the check in run, and only negative values are
     * rejected.
     */
    @CommandLine.Option(names = "--frequency",
            description = "Sets the frequency [Hz] for modes that poll device data.")
    private double frequency = 10;

    @CommandLine.Option(
            names = {"--imu-accel-offset"},
            description = "Sets the xyz accelerometer offset after calibration. Expects 3 numbers separated by commas.",
            split = ",")
    private float[] imuAccelOffsets;

    @CommandLine.Option(
            names = {"--imu-rotation"},
            description = "Sets the 3x3 rotation matrix of the IMU after calibration. Expects 9 numbers "
                    + " separated by commas.",
            split = ",")
    private float[] imuRotation;

    @Override
    protected void run() throws Exception {

        // Checked before either mode runs, so a negative frequency fails even in a mode that does
        // not poll.
        if (frequency < 0) throw ConfigException.mustBePositive("frequency");

        // errorlog bypasses configure, prepare and sending, so the IMU options have no effect in
        // that mode.
        if (mode == Mode.errorlog) {
            errorlog();
            return;
        }

        super.run();

    }

    @Override
    protected void configure(List<BiConsumer<HebiMessage, Integer>> builders) {

        if (imuAccelOffsets != null) {
            // The length is checked while builders are collected, before any device lookup, so a
            // wrong count fails before a scan starts.
            requireTrue(imuAccelOffsets.length == 3,
                    "Accelerometer offset expects 3 values: [x,y,z]. Got %d.", imuAccelOffsets.length);
            // Every device index receives the same offsets; prepare rejects more than one target
            // while this option is set.
            builders.add((b, i) -> {
                b.getSettings().mutableImu()
                        .enableAccelOffset(true)
                        .setAccelOffset(imuAccelOffsets);
            });
        }

        if (imuRotation != null) {
            requireTrue(imuRotation.length == 9,
                    "IMU rotation expects 9 values separated by commas. Got %d. ", imuRotation.length);
            builders.add((b, i) -> {
                b.getSettings().mutableImu()
                        .enableRotation(true)
                        .setRotation(imuRotation);
            });
        }

    }

    @Override
    protected void prepare(int numDevices) {
        // A run with one device, or with neither IMU option, passes unchanged.
        if (numDevices > 1) {
            requireTrue(imuAccelOffsets == null, "--imu-accel-offset only supports single devices");
            requireTrue(imuRotation == null, "--imu-rotation only supports single devices");
        }
    }

    private void errorlog() throws Exception {
        // Ends with the multi-device error when the options resolve to more than one endpoint.
        SocketEndpoint device = resolveSingleDevice();
        System.out.println("Polling error log of " + device + " at " + frequency + " Hz");

        // The request/response pipeline is the poller's; it hands over whole decoded messages.
        final ContinuousPoller errorPoller = new ContinuousPoller(resolveSingleDevice());
        errorPoller.pollMessage.requestErrorLog(true);
        // Output appears only when the status reports an error; print adds no newline of its own
        // between entries.
        errorPoller.pollCallback = (message, t, i) -> {
            final ErrorStatus errorLog = message.status;
            if (errorLog.hasError()) {
                System.out.print(errorLog.error);
            }
        };
        errorPoller.setFrequency(frequency);
        errorPoller.start();

        // The hook stops polling when the JVM shuts down, since the loop below never ends.
        Runtime.getRuntime().addShutdownHook(new Thread(errorPoller::stop));

        // Because this loop does not exit, execute never reaches its Success return in this mode.
        while (true) {
            Constants.sleepIgnoreInterrupt(100, TimeUnit.MILLISECONDS);
        }

    }

    /**
     * resolveDevices throws when nothing was selected, so the list has at least one entry for
     * get(0).
     */
    private SocketEndpoint resolveSingleDevice() throws ConfigException {
        List<SocketEndpoint> resolved = resolveDevices();
        if (resolved.size() > 1) {
            throw ConfigException.multiDeviceUnsupported();
        }
        return resolved.get(0);
    }

}

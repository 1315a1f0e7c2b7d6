/*
 * Command-line entry point for device tools, chosen by a mode argument. The errorlog, getinfo and
 * getfbk modes poll a single device at --frequency and print its replies until the process exits.
 * The calibration mode runs either the motor ADC procedure or the encoder offset procedure and
 * prints the fitted coefficients. The readlog mode replays a .hebilog file as JSON lines.
 * Calibration without either flag falls through to the inherited run, which uses collectActions
 * and prepare for the IMU offset and rotation options.
 */
package us.galbevio.gui.lib;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;

import picocli.CommandLine;

public final class DeviceCommand extends ConfigCommand {

    public DeviceCommand() {
    }

    @CommandLine.Parameters(index = "0", paramLabel = "mode", description = "Chooses the operating mode [calibration, errorlog, getinfo, getfbk, readlog]")
    private Mode mode;

    @CommandLine.Option(names = "--frequency", description = "Sets the frequency [Hz] for modes that poll device data.")
    private double frequency = 10;

    @CommandLine.Option(names = "--imu-accel-offset", split=",", description = "Sets the xyz accelerometer offset after calibration. Expects 3 numbers separated by commas.")
    private float[] imuAccelOffsets;

    @CommandLine.Option(names = "--imu-rotation", split=",", description = "Sets the 3x3 rotation matrix of the IMU after calibration. Expects 9 numbers  separated by commas.")
    private float[] imuRotation;

    @CommandLine.Option(names = "--md-motor-adc", description = "Runs a calibration procedure and sets motor driver offsets")
    private boolean mdMotorAdc;

    @CommandLine.Option(names = "--md-encoder-offset", description = "Runs a calibration procedure and sets encoder offsets")
    private boolean mdEncoderOffset;

    @CommandLine.Option(names = "--hebilog", description = "Loads a .hebilog file and prints the output")
    private File hebilogFile;

    @Override
    protected final void run() throws Exception {

        // Only negative frequencies are rejected; zero gets through this check.
        if (frequency < 0) {
            throw CliException.notPositive("frequency");
        }

        // Polling modes
        if (mode == Mode.errorlog || mode == Mode.getinfo || mode == Mode.getfbk) {
            final SocketEndpoint address = selectDevice();
            System.out.println("Polling of " + address + " at " + frequency + " Hz");

            final ContinuousPoller poller = new ContinuousPoller(address).setFrequency(frequency);
            // The flags are set on the poller's shared pollMessage before start, so the first tick
            // already carries them.
            final HebiMessage poll = poller.pollMessage;
            switch (mode) {
                case errorlog:
                    poll.requestErrorLog(true);
                    break;
                case getinfo:
                    // getinfo asks for device info, config, status, tool, sensor, identity, app,
                    // network and gains data, with an INFO report type.
                    poll.setDeviceInfoRequest(true)
                            .setDeviceConfigRequest(true)
                            .setReportType(ReportType.INFO)
                            .setDeviceInfoRequest(true)
                            .requestStatus(true)
                            .setToolRequest(true)
                            .requestSensors(true)
                            .requestIdentity(true)
                            .setAppInfoRequest(true)
                            .setNetworkRequest(true)
                            .requestGains(true);
                    break;
                case getfbk:
                    poll.requestStatus(true)
                            .setToolRequest(true)
                            .requestSensors(true);
                    break;
                default:
                    throw new IllegalArgumentException("Unsupported poll mode: " + mode);
            }

            // errorlog prints only the error text and the flags, each only when present; the other
            // polling modes print the whole frame.
            poller.pollCallback = (message, sequence, timedOut) -> {
                switch (mode) {
                    case errorlog:
                        final ErrorStatus status = message.status;
                        if (status.hasError()) {
                            System.out.print("[error] ");
                            System.out.println(status.error);
                        }
                        if (status.hasFlags()) {
                            System.out.print("[flags] ");
                            System.out.println(status.flags);
                        }
                        break;
                    default:
                        System.out.println(message);
                        break;
                }
            };
            poller.start();

            // Stop thread on exit
            Runtime.getRuntime().addShutdownHook(new Thread(poller::stop));

            // Wait for command to exit
            while (true) {
                // Loops forever to keep the process, and with it the poller, alive; run never
                // returns in the polling modes.
                Constants.sleepIgnoreInterrupt(100, TimeUnit.MILLISECONDS);
            }

        } else if (mode == Mode.calibration) {

            if (mdMotorAdc) {

                selectDevice();
                final SocketEndpoint address = selectDevice();
                System.out.println("Running ADC calibration on " + address);
                final ContinuousPoller poller = new ContinuousPoller(address);
                final CalibrationResult fit = new CalibrationTask(address, ControlStrategy.OFF, 200, 38f, 4f).calibrate();
                System.out.println("Computed fit coefficients for ADC offsets");
                System.out.println("A:   " + Arrays.toString(fit.phaseA.toArray()));
                System.out.println("B:   " + Arrays.toString(fit.phaseB.toArray()));
                System.out.println("C:   " + Arrays.toString(fit.phaseC.toArray()));
                System.out.println("Bus: " + Arrays.toString(fit.bus.toArray()));
                return;

            } else if (mdEncoderOffset) {

                selectDevice();
                final SocketEndpoint address = selectDevice();
                System.out.println("Running encoder offset calibration on " + address);
                // Calibration continues only once the user has pressed Enter.
                System.out.println(
                        "Make sure the following are set:\n" +
                                "   Motor Driver: [Output Encoder] is set to your configured encoder (e.g. A1)\n" +
                                "   Motor Driver: [Motor Encoder] is set to POSITION_COMMAND\n" +
                                "   Motor Driver: [Controller Mode] is set to FOC\n" +
                                "   Gains:        [Control Strategy] is set to DIRECT_FOC\n" +
                                "Press Enter to continue...\n");
                // Blocks until a byte arrives on standard input, so the user can check the listed
                // settings first.
                System.in.read();

                if (verbose) System.out.println("Requesting current motor encoder configuration");
                EncoderPort motorEncoder;
                try {
                    DeviceMessage info = PersistSender.read(address);
                    // The motor encoder port is read from the device's current configuration, so
                    // the calibration uses whatever encoder is configured.
                    motorEncoder = info.frame.deviceConfig.motorDriver.encoders.getMotorEncoderPort();
                } catch (IOException e) {
                    // An IO failure becomes a CliException, and the cause's message is not
                    // included.
                    throw CliException.error("Failed to get info message from device");
                }
                if (verbose) System.out.println("Using motor encoder " + motorEncoder);

                final EncoderCalibrationTask task;
                task = new EncoderCalibrationTask(address, motorEncoder, 15, 2, 11);
                final EncoderCalibrationResult fit = task.calibrate();
                System.out.println("Fit Coeffs: " + Arrays.toString(fit.coefficients.toArray()));
                return;
            }

        } else if (mode == Mode.readlog) {
            // A null or invalid file fails here, before anything is opened.
            if (!validateFile(hebilogFile)) {
                throw CliException.error("Invalid '--hebilog' parameter : " + hebilogFile);
            }

            // try-with-resources closes the replayer even if printing an entry throws.
            try (LogReplayer reader = LogReaderFactory.open(hebilogFile)) {
                reader.replay(new LogEntryPrinter(this));
            } catch (IOException e) {
                // Uses the format overload so the IOException's message is put into the text.
                throw CliException.error("Failed to read log file. Reason: %s", e.getMessage());
            }
            return;
        }

        // Reached only when calibration is chosen without --md-motor-adc or --md-encoder-offset.
        super.run();
    }


    @Override
    protected void collectActions(List<BiConsumer<HebiMessage, Integer>> actions) {

        // Accelerometer
        if (imuAccelOffsets != null) {
            // For example, "--imu-accel-offset 1,2" fails with "Got 2."
            require(imuAccelOffsets.length == 3, "Accelerometer offset expects 3 values: [x,y,z]. Got %d.", imuAccelOffsets.length);
            // The action ignores the device index; prepare rejects this option when more than one
            // device is targeted.
            actions.add((msg, i) -> msg.mutableDeviceConfig().mutableImu().enableAccelOffset(true).setAccelOffset(imuAccelOffsets));
        }

        // IMU rotation
        if (imuRotation != null) {
            require(imuRotation.length == 9, "IMU rotation expects 9 values separated by commas. Got %d. ", imuRotation.length);
            actions.add((msg, i) -> msg.mutableDeviceConfig().mutableImu().enableRotation(true).setRotation(imuRotation));
        }

    }

    @Override
    protected void prepare(int numberOfDevices) {
        // The IMU options write the same values to every device, so they are allowed only for a
        // single target.
        if (numberOfDevices > 1) {
            require(imuAccelOffsets == null, "--imu-accel-offset only supports single devices");
            require(imuRotation == null, "--imu-rotation only supports single devices");
        }
    }

    private SocketEndpoint selectDevice() throws CliException {
        final List<SocketEndpoint> addresses = resolveDevices();
        // Only one resolved device is accepted in these modes.
        if (addresses.size() > 1) {
            throw CliException.multiDeviceUnsupported();
        }
        return addresses.get(0);
    }

}

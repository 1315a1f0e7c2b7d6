/*
 * Runs one device operation chosen by the positional mode, then hands over to the inherited run.
 * The polling modes errorlog, getinfo and getfbk set request flags on the heartbeat of a
 * PollingConnection, print each reply through its listener and then block forever. Calibration,
 * readlog and program act on the single device from selectDevice. The calibration branches and
 * readlog return early, while program, and calibration with none of its flags set, fall through to
 * super.run(). The overrides g and w add IMU offset and rotation edits to a configurator list and
 * reject those edits when more than one target is chosen.
 */
package us.galbevio.gui.lib;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;

import picocli.CommandLine;

public final class DeviceCommand
        extends bfe {

    /**
     * Positional argument at index 0; picocli converts the text to the Mode constant of the same
     * name, so it must match the enum spelling, such as "getfbk".
     */
    @CommandLine.Parameters(index = "0", paramLabel = "mode", description = "Chooses the operating mode [calibration, errorlog, getinfo, getfbk, readlog, program]")
    protected Mode mode;

    /**
     * Only the polling modes read this; negative values are rejected in run, while zero passes
     * that check.
     */
    @CommandLine.Option(names = "--frequency", description = "Sets the frequency [Hz] for modes that poll device data.")
    private double frequency = 10;

    /**
     * split="," turns "0.1,0,-9.8" into three floats; g requires exactly three.
     */
    @CommandLine.Option(names = "--imu-accel-offset", description = "Sets the xyz accelerometer offset after calibration. Expects 3 numbers separated by commas.", split = ",")
    private float[] imuAccelOffsets;

    /**
     * Split like the offsets; g requires exactly nine values, such as "1,0,0,0,1,0,0,0,1" for an
     * identity matrix.
     */
    @CommandLine.Option(names = "--imu-rotation", description = "Sets the 3x3 rotation matrix of the IMU after calibration. Expects 9 numbers  separated by commas.", split = ",")
    private float[] imuRotation;

    @CommandLine.Option(names = "--md-motor-adc", description = "Runs a calibration procedure and sets motor driver offsets")
    private boolean mdMotorAdc;

    @CommandLine.Option(names = "--md-encoder-offset", description = "Runs a calibration procedure and sets encoder offsets")
    private boolean mdEncoderOffset;

    @CommandLine.Option(names = "--md-table-index", description = "Selects the target calibration table index.")
    private int targetTableIndex = 0;

    @CommandLine.Option(names = "--md-read-encoder-offset-table", description = "Reads the current encoder offset table")
    private boolean mdReadEncoderOffsetTable;

    @CommandLine.Option(names = "--hebilog", description = "Loads a .hebilog file and prints the output")
    private File hebilogFile;

    @CommandLine.Option(names = "--application", description = "Application firmware file")
    private File applicationFile;

    @Override
    protected final void run() throws Exception {

        // ============= Arg Checks =============

        if (frequency < 0) {
            // Only negative values fail here, so a frequency of 0 is accepted.
            throw bfr.a("frequency");
        }

        if (mode == Mode.errorlog || mode == Mode.getinfo || mode == Mode.getfbk) {

            DeviceCommand target = this;

            ald device;
            // selectDevice throws when more than one device is selected, so polling always works
            // on a single device.
            System.out.println("Polling of " + (device = this.selectDevice()) + " at " + target.frequency + " Hz");

            PollingConnection connection = new PollingConnection(device);
            // Sets the heartbeat timer's rate, so at the default 10 Hz a heartbeat goes out every
            // 100 ms.
            connection.setFrequency(target.frequency);

            // poll is taken from the heartbeat message that sendHeartbeat re-sends on every timer
            // tick, so the flags set below travel with each heartbeat.
            bzp poll = connection.heartbeat.c_2();

            switch (target.mode) {
                case getinfo:
                    poll.l(true).k(true).a(byo.INFO).c(true).b(true).a(true).d(true).g(true).e(true).f(true).h(true);
                    break;

                case getfbk:
                    poll.b(true).a(true).d(true);
                    break;

                case errorlog:
                    poll.j(true);
                    break;

                // Only reachable if the outer condition is widened to admit another mode.
                default:
                    throw new IllegalArgumentException("Unsupported poll mode: " + target.mode);
            }

            // Runs for each parsed incoming message. In errorlog mode it prints the error and
            // flags lines only when present, so a device with nothing to report prints nothing;
            // every other mode prints the whole message.
            connection.listener = (message, timestamp, isValid) -> {
                switch (mode) {
                    case errorlog:
                        byk feedback;
                        if ((feedback = message.a_6).hO()) {
                            System.out.print("[error] ");
                            System.out.println(feedback.T.a(Strings.a));
                        }
                        if (feedback.hN()) {
                            System.out.print("[flags] ");
                            System.out.println(feedback.S.a(Strings.a));
                        }
                        break;
                    default:
                        System.out.println(message);
                }
            };

            connection.start();

            // Registered after start; on JVM shutdown, for example Ctrl+C, stop disposes the
            // heartbeat timer and stops the connection.
            Runtime.getRuntime().addShutdownHook(new Thread(connection::stop));

            // This loop never exits; it keeps the command alive while the heartbeat and listener
            // work, and only JVM shutdown ends it.
            while (true) {
                atp.b(100, TimeUnit.MILLISECONDS);
            }

        }

        if (mode == Mode.calibration) {
            // The calibration flags are tested in order and each branch returns, so only the first
            // flag that is set runs.
            if (mdMotorAdc) {

                selectDevice();
                ald device = selectDevice();

                System.out.println("Running ADC calibration on " + device);

                PollingConnection connection = new PollingConnection(device);

                float currentLimitAmps = 4f;
                int pwmRange = 200;
                ControlStrategy zeroPwmMode = ControlStrategy.OFF;

                int calibrationAmps = 38;

                float targetAmps = currentLimitAmps / pwmRange;
                // Fixed settings passed in constructor order: strategy OFF, PWM range 200,
                // calibration amps 38 and current limit 4 A.
                CalibrationResult result = new CalibrationTask(device,
                        zeroPwmMode,
                        pwmRange,
                        calibrationAmps,
                        currentLimitAmps
                ).a();

                System.out.println("Computed fit coefficients for ADC offsets");
                System.out.println("A:   " + Arrays.toString(result.a.h()));
                System.out.println("B:   " + Arrays.toString(result.b.h()));
                System.out.println("C:   " + Arrays.toString(result.c.h()));
                System.out.println("Bus: " + Arrays.toString(result.d.h()));

                return;
            }

            if (mdEncoderOffset) {

                selectDevice();
                ald device = selectDevice();

                System.out.println("Running encoder offset calibration on " + device);

                System.out.println("" +
                        "Make sure the following are set:\n" +
                        "   Motor Driver: [Output Encoder] is set to your configured encoder (e.g. A1)\n" +
                        "   Motor Driver: [Motor Encoder] is set to POSITION_COMMAND\n" +
                        "   Motor Driver: [Controller Mode] is set to FOC\n" +
                        "   Gains:        [Control Strategy] is set to DIRECT_FOC" +
                        "\nPress Enter to continue...\n");
                // Blocks until a byte arrives on standard input, normally when the user presses
                // Enter; end of input also lets it continue.
                System.in.read();

                if (verbose) {
                    System.out.println("Requesting current motor encoder configuration");
                }
                EncoderPort encoder;
                try {
                    // Asks the device for its current configuration and takes the motor encoder
                    // port from it; an IOException becomes a bfr error with the message below.
                    encoder = PersistSender.a(device)
                            .a
                            .a_3()
                            .a();
                } catch (IOException e) {
                    throw bfr.a("Failed to get info message from device");
                }

                if (verbose) {
                    System.out.println("Using motor encoder " + encoder);
                }

                int estBlankStartDeg = 15;
                int blankLenDeg = 2;
                int pwmNormalization = 11;
                // Fixed settings passed in order: estimated blank start 15 degrees, blank length 2
                // degrees and PWM normalization 11.
                EncoderCalibrationResult result = new EncoderCalibrationTask(device,
                        encoder,
                        estBlankStartDeg,
                        blankLenDeg,
                        pwmNormalization,
                        bby.Calibrate
                ).a();

                System.out.println(
                        "Fit Coeffs: " + Arrays.toString(result.e.h()));
                return;
            }

            if (mdReadEncoderOffsetTable) {
                ald device = this.selectDevice();
                DeviceCommand target = this;

                if (target.verbose) {
                    System.out.println("Requesting current motor encoder offsets");
                }

                System.err.println("TODO: currently hardcoded A1 w/ 256 buckets. We need to add more parameters to define the target.");
                // The port is fixed to A1 and the table type to 256 buckets, whatever options were
                // given; --md-table-index is not consulted.
                EncoderPort encoderA1 = EncoderPort.A1;
                bbq read = new bbq(CalibrationType.OffsetTable256);
                read.l = encoderA1;
                // Both callbacks print only in verbose mode; the table is then printed from
                // read.z.
                read.a(device,
                        (message) -> {
                            if (target.verbose) {
                                System.out.println(message);
                            }
                        },
                        (error) -> {
                            if (target.verbose) {
                                System.out.println(error);
                            }
                        }
                );

                System.out.println(Arrays.toString(read.z));
                return;
            }

        }

        if (mode == Mode.readlog) {
            DeviceCommand target = this;

            if (!c(hebilogFile)) {
                throw bfr.a("Invalid '--hebilog' parameter : " + target.hebilogFile);
            }

            // Try-with-resources closes the replayer on both return and failure, and an
            // IOException is reported with its reason.
            try (LogReplayer reader = LogReaderFactory.a(target.hebilogFile)) {
                reader.a(new LogPrinter(target));
                return;
            } catch (IOException e) {
                throw bfr.a("Failed to read log file. Reason: %s", e.getMessage());
            }
        }

        // Enters the bootloader, uploads the application file, then boots the application; each
        // step calls selectDevice again.
        if (mode == Mode.program) {
            if (!c(applicationFile)) {
                throw bfr.a("Invalid '--application' parameter : " + this.applicationFile);
            }

            // Progress text goes to System.out; a false result stops here, before any upload.
            if (!bhb.a(selectDevice(), System.out::println)) {
                throw new IllegalStateException("Failed to get into bootloader");
            }

            bap.a(selectDevice(),
                    applicationFile).U();

            System.out.println("Booting into application.");

            // After booting, control falls through to super.run() below.
            bhb.b(selectDevice());

        }

        // run normal read/write perform actions

        super.run();

    }

    /**
     * Each configurator ignores its index, so the same values go to every target, which is why w
     * limits these options to one device.
     */
    @Override
    protected final void g(List<BiConsumer<bzp, Integer>> configurators) {

        if (imuAccelOffsets != null) {
            // The condition passed is that exactly three values were given.
            c(imuAccelOffsets.length == 3,
                    "Accelerometer offset expects 3 values: [x,y,z]. Got %d.", imuAccelOffsets.length);
            configurators.add((message, index) ->
                    message.a_2().e_4().i(true)
                            .b(imuAccelOffsets)
            );
        }

        if (imuRotation != null) {
            // The condition passed is that exactly nine values were given.
            c(imuRotation.length == 9,
                    "IMU rotation expects 9 values separated by commas. Got %d. ", imuRotation.length);
            configurators.add((message, index) ->
                    message.a_2().e_4().h(true)
                            .a(imuRotation)
            );
        }

    }

    @Override
    protected final void w(int numTargets) {
        // A single target skips both checks, so the IMU options only fail when two or more targets
        // are chosen.
        if (numTargets > 1) {
            c(imuAccelOffsets == null,
                    "--imu-accel-offset only supports single devices");
            c(imuRotation == null,
                    "--imu-rotation only supports single devices");
        }
    }

    /**
     * Returns the only entry from c(); more than one device throws bfr.b(), and an empty list
     * makes get(0) throw IndexOutOfBoundsException.
     */
    private ald selectDevice() throws bfr {
        List devices = c();
        if (devices.size() > 1) {
            throw bfr.b();
        }
        return (ald) devices.get(0);
    }

}

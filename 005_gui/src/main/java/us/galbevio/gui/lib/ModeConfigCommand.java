package us.galbevio.gui.lib;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;

import picocli.CommandLine;

/**
 * Chooses an operating mode; errorlog polls one device, while calibration sends the IMU settings
 * through the base flow.
 */
public final class ModeConfigCommand extends DeviceConfigCommand {

    @CommandLine.Parameters(index = "0", paramLabel = "mode",
            description = "Chooses the operating mode [calibration, errorlog]")
    private OperatingMode mode;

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

        // Zero passes this check, so "positive" here means non-negative.
        if (frequency < 0) throw ConfigException.mustBePositive("frequency");

        // Errorlog never returns normally: it polls until the process is stopped.
        if (mode == OperatingMode.errorlog) {
            errorlog();
            return;
        }

        super.run();

    }

    @Override
    protected void configure(List<BiConsumer<DeviceMessage, Integer>> builders) {

        if (imuAccelOffsets != null) {
            requireTrue(imuAccelOffsets.length == 3,
                    "Accelerometer offset expects 3 values: [x,y,z]. Got %d.", imuAccelOffsets.length);
            // Every device gets the same offsets, which is why prepare allows this only for a
            // single device.
            builders.add((b, i) -> {
                b.getSettings().getImu()
                        .setAccelOffsetEnabled(true)
                        .setAccelOffset(imuAccelOffsets);
            });
        }

        if (imuRotation != null) {
            requireTrue(imuRotation.length == 9,
                    "IMU rotation expects 9 values separated by commas. Got %d. ", imuRotation.length);
            builders.add((b, i) -> {
                b.getSettings().getImu()
                        .setRotationEnabled(true)
                        .setRotation(imuRotation);
            });
        }

    }

    @Override
    protected void prepare(int numDevices) {
        // Per-device calibration values cannot be shared, so they are rejected once more than one
        // device is resolved.
        if (numDevices > 1) {
            requireTrue(imuAccelOffsets == null, "--imu-accel-offset only supports single devices");
            requireTrue(imuRotation == null, "--imu-rotation only supports single devices");
        }
    }

    private void errorlog() throws Exception {
        // Both calls return the same cached list, so the device is looked up only once.
        DeviceAddress device = resolveSingleDevice();
        System.out.println("Polling error log of " + device + " at " + frequency + " Hz");

        final PacketIo io = Util.defaultIo();
        final RequestGroup router = RequestGroup.create();
        router.addTarget(resolveSingleDevice());

        final FeedbackMessage errorLogMessage = new FeedbackMessage();
        final PacketListener<Packet> listener = (pkt, t, i) -> {
            FeedbackPacket feedback = (FeedbackPacket) pkt;
            // Feedback may come in several packets; output waits until merge reports a complete
            // message.
            if (!errorLogMessage.merge(pkt.data, feedback.offset, pkt.buffer.position(), pkt.getLength())) {
                return;
            }
            final ErrorLog errorLog = errorLogMessage.getRootMessage().errorLog;
            if (errorLog.hasMessage()) {
                System.out.print(errorLog.message.decode(TextEncodings.DEFAULT));
            }
            // Clearing after each complete message keeps fragments of the next message from mixing
            // with the old one.
            errorLogMessage.clear();
        };

        final MessageChannel errorLogChannel = MessageChannel.create("ErrorLog");
        router.forChannel(errorLogChannel.requests()).sendTo(io);
        io.forChannel(errorLogChannel.responses()).addListener(listener);
        errorLogChannel.start();

        final Poller errorPoller = Pollers.create(router);
        errorPoller.setFrequency(frequency);

        // The hook stops polling and the channel when the JVM shuts down, since the loop below
        // never ends.
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            errorPoller.dispose();
            errorLogChannel.stop();
        }));

        while (true) {
            Threads.sleep(100, TimeUnit.MILLISECONDS);
        }

    }

    /**
     * An empty selection never gets here, because resolveDevices throws first.
     */
    private DeviceAddress resolveSingleDevice() throws ConfigException {
        List<DeviceAddress> resolved = resolveDevices();
        if (resolved.size() > 1) {
            throw ConfigException.multiDeviceUnsupported();
        }
        return resolved.get(0);
    }

}

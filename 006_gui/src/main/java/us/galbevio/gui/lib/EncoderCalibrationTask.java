package us.galbevio.gui.lib;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * Calibrates a module's motor encoder (worked out from its dialog: the encoder port, the current
 * that holds the rotor, the time per pole and the number of pole pairs). The output is commanded
 * through one revolution, one step per pole pair, with the holding current as effort; after each
 * step's time the position the module reports is read. The fit is reported = offset + slope *
 * commanded position.
 */
public final class EncoderCalibrationTask implements Callable<EncoderCalibrationResult> {

    public EncoderCalibrationTask(SocketEndpoint address, EncoderPort motorEncoder, double idCmd, double poleSweepTime, int numPolePairs) {
        this.address = address;
        this.motorEncoder = motorEncoder;
        this.idCmd = idCmd;
        this.poleSweepTime = poleSweepTime;
        this.numPolePairs = numPolePairs;
    }

    /**
     * Reports each step to the dialog that runs the task, when set.
     */
    public ProgressListener owner;

    @Override
    public EncoderCalibrationResult call() throws IOException {
        return calibrate();
    }

    public EncoderCalibrationResult calibrate() throws IOException {
        final double[] commanded = new double[numPolePairs + 1];
        final double[] reported = new double[numPolePairs + 1];
        final HebiMessage request = HebiMessage.create();
        for (int i = 0; i <= numPolePairs; i++) {
            commanded[i] = 2 * Math.PI * i / numPolePairs;
            request.clear();
            final Feedback2 actuator = request.mutableCommand().mutableActuator();
            ValueConverter.setValue(actuator.getPosition(), commanded[i]);
            actuator.setEffort((float) idCmd);
            PersistSender.request(address, request);
            Constants.sleepIgnoreInterrupt((long) (poleSweepTime * 1000), TimeUnit.MILLISECONDS);

            request.clear().setToolRequest(true);
            final HebiMessage reply = PersistSender.request(address, request);
            if (!reply.tool.target.hasPosition()) {
                throw new IOException(address + " reports no position on " + motorEncoder);
            }
            reported[i] = ValueConverter.toDouble(reply.tool.target.position);
            if (owner != null) {
                owner.reportProgress("Pole " + i + " of " + numPolePairs, (i + 1.0) / (numPolePairs + 1));
            }
        }
        return new EncoderCalibrationResult(commanded, reported, numPolePairs);
    }

    private final SocketEndpoint address;
    private final EncoderPort motorEncoder;
    private final double idCmd;
    private final double poleSweepTime;
    private final int numPolePairs;

}

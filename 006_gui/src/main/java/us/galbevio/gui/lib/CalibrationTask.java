package us.galbevio.gui.lib;

import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * Calibrates the ADC offsets of a module's motor driver (worked out from its dialog: a control
 * strategy, a number of samples and a search window of base offset +/- sample range). The strategy
 * is set, then the board calibration offsets are stepped through the window; at each step the
 * currents the motor driver reports are read. For each sensor the offsets are fitted against the
 * measured currents, so the fit's first coefficient is the offset that reads zero current.
 */
public final class CalibrationTask implements Callable<CalibrationResult> {

    public CalibrationTask(SocketEndpoint address, ControlStrategy strategy, int numSamples, float baseOffset, float sampleRange) {
        this.address = address;
        this.strategy = strategy;
        this.numSamples = numSamples;
        this.baseOffset = baseOffset;
        this.sampleRange = sampleRange;
    }

    /**
     * Reports each step to the dialog that runs the task, when set.
     */
    public ProgressListener progressListener;

    @Override
    public CalibrationResult call() throws IOException {
        return calibrate();
    }

    public CalibrationResult calibrate() throws IOException {
        final HebiMessage request = HebiMessage.create();
        request.mutableDeviceConfig().mutableActuator().setControlStrategy(strategy);
        PersistSender.request(address, request);

        final double[] offsets = new double[numSamples];
        final double[][] currents = new double[4][numSamples];
        for (int i = 0; i < numSamples; i++) {
            final float offset = numSamples == 1 ? baseOffset
                    : baseOffset - sampleRange + 2 * sampleRange * i / (numSamples - 1);
            request.clear();
            request.mutableDeviceConfig().getMutableMotorDriver().getMutableBoardCalibration()
                    .setOffsetIa(offset).setOffsetIb(offset).setOffsetIc(offset).setOffsetIBus(offset);
            request.setToolRequest(true);
            final HebiMessage reply = PersistSender.request(address, request);
            if (!reply.tool.hasMotorDriver()) {
                throw new IOException(address + " reports no motor driver feedback");
            }
            final TelemetryMessage telemetry = reply.tool.motorDriver;
            offsets[i] = offset;
            currents[0][i] = telemetry.phaseCurrentA;
            currents[1][i] = telemetry.phaseCurrentB;
            currents[2][i] = telemetry.phaseCurrentC;
            // the bus carries what the bridge draws from it: the phase currents by their duty cycles
            currents[3][i] = telemetry.dutyCycleA * telemetry.phaseCurrentA
                    + telemetry.dutyCycleB * telemetry.phaseCurrentB
                    + telemetry.dutyCycleC * telemetry.phaseCurrentC;
            if (progressListener != null) {
                progressListener.reportProgress("Offset " + offset, (i + 1.0) / numSamples);
            }
        }
        return new CalibrationResult(new CurrentFit(offsets, currents[0]), new CurrentFit(offsets, currents[1]),
                new CurrentFit(offsets, currents[2]), new CurrentFit(offsets, currents[3]));
    }

    /**
     * Least squares line y = c0 + c1 * x; the coefficients in that order.
     */
    static DataSeries fitLine(double[] x, double[] y) {
        final int n = x.length;
        double sx = 0, sy = 0, sxx = 0, sxy = 0;
        for (int i = 0; i < n; i++) {
            sx += x[i];
            sy += y[i];
            sxx += x[i] * x[i];
            sxy += x[i] * y[i];
        }
        final double slope = (n * sxy - sx * sy) / (n * sxx - sx * sx);
        final DataSeries coefficients = new DataSeries(2);
        coefficients.add((sy - slope * sx) / n);
        coefficients.add(slope);
        return coefficients;
    }

    private final SocketEndpoint address;
    private final ControlStrategy strategy;
    private final int numSamples;
    private final float baseOffset;
    private final float sampleRange;

}

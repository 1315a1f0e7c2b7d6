/*
 * Writes group feedback as table rows through a TableSink, plain or compressed, into a log file
 * that replaces any file of the same name. The constructor writes a header row of column names at
 * once. Each write call then adds one row per group member: the receive time, the member's index,
 * and that member's values. The header and encode must list columns in the same order under the
 * same extended flag, which gives 20 columns, or 73 when the sink is extended. After close, write
 * returns without output.
 */
package us.galbevio.gui.lib;

import java.io.Closeable;
import java.io.DataOutput;
import java.io.File;
import java.io.IOException;

/**
 * Writes group feedback to a binary log file
 */
public final class FeedbackLogWriter implements Closeable, GroupFeedbackWriter {

    /***
     * Open new log file and replace old if exists
     *
     * @param name of the file
     * @return logger
     * @throws IOException if failed to create file
     */
    public static FeedbackLogWriter openLog(String name) throws IOException {
        return openWith(name, TableSink.plain());
    }

    /***
     * Open new log file with the compressed sink and replace old if exists
     *
     * @param name of the file
     * @return logger
     * @throws IOException if failed to create file
     */
    public static FeedbackLogWriter openCompressedLog(String name) throws IOException {
        return openWith(name, TableSink.compressed());
    }

    /**
     * Both public openers go through here and differ only in the sink they pass.
     */
    private static FeedbackLogWriter openWith(String name, TableSink sinkFactory) throws IOException {
        // Overwrite previous
        final File file = new File(name);
        // The boolean from delete is ignored, so a missing file or a failed delete does not stop
        // LogFiles.create from being called.
        file.delete();

        // File output
        final LogOutput out = LogFiles.create(file);
        return new FeedbackLogWriter(sinkFactory, out);
    }

    @Override
    public final void write(GroupFeedbackEvent groupFeedback, UserStateEvent userState, long receiveTime) throws IOException {
        // open is volatile, so a close on another thread stops later rows from being written.
        if (!open)
            return;

        for (int i = 0; i < groupFeedback.feedbacks.length; i++) {
            // Row prefix: the receive time and the member's array index fill the header's first
            // two columns, and encode then supplies the sync time and values.
            sink.startRow().add(receiveTime).add(i);
            encode(groupFeedback.syncTime, groupFeedback.feedbacks[i], sink);
            // finishRow yields the completed row, which is written straight away, one writeTo per
            // member.
            sink.finishRow().writeTo(output);
        }
    }

    @Override
    public final void close() throws IOException {
        // Cleared before closing, so write stops even if closing the output throws.
        open = false;
        // Outputs that are not Closeable are left as they are.
        if (output instanceof Closeable)
            ((Closeable) output).close();
    }

    /**
     * Every value added here has a header name at the same position in the constructor, so a
     * change to one must be made in both or later columns get the wrong names.
     */
    private void encode(long syncTime, ModuleFeedback feedback, TableSink sink) {
        final FeedbackValues info = feedback.getValues();
        final FeedbackStates cmd = feedback.getStates();
        final DriveValues calib = feedback.getDriveValues();
        // syncTime fills the header's time column, so every row of one event carries the same sync
        // time.
        sink.add(syncTime);
        sink.add(info.getPositionCmd());
        sink.add(info.getVelocityCmd());
        sink.add(info.getEffortCmd());
        sink.add(info.getPosition());
        sink.add(info.getVelocity());
        sink.add(info.getEffort());
        sink.add(info.getAccelX());
        sink.add(info.getAccelY());
        sink.add(info.getAccelZ());
        sink.add(info.getGyroX());
        sink.add(info.getGyroY());
        sink.add(info.getGyroZ());
        sink.add(info.getMotorCurrent());
        sink.add(info.getWindingCurrent());
        sink.add(info.getAmbientTemperature());
        sink.add(info.getWindingTemperature());
        sink.add(info.getVoltage());
        // Extended columns come only from extended sinks, matching the header's identical branch.
        if (sink.extended) {
            sink.add(feedback.getPcRxTime());
            sink.add(feedback.getPcTxTime());
            sink.add(feedback.getHwRxTime());
            sink.add(feedback.getHwTxTime());
            sink.add(feedback.getSequence());
            sink.add(feedback.getRxSequence());
            sink.add(info.getPwmCmd());
            sink.add(info.getInnerEffortCmd());
            sink.add(info.getDeflection());
            sink.add(info.getMotorPosition());
            sink.add(info.getMotorVelocity());
            sink.add(info.getDeflectionVelocity());
            sink.add(info.getOrientationW());
            sink.add(info.getOrientationX());
            sink.add(info.getOrientationY());
            sink.add(info.getOrientationZ());
            sink.add(info.getMotorTemperature());
            sink.add(info.getProcessorTemperature());
            sink.add(info.getActuatorTemperature());
            sink.add(info.getPressure());
            sink.add(calib.getFocIdCmd());
            sink.add(calib.getFocIqCmd());
            sink.add(calib.getFocVdCmd());
            sink.add(calib.getFocVqCmd());
            sink.add(calib.getInnerFocIdCmd());
            sink.add(calib.getInnerFocIqCmd());
            sink.add(calib.getInnerFocVdCmd());
            sink.add(calib.getInnerFocVqCmd());
            sink.add(calib.getFocId());
            sink.add(calib.getFocIq());
            sink.add(calib.getFocVd());
            sink.add(calib.getFocVq());
            sink.add(calib.getPhaseCurrentA());
            sink.add(calib.getPhaseCurrentB());
            sink.add(calib.getPhaseCurrentC());
            sink.add(calib.getPhaseVoltageA());
            sink.add(calib.getPhaseVoltageB());
            sink.add(calib.getPhaseVoltageC());
            sink.add(calib.getPhaseDutyCycleA());
            sink.add(calib.getPhaseDutyCycleB());
            sink.add(calib.getPhaseDutyCycleC());
            sink.add(calib.getHallState());
            // The seven states are logged by their getValue results, in header order.
            sink.add(cmd.getResetButtonState().getValue());
            sink.add(cmd.getMStopState().getValue());
            sink.add(cmd.getCommandLockState().getValue());
            sink.add(cmd.getTemperatureState().getValue());
            sink.add(cmd.getPositionLimitState().getValue());
            sink.add(cmd.getVelocityLimitState().getValue());
            sink.add(cmd.getEffortLimitState().getValue());
            final LedColor hebiColorCmd = feedback.getLedColor();
            // LED channels are scaled from 0-255 to 0-1, so red 255 gives 1.0 and 51 gives 0.2. A
            // disabled LED gives NaN in all four columns, and alpha is also NaN when absent.
            sink.add(hebiColorCmd.isEnabled() ? hebiColorCmd.getRed() / 255.0 : Double.NaN);
            sink.add(hebiColorCmd.isEnabled() ? hebiColorCmd.getGreen() / 255.0 : Double.NaN);
            sink.add(hebiColorCmd.isEnabled() ? hebiColorCmd.getBlue() / 255.0 : Double.NaN);
            sink.add(hebiColorCmd.isEnabled() && hebiColorCmd.hasAlpha() ? hebiColorCmd.getAlpha() / 255.0 : Double.NaN);
        }
    }

    /**
     * Checks both arguments for null, then writes the header at once, so the file holds column
     * names before any data row.
     */
    private FeedbackLogWriter(TableSink sinkFactory, DataOutput output) throws IOException {
        // Setup sink
        this.sink = Checks.checkNotNull(sinkFactory);
        this.output = Checks.checkNotNull(output);

        // Header
        sink.startRow().add("sequence").add("id");
        // These three names head the receive time, index and sync time columns that write and
        // encode fill first.
        sink.add("time");

        sink.add("positionCmd");
        sink.add("velocityCmd");
        sink.add("effortCmd");

        sink.add("position");
        sink.add("velocity");
        sink.add("effort");

        sink.add("accelX");
        sink.add("accelY");
        sink.add("accelZ");

        sink.add("gyroX");
        sink.add("gyroY");
        sink.add("gyroZ");

        sink.add("motorCurrent");
        sink.add("windingCurrent");
        sink.add("ambientTemperature");
        sink.add("windingTemperature");
        sink.add("voltage");

        // Must mirror the extended branch in encode, name for name.
        if (sink.extended) {
            sink.add("pcRxTime");
            sink.add("pcTxTime");
            sink.add("hwRxTime");
            sink.add("hwTxTime");

            sink.add("sequence");
            sink.add("rxSequence");

            sink.add("pwmCmd");
            sink.add("innerEffortCmd");

            sink.add("deflection");
            sink.add("motorPosition");
            sink.add("motorVelocity");
            sink.add("deflectionVelocity");

            sink.add("orientationW");
            sink.add("orientationX");
            sink.add("orientationY");
            sink.add("orientationZ");

            sink.add("motorTemperature");
            sink.add("processorTemperature");
            sink.add("actuatorTemperature");
            sink.add("pressure");

            sink.add("focIdCmd");
            sink.add("focIqCmd");
            sink.add("focVdCmd");
            sink.add("focVqCmd");

            sink.add("innerFocIdCmd");
            sink.add("innerFocIqCmd");
            sink.add("innerFocVdCmd");
            sink.add("innerFocVqCmd");

            sink.add("focId");
            sink.add("focIq");
            sink.add("focVd");
            sink.add("focVq");

            sink.add("phaseCurrentA");
            sink.add("phaseCurrentB");
            sink.add("phaseCurrentC");

            sink.add("phaseVoltageA");
            sink.add("phaseVoltageB");
            sink.add("phaseVoltageC");

            sink.add("phaseDutyCycleA");
            sink.add("phaseDutyCycleB");
            sink.add("phaseDutyCycleC");

            sink.add("hallState");
            sink.add("resetButtonState");
            sink.add("mStopState");
            sink.add("commandLockState");
            sink.add("temperatureState");
            sink.add("positionLimitState");
            sink.add("velocityLimitState");
            sink.add("effortLimitState");

            sink.add("ledR");
            sink.add("ledG");
            sink.add("ledB");
            sink.add("ledA");
        }
        // Written straight away, so a log with no write calls still holds the header.
        sink.finishRow().writeTo(output);
    }

    /**
     * Builds one row at a time and is reused for the header and every data row.
     */
    private final TableSink sink;
    private DataOutput output;
    private volatile boolean open = true;

}

/*
 * Writes group feedback to a file as rows built by RecorderOptions: the constructor writes a
 * header row, and each onEvent call writes one row per module in the event, holding the channel
 * sequence, the module index, syncTime and the actuator readings. When the writer's enabled flag
 * is set, header and rows both gain 31 more columns of timing, sequence, motor, orientation, state
 * and LED values, giving 51 columns instead of 20. openBasic passes false and openExtended passes
 * true to RecorderOptions. Once close has run, onEvent writes nothing.
 */
package us.galbevio.gui.lib;

import static us.galbevio.gui.lib.Utils.checkNotNull;

import java.io.Closeable;
import java.io.DataOutput;
import java.io.File;
import java.io.IOException;

public final class DiskWriter implements EventSink<GroupFeedbackEvent>, Closeable {

    public static DiskWriter openBasic(String path) throws IOException {
        return openWith(path, new RecorderOptions(false));
    }

    public static DiskWriter openExtended(String path) throws IOException {
        return openWith(path, new RecorderOptions(true));
    }

    /**
     * Any file already at path is deleted first, so each recording starts a new file; the result
     * of delete is not checked, so a missing file is not an error.
     */
    private static DiskWriter openWith(String path, RecorderOptions options) throws IOException {
        File file = new File(path);
        file.delete();
        DataOutput out = BufferedDataOutput.open(file);
        return new DiskWriter(options, out);
    }

    /**
     * A null options or output fails in checkNotNull before any header text is built.
     */
    private DiskWriter(RecorderOptions options, DataOutput out) throws IOException {

        // Build writer and write column names
        writer = checkNotNull(options);
        output = checkNotNull(out);
        // The first three names label the leading longs of each row: the channel sequence, the
        // module index and syncTime.
        writer.clear()
                .appendString("sequence")
                .appendString("id");
        writer.appendString("time");
        writer.appendString("positionCmd");
        writer.appendString("velocityCmd");
        writer.appendString("effortCmd");
        writer.appendString("position");
        writer.appendString("velocity");
        writer.appendString("effort");
        writer.appendString("accelX");
        writer.appendString("accelY");
        writer.appendString("accelZ");
        writer.appendString("gyroX");
        writer.appendString("gyroY");
        writer.appendString("gyroZ");
        writer.appendString("motorCurrent");
        writer.appendString("windingCurrent");
        writer.appendString("ambientTemperature");
        writer.appendString("windingTemperature");
        writer.appendString("voltage");
        // These 31 names match the 31 values onEvent appends under the same flag, in the same
        // order; this second column named sequence holds each module's own sequence number, while
        // the first holds the channel sequence.
        if (writer.enabled) {
            writer.appendString("pcRxTime");
            writer.appendString("pcTxTime");
            writer.appendString("hwRxTime");
            writer.appendString("hwTxTime");
            writer.appendString("sequence");
            writer.appendString("rxSequence");
            writer.appendString("pwmCmd");
            writer.appendString("innerEffortCmd");
            writer.appendString("deflection");
            writer.appendString("motorPosition");
            writer.appendString("motorVelocity");
            writer.appendString("deflectionVelocity");
            writer.appendString("orientationW");
            writer.appendString("orientationX");
            writer.appendString("orientationY");
            writer.appendString("orientationZ");
            writer.appendString("motorTemperature");
            writer.appendString("processorTemperature");
            writer.appendString("actuatorTemperature");
            writer.appendString("pressure");
            writer.appendString("resetButtonState");
            writer.appendString("mStopState");
            writer.appendString("commandLockState");
            writer.appendString("temperatureState");
            writer.appendString("positionLimitState");
            writer.appendString("velocityLimitState");
            writer.appendString("effortLimitState");
            writer.appendString("ledR");
            writer.appendString("ledG");
            writer.appendString("ledB");
            writer.appendString("ledA");
        }
        // newLine ends the header row and writeTo sends it to out, ahead of every data row.
        writer.newLine()
                .writeTo(out);

    }

    /**
     * Each event yields feedbacks.length rows that share seq and syncTime; for example an event at
     * sequence 7 with three modules writes rows beginning 7,0 then 7,1 then 7,2, and an event with
     * no modules writes nothing.
     */
    @Override
    public final void onEvent(GroupFeedbackEvent event, long seq, boolean endOfBatch) throws Exception {

        // Write all data to disk
        if (open) {
            for (int i = 0; i < event.feedbacks.length; i++) {

                // Get row to write for id
                writer.clear()
                        .appendLong(seq)
                        .appendLong(i);

                // row is the same RecorderOptions object as writer, cleared just above, so each
                // row is built from empty in one shared object.
                final RecorderOptions row = writer;
                final long syncTime = event.syncTime;
                final Feedback feedback = event.feedbacks[i];
                final Actuator motion = feedback.getActuator();
                final ActuatorStateFeedback status = feedback.getActuatorState();

                // Add data to row
                row.appendLong(syncTime);
                row.appendDouble(motion.getPositionCommand());
                row.appendDouble(motion.getVelocityCommand());
                row.appendDouble(motion.getEffortCommand());
                row.appendDouble(motion.getPosition());
                row.appendDouble(motion.getVelocity());
                row.appendDouble(motion.getEffort());
                row.appendDouble(motion.getAccelerometerX());
                row.appendDouble(motion.getAccelerometerY());
                row.appendDouble(motion.getAccelerometerZ());
                row.appendDouble(motion.getGyroX());
                row.appendDouble(motion.getGyroY());
                row.appendDouble(motion.getGyroZ());
                row.appendDouble(motion.getMotorCurrent());
                row.appendDouble(motion.getWindingCurrent());
                row.appendDouble(motion.getAmbientTemperature());
                row.appendDouble(motion.getWindingTemperature());
                row.appendDouble(motion.getVoltage());
                // The order of these values must match the header. For example, the column named
                // "temperatureState" holds status.getTemperatureState().
                if (row.enabled) {
                    row.appendLong(feedback.getReceiveTime());
                    row.appendLong(feedback.getTransmitTime());
                    row.appendLong(feedback.getHardwareReceiveTime());
                    row.appendLong(feedback.getHardwareTransmitTime());
                    row.appendLong(feedback.getSequenceNumber());
                    row.appendLong(feedback.getReceiveSequenceNumber());
                    row.appendDouble(motion.getPwmCommand());
                    row.appendDouble(motion.getInnerEffortCommand());
                    row.appendDouble(motion.getDeflection());
                    row.appendDouble(motion.getMotorPosition());
                    row.appendDouble(motion.getMotorVelocity());
                    row.appendDouble(motion.getDeflectionVelocity());
                    row.appendDouble(motion.getOrientationW());
                    row.appendDouble(motion.getOrientationX());
                    row.appendDouble(motion.getOrientationY());
                    row.appendDouble(motion.getOrientationZ());
                    row.appendDouble(motion.getMotorTemperature());
                    row.appendDouble(motion.getProcessorTemperature());
                    row.appendDouble(motion.getActuatorTemperature());
                    row.appendDouble(motion.getPressure());
                    // Each state is written as its doubleValue, so state columns hold numbers.
                    row.appendDouble(status.getResetButtonState().doubleValue());
                    row.appendDouble(status.getMotionStopState().doubleValue());
                    row.appendDouble(status.getCommandLockState().doubleValue());
                    row.appendDouble(status.getTemperatureState().doubleValue());
                    row.appendDouble(status.getPositionLimitState().doubleValue());
                    row.appendDouble(status.getVelocityLimitState().doubleValue());
                    row.appendDouble(status.getEffortLimitState().doubleValue());
                    final LedFeedback flags = feedback.getLed();
                    // LED channels are scaled from 0 to 255 down to 0 to 1, e.g. red 255 gives 1.0
                    // and 51 gives 0.2; each is NaN when the LED is not enabled, and alpha is also
                    // NaN when no alpha is available.
                    row.appendDouble(flags.isEnabled() ? flags.getRed() / 255.0 : Double.NaN);
                    row.appendDouble(flags.isEnabled() ? flags.getGreen() / 255.0 : Double.NaN);
                    row.appendDouble(flags.isEnabled() ? flags.getBlue() / 255.0 : Double.NaN);
                    row.appendDouble(flags.isEnabled() && flags.isAlphaAvailable() ? flags.getAlpha() / 255.0 : Double.NaN);
                }

                // Finish row to write in bulk
                row.newLine().writeTo(output);

            }
        }
    }

    /**
     * Clearing open first makes onEvent skip rows once close has begun; open is volatile, so a
     * close on another thread is seen by the writing thread. The output is closed only if it
     * implements Closeable.
     */
    @Override
    public final void close() throws IOException {
        open = false;
        if (output instanceof Closeable) {
            ((Closeable) output).close();
        }
    }

    /***** Implementation ****/

    private RecorderOptions writer;
    private DataOutput output;
    /**
     * Starts true; close sets it false and nothing sets it back, so a closed writer does not write
     * again.
     */
    private volatile boolean open = true;
}

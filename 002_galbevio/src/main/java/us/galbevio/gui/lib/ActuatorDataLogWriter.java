/*
 * Logs group feedback as delimited text rows. The constructor writes one header row, each onEvent
 * call writes one row per module of the event, and close stops writing and closes the output.
 * Every row is built in the shared FlaggedCsvBuilder by clear, a run of appends, newline and
 * writeTo. The header and the rows gate the same extra block of columns on the builder's enabled
 * flag, so they stay aligned column for column.
 */
package us.galbevio.gui.lib;

import java.io.Closeable;
import java.io.DataOutput;
import java.io.File;
import java.io.IOException;

/**
 * Writes group feedback to a log file, one row per module.
 *
 */

public final class ActuatorDataLogWriter implements Closeable, EventSink {

    public final static ActuatorDataLogWriter create(String filename) throws IOException {
        FlaggedCsvBuilder builder = new FlaggedCsvBuilder(false);
        return openWriter(filename, builder);
    }

    /**
     * Differs from create only in passing true to the FlaggedCsvBuilder constructor. The row
     * layout depends on the builder's enabled flag, not on which factory was used.
     */
    public final static ActuatorDataLogWriter createCompressed(String filename) throws IOException {
        FlaggedCsvBuilder builder = new FlaggedCsvBuilder(true);
        return openWriter(filename, builder);
    }

    private static ActuatorDataLogWriter openWriter(final String filename, FlaggedCsvBuilder builder) throws IOException {
        File target = new File(filename);
        // Removes any file already at the path so the log starts empty. The boolean result is
        // ignored, so a missing file does not stop the open.
        target.delete();
        FileChannelBuffer data = ChannelDataOutput.open(target);
        return new ActuatorDataLogWriter(builder, data);
    }

    private ActuatorDataLogWriter(FlaggedCsvBuilder columnWriter, DataOutput output) throws IOException {
        this.columnWriter = Preconditions2.checkNotNull(columnWriter);
        this.output = Preconditions2.checkNotNull(output);

        // Setup headers
        columnWriter.clear()
                .append("sequence").append("id")
                .append("time")
                .append("positionCmd").append("velocityCmd").append("effortCmd")
                .append("position").append("velocity").append("effort")
                .append("accelX").append("accelY").append("accelZ")
                .append("gyroX").append("gyroY").append("gyroZ")
                .append("motorCurrent").append("windingCurrent")
                .append("ambientTemperature").append("windingTemperature")
                .append("voltage");

        // These header names must stay in the same order as the extended values appended in
        // onEvent.
        if (columnWriter.enabled) {
            columnWriter
                    .append("pcRxTime").append("pcTxTime").append("hwRxTime")
                    .append("hwTxTime").append("sequence").append("rxSequence")
                    .append("pwmCmd").append("innerEffortCmd").append("deflection")
                    .append("motorPosition").append("motorVelocity").append("deflectionVelocity")
                    .append("orientationW").append("orientationX").append("orientationY").append("orientationZ")
                    .append("motorTemperature").append("processorTemperature")
                    .append("actuatorTemperature").append("pressure")
                    .append("resetButtonState").append("mStopState").append("commandLockState")
                    .append("temperatureState").append("positionLimitState").append("velocityLimitState")
                    .append("effortLimitState")
                    .append("ledR").append("ledG").append("ledB").append("ledA");
        }

        // Ending the header row and writing it here puts it first in the output, before any event
        // row.
        columnWriter.newline().writeTo(output);
    }

    @Override
    public final void onEvent(Object o, long l, boolean b) throws Exception {
        // Any other event type makes this cast throw ClassCastException.
        GroupFeedbackEvent event = (GroupFeedbackEvent)o;
        // Checked once per event; after close sets open to false, later events are dropped without
        // writing.
        if (open) {
            for (int i = 0; i < event.feedbacks.length; i++) {
                // The l argument and the module index i fill the sequence and id columns, so an
                // event with three modules yields three rows with the same l and ids 0, 1, 2.
                columnWriter.clear()
                        .append(l).append(i);

                BaseFeedback feedback = event.feedbacks[i];
                ActuatorValues values = feedback.getValues();
                ActuatorStates states = feedback.getStates();
                // The same syncTime fills the time column for every module of the event.
                columnWriter.append(event.syncTime)
                        .append(values.getPositionCmd()).append(values.getVelocityCmd()).append(values.getEffortCmd())
                        .append(values.getPosition()).append(values.getVelocity()).append(values.getEffort())
                        .append(values.getAccelX()).append(values.getAccelY()).append(values.getAccelZ())
                        .append(values.getGyroX()).append(values.getGyroY()).append(values.getGyroZ())
                        .append(values.getMotorCurrent()).append(values.getWindingCurrent())
                        .append(values.getAmbientTemperature()).append(values.getWindingTemperature())
                        .append(values.getVoltage());

                // Appends must follow the extended header order exactly. The state values go
                // through doubleValue so every column is numeric.
                if (columnWriter.enabled) {
                    columnWriter
                            .append(feedback.getPcRxTime()).append(feedback.getPcTxTime()).append(feedback.getHwRxTime())
                            .append(feedback.getHwTxTime()).append(feedback.getSequence()).append(feedback.getRxSequence())
                            .append(values.getPwmCmd()).append(values.getInnerEffortCmd()).append(values.getDeflection())
                            .append(values.getMotorPosition()).append(values.getMotorVelocity()).append(values.getDeflectionVelocity())
                            .append(values.getOrientationW()).append(values.getOrientationX()).append(values.getOrientationY()).append(values.getOrientationZ())
                            .append(values.getMotorTemperature()).append(values.getProcessorTemperature())
                            .append(values.getActuatorTemperature()).append(values.getPressure())
                            .append(states.getResetButtonState().doubleValue())
                            .append(states.getMStopState().doubleValue())
                            .append(states.getCommandLockState().doubleValue())
                            .append(states.getTemperatureState().doubleValue())
                            .append(states.getPositionLimitState().doubleValue())
                            .append(states.getVelocityLimitState().doubleValue())
                            .append(states.getEffortLimitState().doubleValue());

                    // LED channels scaled to [0, 1], NaN when no color is set
                    LedField led = feedback.getLed();
                    // Each channel is divided by 255, so a red of 255 logs 1.0 and a red of 51
                    // logs 0.2. Alpha also needs hasAlpha, otherwise it logs NaN.
                    columnWriter
                            .append(led.hasColor() ? led.getRed() / 255.0 : Double.NaN)
                            .append(led.hasColor() ? led.getGreen() / 255.0 : Double.NaN)
                            .append(led.hasColor() ? led.getBlue() / 255.0 : Double.NaN)
                            .append(led.hasColor() && led.hasAlpha() ? led.getAlpha() / 255.0 : Double.NaN);
                }

                // Each module row is written to the output on its own.
                columnWriter.newline().writeTo(output);
            }
        }
    }

    @Override
    public final void close() throws IOException {
        // Cleared before the output is closed, so onEvent calls that read it afterwards skip
        // writing.
        open = false;
        // The output is closed only when it implements Closeable; otherwise close just stops
        // further rows.
        if (output instanceof Closeable) {
            ((Closeable)output).close();
        }
    }

    private DataOutput output;
    private FlaggedCsvBuilder columnWriter;
    /**
     * Volatile so a close on one thread is seen by onEvent running on another.
     */
    private volatile boolean open = true;

}

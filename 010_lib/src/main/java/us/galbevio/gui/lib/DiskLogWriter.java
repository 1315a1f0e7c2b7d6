/*
 * Writes batches of motor samples from a channel as rows of a table in a log file. A factory
 * method deletes any old file, opens the output and picks the basic or extended column set. The
 * constructor writes the header row at once, and each onEvent then writes one row per sample
 * through the same LogFormat. Rows carry no column names, so the header columns and the values
 * added by onEvent and log must match in order and count. close stops row writing and closes the
 * output.
 */
package us.galbevio.gui.lib;

import java.io.Closeable;
import java.io.DataOutput;
import java.io.File;
import java.io.IOException;

@SuppressWarnings({"squid:MaximumInheritanceDepth"})
public final class DiskLogWriter implements Closeable, ChannelHandler {

    @Override
    public final void onEvent(final Object event,
                              final long sequence,
                              final boolean endOfBatch) throws Exception {
        // Only SampleBatchEvent may arrive here; any other event fails this cast.
        final SampleBatchEvent packet = (SampleBatchEvent) event;
        // After close, later batches return here and write nothing.
        if (!running) return;
        for (int i = 0; i < packet.samples.length; i++) {
            // The first two columns are the ring sequence and the sample index: a batch at
            // sequence 7 with three samples gives rows starting 7,0 then 7,1 then 7,2.
            format.beginRow().add(sequence).add(i);
            log(format, packet.sampleTime, packet.samples[i]);
            // Each row is written as soon as it is complete, one write per sample.
            format.endRow().writeTo(output);
        }
    }

    // Appends one sample's values to a row that is already open: always the timestamp and
    // seventeen status values, plus fifty-three more when the format has extended columns. It
    // neither begins nor ends the row, so the caller must do both around it.
    public static void log(final LogFormat format, final long timestamp, final MotorSample sample) {
        final MotorStatus status = sample.status();
        final SensorBundle sensors = sample.sensors();
        final ExtendedStatus extended = sample.extendedStatus();

        // onEvent passes the batch's sampleTime here, so every row of one batch shows the same
        // time.
        format.add(timestamp);
        format.add(status.positionCmd());
        format.add(status.velocityCmd());
        format.add(status.effortCmd());
        format.add(status.position());
        format.add(status.velocity());
        format.add(status.effort());
        format.add(status.accelX());
        format.add(status.accelY());
        format.add(status.accelZ());
        format.add(status.gyroX());
        format.add(status.gyroY());
        format.add(status.gyroZ());
        format.add(status.motorCurrent());
        format.add(status.windingCurrent());
        format.add(status.ambientTemperature());
        format.add(status.windingTemperature());
        format.add(status.voltage());

        if (format.extendedColumns) {
            // The order of this extended block must match the constructor's extended header
            // exactly.
            format.add(sample.pcRxTime());
            format.add(sample.pcTxTime());
            format.add(sample.hwRxTime());
            format.add(sample.hwTxTime());
            format.add(sample.sequence());
            format.add(sample.rxSequence());

            format.add(status.pwmCmd());
            format.add(status.innerEffortCmd());
            format.add(status.deflection());
            format.add(status.motorPosition());
            format.add(status.motorVelocity());
            format.add(status.deflectionVelocity());
            format.add(status.orientationW());
            format.add(status.orientationX());
            format.add(status.orientationY());
            format.add(status.orientationZ());
            format.add(status.motorTemperature());
            format.add(status.processorTemperature());
            format.add(status.actuatorTemperature());
            format.add(status.pressure());

            // Extended Status
            format.add(extended.focIdCmd());
            format.add(extended.focIqCmd());
            format.add(extended.focVdCmd());
            format.add(extended.focVqCmd());
            format.add(extended.innerFocIdCmd());
            format.add(extended.innerFocIqCmd());
            format.add(extended.innerFocVdCmd());
            format.add(extended.innerFocVqCmd());
            format.add(extended.focId());
            format.add(extended.focIq());
            format.add(extended.focVd());
            format.add(extended.focVq());
            format.add(extended.phaseCurrentA());
            format.add(extended.phaseCurrentB());
            format.add(extended.phaseCurrentC());
            format.add(extended.phaseVoltageA());
            format.add(extended.phaseVoltageB());
            format.add(extended.phaseVoltageC());
            format.add(extended.phaseDutyCycleA());
            format.add(extended.phaseDutyCycleB());
            format.add(extended.phaseDutyCycleC());
            format.add(extended.hallState());

            // Each sensor's state, lock, temperature or limit is logged as its code.
            format.add(sensors.resetButton().stateCode());
            format.add(sensors.mStop().stateCode());
            format.add(sensors.commandLock().lockCode());
            format.add(sensors.temperature().temperatureCode());
            format.add(sensors.positionLimit().limitCode());
            format.add(sensors.velocityLimit().limitCode());
            format.add(sensors.effortLimit().limitCode());

            final LedState ledState = sample.led();
            // Colour values are scaled from 0–255 to 0–1: red 255 gives 1.0 and 51 gives 0.2. With
            // no colour all four columns are NaN, so the column count stays fixed.
            format.add(ledState.hasColor() ? ledState.red() / 255.0 : Double.NaN);
            format.add(ledState.hasColor() ? ledState.green() / 255.0 : Double.NaN);
            format.add(ledState.hasColor() ? ledState.blue() / 255.0 : Double.NaN);
            // Alpha needs both a colour and an alpha; a colour without alpha still logs NaN here.
            format.add((ledState.hasColor() && ledState.hasAlpha()) ? ledState.alpha() / 255.0 : Double.NaN);
        }
    }

    // Basic column set: sequence, id, time and the seventeen status values.
    public static DiskLogWriter createBasic(final String logName) throws IOException {
        return openLog(logName, LogFormat.basic());
    }

    // The extended set adds the fifty-three columns listed under extendedColumns.
    public static DiskLogWriter createExtended(final String logName) throws IOException {
        return openLog(logName, LogFormat.extended());
    }

    private static DiskLogWriter openLog(final String logName, final LogFormat format) throws IOException {
        final File file = new File(logName);
        // The result of delete is not checked, so a missing old file is not an error.
        file.delete(); // replace any previous log
        final FileOutput output = FileOutputs.open(file);
        return new DiskLogWriter(format, output);
    }

    @Override
    public final void close() throws IOException {
        // Cleared before closing, so later events write nothing to the closed output.
        running = false;
        // Only outputs that are also Closeable are closed; any other DataOutput is left as it is.
        if (output instanceof Closeable) {
            ((Closeable) output).close();
        }
    }

    private DiskLogWriter(final LogFormat format, final DataOutput output) throws IOException {
        this.format = Helpers.checkNotNull(format);
        this.output = Helpers.checkNotNull(output);

        // The header names must line up one-to-one with the values that onEvent and log add.
        this.format.beginRow()
                .addColumn("sequence")
                .addColumn("id");
        this.format.addColumn("time");
        this.format.addColumn("positionCmd");
        this.format.addColumn("velocityCmd");
        this.format.addColumn("effortCmd");
        this.format.addColumn("position");
        this.format.addColumn("velocity");
        this.format.addColumn("effort");
        this.format.addColumn("accelX");
        this.format.addColumn("accelY");
        this.format.addColumn("accelZ");
        this.format.addColumn("gyroX");
        this.format.addColumn("gyroY");
        this.format.addColumn("gyroZ");
        this.format.addColumn("motorCurrent");
        this.format.addColumn("windingCurrent");
        this.format.addColumn("ambientTemperature");
        this.format.addColumn("windingTemperature");
        this.format.addColumn("voltage");
        if (this.format.extendedColumns) {
            this.format.addColumn("pcRxTime");
            this.format.addColumn("pcTxTime");
            this.format.addColumn("hwRxTime");
            this.format.addColumn("hwTxTime");
            // This second sequence column holds the sample's own sequence; the first one holds the
            // ring sequence from onEvent.
            this.format.addColumn("sequence");
            this.format.addColumn("rxSequence");
            this.format.addColumn("pwmCmd");
            this.format.addColumn("innerEffortCmd");
            this.format.addColumn("deflection");
            this.format.addColumn("motorPosition");
            this.format.addColumn("motorVelocity");
            this.format.addColumn("deflectionVelocity");
            this.format.addColumn("orientationW");
            this.format.addColumn("orientationX");
            this.format.addColumn("orientationY");
            this.format.addColumn("orientationZ");
            this.format.addColumn("motorTemperature");
            this.format.addColumn("processorTemperature");
            this.format.addColumn("actuatorTemperature");
            this.format.addColumn("pressure");
            this.format.addColumn("focIdCmd");
            this.format.addColumn("focIqCmd");
            this.format.addColumn("focVdCmd");
            this.format.addColumn("focVqCmd");
            this.format.addColumn("innerFocIdCmd");
            this.format.addColumn("innerFocIqCmd");
            this.format.addColumn("innerFocVdCmd");
            this.format.addColumn("innerFocVqCmd");
            this.format.addColumn("focId");
            this.format.addColumn("focIq");
            this.format.addColumn("focVd");
            this.format.addColumn("focVq");
            this.format.addColumn("phaseCurrentA");
            this.format.addColumn("phaseCurrentB");
            this.format.addColumn("phaseCurrentC");
            this.format.addColumn("phaseVoltageA");
            this.format.addColumn("phaseVoltageB");
            this.format.addColumn("phaseVoltageC");
            this.format.addColumn("phaseDutyCycleA");
            this.format.addColumn("phaseDutyCycleB");
            this.format.addColumn("phaseDutyCycleC");
            this.format.addColumn("hallState");
            this.format.addColumn("resetButtonState");
            this.format.addColumn("mStopState");
            this.format.addColumn("commandLockState");
            this.format.addColumn("temperatureState");
            this.format.addColumn("positionLimitState");
            this.format.addColumn("velocityLimitState");
            this.format.addColumn("effortLimitState");
            this.format.addColumn("ledR");
            this.format.addColumn("ledG");
            this.format.addColumn("ledB");
            this.format.addColumn("ledA");
        }
        // The header is written at construction, so even a log that never gets an event contains
        // it.
        this.format.endRow().writeTo(output);
    }

    private LogFormat format;
    private DataOutput output;
    // Volatile, so a close on another thread is seen by the thread running onEvent.
    private volatile boolean running = true;

}

/*
 * Records the extended motor columns and adds a drivetrain state column and nine debug columns.
 * writeRecord first lets MotorMatWriter put its values, then appends these ten from the same
 * Feedback.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class DebugMatWriter extends MotorMatWriter {

    @Override
    protected void writeRecord(Feedback feedback) throws IOException {
        super.writeRecord(feedback);
        drivetrainState.put(feedback.getActuatorState().getDrivetrainState().doubleValue());

        DebugFeedback debug = feedback.getDebug();
        debug1.put(debug.getDebug1());
        debug2.put(debug.getDebug2());
        debug3.put(debug.getDebug3());
        debug4.put(debug.getDebug4());
        debug5.put(debug.getDebug5());
        debug6.put(debug.getDebug6());
        debug7.put(debug.getDebug7());
        debug8.put(debug.getDebug8());
        debug9.put(debug.getDebug9());
    }

    public DebugMatWriter(String filename, int bufferRows, int capacity) {
        // Always passes true for extended, so every MotorMatWriter series exists as well.
        super(filename, bufferRows, capacity, true);
    }

    /**
     * Field initializers run after the superclass constructors, so the settings that createSeries
     * reads are already set and these series are registered after all the motor series.
     */
    private Series drivetrainState = createSeries("drivetrainState");

    private Series debug1 = createSeries("debug1");
    private Series debug2 = createSeries("debug2");
    private Series debug3 = createSeries("debug3");
    private Series debug4 = createSeries("debug4");
    private Series debug5 = createSeries("debug5");
    private Series debug6 = createSeries("debug6");
    private Series debug7 = createSeries("debug7");
    private Series debug8 = createSeries("debug8");
    private Series debug9 = createSeries("debug9");

}

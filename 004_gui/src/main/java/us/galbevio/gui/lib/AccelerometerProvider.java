package us.galbevio.gui.lib;

import java.awt.Color;
import java.util.Arrays;
import java.util.List;

/**
 * Read accelerometer data
 */
final class AccelerometerProvider implements SeriesProvider {

    public AccelerometerProvider() {
        // Checks the three series before their colours are set.
        Checks.checkSeries(getSeries());

        accelX.setColor(Color.RED);
        accelY.setColor(Color.GREEN);
        accelZ.setColor(Color.BLUE);

    }


    @Override
    public List<Series> getSeries() {
        // Order is X, Y, Z in red, green and blue; each series buffers 5000 points.
        return Arrays.asList(accelX, accelY, accelZ);
    }

    @Override
    public AxisRange getRange() {
        // A new range object is returned on every call, so callers may modify it without affecting
        // later calls.
        return new AxisRange (-10, 10);
    }

    @Override
    public void update(double time, NanoFeedbackSource feedback) {
        accelX.addPoint( time, feedback.getActuatorFeedback().getAccelX() );
        accelY.addPoint( time, feedback.getActuatorFeedback().getAccelY() );
        accelZ.addPoint( time, feedback.getActuatorFeedback().getAccelZ() );
    }


    // BUFFERS
    private Series accelX = new BufferedSeries(5_000,"Accel X [m/s^2]");
    private Series accelY = new BufferedSeries(5_000,"Accel Y [m/s^2]");
    private Series accelZ = new BufferedSeries(5_000,"Accel Z [m/s^2]");

}

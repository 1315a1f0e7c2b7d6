/*
 * Plots the actuator's three accelerometer axes as red, green and blue series on a fixed -10 to 10
 * range. Each update call appends one point per axis at the given time.
 */
package us.galbevio.gui.lib;

import java.awt.Color;
import java.util.Arrays;
import java.util.List;

/**
 * Read accelerometer data
 */
final class AccelerometerProvider implements SeriesProvider {

    public AccelerometerProvider() {
        // Field initializers have already run, so getSeries hands the check the three created
        // series rather than nulls.
        Checks.checkSeries(getSeries());

        accelX.setColor(Color.RED);
        accelY.setColor(Color.GREEN);
        accelZ.setColor(Color.BLUE);

    }


    @Override
    public List<BufferedSeries> getSeries() {
        return Arrays.asList(accelX, accelY, accelZ);
    }

    @Override
    public AxisRange getRange() {
        return new AxisRange (-10, 10);
    }

    @Override
    public void update(double time, DeviceState feedback) {
        accelX.addPoint( time, feedback.getActuator().getAccelerometerX() );
        accelY.addPoint( time, feedback.getActuator().getAccelerometerY() );
        accelZ.addPoint( time, feedback.getActuator().getAccelerometerZ() );
    }


    // BUFFERS
    private BufferedSeries accelX = new BufferedSeries(5_000,"Accel X [m/s^2]");
    private BufferedSeries accelY = new BufferedSeries(5_000,"Accel Y [m/s^2]");
    private BufferedSeries accelZ = new BufferedSeries(5_000,"Accel Z [m/s^2]");

}

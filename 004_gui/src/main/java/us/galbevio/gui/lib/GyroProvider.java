/*
 * Plots the actuator's three gyro axes as red, green and blue series on a fixed -3 to 3 range.
 * Each update adds one point per axis at the given time.
 */
package us.galbevio.gui.lib;

import java.awt.Color;
import java.util.Arrays;
import java.util.List;

final class GyroProvider implements SeriesProvider {

    public GyroProvider() {
        // Field initializers run before this body, so the check sees all three series already
        // created.
        Checks.checkSeries(getSeries());

        gyroX.setColor(Color.RED);
        gyroY.setColor(Color.GREEN);
        gyroZ.setColor(Color.BLUE);
    }


    @Override
    public List<BufferedSeries> getSeries() {
        return Arrays.asList(gyroX, gyroY, gyroZ);
    }

    @Override
    public AxisRange getRange() {
        return new AxisRange(-3.0,3.0);
    }

    @Override
    public void update(double time, DeviceState feedback) {
        gyroX.addPoint( time, feedback.getActuator().getGyroX() );
        gyroY.addPoint( time, feedback.getActuator().getGyroY() );
        gyroZ.addPoint( time, feedback.getActuator().getGyroZ() );
    }


    // BUFFERS
    private BufferedSeries gyroX = new BufferedSeries(5_000, "Gyro X [rad/s]");
    private BufferedSeries gyroY = new BufferedSeries(5_000, "Gyro Y [rad/s]");
    private BufferedSeries gyroZ = new BufferedSeries(5_000, "Gyro Z [rad/s]");

}

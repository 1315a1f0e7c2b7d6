/*
 * Plots winding current and motor current as black and blue series on a 0 to 1 range, adding one
 * point to each on every update.
 */
package us.galbevio.gui.lib;

import java.awt.Color;
import java.util.Arrays;
import java.util.List;

final class CurrentProvider implements SeriesProvider {

    public CurrentProvider() {
        // This runs after the field initializers, so both series passed to the check already
        // exist.
        Checks.checkSeries(getSeries());
        windingCurrent.setColor(Color.BLACK);
        motorCurrent.setColor(Color.BLUE);
    }


    @Override
    public List<BufferedSeries> getSeries() {
        return Arrays.asList(windingCurrent, motorCurrent);
    }

    @Override
    public AxisRange getRange() {
        return new AxisRange(0,1);
    }

    @Override
    public void update(double time, DeviceState feedback) {
        windingCurrent.addPoint( time, feedback.getActuator().getWindingCurrent() );
        motorCurrent.addPoint( time, feedback.getActuator().getMotorCurrent() );
    }


    // BUFFERS
    private BufferedSeries windingCurrent = new BufferedSeries(5_000,"WindingCurrent [A]");
    private BufferedSeries motorCurrent = new BufferedSeries(5_000,"MotorCurrent [A]");

}

/*
 * Plots the actuator voltage as one series on a 0 to 50 range, adding one point per update.
 */
package us.galbevio.gui.lib;

import java.util.Arrays;
import java.util.List;

final class VoltageProvider implements SeriesProvider {

    public VoltageProvider() {
        // Unlike most providers, no color or line style is set here; only the check runs.
        Checks.checkSeries(getSeries());
    }


    @Override
    public List<BufferedSeries> getSeries() {
        return Arrays.asList(voltage);
    }

    @Override
    public AxisRange getRange() {
        return new AxisRange(0,50);
    }

    @Override
    public void update(double time, DeviceState feedback) {
        voltage.addPoint( time, feedback.getActuator().getVoltage() );
    }


    // BUFFERS
    private BufferedSeries voltage = new BufferedSeries(5_000,"Voltage [V]");

}

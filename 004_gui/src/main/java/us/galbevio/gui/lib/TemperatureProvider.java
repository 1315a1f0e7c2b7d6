/*
 * Plots five temperature readings on every update: actuator, ambient, motor, winding and
 * processor. Each is drawn as its own colored series on a fixed 0 to 125 range.
 */
package us.galbevio.gui.lib;

import java.awt.Color;
import java.util.Arrays;
import java.util.List;

final class TemperatureProvider implements SeriesProvider {

    public TemperatureProvider() {
        // Field initializers have already created all five series, so none of them reaches the
        // check as null.
        Checks.checkSeries(getSeries());

        actuatorTemp.setColor( Color.GREEN );
        ambientTemp.setColor( Color.BLACK );
        motorTemp.setColor( Color.BLUE );
        windingTemp.setColor( Color.RED );
        processorTemp.setColor( Color.CYAN );
    }


    @Override
    public List<BufferedSeries> getSeries() {
        // This order is the order a scope window adds the series to its chart, so it controls how
        // they are listed and drawn.
        return Arrays.asList(actuatorTemp, ambientTemp, motorTemp, windingTemp, processorTemp);
    }

    @Override
    public AxisRange getRange() {
        return new AxisRange(0,125);
    }

    @Override
    public void update(double time, DeviceState feedback) {
        // All five points share the same time value, which keeps the series aligned sample for
        // sample.
        actuatorTemp.addPoint( time, feedback.getActuator().getActuatorTemperature() );
        ambientTemp.addPoint( time, feedback.getActuator().getAmbientTemperature() );
        motorTemp.addPoint( time, feedback.getActuator().getMotorTemperature() );
        windingTemp.addPoint( time, feedback.getActuator().getWindingTemperature() );
        processorTemp.addPoint( time, feedback.getActuator().getProcessorTemperature() );
    }


    // BUFFERS
    private BufferedSeries actuatorTemp = new BufferedSeries(5_000,"ActuatorTemp [°C]");
    private BufferedSeries ambientTemp = new BufferedSeries(5_000,"AmbientTemp [°C]");
    private BufferedSeries motorTemp = new BufferedSeries(5_000,"MotorTemp [°C]");
    private BufferedSeries windingTemp = new BufferedSeries(5_000,"WindingTemp [°C]");
    private BufferedSeries processorTemp = new BufferedSeries(5_000,"ProcessorTemp [°C]");

}

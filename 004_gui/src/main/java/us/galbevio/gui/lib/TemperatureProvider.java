package us.galbevio.gui.lib;

import java.awt.Color;
import java.util.Arrays;
import java.util.List;

final class TemperatureProvider implements SeriesProvider {

    public TemperatureProvider() {
        // Checks all five series before their colours are set.
        Checks.checkSeries(getSeries());

        actuatorTemp.setColor( Color.GREEN );
        ambientTemp.setColor( Color.BLACK );
        motorTemp.setColor( Color.BLUE );
        windingTemp.setColor( Color.RED );
        processorTemp.setColor( Color.CYAN );
    }


    @Override
    public List<Series> getSeries() {
        // This order matches the colours: actuator green, ambient black, motor blue, winding red,
        // processor cyan.
        return Arrays.asList(actuatorTemp, ambientTemp, motorTemp, windingTemp, processorTemp);
    }

    @Override
    public AxisRange getRange() {
        // Fixed range of 0 to 125 °C; the five temperatures share this one axis.
        return new AxisRange(0,125);
    }

    @Override
    public void update(double time, NanoFeedbackSource feedback) {
        actuatorTemp.addPoint( time, feedback.getActuatorFeedback().getActuatorTemperature() );
        ambientTemp.addPoint( time, feedback.getActuatorFeedback().getAmbientTemperature() );
        motorTemp.addPoint( time, feedback.getActuatorFeedback().getMotorTemperature() );
        windingTemp.addPoint( time, feedback.getActuatorFeedback().getWindingTemperature() );
        processorTemp.addPoint( time, feedback.getActuatorFeedback().getProcessorTemperature() );
    }


    // BUFFERS
    private Series actuatorTemp = new BufferedSeries(5_000,"ActuatorTemp [°C]");
    private Series ambientTemp = new BufferedSeries(5_000,"AmbientTemp [°C]");
    private Series motorTemp = new BufferedSeries(5_000,"MotorTemp [°C]");
    private Series windingTemp = new BufferedSeries(5_000,"WindingTemp [°C]");
    private Series processorTemp = new BufferedSeries(5_000,"ProcessorTemp [°C]");

}

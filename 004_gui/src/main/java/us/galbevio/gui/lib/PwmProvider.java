/*
 * Plots the actuator's PWM command as one series on a -1 to 1 range, adding one point per update.
 */
package us.galbevio.gui.lib;

import java.util.Arrays;
import java.util.List;

final class PwmProvider implements SeriesProvider {

    public PwmProvider() {
        // Only the shared feedback line style is set here, and no color.
        pwm.setLineStyle( Checks.feedbackStyle() );
    }


    @Override
    public List<BufferedSeries> getSeries() {
        return Arrays.asList(pwm);
    }

    @Override
    public AxisRange getRange() {
        return new AxisRange(-1,1);
    }

    @Override
    public void update(double time, DeviceState feedback) {
        pwm.addPoint( time, feedback.getActuator().getPwmCommand() );
    }


    // BUFFERS
    private BufferedSeries pwm = new BufferedSeries(5_000,"PWM Command [0-1]");

}

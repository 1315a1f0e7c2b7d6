/*
 * Plots measured torque, read from the actuator's effort, against the effort command on a -5 to 5
 * range, with the shared feedback and command line styles.
 */
package us.galbevio.gui.lib;

import java.util.Arrays;
import java.util.List;

final class TorqueProvider implements SeriesProvider {

    public TorqueProvider() {
        torque.setLineStyle(  Checks.feedbackStyle() );
        torqueCommand.setLineStyle(  Checks.commandStyle() );
    }


    @Override
    public List<BufferedSeries> getSeries() {
        return Arrays.asList(torque, torqueCommand);
    }

    @Override
    public AxisRange getRange() {
        return new AxisRange(-5, 5);
    }

    @Override
    public void update(double time, DeviceState feedback) {
        // Torque is taken from the effort reading, and its command comes from the effort command.
        torque.addPoint( time, feedback.getActuator().getEffort() );
        torqueCommand.addPoint( time, feedback.getActuator().getEffortCommand() );
    }


    // BUFFERS
    private BufferedSeries torque = new BufferedSeries(5_000,"Torque [Nm]");
    private BufferedSeries torqueCommand = new BufferedSeries(5_000,"Torque Command [Nm]");

}

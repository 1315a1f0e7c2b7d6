/*
 * Plots measured velocity against commanded velocity on a -5 to 5 range, adding one point to each
 * on every update.
 */
package us.galbevio.gui.lib;

import java.awt.Color;
import java.util.Arrays;
import java.util.List;

final class VelocityProvider implements SeriesProvider {

    public VelocityProvider() {
        // Both series are black, so only the feedback and command line styles set below tell the
        // measured line from the command line.
        velocity.setColor(Color.BLACK);
        velocityCommand.setColor(Color.BLACK);

        velocity.setLineStyle( Checks.feedbackStyle() );
        velocityCommand.setLineStyle( Checks.commandStyle() );
    }


    @Override
    public List<BufferedSeries> getSeries() {
        return Arrays.asList(velocity, velocityCommand);
    }

    @Override
    public AxisRange getRange() {
        return new AxisRange(-5, 5);
    }

    @Override
    public void update(double time, DeviceState feedback) {
        velocity.addPoint( time, feedback.getActuator().getVelocity() );
        velocityCommand.addPoint( time, feedback.getActuator().getVelocityCommand() );
    }


    // BUFFERS
    private BufferedSeries velocity = new BufferedSeries(5_000,"Velocity [rad/s]");
    private BufferedSeries velocityCommand = new BufferedSeries(5_000,"Velocity Command [rad/s]");


}

/*
 * Plots measured position against commanded position on a range from minus to plus half pi
 * radians. The two lines are told apart by the shared feedback and command styles from Checks.
 */
package us.galbevio.gui.lib;

import java.util.Arrays;
import java.util.List;

final class PositionProvider implements SeriesProvider {

    public PositionProvider() {
        position.setLineStyle(  Checks.feedbackStyle() );
        positionCommand.setLineStyle(  Checks.commandStyle() );
    }


    @Override
    public List<BufferedSeries> getSeries() {
        return Arrays.asList(position, positionCommand);
    }

    @Override
    public AxisRange getRange() {
        return new AxisRange(-Math.PI / 2d, Math.PI / 2d);
    }

    @Override
    public void update(double time, DeviceState feedback) {
        // Each update adds one point to each line at the same time value, which keeps the two
        // series aligned sample for sample.
        position.addPoint( time, feedback.getActuator().getPosition() );
        positionCommand.addPoint( time, feedback.getActuator().getPositionCommand() );
    }


    // BUFFERS
    private BufferedSeries position = new BufferedSeries(5_000,"Position [rad]");
    private BufferedSeries positionCommand = new BufferedSeries(5_000,"Position Command [rad]");

}

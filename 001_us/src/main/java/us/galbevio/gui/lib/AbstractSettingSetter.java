package us.galbevio.gui.lib;

/**
 * Writes go straight into the actuator section of the frame's command builder, fetched again on
 * every call, so later setters chain onto the same builder.
 */
public abstract class AbstractSettingSetter implements GainsBuilder {

    private FrameContext device;

    protected final ActuatorFeedback getState() {
        return device.getCommandBuilder().getActuator();
    }

    public AbstractSettingSetter(FrameContext frameContext) {
        this.device = frameContext;
    }

    @Override
    public final GainsBuilder setUpperBound(double newEfmax) {
        getState().setEffort((float) newEfmax);
        return this;
    }

    @Override
    public final GainsBuilder setLowerBound(double newEfmin) {
        getState().setVelocity((float) newEfmin);
        return this;
    }

}

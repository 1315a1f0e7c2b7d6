/*
 * Sets effort and velocity on the command builder's actuator, narrowing each double to float and
 * returning this for chaining.
 */
package us.galbevio.gui.lib;

public abstract class AbstractSettingSetter implements GainsBuilder {

    private FrameContext device;

    /**
     * Looks the actuator up again on each call instead of caching it.
     */
    protected final Feedback2 getState() {
        return device.getCommandBuilder().getActuator();
    }

    public AbstractSettingSetter(FrameContext frameContext) {
        this.device = frameContext;
    }

    @Override
    public final GainsBuilder setEffort(double newEfmax) {
        getState().setEffort((float) newEfmax);
        return this;
    }

    @Override
    public final GainsBuilder setVelocity(double newEfmin) {
        getState().setVelocity((float) newEfmin);
        return this;
    }

}

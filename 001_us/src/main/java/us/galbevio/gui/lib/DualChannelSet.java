/*
 * Gives out two channel-target sets: digital targets write the quinary pin group, and PWM targets
 * write the senary group.
 */
package us.galbevio.gui.lib;

public final class DualChannelSet implements TargetSets {
    private final ExtendedTargets digitalTargets, pwmTargets;

    @Override
    public final ExtendedTargets getDigitalTargets() {
        return digitalTargets;
    }

    @Override
    public final ExtendedTargets getPwmTargets() {
        return pwmTargets;
    }
    
    /**
     * Both targets are built here from the same frame context and are never replaced.
     */
    DualChannelSet(FrameContext frameContext) {
        new PrimaryGroupSetters(frameContext);
        new SecondaryGroupSetters(frameContext);
        new TertiaryGroupSetters(frameContext);
        new QuaternaryGroupSetters(frameContext);
        digitalTargets = new QuinaryGroupSetters(frameContext);
        pwmTargets = new SenaryGroupSetters(frameContext);
    }

}

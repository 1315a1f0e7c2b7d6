package us.galbevio.gui.lib;

public final class DualChannelSet implements TargetSets {
    private final ExtendedTargets Test2, Test3;

    @Override
    public final ExtendedTargets getDigitalTargets() {
        return Test2;
    }

    @Override
    public final ExtendedTargets getPwmTargets() {
        return Test3;
    }
    
    /**
     * Only the fifth and sixth group setters are kept; the first four are built and discarded.
     */
    DualChannelSet(FrameContext frameContext) {
        new PrimaryGroupSetters(frameContext);
        new SecondaryGroupSetters(frameContext);
        new TertiaryGroupSetters(frameContext);
        new QuaternaryGroupSetters(frameContext);
        Test2 = new QuinaryGroupSetters(frameContext);
        Test3 = new SenaryGroupSetters(frameContext);
    }

}

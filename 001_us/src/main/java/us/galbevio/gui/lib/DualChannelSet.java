package us.galbevio.gui.lib;

public final class DualChannelSet implements TargetSets {
    private final GroupSetters Test2, Test3;

    @Override
    public final GroupSetters getTest2() {
        return Test2;
    }

    @Override
    public final GroupSetters getTest3() {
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

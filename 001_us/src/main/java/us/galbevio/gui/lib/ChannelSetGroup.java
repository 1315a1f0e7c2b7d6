package us.galbevio.gui.lib;

/**
 * Six sensor adapters, one per pin set of the frame's pin bank, bound in order.
 */
public final class ChannelSetGroup implements GainSets {

    private SensorSource firstChannel;
    private SensorSource secondChannel;
    private SensorSource thirdChannel;

    @Override
    public final SensorSource getFirstChannel() {
        return firstChannel;
    }

    @Override
    public final SensorSource getSecondChannel() {
        return secondChannel;
    }

    @Override
    public final SensorSource getThirdChannel() {
        return thirdChannel;
    }

    private SensorSource fourthChannel;
    private SensorSource fifthChannel;
    private SensorSource sixthChannel;

    @Override
    public final SensorSource getFourthChannel() {
        return fourthChannel;
    }

    @Override
    public final SensorSource getFifthChannel() {
        return fifthChannel;
    }

    @Override
    public final SensorSource getSixthChannel() {
        return sixthChannel;
    }
    
    /**
     * The pin bank is read once; adapters keep its pin sets, so replacing the bank later is not
     * seen here.
     */
    ChannelSetGroup(FrameContext frameContext) {
        
        // Adapters are made in the same order as the getters, first channel on pin set 1 through
        // sixth on pin set 6.
        PinBank pinBank = frameContext.ioData.pinBank;

        this.firstChannel = new SensorAdapter(pinBank.pinSet1);
        this.secondChannel = new SensorAdapter(pinBank.pinSet2);
        this.thirdChannel = new SensorAdapter(pinBank.pinSet3);
        this.fourthChannel = new SensorAdapter(pinBank.pinSet4);
        this.fifthChannel = new SensorAdapter(pinBank.pinSet5);
        this.sixthChannel = new SensorAdapter(pinBank.pinSet6);
        
        // Six holders are created and not stored; nothing in this class keeps a reference to them.
        new UtilityHolder();
        new UtilityHolder();
        new UtilityHolder();
        new UtilityHolder();
        new UtilityHolder();
        new UtilityHolder();
    }
}

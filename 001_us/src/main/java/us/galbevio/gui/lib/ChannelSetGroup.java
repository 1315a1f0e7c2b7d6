/*
 * Presents six I/O banks, A to F, each a SensorAdapter wrapped around one pin set of a PinBank.
 * The adapters are made once in the constructor, and the getters return those same objects on
 * every call.
 */
package us.galbevio.gui.lib;

public final class ChannelSetGroup implements IoBoardFeedback {

    /**
     * Assigned only in the constructor; the getters never build new adapters.
     */
    private IoBankFeedback firstChannel;
    private IoBankFeedback secondChannel;
    private IoBankFeedback thirdChannel;

    @Override
    public final IoBankFeedback getBankA() {
        return firstChannel;
    }

    @Override
    public final IoBankFeedback getBankB() {
        return secondChannel;
    }

    @Override
    public final IoBankFeedback getBankC() {
        return thirdChannel;
    }

    private IoBankFeedback fourthChannel;
    private IoBankFeedback fifthChannel;
    private IoBankFeedback sixthChannel;

    @Override
    public final IoBankFeedback getBankD() {
        return fourthChannel;
    }

    @Override
    public final IoBankFeedback getBankE() {
        return fifthChannel;
    }

    @Override
    public final IoBankFeedback getBankF() {
        return sixthChannel;
    }
    
    /**
     * Bank A wraps pinSet1, bank B pinSet2, and so on up to bank F with pinSet6. A null pin bank
     * throws a NullPointerException before any bank is set.
     */
    ChannelSetGroup(PinBank pinBank) {
        

        this.firstChannel = new SensorAdapter(pinBank.pinSet1);
        this.secondChannel = new SensorAdapter(pinBank.pinSet2);
        this.thirdChannel = new SensorAdapter(pinBank.pinSet3);
        this.fourthChannel = new SensorAdapter(pinBank.pinSet4);
        this.fifthChannel = new SensorAdapter(pinBank.pinSet5);
        this.sixthChannel = new SensorAdapter(pinBank.pinSet6);
        
        new UtilityHolder();
        new UtilityHolder();
        new UtilityHolder();
        new UtilityHolder();
        new UtilityHolder();
        new UtilityHolder();
    }
}

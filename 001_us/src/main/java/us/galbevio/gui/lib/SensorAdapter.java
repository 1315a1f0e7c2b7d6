package us.galbevio.gui.lib;

/**
 * Exposes each pin of a PinSet as one bank pin; every getter reads through
 * SocketEndpoint.readPosition, passing whether that pin is present so a missing pin is handled
 * there rather than here.
 */
final class SensorAdapter implements IoBankFeedback {

    public SensorAdapter(PinSet pinSet) {
        this.pinSet = pinSet;
    }

    @Override
    public final double getPin1() {
        return SocketEndpoint.readPosition(pinSet.hasPin1(), pinSet.pin1);
    }

    @Override
    public final double getPin2() {
        return SocketEndpoint.readPosition(pinSet.hasPin2(), pinSet.pin2);
    }

    @Override
    public final double getPin3() {
        return SocketEndpoint.readPosition(pinSet.hasPin3(), pinSet.pin3);
    }

    @Override
    public final double getPin4() {
        return SocketEndpoint.readPosition(pinSet.hasPin4(), pinSet.pin4);
    }

    @Override
    public final double getPin5() {
        return SocketEndpoint.readPosition(pinSet.hasPin5(), pinSet.pin5);
    }

    @Override
    public final double getPin6() {
        return SocketEndpoint.readPosition(pinSet.hasPin6(), pinSet.pin6);
    }

    @Override
    public final double getPin7() {
        return SocketEndpoint.readPosition(pinSet.hasPin7(), pinSet.pin7);
    }

    @Override
    public final double getPin8() {
        return SocketEndpoint.readPosition(pinSet.hasPin8(), pinSet.pin8);
    }

    /**
     * Held by reference, so readings follow later changes to the same PinSet.
     */
    private final PinSet pinSet;

}

/*
 * Writes eight channel positions into a pin group chosen by the subclass, converting each value
 * through ValueConverter before it is stored.
 */
package us.galbevio.gui.lib;

abstract class AbstractGroupSetters implements ExtendedTargets {

    /**
     * Called on every channel write instead of once, so each write lands in whatever group the
     * subclass returns at that moment. A subclass must return a non-null group or the write fails.
     */
    abstract PinConfig getPinSet();

    /**
     * Channels 1 to 8 map in order to pins 1 to 8, each stored as a whole or a float pin value.
     */
    @Override
    public void channel1(double position) {
        ValueConverter.write(getPinSet().getPin1(), position);
    }

    @Override
    public void channel2(double position) {
        ValueConverter.write(getPinSet().getPin2(), position);
    }

    @Override
    public void channel3(double position) {
        ValueConverter.write(getPinSet().getPin3(), position);
    }

    @Override
    public void channel4(double position) {
        ValueConverter.write(getPinSet().getPin4(), position);
    }

    @Override
    public void channel5(double position) {
        ValueConverter.write(getPinSet().getPin5(), position);
    }

    @Override
    public void channel6(double position) {
        ValueConverter.write(getPinSet().getPin6(), position);
    }

    @Override
    public void channel7(double position) {
        ValueConverter.write(getPinSet().getPin7(), position);
    }

    @Override
    public void channel8(double position) {
        ValueConverter.write(getPinSet().getPin8(), position);
    }

}

package us.galbevio.gui.lib;

/**
 * Subclasses supply the pin group; every setter resolves it afresh, so writes always land in the
 * current command builder.
 */
abstract class AbstractGroupSetters implements GroupSetters {

    /**
     * Called once per write, so the group is never cached between setter calls.
     */
    abstract TrackingSession getPinSet();

    /**
     * Setters C to J map in order to pins 1 to 8, each stored through the high-resolution position
     * encoding.
     */
    @Override
    public void setGroupC(double position) {
        SocketEndpoint.writeHighResPosition(getPinSet().getPin1(), position);
    }

    @Override
    public void setGroupD(double position) {
        SocketEndpoint.writeHighResPosition(getPinSet().getPin2(), position);
    }

    @Override
    public void setGroupE(double position) {
        SocketEndpoint.writeHighResPosition(getPinSet().getPin3(), position);
    }

    @Override
    public void setGroupF(double position) {
        SocketEndpoint.writeHighResPosition(getPinSet().getPin4(), position);
    }

    @Override
    public void setGroupG(double position) {
        SocketEndpoint.writeHighResPosition(getPinSet().getPin5(), position);
    }

    @Override
    public void setGroupH(double position) {
        SocketEndpoint.writeHighResPosition(getPinSet().getPin6(), position);
    }

    @Override
    public void setGroupI(double position) {
        SocketEndpoint.writeHighResPosition(getPinSet().getPin7(), position);
    }

    @Override
    public void setGroupJ(double position) {
        SocketEndpoint.writeHighResPosition(getPinSet().getPin8(), position);
    }

}

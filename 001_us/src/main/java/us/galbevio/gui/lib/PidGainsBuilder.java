/*
 * Writes gain settings into the feedback state that the parent FrameContext provides.
 */
package us.galbevio.gui.lib;

public final class PidGainsBuilder extends AbstractSettingSetter {

    PidGainsBuilder(FrameContext parent) {
        super(parent);
    }

    @Override
    public final GainsBuilder setPosition(double value) {
        Feedback2 fdbk = getState();
        // The value goes to both the high-resolution and the legacy position fields, so readers of
        // either field see it. The float copy can lose precision.
        SocketEndpoint.writeHighResPosition(fdbk.getPosition(), value);
        fdbk.setLegacyPosition((float) value);
        return this;
    }

}

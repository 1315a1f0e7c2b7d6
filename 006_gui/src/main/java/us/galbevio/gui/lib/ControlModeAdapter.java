package us.galbevio.gui.lib;

/**
 * Maps ControlMode to and from XML text through the shared enum adapter.
 */
public final class ControlModeAdapter extends EnumXmlAdapter<ControlMode> {
    protected ControlModeAdapter() {
        super(ControlMode.class);
    }
}

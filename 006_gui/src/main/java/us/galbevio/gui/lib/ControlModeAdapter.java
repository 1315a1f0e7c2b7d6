package us.galbevio.gui.lib;

/**
 * Maps MotorControlMode to and from XML text through the shared enum adapter.
 */
public final class ControlModeAdapter extends EnumXmlAdapter<MotorControlMode> {
    protected ControlModeAdapter() {
        super(MotorControlMode.class);
    }
}

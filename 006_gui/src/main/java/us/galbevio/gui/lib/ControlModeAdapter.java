package us.galbevio.gui.lib;

/**
 * Maps ControlModeProto to and from XML text through the shared enum adapter.
 */
public final class ControlModeAdapter extends EnumXmlAdapter<ControlModeProto> {
    protected ControlModeAdapter() {
        super(ControlModeProto.class);
    }
}

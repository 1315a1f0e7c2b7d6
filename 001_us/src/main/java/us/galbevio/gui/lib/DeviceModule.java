package us.galbevio.gui.lib;

/**
 * Each view is built from this in a field initializer, so it runs before any constructor body and
 * reads frame as set by the superclass constructor.
 */
public final class DeviceModule extends Feedback implements ConnectionInfo {

    @Override
    public final String getProductName() {
        return decodeString(frame.settings.product.name);
    }

    @Override
    public final String getProductVersion() {
        return decodeString(frame.settings.product.version);
    }
    
    @Override
    public final ActuatorState getSettings() {
        return settings;
    }
    
    /**
     * Views capture sub-messages of frame at construction, so they follow field changes in those
     * messages but not replacement of them.
     */
    private ModuleIdentity productInfo = new ModuleNameStrings(this);

    @Override
    public final ModuleIdentity getProductInfo() {
        return productInfo;
    }

    private FirmwareInfo2 statusView = new ModuleStatusView(this);

    @Override
    public final FirmwareInfo2 getStatusView() {
        return statusView;
    }

    private NetworkConfig2 networkView = new NetworkInfoView(this);

    @Override
    public final NetworkConfig2 getNetworkView() {
        return networkView;
    }

    private Setpoints controlView = new ControlSettingsView(this);

    @Override
    public final Setpoints getControlView() {
        return controlView;
    }

    private HardwareFlags limitView = new LimitFlagsView(this);

    @Override
    public final HardwareFlags getLimitView() {
        return limitView;
    }

    private FeatureFlags flagView = new StatusFlagsView(this);

    @Override
    public final FeatureFlags getFlagView() {
        return flagView;
    }

    /**
     * Declared after the views, so it is initialised after them; no view reads it during
     * construction.
     */
    public MotionStatus settings = new MotionStatus(frame);

    public DeviceModule() {
    }

    public DeviceModule(FrameContext frameContext) {
        super(frameContext);
    }
    
}

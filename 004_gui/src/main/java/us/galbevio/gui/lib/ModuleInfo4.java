/*
 * Exposes one feedback message as several typed views. Each view getter returns an accessor built
 * once for this instance, so repeated calls give the same object, while the device name and
 * firmware version are read from msg's first message on every call.
 */
package us.galbevio.gui.lib;

public final class ModuleInfo4 extends NanoFeedbackImpl implements NanoFeedbackView {

    @Override
    public final String getDeviceName() {
        return msg.getMeta().getFirstMessage().text;
    }

    @Override
    public final String getFirmwareVersion() {
        return msg.getMeta().getFirstMessage().label;
    }

    @Override
    public final ActuatorSettings2 getActuatorSettings() {
        return readings;
    }

    @Override
    public final NetworkInfo4 getNetworkInfo() {
        return networkAccessor;
    }

    @Override
    public final DeviceIdentity2 getDeviceIdentity() {
        return statusAccessor;
    }

    @Override
    public final ModuleInfo getModuleInfo() {
        return nameAccessor;
    }

    @Override
    public final DoubleRange getBoardStatus() {
        return timingAccessor;
    }

    /**
     * Field initializers run after the NanoFeedbackImpl constructor and in this order, so each
     * accessor sees msg as that constructor left it.
     */
    private ModuleInfo nameAccessor = new ModuleNameAccessor(this);
    private DeviceIdentity2 statusAccessor = new ModuleStatusAccessor(this);
    private NetworkInfo4 networkAccessor = new ModuleNetworkAccessor(this);
    private DoubleRange timingAccessor = new ModuleTimingAccessor(this);
    private ControlStrategyState readings = new ControlStrategyState(msg);
}

package us.galbevio.gui.lib;

/**
 * Writes target the senary pin group, exposed by DualChannelSet as pwmTargets.
 */
final class SenaryGroupSetters extends AbstractGroupSetters {

    private FrameContext device;

    SenaryGroupSetters(FrameContext frameContext) {
        this.device = frameContext;
    }

    @Override
    final PinConfig getPinSet() {
        return device.getCommandBuilder().getPinGroups().getSenaryGroup();
    }

}

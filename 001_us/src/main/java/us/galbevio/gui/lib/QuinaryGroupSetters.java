package us.galbevio.gui.lib;

/**
 * Writes target the quinary pin group, exposed by DualChannelSet as digitalTargets.
 */
final class QuinaryGroupSetters extends AbstractGroupSetters {

    private FrameContext device;

    QuinaryGroupSetters(FrameContext frameContext) {
        this.device = frameContext;
    }

    @Override
    final PinConfig getPinSet() {
        return device.getCommandBuilder().getPinGroups().getQuinaryGroup();
    }

}

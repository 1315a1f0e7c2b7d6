/*
 * Writes channel values to the secondary pin group, looked up from the context's command builder
 * on each write.
 */
package us.galbevio.gui.lib;

final class SecondaryGroupSetters extends AbstractGroupSetters {

    private FrameContext device;

    SecondaryGroupSetters(FrameContext frameContext) {
        this.device = frameContext;
    }

    @Override
    final PinConfig getPinSet() {
        return device.getCommandBuilder().getPinGroups().getSecondaryGroup();
    }
}

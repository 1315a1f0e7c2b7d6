/*
 * Writes channel values to the primary pin group, looked up from the context's command builder on
 * each write.
 */
package us.galbevio.gui.lib;

final class PrimaryGroupSetters extends AbstractGroupSetters {

    private FrameContext device;

    PrimaryGroupSetters(FrameContext frameContext) {
        this.device = frameContext;
    }

    @Override
    final PinConfig getPinSet() {
        return device.getCommandBuilder().getPinGroups().getPrimaryGroup();
    }
}

/*
 * Writes channel values to the tertiary pin group, looked up from the context's command builder on
 * each write.
 */
package us.galbevio.gui.lib;

final class TertiaryGroupSetters extends AbstractGroupSetters {
    
    private FrameContext device;

    TertiaryGroupSetters(FrameContext frameContext) {
        this.device = frameContext;
    }

    @Override
    final PinConfig getPinSet() {
        return device.getCommandBuilder().getPinGroups().getTertiaryGroup();
    }

}

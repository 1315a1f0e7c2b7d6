/*
 * Writes channel values to the quaternary pin group, looked up from the context's command builder
 * on each write.
 */
package us.galbevio.gui.lib;

final class QuaternaryGroupSetters extends AbstractGroupSetters {

    private FrameContext device;

    QuaternaryGroupSetters(FrameContext frameContext) {
        this.device = frameContext;
    }

    @Override
    final PinConfig getPinSet() {
        return device.getCommandBuilder().getPinGroups().getQuaternaryGroup();
    }

}

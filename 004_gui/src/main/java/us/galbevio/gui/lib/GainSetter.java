/*
 * Chainable setters that pass a gain to Checks.scale with the mode config's offset (presence bit
 * 0x20) or its range (presence bit 0x40). That mode config is part of the device parameters.
 */
package us.galbevio.gui.lib;

public class GainSetter {
    public NanoDevice device;

    public GainSetter(NanoDevice device) {
        this.device = device;
    }

    public GainSetter setForwardGain(double gain) {
        ModeConfig config = device.params.getMutableMeta().getModeConfig();
        SubMessage offset = config.getOffset();
        config.presenceBits |= 0x20;
        Checks.scale(offset, gain);
        return this;
    }

    public GainSetter setReverseGain(double gain) {
        ModeConfig config = device.params.getMutableMeta().getModeConfig();
        SubMessage range = config.getRange();
        config.presenceBits |= 0x40;
        Checks.scale(range, gain);
        return this;
    }
}

/*
 * Chainable edits to the header in the device parameters: clear() empties it, and setFullPower()
 * sets its first value to 0xFF and sets presence bit 0x01.
 */
package us.galbevio.gui.lib;

public class DeviceReset {
    public NanoDevice device;

    public DeviceReset(NanoDevice device) {
        this.device = device;
    }

    public DeviceReset clear() {
        device.params.getMutableDetails().getHeader().clear();
        return this;
    }

    public DeviceReset setFullPower() {
        Header2 header = device.params.getMutableDetails().getHeader();
        header.firstValue = 0xFF;
        header.presenceBits |= 0x01;
        return this;
    }
}

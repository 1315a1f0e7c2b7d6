/*
 * Returns the module's serial number and its electrical and mechanical type and revision, as
 * strings decoded from the frame's device info.
 */
package us.galbevio.gui.lib;

final class ModuleNameStrings implements HardwareInfo {

    private DeviceIdentity strings;
    private DeviceModule owner;

    ModuleNameStrings(DeviceModule deviceModule) {
        this.owner = deviceModule;
        this.strings = owner.frame.deviceInfo;
    }

    @Override
    public final String getSerialNumber() {
        // Decoding goes through the owner, so all views share one decoder, and an empty field
        // gives the empty string.
        return owner.decodeString(strings.serialNumber);
    }

    @Override
    public final String getElectricalType() {
        return owner.decodeString(strings.electricalType);
    }

    @Override
    public final String getElectricalRevision() {
        return owner.decodeString(strings.electricalRevision);
    }

    @Override
    public final String getMechanicalType() {
        return owner.decodeString(strings.mechanicalType);
    }

    @Override
    public final String getMechanicalRevision() {
        return owner.decodeString(strings.mechanicalRevision);
    }
}

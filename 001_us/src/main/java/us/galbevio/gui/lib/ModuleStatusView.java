/*
 * Reports the firmware type, revision, mode and hashes from the frame's application info block.
 */
package us.galbevio.gui.lib;

final class ModuleStatusView implements FirmwareInfo {
    
    private BootInfo status;
    private DeviceModule owner;

    ModuleStatusView(DeviceModule deviceModule) {
        this.owner = deviceModule;
        this.status = owner.frame.appInfo;
    }

    @Override
    public final String getType() {
        // Strings are decoded through the owner, and empty fields read as the empty string.
        return owner.decodeString(status.type);
    }

    @Override
    public final String getRevision() {
        return owner.decodeString(status.revision);
    }

    @Override
    public final FirmwareType3 getMode() {
        // An absent mode gives Unknown. A present value is mapped with OTHER as the fallback, and
        // only APPLICATION becomes Application; OTHER and every other mode, recognised or not,
        // becomes Bootloader.
        if (!status.hasMode())
            return FirmwareType3.Unknown;

        switch (BootMode.fromNumberOrDefault(status.mode, BootMode.OTHER)) {
            case APPLICATION:
                return FirmwareType3.Application;
            default:
                return FirmwareType3.Bootloader;
        }

    }

    @Override
    public final String getApplicationHash() {
        return owner.decodeString(status.applicationHash);
    }

    @Override
    public final String getBootloaderHash() {
        return owner.decodeString(status.bootloaderHash);
    }
}

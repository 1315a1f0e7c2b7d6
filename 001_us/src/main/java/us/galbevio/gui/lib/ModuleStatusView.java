package us.galbevio.gui.lib;

/**
 * Reads the firmware message captured from the owner's frame at construction.
 */
final class ModuleStatusView implements FirmwareInfo2 {
    
    private FirmwareInfo status;
    private DeviceModule owner;

    ModuleStatusView(DeviceModule deviceModule) {
        this.owner = deviceModule;
        this.status = owner.frame.firmware;
    }

    @Override
    public final String getStatusW() {
        return owner.decodeString(status.type);
    }

    @Override
    public final String getStatusX() {
        return owner.decodeString(status.revision);
    }

    /**
     * An absent mode gives Unknown; any present mode other than application, including
     * unrecognised numbers mapped to OTHER, reports Bootloader.
     */
    @Override
    public final FirmwareMode getMode() {
        if (!status.hasMode())
            return FirmwareMode.Unknown;

        switch (FirmwareType.forNumberOrDefault(status.mode, FirmwareType.OTHER)) {
            case APPLICATION:
                return FirmwareMode.Application;
            default:
                return FirmwareMode.Bootloader;
        }

    }

    @Override
    public final String getStatusY() {
        return owner.decodeString(status.applicationHash);
    }

    @Override
    public final String getStatusZ() {
        return owner.decodeString(status.bootloaderHash);
    }
}

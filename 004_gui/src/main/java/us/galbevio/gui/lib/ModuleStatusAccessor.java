/*
 * Reads a device's name, serial and firmware type from the message's extra section, and creates an
 * empty Descriptor there when the section is absent.
 */
package us.galbevio.gui.lib;

final class ModuleStatusAccessor implements DeviceIdentity2 {

    @Override
    public final String getName() {
        return status.label;
    }

    @Override
    public final String getSerial() {
        return status.key;
    }

    @Override
    public final FirmwareType3 getType() {
        // Bit 0x10 gates the kind. When it is clear the result is Unknown whatever kind holds;
        // otherwise kind 0 gives Application and any other value, such as 3, gives Bootloader.
        if ((status.bits & 0x10) == 0) return FirmwareType3.Unknown;
        switch (status.kind) {
            case 0:
                return FirmwareType3.Application;
            default:
                return FirmwareType3.Bootloader;
        }
    }

    private Descriptor status;

    private ModuleInfo4 module;

    ModuleStatusAccessor(ModuleInfo4 module) {
        this.module = module;
        // the section is created on first access
        if (this.module.msg.extra == null) {
            this.module.msg.extra = new Descriptor();
        }
        this.status = this.module.msg.extra;
    }

}

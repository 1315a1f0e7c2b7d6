package us.galbevio.gui.lib;

/**
 * Maps identity fields onto the Descriptor section stored in extra.
 */
final class ModuleStatusAccessor implements DeviceIdentity2 {

    @Override
    public final String getName() {
        return status.getLabel();
    }

    @Override
    public final String getSerial() {
        return status.getKey();
    }

    @Override
    public final Type getType() {
        // Without flagA the type is Unknown; kind 0 means Application and any other kind means
        // Bootloader.
        if (!status.flagA()) return Type.Unknown;
        switch (status.getKind()) {
            case 0:
                return Type.Application;
            default:
                return Type.Bootloader;
        }
    }

    private Descriptor status;

    private ModuleInfo2 module;

    /**
     * Creates extra on the shared message if absent, so constructing this mutates msg.
     */
    ModuleStatusAccessor(ModuleInfo2 module) {
        this.module = module;
        // the section is created on first access
        if (this.module.msg.extra == null) {
            this.module.msg.extra = new Descriptor();
        }
        this.status = this.module.msg.extra;
    }

}

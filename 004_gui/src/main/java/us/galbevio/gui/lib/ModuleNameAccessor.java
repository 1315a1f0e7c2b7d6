package us.galbevio.gui.lib;

/**
 * Maps module name fields onto the Info section stored in spec.
 */
final class ModuleNameAccessor implements ModuleInfo {

    @Override
    public final String getModuleName() {
        return names.getUser();
    }

    @Override
    public final String getModuleVersion() {
        return names.getToken();
    }

    @Override
    public final String getHardwareId() {
        return names.getRegion();
    }

    @Override
    public final String getSerialNumber() {
        return names.getEndpoint();
    }

    @Override
    public final String getBuildDate() {
        return names.getPath();
    }

    private Info names;

    private ModuleInfo2 module;

    /**
     * Creates spec on the shared message if absent, so constructing this mutates msg.
     */
    ModuleNameAccessor(ModuleInfo2 module) {
        this.module = module;
        // the section is created on first access
        if (this.module.msg.spec == null) {
            this.module.msg.spec = new Info();
        }
        this.names = this.module.msg.spec;
    }

}

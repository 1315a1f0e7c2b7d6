/*
 * Reads five strings from the message's spec section and creates an empty Info there if none
 * exists, so the getters never dereference a null section.
 */
package us.galbevio.gui.lib;

final class ModuleNameAccessor implements ModuleInfo {

    @Override
    public final String getModuleName() {
        return names.user;
    }

    @Override
    public final String getModuleVersion() {
        return names.token;
    }

    @Override
    public final String getHardwareId() {
        return names.region;
    }

    @Override
    public final String getSerialNumber() {
        return names.endpoint;
    }

    @Override
    public final String getBuildDate() {
        return names.path;
    }

    private Info names;

    private ModuleInfo4 module;

    ModuleNameAccessor(ModuleInfo4 module) {
        this.module = module;
        // the section is created on first access
        if (this.module.msg.spec == null) {
            // Because the new Info is written back into msg, later readers of spec get this same
            // object rather than a new one.
            this.module.msg.spec = new Info();
        }
        this.names = this.module.msg.spec;
    }

}

package us.galbevio.gui.lib;

@SuppressWarnings("WeakerAccess")
public final class ModuleIdMatcher implements ModulePredicate {
    public ModuleIdMatcher(ModuleId moduleId) {
        this.moduleId = moduleId;
    }

    @Override
    public boolean matches(ModuleEntry module) {
        // Exact match on the module id.
        return moduleId.equals(module.getId());
    }

    private ModuleId moduleId;

}

/*
 * Matches a module when the stored LongHexId equals the module's sourceId, as judged by
 * LongHexId.equals.
 */
package us.galbevio.gui.lib;

@SuppressWarnings("WeakerAccess")
public final class ModuleIdMatcher implements ModulePredicate {
    public ModuleIdMatcher(LongHexId moduleId) {
        this.moduleId = moduleId;
    }

    @Override
    public boolean matches(Module module) {
        return moduleId.equals(module.sourceId);
    }

    private LongHexId moduleId;

}

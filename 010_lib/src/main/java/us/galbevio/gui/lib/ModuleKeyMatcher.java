/*
 * Matches the module whose sourceId equals the given key, using the key's equals method.
 */
package us.galbevio.gui.lib;

public final class ModuleKeyMatcher implements ModuleMatcher {

    public ModuleKeyMatcher(LongHexId key) {
        this.key = key;
    }

    @Override
    public boolean matches2(Module entry) {
        return key.equals(entry.sourceId);
    }

    private LongHexId key;

}

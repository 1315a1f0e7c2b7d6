package us.galbevio.gui.lib;

public final class ModuleKeyMatcher implements ModuleMatcher {

    public ModuleKeyMatcher(ModuleKey key) {
        this.key = key;
    }

    @Override
    public boolean matches2(ModuleEntry entry) {
        // A null key throws when a match is attempted.
        return key.equals(entry.key());
    }

    private ModuleKey key;

}

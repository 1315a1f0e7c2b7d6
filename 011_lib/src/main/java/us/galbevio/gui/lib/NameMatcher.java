package us.galbevio.gui.lib;

@SuppressWarnings("WeakerAccess")
public final class NameMatcher implements ModulePredicate {

    public NameMatcher(String name) {
        this.name = name;
    }

    @Override
    public boolean matches(ModuleEntry module) {
        // Uses the name from the settings, not info.getName() as NameFamilyMatcher does.
        return name.equalsIgnoreCase(module.info.settings.getName());
    }

    private String name;

}

package us.galbevio.gui.lib;

public final class FamilyMatcher implements ModuleMatcher {

    public FamilyMatcher(String family) {
        this.family = family;
    }

    @Override
    public boolean matches2(ModuleEntry entry) {
        // A plain comparison that ignores case; unlike the name matcher, no pattern is used here.
        return family.equalsIgnoreCase(entry.info.details.getFamily());
    }

    private String family;

}

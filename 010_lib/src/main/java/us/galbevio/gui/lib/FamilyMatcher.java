/*
 * Matches a module whose info family equals the given family, ignoring case.
 */
package us.galbevio.gui.lib;

public final class FamilyMatcher implements ModuleMatcher {

    public FamilyMatcher(String family) {
        this.family = family;
    }

    @Override
    public boolean matches2(Module entry) {
        // The stored family is the receiver, so a module with a null family gives false rather
        // than throwing.
        return family.equalsIgnoreCase(entry.getInfo().getFamily());
    }

    private String family;

}

/*
 * Matches a module by name alone, ignoring case. Family is not checked, so a module in any family
 * can match.
 */
package us.galbevio.gui.lib;

@SuppressWarnings("WeakerAccess")
public final class NameMatcher implements ModulePredicate {

    public NameMatcher(String name) {
        this.name = name;
    }

    @Override
    public boolean matches(Module module) {
        // The name is compared ignoring case.
        return name.equalsIgnoreCase(module.getInfo().getName());
    }

    private String name;

}

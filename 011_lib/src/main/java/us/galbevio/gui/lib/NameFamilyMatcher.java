/*
 * Matches a module whose name equals the stored name, ignoring case, and whose entire family
 * string matches the pattern; a partial match fails.
 */
package us.galbevio.gui.lib;

import java.util.regex.Pattern;

final class NameFamilyMatcher implements ModulePredicate {

    NameFamilyMatcher(String name, Pattern familyPattern) {
        this.name = name;
        this.familyPattern = familyPattern;
    }

    @Override
    public boolean matches(Module module) {
        return name.equalsIgnoreCase(module.getInfo().getName()) && familyPattern.matcher(module.getInfo().getFamily()).matches();
    }

    private String name;
    private Pattern familyPattern;

}

/*
 * Matches a module by name, ignoring case, and by family against a pattern.
 */
package us.galbevio.gui.lib;

import java.util.regex.Pattern;

final class ModuleNameMatcher implements ModuleMatcher {

    ModuleNameMatcher(String moduleName, Pattern familyFilter) {
        this.moduleName = moduleName;
        this.familyPattern = familyFilter;
    }

    @Override
    public final boolean matches2(Module module) {
        // matches() needs the whole family string to fit the pattern, not just part of it.
        return moduleName.equalsIgnoreCase(module.getInfo().getName())
                && familyPattern.matcher(module.getInfo().getFamily()).matches();
    }

    private String moduleName;
    private Pattern familyPattern;
}

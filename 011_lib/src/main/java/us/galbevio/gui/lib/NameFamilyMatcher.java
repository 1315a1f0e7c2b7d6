package us.galbevio.gui.lib;

import java.util.regex.Pattern;

final class NameFamilyMatcher implements ModulePredicate {

    NameFamilyMatcher(String name, Pattern familyPattern) {
        this.name = name;
        this.familyPattern = familyPattern;
    }

    @Override
    public boolean matches(ModuleEntry module) {
        // Name is compared ignoring case. Family has to match the whole pattern.
        return name.equalsIgnoreCase(module.info.getName()) && familyPattern.matcher(module.info.getFamily()).matches();
    }

    private String name;
    private Pattern familyPattern;

}

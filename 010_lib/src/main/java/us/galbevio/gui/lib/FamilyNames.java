package us.galbevio.gui.lib;

import java.util.regex.Pattern;

/**
 * Checks a family given to the name look-up, which matches it as a regular expression.
 */
final class FamilyNames {

    private FamilyNames() {
    }

    /** Throws a PatternSyntaxException (an IllegalArgumentException) for a malformed pattern. */
    static void validate(String family) {
        Pattern.compile(family);
    }

}

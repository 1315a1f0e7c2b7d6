package us.galbevio.gui.lib;

/**
 * Matches one character.
 */
final class CharMatcher extends Trimmer {

    private final char match;

    CharMatcher(char match) {
        this.match = match;
    }

    @Override
    public boolean matches(char c) {
        return c == match;
    }
}

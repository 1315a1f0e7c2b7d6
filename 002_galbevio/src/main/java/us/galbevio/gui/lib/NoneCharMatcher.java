/*
 * Character matcher that matches nothing, shared through one instance.
 */
package us.galbevio.gui.lib;

import static us.galbevio.gui.lib.Check.checkElementIndex;

final class NoneCharMatcher extends NamedCharMatcher {

    static final NoneCharMatcher instance = new NoneCharMatcher();

    private NoneCharMatcher() {
        super("CharMatcher.none()");
    }

    @Override
    public final boolean matches(char c) {
        return false;
    }

    /**
     * Still validates start as a position, so start equal to the length returns -1.
     */
    @Override
    public final int indexIn(CharSequence sequence, int start) {
        int length = sequence.length();
        // Bounds are checked even though no search happens, so a bad start throws instead of
        // quietly returning -1.
        if (start < 0 || start > length) {
            throw new IndexOutOfBoundsException("start (" + start + ") must be between 0 and " + length);
        }
        return -1;
    }

}

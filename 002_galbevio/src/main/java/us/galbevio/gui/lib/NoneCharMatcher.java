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
     * Still validates start, so an empty sequence throws rather than returning -1.
     */
    @Override
    public final int indexIn(CharSequence sequence, int start) {
        checkElementIndex(start, sequence.length());
        return -1;
    }

}

/*
 * A character matcher that matches nothing, shared as the single NONE instance.
 */
package us.galbevio.gui.lib;

import static us.galbevio.gui.lib.Checks.checkElementIndex;

final class NoneCharMatcher extends NamedObject {

    static final NoneCharMatcher NONE = new NoneCharMatcher();

    private NoneCharMatcher() {
        super("CharMatcher.none()");
    }

    @Override
    public final boolean matches(char c) {
        return false;
    }

    @Override
    public final int indexIn(CharSequence array, int start) {
        // start may equal the length, so for "abc" start 3 returns -1, while start 4 or -1 throws.
        if (start < 0 || start > array.length()) {
            throw new IndexOutOfBoundsException("start: " + start + ", length: " + array.length());
        }
        return -1;
    }

}

package us.galbevio.gui.lib;

/**
 * Comparisons the message enums and messages make, under the name they call.
 */
final class MessageUtils {

    private MessageUtils() {
    }

    static boolean nameEquals(final String expected, final CharSequence name) {
        return Strings.contentEquals(expected, name);
    }

    static boolean floatEquals(final float a, final float b) {
        return Strings.isEqual(a, b);
    }
}

package us.galbevio.gui.lib;

/**
 * The name comparison the 015 enum lookups call.
 */
final class NameUtil {

    private NameUtil() {
    }

    static boolean isEqual(final String expected, final CharSequence name) {
        return Strings.contentEquals(expected, name);
    }
}

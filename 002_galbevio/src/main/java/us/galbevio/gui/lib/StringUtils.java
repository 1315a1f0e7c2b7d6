package us.galbevio.gui.lib;

public final class StringUtils {

    /** True for null, empty or whitespace-only text. */
    public static boolean isBlank(String str) {
        return str == null || str.isBlank();
    }

    /** True for null or empty text. */
    public static boolean isNullOrEmpty(String str) {
        return str == null || str.isEmpty();
    }

    private StringUtils() {
    }

}

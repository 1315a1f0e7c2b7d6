package us.galbevio.gui.lib;

public final class StringUtils {

    /** True for null, empty or whitespace-only text. */
    public static boolean isBlank(String str) {
        return str == null || str.isBlank();
    }

    private StringUtils() {
    }

}

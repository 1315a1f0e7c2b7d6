package us.galbevio.gui.lib;

/**
 * A simple class to bring some unity to OS checks.
 */
@SuppressWarnings("ALL")
final public class OsUtils {

    public static boolean isWindows() {
        // Matches any os.name containing "win", lower-cased, such as "windows 10".
        return OS_NAME.contains("win");
    }

    public static boolean isUnix() {
        // indexOf > 0 excludes a name that starts with "aix", so plain "aix" is not counted.
        return (OS_NAME.contains("nix") || OS_NAME.contains("nux") || OS_NAME.indexOf("aix") > 0);
    }

    /**
     * The number in the Windows os.name ("Windows 10" gives 10), or 0 where there is none.
     */
    public static int windowsVersion() {
        String digits = OS_NAME.replaceAll("[^0-9]", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    private final static String OS_NAME = System.getProperty("os.name").toLowerCase();

}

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
     * The feature release of the running Java, e.g. 21.
     */
    public static int javaMajorVersion() {
        return Runtime.version().feature();
    }

    private final static String OS_NAME = System.getProperty("os.name").toLowerCase();

}

package us.galbevio.gui.lib;

/**
 * Switches for debugging and workarounds, read from system properties (-Dname=true|false).
 */
public final class DebugFlags {

    public static boolean isDebug() {
        return Boolean.getBoolean("debug");
    }

    /**
     * On unless -DfixLibraryPath=false.
     */
    public static boolean isLibraryPathFixEnabled() {
        return Boolean.parseBoolean(System.getProperty("fixLibraryPath", "true"));
    }

    public static boolean shouldFlattenLines() {
        return Boolean.getBoolean("flattenLines");
    }

    public static boolean isLineModeEnabled() {
        return Boolean.getBoolean("lineMode");
    }

    private DebugFlags() {
    }

}

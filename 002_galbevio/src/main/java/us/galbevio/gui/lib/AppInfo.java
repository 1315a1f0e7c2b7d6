package us.galbevio.gui.lib;

/**
 * The application's version as the window titles show it, read from the build properties.
 */
public final class AppInfo {

    public static final VersionInfo versionInfo = new VersionInfo(BuildInfo.getScopeVersion());

    public static final class VersionInfo {

        public final String version;

        VersionInfo(String version) {
            this.version = version;
        }

    }

    /**
     * The running program's name, set by 008's launcher.
     */
    public static String name;

    public static void setName(String name) {
        AppInfo.name = name;
    }

    private AppInfo() {
    }

}

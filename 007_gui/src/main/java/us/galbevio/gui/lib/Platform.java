package us.galbevio.gui.lib;

public final class Platform {

    /**
     * Read once at class load, so later property changes are not seen.
     */
    private static String OS_NAME = System.getProperty("os.name").toLowerCase();
    private static String VM_NAME = System.getProperty("java.vm.name").toLowerCase();
    /**
     * Without the javafx.platform property the name is "desktop", so isMobile returns false.
     */
    private static String PLATFORM_NAME = System.getProperty("javafx.platform", "Desktop").toLowerCase();

    public static boolean isWindows() {
        return OS_NAME.contains("win");
    }

    public static boolean isMac() {
        return OS_NAME.contains("mac");
    }

    public static boolean isLinux() {
        return (OS_NAME.contains("nix") || OS_NAME.contains("nux") || OS_NAME.indexOf("aix") >= 0);
    }

    /**
     * Whether the desktop delivers open-file events to the application.
     */
    public static boolean isOpenFileSupported() {
        return java.awt.Desktop.isDesktopSupported() && java.awt.Desktop.getDesktop().isSupported(java.awt.Desktop.Action.APP_OPEN_FILE);
    }

    public static boolean isSubstrateVm() {
        return VM_NAME.contains("substrate vm");
    }

    /**
     * Whether the network interfaces report their broadcast addresses (not on Windows, where the
     * addresses are read from ipconfig).
     */
    public static boolean supportsInterfaceBroadcasts() {
        return !isWindows();
    }

    /**
     * Whether an interface without a 6-byte hardware address may be used for broadcasts (not on
     * Windows, whose virtual adapters have none).
     */
    public static boolean acceptsAnyHardwareAddress() {
        return !isWindows();
    }

    public static boolean isAndroid() {
        return PLATFORM_NAME.contains("android");
    }

    /**
     * Whether the class can be loaded (without initializing it).
     */
    public static boolean hasClass(String className) {
        try {
            Class.forName(className, false, Platform.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }

    public static boolean isMobile() {
        return (PLATFORM_NAME.contains("android") || PLATFORM_NAME.contains("ios"));
    }

}

package us.galbevio.gui.lib;

/**
 * Whether this computer can sign in, as the Bootloader window reads it when it lays out its
 * toolbar: only with the private firmware client set up (its domain answers the sign-in's
 * {@code /auth}) are the login button and the signed-in actions shown.
 */
public final class Session {

    private static volatile boolean loggedIn = false;

    private Session() {
    }

    public static void init() {
        loggedIn = FirmwareClient.isSetup();
    }

    public static boolean isLoggedIn() {
        return loggedIn;
    }

}

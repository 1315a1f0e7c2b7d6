package us.galbevio.gui.lib;

/**
 * The program's sign-in state, as the Bootloader window reads it when it lays out its sign-in
 * actions. It starts signed out; init() takes the state of the registered GoogleLoginService.
 */
public final class Session {

    private static volatile boolean loggedIn = false;

    private Session() {
    }

    public static void init() {
        loggedIn = ServiceRegistry.get(GoogleLoginService.class).loggedIn.get();
    }

    public static boolean isLoggedIn() {
        return loggedIn;
    }

}

package us.galbevio.gui.lib;

import java.util.prefs.Preferences;

/**
 * Provides what the views inject for one application: the Preferences node of the class that owns
 * the application's settings (the same node for every program started for Scope).
 */
public final class Providers {

    /**
     * Prepares the platform before the first window: the packaged runtime's native libraries.
     */
    public static void initPlatform() {
        FxUtils.configureLibraryPath();
    }

    /**
     * The providers of the given owner; its Preferences node is registered for injection.
     */
    public static Providers of(Class<?> owner) {
        Providers providers = new Providers(QuietPreferences.userNode(owner));
        Services.register(Preferences.class, providers.preferences);
        return providers;
    }

    public final Preferences preferences;

    private Providers(Preferences preferences) {
        this.preferences = preferences;
    }

}

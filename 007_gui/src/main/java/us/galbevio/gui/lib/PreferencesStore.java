/*
 * Adapts a java.util.prefs user node to PreferenceStore2. forClass opens the node for the class's
 * package and wraps it. Every getter and putter forwards to the Preferences method for the same
 * type, so the typed getters return the default when the key is missing or its text does not parse
 * as that type.
 */
package us.galbevio.gui.lib;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.prefs.Preferences;

/**
 * PreferenceStore2 backed by java.util.prefs user preferences. There is one node per package, so
 * classes in the same package share key names.
 */
final class PreferencesStore implements PreferenceStore2 {

    /**
     * Used as the factory by PreferenceStore2.installDefault; each call opens the node again and
     * makes a new wrapper.
     */
    static PreferenceStore2 forClass(Class<?> clazz) {
        return new PreferencesStore(openUserNode(clazz));
    }

    private static Preferences openUserNode(Class clazz) {
        // On Windows, System.err is replaced by a discarding stream while the node is opened and
        // restored in finally, even if opening throws. Output from other threads during that
        // window is lost too.
        if (Platform.isWindows()) { // Suppress java backing store output
            final PrintStream err = System.err;
            try {

                System.setErr(new PrintStream(OutputStream.nullOutputStream()));
                return Preferences.userNodeForPackage(clazz);

            } finally {
                System.setErr(err);
            }
        }
        return Preferences.userNodeForPackage(clazz);
    }

    private PreferencesStore(Preferences store) {
        this.prefs = store;
    }

    @Override
    public final void putString(String key, String value) {
        prefs.put(key, value);
    }

    @Override
    public final String getString(String key, String defaultValue) {
        return prefs.get(key, defaultValue);
    }

    @Override
    public final void putInt(String key, int value) {
        prefs.putInt(key, value);
    }

    @Override
    public final int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    @Override
    public final void putLong(String key, long value) {
        prefs.putLong(key, value);
    }

    @Override
    public final long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    @Override
    public final void putBoolean(String key, boolean value) {
        prefs.putBoolean(key, value);
    }

    @Override
    public final boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    @Override
    public final void putFloat(String key, float value) {
        prefs.putFloat(key, value);
    }

    @Override
    public final float getFloat(String key, float defaultValue) {
        return prefs.getFloat(key, defaultValue);
    }

    @Override
    public final void putDouble(String key, double value) {
        prefs.putDouble(key, value);
    }

    @Override
    public final double getDouble(String key, double defaultValue) {
        return prefs.getDouble(key, defaultValue);
    }

    private Preferences prefs;

}

package us.galbevio.gui.lib;

/**
 * A more convenient Preferences API that uses the Class for qualifying keys
 *
 * <p>
 * Stores are created by the factory in {@link PreferenceStoreFactory}, which
 * must be set before use. {@link #installDefault()} installs a factory backed
 * by java.util.prefs.Preferences if none has been set.
 */
public interface PreferenceStore2 {

    /**
     * Delegates to the installed factory. Fails with the given message when none has been set.
     */
    public static PreferenceStore2 forClass(Class<?> clazz) {
        Checks.checkNotNull(PreferenceStoreFactory.factory, "Preference supplier has not been set");
        return PreferenceStoreFactory.factory.apply(clazz);
    }

    /**
     * Keeps any factory installed earlier, so a custom one set before this call is not replaced.
     */
    public static void installDefault() {
        if (PreferenceStoreFactory.factory == null)
            PreferenceStoreFactory.factory = PreferencesStore::forClass;
    }

    public void putString(String key, String value);

    public String getString(String key, String defaultValue);

    public void putInt(String key, int value);

    public int getInt(String key, int defaultValue);

    public void putLong(String key, long value);

    public long getLong(String key, long defaultValue);

    public void putBoolean(String key, boolean value);

    public boolean getBoolean(String key, boolean defaultValue);

    public void putFloat(String key, float value);

    public float getFloat(String key, float defaultValue);

    public void putDouble(String key, double value);

    public double getDouble(String key, double defaultValue);

}

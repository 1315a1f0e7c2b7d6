package us.galbevio.gui.lib;

import static us.galbevio.gui.lib.Checks.checkNotNull;

import java.util.prefs.Preferences;

import javafx.beans.property.SimpleBooleanProperty;

/**
 * A {@link SimpleBooleanProperty} that can save itself on every value update
 */
public class StoredBooleanProperty extends SimpleBooleanProperty {

    public StoredBooleanProperty(Preferences store, String key, boolean defaultValue) {
        this.store = checkNotNull(store);
        this.key = checkNotNull(key);

        set(store.getBoolean(key, defaultValue));
    }

    /**
     * When true, this property writes its value to the preferences with its key on every change.
     * Otherwise the containing {@link PropertyStore} only stores it when {@link PropertyStore#save()} is called.
     */
    public boolean saveOnChange = false;

    /**
     * Runs after each change of value. It writes only while saveOnChange is set.
     * PropertyStore#save() writes the value regardless.
     */
    @Override
    protected void invalidated() {
        super.invalidated();
        if (saveOnChange) store.putBoolean(key, this.get());
    }

    private Preferences store;
    private String key;

}

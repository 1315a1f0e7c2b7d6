/*
 * Creates JavaFX properties whose first values come from a java.util.prefs node, and remembers how
 * to write each back and how to restore its default. Each getter registers one save action in
 * onSave and one reset action in onReset. save() runs the writes in registration order, and
 * reset() sets properties to their defaults without writing. Values reach the preferences only
 * through save() unless a getter is asked to save on change; save() is marked @PreDestroy for
 * containers that honour that annotation. The node is chosen by package, so stores made for
 * classes in one package share keys.
 */
package us.galbevio.gui.lib;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.prefs.Preferences;

import javafx.beans.property.DoubleProperty;
import javafx.beans.property.FloatProperty;
import javafx.beans.property.IntegerProperty;
import javafx.beans.property.LongProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.SimpleFloatProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.property.SimpleLongProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.util.StringConverter;

import javax.annotation.PreDestroy;

/**
 * This class handles storing and restoring observable properties in the
 * preferences of a class
 */
public class PropertyStore {

    /**
     * A missing key yields defaultValue without calling the converter; otherwise
     * converter.fromString parses the stored text, and converter.toString writes it back on save.
     */
    public <T> ObjectProperty<T> getObject(String key, T defaultValue, StringConverter<T> converter) {
        String stored = store.get(key, null);
        T value = stored == null ? defaultValue : converter.fromString(stored);
        SimpleObjectProperty<T> prop = new SimpleObjectProperty<>(value);

        // Asking twice for the same key creates two independent properties, and on save the one
        // registered last overwrites the other.
        onSave.add(() -> store.put(key, converter.toString(prop.getValue())));
        onReset.add(() -> prop.set(defaultValue));

        return prop;
    }

    /**
     * The property reads its own starting value in its constructor; its saveOnChange stays false
     * here, so only save() writes it.
     */
    public StoredBooleanProperty getBoolean(String key, boolean defaultValue) {
        StoredBooleanProperty p = new StoredBooleanProperty(store, key, defaultValue);
        onSave.add(() -> store.putBoolean(key, p.getValue()));
        onReset.add(() -> p.set(defaultValue));
        return p;
    }

    /**
     * The typed Preferences getters used here and for double, int and long return the default when
     * the key is missing or its text does not parse.
     */
    public FloatProperty getFloat(String key, float defaultValue) {
        SimpleFloatProperty prop = new SimpleFloatProperty(store.getFloat(key, defaultValue));
        onReset.add(() -> prop.set(defaultValue));
        onSave.add(() -> store.putFloat(key, prop.getValue()));
        return prop;
    }

    public DoubleProperty getDouble(String key, double defaultValue) {
        SimpleDoubleProperty prop = new SimpleDoubleProperty(store.getDouble(key, defaultValue));
        onReset.add(() -> prop.set(defaultValue));
        onSave.add(() -> store.putDouble(key, prop.getValue().doubleValue()));
        return prop;
    }

    public IntegerProperty getInt(String key, int defaultValue) {
        SimpleIntegerProperty prop = new SimpleIntegerProperty(store.getInt(key, defaultValue));
        onReset.add(() -> prop.set(defaultValue));
        onSave.add(() -> store.putInt(key, prop.getValue().intValue()));
        return prop;
    }

    public LongProperty getLong(String key, long defaultValue) {
        SimpleLongProperty prop = new SimpleLongProperty(store.getLong(key, defaultValue));
        onReset.add(() -> prop.set(defaultValue));
        onSave.add(() -> store.putLong(key, prop.getValue()));
        return prop;
    }

    /**
     * An absent key gives an empty string.
     */
    public StringProperty getString(String key) {
        return getString(key, "");
    }

    public StringProperty getString(String key, String defaultValue) {
        SimpleStringProperty prop = new SimpleStringProperty(store.get(key, defaultValue));
        onReset.add(() -> prop.set(defaultValue));
        onSave.add(() -> store.put(key, prop.getValue()));
        return prop;
    }

    public <E extends Enum<E>> ObjectProperty<E> getEnum(String key, E defaultValue) {
        return getEnum(key, defaultValue, false);
    }

    @SuppressWarnings("unchecked")
    public <E extends Enum<E>> ObjectProperty<E> getEnum(String key, E defaultValue, boolean saveOnChange) {

        E parsedValue;
        try {
            // Reads the stored constant name, defaulting to the default's own name, and resolves
            // it in the default's enum class; a name that matches no constant falls back to
            // defaultValue.
            parsedValue = (E) Enum.valueOf((Class) defaultValue.getDeclaringClass(), store.get(key, defaultValue.name()));
        } catch (NullPointerException | IllegalArgumentException ex) {
            parsedValue = defaultValue;
        }

        SimpleObjectProperty<E> prop = new SimpleObjectProperty<>(parsedValue);
        // A null value is written as an empty name, which valueOf rejects on the next load, so it
        // comes back as defaultValue.
        Runnable saveOp = () -> store.put(key, Optional.ofNullable(prop.get()).map(Enum::name).orElse(""));
        onReset.add(() -> prop.set(defaultValue));
        onSave.add(saveOp);

        // With saveOnChange, each change is written at once, in addition to the write that save()
        // makes.
        if (saveOnChange)
            prop.addListener((observable, oldValue, newValue) -> saveOp.run());

        return prop;
    }

    /**
     * Changes values in memory only; the defaults reach the preferences at the next save().
     */
    public void reset() {
        onReset.forEach(Runnable::run);
    }

    @PreDestroy
    public void save() {
        onSave.forEach(Runnable::run);
    }

    final List<Runnable> onReset = new ArrayList<>(4);
    final List<Runnable> onSave = new ArrayList<>(4);
    final Preferences store;

    /**
     * Uses the package of the runtime class, so a subclass stores under its own package.
     */
    public PropertyStore() {
        this.store = Preferences.userNodeForPackage(getClass());
    }

    /**
     * Stores under the package of the given class, which must not be null.
     */
    public PropertyStore(Class<?> c) {
        this.store = Preferences.userNodeForPackage(Objects.requireNonNull(c));
    }

}

/*
 * Backs JavaFX properties with a java.util.prefs node. Each getter reads the stored value into a
 * new property, using the default when the key is absent. It then registers two actions: one
 * writes the property's current value back under the key, and one restores the default. save and
 * reset run those actions in registration order, so property changes persist only once save is
 * called.
 */
package us.galbevio.gui.lib;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.FloatProperty;
import javafx.beans.property.IntegerProperty;
import javafx.beans.property.LongProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.SimpleFloatProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.property.SimpleLongProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

import javax.annotation.PreDestroy;

public class PreferenceStore {

    public BooleanProperty getBoolean(String key, boolean defaultValue) {
        // Asking for the same key twice yields two independent properties; on save both write that
        // key, and the one registered last wins.
        final BooleanProperty property = new SimpleBooleanProperty(prefs.getBoolean(key, defaultValue));
        onSave.add(() -> prefs.putBoolean(key, property.getValue()));
        onReset.add(() -> property.set(defaultValue));
        return property;
    }

    public FloatProperty getFloat(String key, float defaultValue) {
        final FloatProperty property = new SimpleFloatProperty(prefs.getFloat(key, defaultValue));
        onReset.add(() -> property.set(defaultValue));
        onSave.add(() -> prefs.putFloat(key, property.getValue()));
        return property;
    }

    public DoubleProperty getDouble(String key, double defaultValue) {
        final DoubleProperty property = new SimpleDoubleProperty(prefs.getDouble(key, defaultValue));
        onReset.add(() -> property.set(defaultValue));
        onSave.add(() -> prefs.putDouble(key, property.getValue()));
        return property;
    }

    public IntegerProperty getInt(String key, int defaultValue) {
        final IntegerProperty property = new SimpleIntegerProperty(prefs.getInt(key, defaultValue));
        onReset.add(() -> property.set(defaultValue));
        onSave.add(() -> prefs.putInt(key, property.getValue()));
        return property;
    }

    public LongProperty getLong(String key, long defaultValue) {
        final LongProperty property = new SimpleLongProperty(prefs.getLong(key, defaultValue));
        onReset.add(() -> property.set(defaultValue));
        onSave.add(() -> prefs.putLong(key, property.getValue()));
        return property;
    }

    public StringProperty getString(String key) {
        return getString(key, "");
    }

    public StringProperty getString(String key, String defaultValue) {
        final StringProperty property = new SimpleStringProperty(prefs.get(key, defaultValue));
        onReset.add(() -> property.set(defaultValue));
        onSave.add(() -> prefs.put(key, property.getValue()));
        return property;
    }

    @SuppressWarnings("unchecked") public
    <E extends Enum<E>> ObjectProperty<E> getEnum(String key, E defaultValue) {

        // Get initial value
        E value;
        try {
            // The stored name is parsed back into a constant. An unknown name throws
            // IllegalArgumentException and falls back to the default. A null default throws
            // NullPointerException here and leaves the value null.
            value = (E) Enum.valueOf(defaultValue.getDeclaringClass(), prefs.get(key, defaultValue.name()));
        } catch (NullPointerException | IllegalArgumentException ex) {
            value = defaultValue;
        }

        // Setup property
        ObjectProperty<E> property = new SimpleObjectProperty<>(value);
        onReset.add(() -> property.set(defaultValue));
        // A null value is stored as an empty string, which fails to parse on the next load and so
        // reads back as the default.
        onSave.add(() -> prefs.put(key, Optional.ofNullable(property.get()).map(E::name).orElse("")));

        return property;
    }

    public void reset() {
        // Only the properties change; storage keeps the old values until save runs.
        onReset.forEach(Runnable::run);
    }

    public void clear() throws BackingStoreException {
        // Removes the stored keys but leaves the properties and registered actions in place, so a
        // later save writes the current values back.
        prefs.clear();
    }

    @PreDestroy
    public void save() {
        // The PreDestroy annotation lets a container that manages this object run it on teardown;
        // each registered property then writes its current value.
        onSave.forEach(Runnable::run);
    }

    public PreferenceStore() {
        // Uses the node for the package of the runtime class, so a subclass in another package
        // gets a different node.
        this.prefs = Preferences.userNodeForPackage(getClass());
    }

    public PreferenceStore(Class<?> clazz) {
        this.prefs = Preferences.userNodeForPackage(Objects.requireNonNull(clazz));
    }

    public PreferenceStore(Preferences prefs) {
        this.prefs = Objects.requireNonNull(prefs);
    }

    final Preferences prefs;
    final List<Runnable> onReset = new ArrayList<>(4);
    final List<Runnable> onSave = new ArrayList<>(4);

}

/*
 * Binds JavaFX properties to keys in a PreferenceStore2. Each getter loads the stored value, or
 * the default, into a new property and registers two closures: one writes the property's current
 * value back under the key and one sets it to the default. save and reset run these closures in
 * registration order. The store is chosen once in the constructor, so a store factory must already
 * be installed when an instance is created.
 */
package us.galbevio.gui.lib;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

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
import javafx.util.StringConverter;

import javax.annotation.PreDestroy;

/**
 * This is a class that can be used to easily map between JavaFx properties and
 * preference values. {@link #save()} writes the current property values to the
 * store and {@link #reset()} sets the properties back to their defaults.
 */
public class PreferenceProperties {

    /**
     * Annotated for containers that call PreDestroy methods, so values are written when the
     * instance is destroyed; it can also be called directly any number of times.
     */
    @PreDestroy
    public void save() {
        onSave.forEach(Runnable::run);
    }

    public void reset() {
        onReset.forEach(Runnable::run);
    }

    /**
     * Every call makes a new property and new closures, even for a key already requested; on save
     * each is written in turn, so the value of the last registered property ends up stored.
     */
    public BooleanProperty getBoolean(String key, boolean defaultValue) {
        var property = new SimpleBooleanProperty(store.getBoolean(key, defaultValue));
        onSave.add(() -> store.putBoolean(key, property.getValue()));
        onReset.add(() -> property.set(defaultValue));
        return property;
    }

    public DoubleProperty getDouble(String key, double defaultValue) {
        var property = new SimpleDoubleProperty(store.getDouble(key, defaultValue));
        onReset.add(() -> property.set(defaultValue));
        onSave.add(() -> store.putDouble(key, property.getValue()));
        return property;
    }

    public FloatProperty getFloat(String key, float defaultValue) {
        var property = new SimpleFloatProperty(store.getFloat(key, defaultValue));
        onReset.add(() -> property.set(defaultValue));
        onSave.add(() -> store.putFloat(key, property.getValue()));
        return property;
    }

    public IntegerProperty getInt(String key, int defaultValue) {
        var property = new SimpleIntegerProperty(store.getInt(key, defaultValue));
        onReset.add(() -> property.set(defaultValue));
        onSave.add(() -> store.putInt(key, property.getValue()));
        return property;
    }

    public LongProperty getLong(String key, long defaultValue) {
        var property = new SimpleLongProperty(store.getLong(key, defaultValue));
        onReset.add(() -> property.set(defaultValue));
        onSave.add(() -> store.putLong(key, property.getValue()));
        return property;
    }

    public StringProperty getString(String key) {
        return getString(key, "");
    }

    public StringProperty getString(String key, String defaultValue) {
        var property = new SimpleStringProperty(store.getString(key, defaultValue));
        onReset.add(() -> property.set(defaultValue));
        onSave.add(() -> store.putString(key, property.getValue()));
        return property;
    }

    /**
     * A stored name that matches no constant, or a null default, lands in the catch and yields the
     * default. A null property value is saved as a string that matches no constant, so valueOf
     * rejects it on the next load and the default comes back.
     */
    public <T extends Enum<T>> ObjectProperty<T> getEnum(String key, T defaultValue) {
        T value;
        try {
            value = Enum.valueOf(defaultValue.getDeclaringClass(), store.getString(key, defaultValue.name()));
        } catch (NullPointerException | IllegalArgumentException ex) {
            value = defaultValue;
        }
        var property = new SimpleObjectProperty<T>(value);
        onReset.add(() -> property.set(defaultValue));
        onSave.add(() -> store.putString(key, Optional.ofNullable(property.get()).map(T::name).orElse("")));
        return property;
    }

    public <T> ObjectProperty<T> getObject(String key, T defaultValue, StringConverter<T> converter) {

        final T value;
        // A null default marks the key as absent, so the converter only sees strings that were
        // actually stored; an absent key yields defaultValue unconverted.
        String stringValue = store.getString(key, null);
        if (stringValue == null) {
            value = defaultValue;
        } else {
            value = converter.fromString(stringValue);
        }
        SimpleObjectProperty<T> property = new SimpleObjectProperty<>(value);
        // Saving goes through the converter, so its toString and fromString must round-trip for
        // the value to load back.
        onSave.add(() -> store.putString(key, converter.toString(property.getValue())));
        onReset.add(() -> property.set(defaultValue));
        return property;
    }

    /**
     * Uses the runtime class, so a subclass gets the node of its own package. A factory must be
     * installed first, for example through PreferenceStore2.installDefault().
     */
    public PreferenceProperties() {
        this.store = PreferenceStore2.forClass(getClass());
    }

    /**
     * Fails with a NullPointerException on a null class before asking the factory for a store.
     */
    public PreferenceProperties(Class<?> clazz) {
        this.store = PreferenceStore2.forClass(Objects.requireNonNull(clazz));
    }

    final PreferenceStore2 store;
    /**
     * The getters add closures and nothing removes them, so they live as long as this object.
     */
    final List<Runnable> onReset = new ArrayList<>(4);
    final List<Runnable> onSave = new ArrayList<>(4);

}

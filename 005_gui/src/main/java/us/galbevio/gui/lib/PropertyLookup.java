/*
 * Resolves a key in three steps: the JVM system properties, then the optional fallbackLookup
 * function, then a configuration.properties resource beside resourceClass, which is read again on
 * every call that gets that far.
 */
package us.galbevio.gui.lib;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.function.Function;

public final class PropertyLookup {

    public PropertyLookup() {
        this.systemProperties = System.getProperties();
    }

    public final Object lookup(Class<?> resourceClass, Object key) {
        Object value = systemProperties.get(key);
        if (value != null) return value;

        if (fallbackLookup != null) {
            value = fallbackLookup.apply(key);
            if (value != null) {
                return value;
            }
        }

        Properties configProperties = loadConfiguration(resourceClass);
        // Null when neither the earlier steps nor the resource hold the key.
        return configProperties != null
                ? value = configProperties.get(key)
                : value;
    }

    /**
     * Returns null when the resource is missing; an IOException is swallowed, leaving whatever was
     * loaded before it.
     */
    private static Properties loadConfiguration(Class<?> resourceClass) {
        Properties properties = new Properties();
        try (InputStream inputStream = resourceClass.getResourceAsStream("configuration.properties")) {
            if (inputStream != null)
                properties.load(inputStream);
            else return null;
        } catch (IOException ignored) {
        }
        return properties;
    }

    // Optional lookup consulted after the system properties
    public Function<Object, Object> fallbackLookup;

    private final Properties systemProperties;

}

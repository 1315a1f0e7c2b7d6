package us.galbevio.gui.lib;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * Class for dynamically adding configurations. Configurations are looked up in the system properties first,
 * then via the resolver function, and then in resources loaded relative to a specified class.
 */
public final class ConfigResolver {

    /**
     * Default Constructor
     */
    public ConfigResolver() {
        systemProperties = System.getProperties();
        Consumer<String> consumer = s -> {
        };
    }

    /**
     * Finds the given key anywhere in the pool. This first checks the system properties,
     * then the resolver function, then the application resources
     *
     * @param clazz relative resource class
     * @param key   resource key
     * @return the resource if found, or null
     */
    public final Object lookup(Class<?> clazz, Object key) {
        // System properties always win over the resolver and the class resources.
        Object property = systemProperties.get(key);
        if (property != null) return property;

        // A null resolver, or a null result from it, falls through to the resource lookup.
        if (resolver != null && (property = resolver.apply(key)) != null) {
            return property;
        }

        Properties props;
        // The resource file is reloaded on every lookup. Nothing is cached.
        if ((props = loadProperties(clazz)) != null) {
            property = props.get(key);
        }

        // This is null when the key is found in none of the three sources.
        return property;
    }

    /**
     * Attempts to load configuration properties relative to the given class. If the resource does not
     * exist, <code>null</code> is returned.
     *
     * @param clazz relative resource class
     * @return properties if found, null otherwise
     */
    private static Properties loadProperties(Class<?> clazz) {
        // If the load fails with an IOException, the partly filled or empty properties are still
        // returned, not null.
        Properties props = new Properties();
        try (InputStream source = clazz.getResourceAsStream("configuration.properties")) {
            // Returning inside try-with-resources still closes the stream, and a null resource is
            // never closed.
            if (source == null) return null;
            props.load(source);
        } catch (IOException ignored) {
        }
        return props;
    }

    /**
     * Any system properties that have been set
     */
    private final Properties systemProperties;

    /**
     * Resource resolver function.
     */
    public Function<Object, Object> resolver;

}

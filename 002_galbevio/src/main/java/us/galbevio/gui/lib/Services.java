package us.galbevio.gui.lib;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.function.Function;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;
import javax.inject.Inject;

/**
 * The registry the entry classes register their services into and the presenters inject from.
 * An {@code @Inject} field is filled by its name from the view's injection context when that holds
 * a value, else by its type from the registered services (a type not registered yet is created with
 * its no-argument constructor, injected and registered on first use); a String or primitive field
 * not in the context takes the system property of its name. {@code @PostConstruct} runs after
 * injection, {@code @PreDestroy} of every service and presenter runs on {@link #clear()}.
 */
public class Services {

    private static final Map<Class<?>, Object> services = new HashMap<>();
    private static final Set<Object> presenters = Collections.newSetFromMap(new WeakHashMap<>());

    public static synchronized <T> void register(Class<T> type, T service) {
        services.put(type, service);
    }

    public static synchronized <T> T get(Class<T> type) {
        Object service = services.get(type);
        if (service == null) {
            service = inject(newInstance(type));
            services.put(type, service);
        }
        return type.cast(service);
    }

    /**
     * Fills the @Inject fields of a service built elsewhere and runs its @PostConstruct.
     */
    public static <T> void initialize(Class<T> type, T service) {
        inject(service);
    }

    public static <T> T inject(T object) {
        return inject(object, name -> null);
    }

    static synchronized <T> T instantiatePresenter(Class<T> type, Function<String, Object> context) {
        T presenter = inject(newInstance(type), context);
        presenters.add(presenter);
        return presenter;
    }

    public static synchronized void clear() {
        List<Object> all = new ArrayList<>(presenters);
        all.addAll(services.values());
        presenters.clear();
        services.clear();
        for (Object object : all) {
            invoke(object, PreDestroy.class);
        }
    }

    private static <T> T inject(T object, Function<String, Object> context) {
        for (Class<?> c = object.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!field.isAnnotationPresent(Inject.class)) {
                    continue;
                }
                Class<?> type = field.getType();
                Object value = context.apply(field.getName());
                if (value == null && (type.isPrimitive() || type == String.class)) {
                    String property = System.getProperty(field.getName());
                    if (property == null) {
                        continue;
                    }
                    value = convert(type, property);
                } else if (value == null) {
                    value = get(type);
                }
                try {
                    field.setAccessible(true);
                    field.set(object, value);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot inject " + field, e);
                }
            }
        }
        invoke(object, PostConstruct.class);
        return object;
    }

    private static Object convert(Class<?> type, String value) {
        if (type == boolean.class) return Boolean.valueOf(value);
        if (type == char.class) return value.charAt(0);
        if (type == byte.class) return Byte.valueOf(value);
        if (type == short.class) return Short.valueOf(value);
        if (type == int.class) return Integer.valueOf(value);
        if (type == long.class) return Long.valueOf(value);
        if (type == float.class) return Float.valueOf(value);
        if (type == double.class) return Double.valueOf(value);
        return value;
    }

    private static <T> T newInstance(Class<T> type) {
        try {
            var constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + type.getName(), e);
        }
    }

    private static void invoke(Object object, Class<? extends Annotation> annotation) {
        for (Class<?> c = object.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(annotation)) {
                    try {
                        method.setAccessible(true);
                        method.invoke(object);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException("Cannot call " + method, e.getCause() != null ? e.getCause() : e);
                    }
                }
            }
        }
    }

}

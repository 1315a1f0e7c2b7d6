package us.galbevio.glue;

import java.lang.reflect.Field;

public final class Jvm {

    public static int majorVersion() {
        return Runtime.version().feature();
    }

    /**
     * Finds a field declared by the class or one of its superclasses and makes it accessible.
     */
    public static Field getField(Class<?> type, String name) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("No field " + name + " in " + type.getName());
    }

    private Jvm() {
    }

}

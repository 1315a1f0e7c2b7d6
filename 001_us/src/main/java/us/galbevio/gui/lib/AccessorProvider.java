package us.galbevio.gui.lib;

/**
 *
 * Provides encoders that write primitives into byte arrays, backed by Unsafe where available
 *
 */
public final class AccessorProvider {

    /**
     * @return get accessor implementation, throws exceptions if not available for the JVM
     */
    public static ArrayEncoder getAccessor() {
        // Throws when Unsafe is missing, so the fallback branch below never runs.
        UnsafeAccess.ensureAvailable();
        return UnsafeAccess.isAvailable() ? accessor : fallback;
    }

    private static ArrayEncoder accessor;
    static{
        // The Unsafe writer is wrapped with bounds checks and is built only when Unsafe loaded.
        if(UnsafeAccess.isAvailable()) {
            UnsafeWriter writer = new UnsafeWriter();
            accessor = new ByteWriterBoundsChecked(writer);
        } else {
            accessor = null;
        }
    }

    private static final ArrayEncoder fallback = new SafeArrayEncoder();

}

package us.galbevio.gui.lib;

import java.io.Serializable;
import java.nio.ByteOrder;

/**
 * Hashes memory regions that are read through a {@link MemoryAccess}.
 */
@SuppressWarnings({"serial", "restriction"})
public abstract class Hasher implements Serializable {

    public static Hasher getDefault() {
        return MemoryHasher.getDefault();
    }

    // Instances come from getDefault(); the constructor is protected so that subclasses can call
    // it.
    protected Hasher() {
        // use getDefault()
    }

    // offset is passed unchanged as the MemoryAccess index; with UnsafeReader on an array it must
    // include the array base offset.
    public abstract <T> long hash(T hashable, MemoryAccess<T> native_, long offset, long length);

    //
    // Native Utilities
    //

    /**
     * Whether the native byte order is little-endian
     */
    static final boolean nativeLittleEndian = ByteOrder.nativeOrder() == ByteOrder.LITTLE_ENDIAN;

    //
    // String access strategy chosen for the running JVM
    //

    private static StringAccess unsafeAccess;

    static {

        // Read boolean array memory through Unsafe
        boolean[] alignmentCheck = {true};
        // Touches UnsafeReader before the try below, so if Unsafe cannot be obtained,
        // initialization of this class fails.
        UnsafeReader.unsafe.getByte(alignmentCheck, UnsafeReader.booleanBaseOffset);
        alignmentCheck[0] = false;
        UnsafeReader.unsafe.getByte(alignmentCheck, UnsafeReader.booleanBaseOffset);

        // String memory access
        try {
            if (System.getProperty("java.vm.name").contains("HotSpot")) {
                if (System.getProperty("java.version").compareTo("1.7.0_06") >= 0) {
                    unsafeAccess = ModernStringAccess.INSTANCE;
                } else {
                    unsafeAccess = LegacyStringAccess.INSTANCE;
                }
            } else {
                unsafeAccess = LegacyStringAccess.INSTANCE;
            }
        } catch (Throwable ignore) {
            // falls back to safe access below
        } finally {
            // Any Throwable above, including a strategy class that fails to initialize, leaves the
            // field null and selects SafeStringAccess.
            if (unsafeAccess == null) {
                unsafeAccess = SafeStringAccess.INSTANCE;
            }
        }
    }

}

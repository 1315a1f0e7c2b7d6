package us.galbevio.gui.lib;

import java.nio.ByteOrder;
import java.security.AccessController;

import sun.misc.Unsafe;

/**
 * Unsafe access instance
 */
public final class UnsafeAccess {


    public static final Unsafe UNSAFE;

    public static final long ARRAY_BASE_OFFSET; // offset to the first element in a byte array

    public static void ensureAvailable() {
        if (!isAvailable()) {
            // Thrown as an error, not an exception, so ordinary catch blocks miss it.
            throw new AssertionError("Unsafe is not available on this platform");
        }
    }

    public static boolean isAvailable() {
        return UNSAFE != null;
    }

    /**
     * Whether the processor takes the unaligned multi-byte stores the Unsafe writers make at any
     * array index.
     */
    public static boolean isFastPathSupported() {
        String arch = System.getProperty("os.arch", "");
        return arch.equals("amd64") || arch.equals("x86_64") || arch.equals("x86") || arch.equals("i386")
                || arch.equals("aarch64");
    }

    /**
     * The native byte order of the platform on which this JVM is running.
     */
    public static final ByteOrder NATIVE_ORDER;

    static {

        long arrayBaseOffset = 0L;
        Unsafe unsafeInstance = null;
        try {
            // Any failure leaves UNSAFE null and the base offset 0, which isAvailable reports.
            unsafeInstance = (Unsafe) AccessController.doPrivileged(new UnsafeAccessAction());
            arrayBaseOffset = unsafeInstance.arrayBaseOffset(byte[].class);
        } catch (Exception ignore) {
        }
        UNSAFE = unsafeInstance;
        ARRAY_BASE_OFFSET = arrayBaseOffset;
        NATIVE_ORDER = ByteOrder.nativeOrder();
    }



}

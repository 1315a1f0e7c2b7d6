package us.galbevio.gui.lib;

import java.nio.ByteOrder;

/**
 * Reads primitive values out of a target at an index; the hashers read memory through it.
 */
public abstract class MemoryAccess<T> {

    public abstract long getLong(T target, long index);

    public abstract long getUnsignedInt(T target, long index);

    public abstract int getInt(T target, long index);

    public abstract int getUnsignedShort(T target, long index);

    public abstract int getUnsignedByte(T target, long index);

    public abstract int getByte(T target, long index);

    /**
     * Order in which multi-byte values are read.
     */
    public abstract ByteOrder byteOrder();
}

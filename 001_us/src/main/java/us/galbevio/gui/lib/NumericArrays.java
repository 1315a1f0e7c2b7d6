/*
 * Creates dense numeric arrays backed by ByteBuffers from one shared AllocatingBufferPool. The
 * shape's element count is multiplied by the element size and rounded by BufferSizes.toCapacity.
 * The resulting buffer is wrapped as a BufferArray inside a DenseArray.
 */
package us.galbevio.gui.lib;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Provides static util methods for creating numeric arrays.
 */
public final class NumericArrays {

    public static ArrayBuilder newBuilder() {
        return new ArrayBuilder();
    }

    public static StreamReader newReader(final BinaryOutput output) {
        return new StreamReader(output);
    }

    public static NumberValue create(final int shape0, final int shape1,
            PrimitiveType type) {
        return createWithDefaults(shapeOf(shape0, shape1), type);
    }


    public static int[] shapeOf(final int dim0, final int dim1) {
        return new int[]{dim0, dim1};
    }


    /**
     * Must stay declared above defaultArray. Static fields initialise in textual order, so moving
     * it below would hand createWithDefaults a null pool.
     */
    private static final BufferPool bufferPool = new AllocatingBufferPool();

    static BufferPool getBufferPool() {
        return bufferPool;
    }


    /**
     * Default empty array
     */
    public static final ArrayWrapper defaultArray
            = createWithDefaults(shapeOf(0,0), PrimitiveType.Double);

    private static NumberValue createWithDefaults(final int[] shape,
            final PrimitiveType type) {
        return createWith(shape, type, false, false, bufferPool);
    }

    private static NumberValue createWith(final int[] shape,
            final PrimitiveType type,
            final boolean rowMajor, final boolean sparse,
            final BufferPool pool) {
        // the layout flags are not used yet
        return new DenseArray(shape, type, false,
                allocateArray(type, shape, pool), null);
    }

    private static ArrayBase allocateArray(final PrimitiveType type,
            final int[] shape, final BufferPool pool) {
        final ElementType e = ElementType.fromPrimitive(type);
        // The pool receives the rounded capacity. With AllocatingBufferPool, a capacity of 4096
        // bytes or less gives a heap buffer, and anything larger gives a direct one.
        final ByteBuffer buf = pool.allocate(
                BufferSizes.toCapacity(Payload.elementCount(shape) * e.sizeInBytes()));
        // The pool is passed to BufferArray together with the buffer.
        return new BufferArray(e, buf, pool);
    }


    public static final ByteOrder nativeByteOrder = ByteOrder.nativeOrder();
}

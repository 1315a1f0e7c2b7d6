/*
 * Static factories for MAT-file builders and writers, for double and char values, and for shaped
 * arrays backed by a ByteBuffer from one shared DefaultAllocator. Array creation sizes the buffer
 * as element count times the data type's byte size. The buffer is wrapped in a BufferStorage that
 * keeps the allocator for later release.
 */
package us.galbevio.gui.lib;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class MatrixShape {

    private static final BufferAllocator ALLOCATOR = new DefaultAllocator();

    public static final NdArray DEFAULT_MATRIX = create(dimensions(0, 0), DataType.Double);

    public static final ByteOrder NATIVE_ORDER = ByteOrder.nativeOrder();

    public static MatFile newBuilder() {
        return new MatFile();
    }

    public static MatFileWriter newView(OutputSink output) {
        return new MatFileWriter(output);
    }

    public static MatValue scalar(double value) {
        return matrix(1, 1).setValue(0, value);
    }

    public static MatValue matrix(int rows, int cols) {
        return new MatValue(dimensions(rows, cols), DataType.Double);
    }

    /**
     * A 1xN char array of the text's UTF-16 units.
     */
    public static MatValue text(String text) {
        // One element is stored per UTF-16 unit, so a character outside the Basic Multilingual
        // Plane takes two elements.
        final MatValue value = new MatValue(dimensions(1, text.length()), DataType.Char);
        for (int i = 0; i < text.length(); i++) {
            value.setValue(i, text.charAt(i));
        }
        return value;
    }

    public static int[] dimensions(int rows, int cols) {
        return new int[] {rows, cols};
    }

    public static ShapedArray create(int rows, int cols, DataType type) {
        return create(dimensions(rows, cols), type);
    }

    private static ShapedArray create(int[] dimensions, DataType type) {
        return createWithAllocator(dimensions, type, getAllocator());
    }

    private static ShapedArray createWithAllocator(int[] dimensions, DataType dataType, BufferAllocator allocator) {
        return new ShapedArrayImpl(dimensions, dataType, false, createBuffer(dataType, dimensions, allocator), null);
    }

    private static ArrayStorage createBuffer(DataType dataType, int[] dimensions, BufferAllocator allocator) {
        DataEncoding scalar = DataEncoding.of(dataType);
        // Example: a 100x100 array of 8-byte elements needs 80000 bytes, above the allocator's
        // 4096 limit, so it gets a direct buffer.
        ByteBuffer data = allocator.allocate(Check.checkedCast(NumericArray.elementCount(dimensions) * scalar.byteSize()));
        return new BufferStorage(scalar, data, allocator);
    }

    static BufferAllocator getAllocator() {
        return ALLOCATOR;
    }

}

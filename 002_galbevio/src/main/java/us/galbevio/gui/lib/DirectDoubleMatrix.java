/*
 * Holds one nRows-by-nCols matrix of doubles in an off-heap buffer taken from a BufferAllocator.
 * put fills it one value at a time, and writeTo then serializes it as a whole. put writes straight
 * to the buffer's native address, so the constructor requires a direct, native-order buffer and
 * writeTo a native-order sink: the raw bytes are copied unconverted. close returns the buffer to
 * the allocator rather than freeing it.
 */
package us.galbevio.gui.lib;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import us.galbevio.glue.Buffer6;
import us.galbevio.glue.DirectBuffer6;

final class DirectDoubleMatrix extends NumericArray implements Writable, Series {

    DirectDoubleMatrix(int nRows, int nCols, BufferAllocator allocator) {
        super(MatrixShape.dimensions(nRows, nCols));

        // Allocate the data
        final long nBytes = (long) nRows * nCols << 3;
        if (nBytes > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("Individual matrices can't be larger than 2 GB");
        }
        this.allocator = allocator;
        this.buffer = allocator.allocate((int) nBytes);

        // Get a direct address we can write to
        Check.checkState(buffer.isDirect(), "Buffer is non-direct");
        Check.checkState(buffer.order() == ByteOrder.nativeOrder(), "Buffer has non-native order");
        this.address = DirectBuffer6.getAddress(buffer);

    }

    @Override
    public final void close() throws IOException {
        allocator.release(buffer);
    }

    @Override
    public final DataType getDataType() {
        return DataType.Double;
    }

    @Override
    public final int serializedSize(String name) {
        return 8 + SerializerUtil.computeHeaderSize(name, this)
                + DataEncoding.Double.computeSerializedSize(getNumElements());
    }

    @Override
    public final void writeTo(String name, boolean isGlobal, OutputSink buf) throws IOException {

        // Expect buffer to be in native order
        if (buf.order() != ByteOrder.nativeOrder()) {
            throw new IOException("Expected sink to be in native order");
        }

        // Guard against incomplete write
        if (rowIndex != getNumRows() - 1 || colIndex != getNumCols()) {
            throw new IllegalStateException("Matrix '" + name + "' has fewer values than expected");
        }

        // Start is the same for all data types
        SerializerUtil.writeHeader(name, this, buf);

        // Flags & dims
        SerializerUtil.writeFlagsAndDims(name, isGlobal, this, buf);

        // Writing the data
        final int N = getNumElements();
        DataEncoding.Double.writeTag(N, true, buf);

        // Rewinding on both sides makes the copy start at byte zero and leaves the position ready
        // for a later write.
        Buffer6.rewind(buffer);
        buf.writeByteBuffer(buffer);
        Buffer6.rewind(buffer);

        // Footer. Same for each data type
        DataEncoding.Double.writeFooter(getNumElements(), buf);

    }

    @Override
    public final void put(double value) throws IOException {

        // Update the position. Yeah, this is a bit ugly.
        if (colIndex == getNumCols()) {
            rowIndex++;
            colIndex = 0;
        }
        final int index = getLinearIndex(rowIndex, colIndex++);
        long address = this.address + (index << 3);

        // Write the data
        UnsafeAccess2.UNSAFE.putDouble(address, value);

    }

    @Override
    public final int count() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean sameAs(Object obj) {
        throw new UnsupportedOperationException();
    }


    private int rowIndex = 0;
    private int colIndex = 0;

    private BufferAllocator allocator;
    private ByteBuffer buffer;
    private long address;

}

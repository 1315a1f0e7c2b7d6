package us.galbevio.gui.lib;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * A small MAT array held on the heap whose values are set one by one (column-major index).
 */
public final class MatValue implements NdArray {

    MatValue(int[] dimensions, DataType type) {
        this.dimensions = dimensions;
        this.type = type;
        this.values = new double[Check.checkedCast(NumericArray.elementCount(dimensions))];
    }

    public MatValue setValue(int index, double value) {
        values[index] = value;
        return this;
    }

    @Override
    public int[] getDimensions() {
        return dimensions;
    }

    @Override
    public DataType getDataType() {
        return type;
    }

    @Override
    public int serializedSize(String name) {
        return 8 + SerializerUtil.computeHeaderSize(name, this)
                + DataEncoding.of(type).computeSerializedSize(values.length);
    }

    @Override
    public void writeTo(String name, boolean isGlobal, OutputSink sink) throws IOException {
        SerializerUtil.writeHeader(name, this, sink);
        SerializerUtil.writeFlagsAndDims(name, isGlobal, this, sink);
        final DataEncoding encoding = DataEncoding.of(type);
        encoding.writeTag(values.length, true, sink);
        if (type == DataType.Char) {
            for (double value : values) {
                sink.writeShort((short) value);
            }
        } else {
            final ByteBuffer data = ByteBuffer.allocate(values.length * encoding.byteSize()).order(sink.order());
            for (double value : values) {
                data.putDouble(value);
            }
            data.flip();
            sink.writeByteBuffer(data);
        }
        encoding.writeFooter(values.length, sink);
    }

    @Override
    public void close() {
    }

    private final int[] dimensions;
    private final DataType type;
    private final double[] values;

}

package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * A numeric array whose values (and imaginary values, if any) stand in storages.
 */
final class ShapedArrayImpl implements ShapedArray {

    ShapedArrayImpl(int[] dimensions, DataType type, boolean logical, ArrayStorage real, ArrayStorage imaginary) {
        this.dimensions = dimensions;
        this.type = type;
        this.logical = logical;
        this.real = Preconditions.checkNotNull(real);
        this.imaginary = imaginary;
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
        return 8 + SerializerUtil.computeHeaderSize(name, this) + real.serializedSize()
                + (imaginary == null ? 0 : imaginary.serializedSize());
    }

    @Override
    public void writeTo(String name, boolean isGlobal, OutputSink sink) throws IOException {
        SerializerUtil.writeHeader(name, this, sink);
        SerializerUtil.writeFlagsAndDims(name, isGlobal, logical, imaginary != null, this, sink);
        real.writeTo(sink);
        if (imaginary != null) {
            imaginary.writeTo(sink);
        }
    }

    @Override
    public void close() throws IOException {
        real.close();
        if (imaginary != null) {
            imaginary.close();
        }
    }

    private final int[] dimensions;
    private final DataType type;
    private final boolean logical;
    private final ArrayStorage real;
    private final ArrayStorage imaginary;

}

package us.galbevio.gui.lib;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * The parts of a MAT 5 array element before its data: the miMATRIX tag, then the array flags,
 * the dimensions and the name as sub-elements.
 */
final class SerializerUtil {

    private static final int GLOBAL_FLAG = 0x04;
    private static final int LOGICAL_FLAG = 0x02;
    private static final int COMPLEX_FLAG = 0x08;

    /**
     * Bytes of the flags, dimensions and name sub-elements.
     */
    static int computeHeaderSize(String name, NdArray array) {
        return DataEncoding.UInt32.computeSerializedSize(2)
                + DataEncoding.Int32.computeSerializedSize(array.getDimensions().length)
                + DataEncoding.Int8.computeSerializedSize(nameBytes(name).length);
    }

    /**
     * The miMATRIX tag; its byte count is everything the array writes after it.
     */
    static void writeHeader(String name, NdArray array, OutputSink sink) throws IOException {
        sink.writeInt(DataEncoding.Matrix.id);
        sink.writeInt(array.serializedSize(name) - 8);
    }

    static void writeFlagsAndDims(String name, boolean isGlobal, NdArray array, OutputSink sink) throws IOException {
        writeFlagsAndDims(name, isGlobal, false, false, array, sink);
    }

    static void writeFlagsAndDims(String name, boolean isGlobal, boolean isLogical, boolean isComplex,
                                  NdArray array, OutputSink sink) throws IOException {
        // Array flags: class in the low byte, flag bits in the next, then the (unused) nzmax
        final int flags = (isGlobal ? GLOBAL_FLAG : 0) | (isLogical ? LOGICAL_FLAG : 0) | (isComplex ? COMPLEX_FLAG : 0);
        DataEncoding.UInt32.writeTag(2, true, sink);
        sink.writeInt(flags << 8 | array.getDataType().classId);
        sink.writeInt(0);

        final int[] dims = array.getDimensions();
        DataEncoding.Int32.writeTag(dims.length, true, sink);
        for (int dim : dims) {
            sink.writeInt(dim);
        }
        DataEncoding.Int32.writeFooter(dims.length, sink);

        final byte[] nameBytes = nameBytes(name);
        DataEncoding.Int8.writeTag(nameBytes.length, true, sink);
        sink.writeBytes(nameBytes);
        DataEncoding.Int8.writeFooter(nameBytes.length, sink);
    }

    private static byte[] nameBytes(String name) {
        return name.getBytes(StandardCharsets.US_ASCII);
    }

    private SerializerUtil() {
    }

}

package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * MAT 5 data types: the number a data element's tag carries and the size of one value. An element
 * is its tag (type, byte count) and its data padded to 8 bytes; with packing, data of 1 to 4 bytes
 * stands in the small format (type and count in 4 bytes, then the data padded to 4).
 */
public enum DataEncoding {
    Int8(1, 1),
    Int32(5, 4),
    UInt16(4, 2),
    UInt32(6, 4),
    Double(9, 8),
    Matrix(14, 0);

    static DataEncoding of(DataType type) {
        switch (type) {
            case Double:
                return Double;
            case Char:
                return UInt16;
            default:
                throw new IllegalArgumentException("No MAT 5 encoding for " + type);
        }
    }

    DataEncoding(int id, int byteSize) {
        this.id = id;
        this.byteSize = byteSize;
    }

    int byteSize() {
        return byteSize;
    }

    int computeSerializedSize(int numElements) {
        final int numBytes = numElements * byteSize;
        return isSmall(numBytes) ? 8 : 8 + padded(numBytes);
    }

    void writeTag(int numElements, boolean packed, OutputSink sink) throws IOException {
        final int numBytes = numElements * byteSize;
        if (packed && isSmall(numBytes)) {
            sink.writeInt(numBytes << 16 | id);
        } else {
            sink.writeInt(id);
            sink.writeInt(numBytes);
        }
    }

    /**
     * Pads the data of a packed element written by writeTag.
     */
    void writeFooter(int numElements, OutputSink sink) throws IOException {
        final int numBytes = numElements * byteSize;
        final int padding = isSmall(numBytes) ? 4 - numBytes : padded(numBytes) - numBytes;
        for (int i = 0; i < padding; i++) {
            sink.writeByte(0);
        }
    }

    private static boolean isSmall(int numBytes) {
        return numBytes > 0 && numBytes <= 4;
    }

    static int padded(int numBytes) {
        return (numBytes + 7) & ~7;
    }

    final int id;
    private final int byteSize;

}

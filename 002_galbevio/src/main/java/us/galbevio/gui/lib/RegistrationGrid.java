package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * The registration waypoints of a map request (the request settings' field 5): a grid of numRows
 * x numCols waypoints (fields 1 and 2) and six floats per waypoint (field 3, packed), its
 * translation and the third row of its rotation, column by column with the rows from the last to
 * the first, as MapsCommunicationService.sendWaypointMatrix fills them. Present but empty, it asks
 * for the map without sending a new grid.
 */
public final class RegistrationGrid extends AbstractMessage<RegistrationGrid> implements Cloneable {

    private static final FieldKey numRowsKey = FieldKey.of("numRows", "num_rows");
    private static final FieldKey numColsKey = FieldKey.of("numCols", "num_cols");
    private static final FieldKey valuesKey = FieldKey.forName("values");

    public int numRows;
    public int numCols;
    public final FloatList values = FloatList.newInstance();

    public RegistrationGrid setNumRows(int numRows) {
        bitField |= 1;
        this.numRows = numRows;
        return this;
    }

    public RegistrationGrid setNumCols(int numCols) {
        bitField |= 2;
        this.numCols = numCols;
        return this;
    }

    /**
     * The values, resized to count (the old values are not kept).
     */
    public FloatList getValues(int count) {
        bitField |= 4;
        values.clear();
        values.ensureCapacity(count);
        values.length = count;
        return values;
    }

    @Override
    public RegistrationGrid clear() {
        cachedSize = -1;
        bitField = 0;
        numRows = 0;
        numCols = 0;
        values.clear();
        return this;
    }

    @Override
    public RegistrationGrid mergeFrom(RegistrationGrid other) {
        if ((other.bitField & 1) != 0) setNumRows(other.numRows);
        if ((other.bitField & 2) != 0) setNumCols(other.numCols);
        if ((other.bitField & 4) != 0) {
            bitField |= 4;
            values.mergeFrom(other.values);
        }
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RegistrationGrid)) return false;
        RegistrationGrid that = (RegistrationGrid) o;
        return bitField == that.bitField && numRows == that.numRows && numCols == that.numCols
                && values.equals(that.values);
    }

    @Override
    public void writeTo(CodedOutput output) throws IOException {
        if ((bitField & 1) != 0) {
            output.writeRawByte((byte) 8);
            output.writeInt32NoTag(numRows);
        }
        if ((bitField & 2) != 0) {
            output.writeRawByte((byte) 16);
            output.writeInt32NoTag(numCols);
        }
        if ((bitField & 4) != 0) {
            output.writeRawByte((byte) 26);
            output.writePackedFloatNoTag(values);
        }
    }

    @Override
    public int getSerializedSize() {
        int size = 0;
        if ((bitField & 1) != 0) size += 1 + CodedOutput.computeInt32SizeNoTag(numRows);
        if ((bitField & 2) != 0) size += 1 + CodedOutput.computeInt32SizeNoTag(numCols);
        if ((bitField & 4) != 0) {
            size += 1 + CodedOutput.computeUInt32SizeNoTag(4 * values.length()) + 4 * values.length();
        }
        return size;
    }

    @Override
    public RegistrationGrid mergeFrom(CodedInput input) throws IOException {
        for (int tag = input.readTag(); tag != 0; tag = input.readTag()) {
            if (tag == 8) setNumRows(input.readInt32());
            else if (tag == 16) setNumCols(input.readInt32());
            else if (tag == 26) {
                input.readPackedFloat(values);
                bitField |= 4;
            } else if (!input.skipField(tag)) break;
        }
        return this;
    }

    @Override
    public void writeTo(StructWriter output) throws IOException {
        output.beginObject();
        if ((bitField & 1) != 0) output.writeInt32(numRowsKey, numRows);
        if ((bitField & 2) != 0) output.writeInt32(numColsKey, numCols);
        if ((bitField & 4) != 0) output.writeFloats(valuesKey, values);
        output.endObject();
    }

    @Override
    public RegistrationGrid mergeFrom(JsonReader input) throws IOException {
        if (!input.beginObject()) return this;
        while (!input.isAtEnd()) {
            input.readFieldHash();
            if (input.isAtField(numRowsKey)) setNumRows(input.readInt32());
            else if (input.isAtField(numColsKey)) setNumCols(input.readInt32());
            else if (input.isAtField(valuesKey)) {
                input.readFloats(values);
                bitField |= 4;
            } else input.skipField();
        }
        input.endObject();
        return this;
    }

    @Override
    public Object clone() {
        return new RegistrationGrid().mergeFrom(this);
    }

}

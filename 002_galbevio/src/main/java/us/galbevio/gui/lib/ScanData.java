/*
 * Holds one scan message made of three scalar fields and three sub-messages, and tracks which of
 * them are set in a bit mask. Setters and the mutable accessors raise a field's bit, and the
 * binary and JSON parsers raise it as each field is read. equals, getSerializedSize and both
 * writeTo methods look only at fields whose bit is set, so values behind a clear bit are never
 * written or compared. Copies and clones go through mergeFrom(ScanData), which takes over the
 * source's bits and values wholesale.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class ScanData extends AbstractMessage implements Cloneable {
    /**
     * Bit mask of present fields: 1 numTotalPoints, 2 numIncludedPoints, 4 hasUtData, 8 gates, 16
     * map, 32 points. Zero means the message counts as empty.
     */
    private int presenceBits;
    /**
     * Raises bit 1 and stores the value, returning this so setters chain; for example,
     * newBuilder().setNumTotalPoints(10).setNumIncludedPoints(7) leaves presenceBits at 3.
     */
    public final ScanData setNumTotalPoints(int value) {
        this.presenceBits |= 1;
        this.numTotalPoints = value;
        return this;
    }

    public final ScanData setNumIncludedPoints(int value) {
        this.presenceBits |= 2;
        this.numIncludedPoints = value;
        return this;
    }

    /**
     * Setting false still raises bit 4, so a false flag is written and compared as present rather
     * than treated as absent.
     */
    public final ScanData setHasUtData(boolean value) {
        this.presenceBits |= 4;
        this.hasUtData = value;
        return this;
    }

    /**
     * Only equals uses this; every other path tests bit 8 inline.
     */
    public final boolean hasGates() {
        return (this.presenceBits & 8) != 0;
    }

    /**
     * Raises bit 8 and hands value to gates.mergeFrom, so the message keeps its own gates instance
     * and the argument object itself is not stored.
     */
    public final ScanData setGates(GateList value) {
        this.presenceBits |= 8;
        this.gates.mergeFrom(value);
        return this;
    }

    /**
     * Raises bit 16 before handing out the live map, so the map counts as present for writing and
     * comparing even if the caller never changes it.
     */
    public final BoundingBox mutableMap() {
        this.presenceBits |= 16;
        return this.map;
    }

    /**
     * Same as mutableMap but for points and bit 32.
     */
    public final ScanPoints mutablePoints() {
        this.presenceBits |= 32;
        return this.points;
    }

    /**
     * Drops every presence bit but leaves the three scalars holding their old values. That is
     * harmless because output, size and comparison all skip fields whose bit is clear.
     * Sub-messages are reset through their own clear or clearQuick.
     */
    @Override
    public final AbstractMessage clearQuick() {
        // With no bits set the message already counts as empty, so nothing is touched, not even
        // cachedSize.
        if (ScanData.this.isEmpty()) {
            return ScanData.this;
        } else {
            ScanData.this.cachedSize = -1;
            ScanData.this.presenceBits = 0;
            this.gates.clear();
            this.map.clearQuick();
            this.points.clear();
            return ScanData.this;
        }
    }

    /**
     * Unlike clearQuick, also returns the scalars to their constructor defaults (0, 0, false) and
     * resets the sub-messages with clearGates, clear and clearPoints.
     */
    @Override
    public final AbstractMessage clear() {
        if (ScanData.this.isEmpty()) {
            return ScanData.this;
        } else {
            ScanData.this.cachedSize = -1;
            ScanData.this.presenceBits = 0;
            ScanData.this.numTotalPoints = 0;
            ScanData.this.numIncludedPoints = 0;
            ScanData.this.hasUtData = false;
            this.gates.clearGates();
            this.map.clear();
            this.points.clearPoints();
            return ScanData.this;
        }
    }

    private boolean isEmpty() {
        return ScanData.this.presenceBits == 0;
    }

    /**
     * Equal only with identical presence bits; after that each present field is compared and
     * absent ones are skipped. For example, after clearQuick a message that held numTotalPoints 5
     * equals a freshly built one, since both have bits 0.
     */
    @Override
    public final boolean equals(Object other) {
        if (other == ScanData.this) {
            return true;
        } else if (!(other instanceof ScanData)) {
            return false;
        } else {
            ScanData that = (ScanData)other;
            if (ScanData.this.presenceBits == that.presenceBits) {
                boolean hasNumTotalPoints = false;
                if ((ScanData.this.presenceBits & 1) != 0) {
                    hasNumTotalPoints = true;
                }

                if (!hasNumTotalPoints || ScanData.this.numTotalPoints == that.numTotalPoints) {
                    boolean hasNumIncludedPoints = false;
                    if ((ScanData.this.presenceBits & 2) != 0) {
                        hasNumIncludedPoints = true;
                    }

                    if (!hasNumIncludedPoints || ScanData.this.numIncludedPoints == that.numIncludedPoints) {
                        boolean hasHasUtData = false;
                        if ((ScanData.this.presenceBits & 4) != 0) {
                            hasHasUtData = true;
                        }

                        if (!hasHasUtData || ScanData.this.hasUtData == that.hasUtData) {
                            // gates is the one field whose presence is tested through hasGates()
                            // rather than an inline mask.
                            if (!ScanData.this.hasGates() || ScanData.this.gates.equals(that.gates)) {
                                boolean hasMap = false;
                                if ((ScanData.this.presenceBits & 16) != 0) {
                                    hasMap = true;
                                }

                                if (!hasMap || ScanData.this.map.equals(that.map)) {
                                    boolean hasPoints = false;
                                    if ((ScanData.this.presenceBits & 32) != 0) {
                                        hasPoints = true;
                                    }

                                    if (!hasPoints || ScanData.this.points.equals(that.points)) {
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                }
            }

            return false;
        }
    }

    /**
     * Overwrites rather than combines: presenceBits and all three scalars are replaced by the
     * source's, and each sub-message is passed to its own mergeFrom. When neither side has a bit
     * set, only cachedSize is copied over.
     */
    private ScanData mergeFrom(ScanData message) {
        ScanData.this.cachedSize = message.cachedSize;
        if ((ScanData.this.presenceBits | message.presenceBits) != 0) {
            ScanData.this.presenceBits = message.presenceBits;
            ScanData.this.numTotalPoints = message.numTotalPoints;
            ScanData.this.numIncludedPoints = message.numIncludedPoints;
            ScanData.this.hasUtData = message.hasUtData;
            this.gates.mergeFrom(message.gates);
            this.map.mergeFrom(message.map);
            this.points.mergeFrom(message.points);
        }

        return ScanData.this;
    }

    /**
     * Builds a fresh message and merges this one into it; clone and cloneMessage both return this
     * copy instead of calling Object.clone.
     */
    private ScanData copy() {
        return (new ScanData()).mergeFrom(ScanData.this);
    }

    @Override
    public final AbstractMessage cloneMessage() throws CloneNotSupportedException {
        return ScanData.this.copy();
    }

    /**
     * The unchecked cast throws ClassCastException when given any other message type.
     */
    @Override
    public final AbstractMessage mergeFrom(AbstractMessage other) {
        return ScanData.this.mergeFrom((ScanData)other);
    }

    /**
     * Reads one JSON object, ORing in each field's bit as it is read, so fields already present
     * stay present. If beginMessage returns false the message comes back unchanged. Each case
     * switches on readFieldHash(), then nextFieldIs confirms the name against the ScanDataFields
     * key. A hash match with a different name, or an unmatched hash, is passed over with
     * skipValue.
     */
    @Override
    public final AbstractMessage mergeFrom(JsonReader reader) throws IOException {
        ScanData target = ScanData.this;
        if (!reader.beginMessage()) {
            return target;
        } else {
            while(!reader.isAtEnd()) {
                switch(reader.readFieldHash()) {
                    case -2013573663:
                    case -792972713:
                        if (reader.nextFieldIs(ScanDataFields.numTotalPoints)) {
                            target.numTotalPoints = reader.readInt32();
                            target.presenceBits |= 1;
                            continue;
                        }
                        reader.skipValue();
                        continue;
                    case -1706605811:
                    case 1991303653:
                        if (reader.nextFieldIs(ScanDataFields.numIncludedPoints)) {
                            target.numIncludedPoints = reader.readInt32();
                            target.presenceBits |= 2;
                            continue;
                        }
                        reader.skipValue();
                        continue;
                    case -982754077:
                        if (reader.nextFieldIs(ScanDataFields.points)) {
                            target.points.mergeFromStream(reader);
                            target.presenceBits |= 32;
                            continue;
                        }
                        reader.skipValue();
                        continue;
                    case -216355293:
                    case 748610725:
                        if (reader.nextFieldIs(ScanDataFields.hasUtData)) {
                            target.hasUtData = reader.readBool();
                            target.presenceBits |= 4;
                            continue;
                        }
                        reader.skipValue();
                        continue;
                    case 107868:
                        if (reader.nextFieldIs(ScanDataFields.map)) {
                            target.map.mergeFrom(reader);
                            target.presenceBits |= 16;
                            continue;
                        }
                        reader.skipValue();
                        continue;
                    case 98127112:
                        if (reader.nextFieldIs(ScanDataFields.gates)) {
                            target.gates.mergeFromStream(reader);
                            target.presenceBits |= 8;
                            continue;
                        }
                        reader.skipValue();
                        continue;
                    default:
                        reader.skipValue();
                }
            }

            // endMessage runs only after isAtEnd reports the object is finished.
            reader.endMessage();
            return target;
        }
    }

    /**
     * Emits present fields in the order numTotalPoints, numIncludedPoints, hasUtData, gates, map,
     * points, each preceded by one raw tag byte. The bytes 16, 24, 8, 34, 42 and 50 must match the
     * case labels of mergeFrom(CodedInput) for output to read back.
     */
    @Override
    public final void writeTo(CodedOutput output) throws IOException {
        if ((ScanData.this.presenceBits & 1) != 0) {
            output.writeRawByte((byte)16);
            output.writeInt32NoTag(ScanData.this.numTotalPoints);
        }

        if ((ScanData.this.presenceBits & 2) != 0) {
            output.writeRawByte((byte)24);
            output.writeInt32NoTag(ScanData.this.numIncludedPoints);
        }

        if ((ScanData.this.presenceBits & 4) != 0) {
            output.writeRawByte((byte)8);
            output.writeBoolNoTag(ScanData.this.hasUtData);
        }

        if ((ScanData.this.presenceBits & 8) != 0) {
            output.writeRawByte((byte)34);
            output.writeMessage(this.gates);
        }

        if ((ScanData.this.presenceBits & 16) != 0) {
            output.writeRawByte((byte)42);
            output.writeMessage(this.map);
        }

        if ((ScanData.this.presenceBits & 32) != 0) {
            output.writeRawByte((byte)50);
            output.writeMessage(this.points);
        }

    }

    /**
     * Each case falls through into the next when the following tag is the one expected next, and
     * otherwise loops back with continue to dispatch it. Tag 0 ends the input. For bytes from
     * writeTo with all fields set, 16 falls into 24, then tag 8 is dispatched by continue, its
     * next tag 34 by continue again, and 34, 42 and 50 fall through in turn. Unknown tags go to
     * skipField, and a false result stops parsing with what has been read so far.
     */
    @Override
    public final AbstractMessage mergeFrom(CodedInput input) throws IOException {
        ScanData target = ScanData.this;
        int tag = input.readTag();

        while(true) {
            switch(tag) {
                case 0:
                    return target;
                case 8:
                    target.hasUtData = input.readBool();
                    target.presenceBits |= 4;
                    tag = input.readTag();
                    if (tag != 16) {
                        continue;
                    }
                case 16:
                    target.numTotalPoints = input.readInt32();
                    target.presenceBits |= 1;
                    tag = input.readTag();
                    if (tag != 24) {
                        continue;
                    }
                case 24:
                    target.numIncludedPoints = input.readInt32();
                    target.presenceBits |= 2;
                    tag = input.readTag();
                    if (tag != 34) {
                        continue;
                    }
                case 34:
                    input.readMessage(target.gates);
                    target.presenceBits |= 8;
                    tag = input.readTag();
                    if (tag != 42) {
                        continue;
                    }
                case 42:
                    input.readMessage(target.map);
                    target.presenceBits |= 16;
                    tag = input.readTag();
                    if (tag != 50) {
                        continue;
                    }
                case 50:
                    input.readMessage(target.points);
                    target.presenceBits |= 32;
                    tag = input.readTag();
                    if (tag == 0) {
                        return target;
                    }
                    // break leaves the switch with the next tag already read, so the while loop
                    // dispatches it on its next pass.
                    break;
                default:
                    if (!input.skipField(tag)) {
                        return target;
                    }

                    tag = input.readTag();
            }
        }
    }

    /**
     * Must mirror writeTo field for field: one tag byte plus the encoded value or sub-message, so
     * a change to one method needs the same change in the other.
     */
    @Override
    public final int getSerializedSize() {
        int size = 0;
        if ((ScanData.this.presenceBits & 1) != 0) {
            size += 1 + CodedOutput.computeInt32Size(ScanData.this.numTotalPoints);
        }

        if ((ScanData.this.presenceBits & 2) != 0) {
            size += 1 + CodedOutput.computeInt32Size(ScanData.this.numIncludedPoints);
        }

        if ((ScanData.this.presenceBits & 4) != 0) {
            // hasUtData always costs two bytes, the tag and one value byte, whatever its value.
            ++size;
            ++size;
        }

        if ((ScanData.this.presenceBits & 8) != 0) {
            size += 1 + CodedOutput.computeMessageSize(this.gates);
        }

        if ((ScanData.this.presenceBits & 16) != 0) {
            size += 1 + CodedOutput.computeMessageSize(this.map);
        }

        if ((ScanData.this.presenceBits & 32) != 0) {
            size += 1 + CodedOutput.computeMessageSize(this.points);
        }

        return size;
    }

    /**
     * Writes the present fields under their ScanDataFields keys between beginMessage and
     * endMessage; an empty message still produces the begin and end calls.
     */
    @Override
    public final void writeTo(StructWriter writer) throws IOException {
        writer.beginMessage();
        if ((ScanData.this.presenceBits & 1) != 0) {
            writer.writeInt32(ScanDataFields.numTotalPoints, ScanData.this.numTotalPoints);
        }

        if ((ScanData.this.presenceBits & 2) != 0) {
            writer.writeInt32(ScanDataFields.numIncludedPoints, ScanData.this.numIncludedPoints);
        }

        if ((ScanData.this.presenceBits & 4) != 0) {
            writer.writeBool(ScanDataFields.hasUtData, ScanData.this.hasUtData);
        }

        if ((ScanData.this.presenceBits & 8) != 0) {
            writer.writeMessage(ScanDataFields.gates, this.gates);
        }

        if ((ScanData.this.presenceBits & 16) != 0) {
            writer.writeMessage(ScanDataFields.map, this.map);
        }

        if ((ScanData.this.presenceBits & 32) != 0) {
            writer.writeMessage(ScanDataFields.points, this.points);
        }

        writer.endMessage();
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return ScanData.this.copy();
    }

    /**
     * The constructor is private, so this is the only public way to obtain an empty message.
     */
    public static ScanData newBuilder() {
        return new ScanData();
    }

    /**
     * Sub-message objects are created once here and are final; clears and merges reuse them
     * instead of replacing them.
     */
    private ScanData() {
        this.numTotalPoints = 0;
        this.numIncludedPoints = 0;
        this.hasUtData = false;
        this.gates = new GateList();
        this.map = new BoundingBox();
        this.points = new ScanPoints();
    }

    private int numTotalPoints;
    /**
     * Public, but a direct write raises no bit, so the value is not written or compared until
     * setNumIncludedPoints or a parse raises bit 2.
     */
    public int numIncludedPoints;
    private boolean hasUtData;
    private final GateList gates;
    /**
     * map and points are public; changing their contents through these fields does not raise bits
     * 16 and 32 the way mutableMap and mutablePoints do.
     */
    public final BoundingBox map;
    public final ScanPoints points;
}

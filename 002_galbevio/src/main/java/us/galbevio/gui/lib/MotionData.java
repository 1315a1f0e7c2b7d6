/*
 * Holds twelve repeated numeric lists and converts them between binary protocol-buffer wire
 * format, JSON, and other instances. Six lists hold varints and six hold floats. A bit mask,
 * hasBits, records which lists are present. Each parser sets a list's bit once it has read that
 * list, while the writers and equals look only at lists whose bit is set. writeTo(CodedOutput)
 * must emit exactly the byte count getSerializedSize reports, mergeFrom(CodedInput) reads that
 * format back, and the JSON reader and writer share keys from FeedbackFields.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class MotionData extends AbstractMessage implements Cloneable {
    /**
     * Presence mask: bits 0x1 to 0x20 flag position, velocity, acceleration, torque, current and
     * voltage in that order, and bits 0x40 to 0x800 flag times, angles, speeds, forces, lengths
     * and efforts; the bit order follows this list, not the wire field numbers.
     */
    private int hasBits;

    /**
     * Private, so outside code obtains instances through create() or the clone methods, both of
     * which end up here.
     */
    private MotionData() {}

    /**
     * Wire field 6, sent packed under tag byte 50 and flagged by 0x1; its JSON key is
     * FeedbackFields.sequenceNumberKey.
     */
    public final VarintList position = VarintList.newInstance();

    /**
     * Wire field 7, packed tag 58, flag 0x2; JSON key rxSequenceNumberKey.
     */
    public final VarintList velocity = VarintList.newInstance();

    /**
     * Wire field 8, packed tag 66, flag 0x4; JSON key hwRxTimeKey.
     */
    public final VarintList acceleration = VarintList.newInstance();

    /**
     * Wire field 9, packed tag 74, flag 0x8; JSON key hwTxTimeKey.
     */
    public final VarintList torque = VarintList.newInstance();

    /**
     * Wire field 10, packed tag 82, flag 0x10; JSON key pcRxTimeKey.
     */
    public final VarintList current = VarintList.newInstance();

    /**
     * Wire field 11, packed tag 90, flag 0x20; JSON key pcTxTimeKey.
     */
    public final VarintList voltage = VarintList.newInstance();

    /**
     * <code>repeated float times = 3;</code>
     */
    public final FloatList times = FloatList.newInstance();

    /**
     * <code>repeated float angles = 4;</code>
     */
    public final FloatList angles = FloatList.newInstance();

    /**
     * <code>repeated float speeds = 5;</code>
     */
    public final FloatList speeds = FloatList.newInstance();

    /**
     * <code>repeated float forces = 12;</code>
     */
    public final FloatList forces = FloatList.newInstance();

    /**
     * <code>repeated float lengths = 13;</code>
     */
    public final FloatList lengths = FloatList.newInstance();

    /**
     * <code>repeated float efforts = 14;</code>
     */
    public final FloatList efforts = FloatList.newInstance();

    /**
     * Public factory; the new message has a zero mask, so isEmpty() is true until something is
     * read or merged in.
     */
    public static MotionData create() {
        return new MotionData();
    }

    /**
     * Delegates to clearAll(), so clear() and clearQuick() leave the message in the same state.
     */
    @Override
    public final AbstractMessage clear() {
        return clearAll();
    }

    @Override
    public final MotionData clearQuick() {
        // With no flag set there is nothing to reset, so even cachedSize is left untouched.
        if (isEmpty())
            return this;
        hasBits = 0;
        // -1 marks the cached byte count as stale now that the contents change.
        cachedSize = -1;
        position.clear();
        velocity.clear();
        acceleration.clear();
        torque.clear();
        current.clear();
        voltage.clear();
        times.clear();
        angles.clear();
        speeds.clear();
        forces.clear();
        lengths.clear();
        efforts.clear();
        return this;
    }

    /**
     * Same steps as clearQuick(): drop every flag, mark the size stale and empty all twelve lists;
     * an already empty message returns at once.
     */
    public final MotionData clearAll() {
        if (isEmpty())
            return this;
        hasBits = 0;
        cachedSize = -1;
        position.clear();
        velocity.clear();
        acceleration.clear();
        torque.clear();
        current.clear();
        voltage.clear();
        times.clear();
        angles.clear();
        speeds.clear();
        forces.clear();
        lengths.clear();
        efforts.clear();
        return this;
    }

    /**
     * Builds the copy by running mergeFrom(MotionData) on a fresh instance, so it takes this
     * message's mask, cachedSize and, through copyFrom, each list.
     */
    private MotionData copy() {
        return new MotionData().mergeFrom(this);
    }

    /**
     * Takes from's cachedSize unconditionally; then, unless both masks are zero, it replaces this
     * mask with from's rather than OR-ing them, and calls copyFrom on all twelve lists, flagged or
     * not. Example: this has 0x1 and from has 0x40; afterwards the mask is 0x40, so position is no
     * longer flagged.
     */
    public final MotionData mergeFrom(MotionData from) {
        cachedSize = from.cachedSize;
        if ((hasBits | from.hasBits) != 0) {
            hasBits = from.hasBits;
            position.copyFrom(from.position);
            velocity.copyFrom(from.velocity);
            acceleration.copyFrom(from.acceleration);
            torque.copyFrom(from.torque);
            current.copyFrom(from.current);
            voltage.copyFrom(from.voltage);
            times.copyFrom(from.times);
            angles.copyFrom(from.angles);
            speeds.copyFrom(from.speeds);
            forces.copyFrom(from.forces);
            lengths.copyFrom(from.lengths);
            efforts.copyFrom(from.efforts);
        }
        return this;
    }

    /**
     * Equal when the masks match and every flagged list compares equal; lists whose bit is clear
     * are never compared, so contents left in them do not matter.
     */
    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof MotionData))
            return false;
        MotionData that = (MotionData) object;
        return
                hasBits == that.hasBits &&

                        (!(((hasBits) & (0x00000001)) != 0) || (this.position.equals(
                                that.position))) &&

                        (!(((hasBits) & (0x00000002)) != 0) || (this.velocity.equals(
                                that.velocity))) &&

                        (!(((hasBits) & (0x00000004)) != 0) || (this.acceleration.equals(
                                that.acceleration))) &&

                        (!(((hasBits) & (0x00000008)) != 0) || (this.torque.equals(
                                that.torque))) &&

                        (!(((hasBits) & (0x00000010)) != 0) || (this.current.equals(
                                that.current))) &&

                        (!(((hasBits) & (0x00000020)) != 0) || (this.voltage.equals(
                                that.voltage))) &&

                        (!(((hasBits) & (0x00000040)) != 0) || (this.times.equals(
                                that.times))) &&

                        (!(((hasBits) & (0x00000080)) != 0) || (this.angles.equals(
                                that.angles))) &&

                        (!(((hasBits) & (0x00000100)) != 0) || (this.speeds.equals(
                                that.speeds))) &&

                        (!(((hasBits) & (0x00000200)) != 0) || (this.forces.equals(
                                that.forces))) &&

                        (!(((hasBits) & (0x00000400)) != 0) || (this.lengths.equals(
                                that.lengths))) &&

                        (!(((hasBits) & (0x00000800)) != 0) || (this.efforts.equals(
                                that.efforts)));
    }

    /**
     * Emits each flagged list as one length-delimited field: a single tag byte (field number << 3
     * | 2) followed by the packed values. Varint lists (fields 6 to 11) go out before float lists
     * (3, 4, 5, 12 to 14), so output is not in field-number order; mergeFrom(CodedInput) accepts
     * any order through its switch.
     */
    @Override
    public final void writeTo(CodedOutput cos) throws IOException {
        if (((hasBits) & (0x00000001)) != 0) {
            // 6 << 3 | 2 = 50; every field number here is at most 14, so each tag fits in one byte
            // (14 << 3 | 2 = 114, below 128).
            cos.writeRawByte((byte) ((6 << 3) | 2));
            cos.writePackedVarints(position);
        }
        if (((hasBits) & (0x00000002)) != 0) {
            cos.writeRawByte((byte) ((7 << 3) | 2));
            cos.writePackedVarints(velocity);
        }
        if (((hasBits) & (0x00000004)) != 0) {
            cos.writeRawByte((byte) ((8 << 3) | 2));
            cos.writePackedVarints(acceleration);
        }
        if (((hasBits) & (0x00000008)) != 0) {
            cos.writeRawByte((byte) ((9 << 3) | 2));
            cos.writePackedVarints(torque);
        }
        if (((hasBits) & (0x00000010)) != 0) {
            cos.writeRawByte((byte) ((10 << 3) | 2));
            cos.writePackedVarints(current);
        }
        if (((hasBits) & (0x00000020)) != 0) {
            cos.writeRawByte((byte) ((11 << 3) | 2));
            cos.writePackedVarints(voltage);
        }
        if (((hasBits) & (0x00000040)) != 0) {
            cos.writeRawByte((byte) ((3 << 3) | 2));
            cos.writePackedFloats(times);
        }
        if (((hasBits) & (0x00000080)) != 0) {
            cos.writeRawByte((byte) ((4 << 3) | 2));
            cos.writePackedFloats(angles);
        }
        if (((hasBits) & (0x00000100)) != 0) {
            cos.writeRawByte((byte) ((5 << 3) | 2));
            cos.writePackedFloats(speeds);
        }
        if (((hasBits) & (0x00000200)) != 0) {
            cos.writeRawByte((byte) ((12 << 3) | 2));
            cos.writePackedFloats(forces);
        }
        if (((hasBits) & (0x00000400)) != 0) {
            cos.writeRawByte((byte) ((13 << 3) | 2));
            cos.writePackedFloats(lengths);
        }
        if (((hasBits) & (0x00000800)) != 0) {
            cos.writeRawByte((byte) ((14 << 3) | 2));
            cos.writePackedFloats(efforts);
        }
    }

    /**
     * Must equal the bytes writeTo(CodedOutput) produces. Example: times flagged with 3 floats
     * gives 12 data bytes, a one-byte length prefix and one tag byte, 14 in all; a flagged but
     * empty list still costs 2 bytes.
     */
    @Override
    public final int getSerializedSize() {
        // each present field takes one tag byte, the length prefix and the packed data
        int size = 0;
        if (((hasBits) & (0x00000001)) != 0) {
            // Varints vary in width with their values, so the body size is computed from the
            // list's contents rather than from its length.
            final int bodySize = CodedOutput.computePackedVarintsSize(position);
            size += 1 +
                    bodySize + CodedOutput.computeRawVarint32Size(bodySize);
        }
        if (((hasBits) & (0x00000002)) != 0) {
            final int bodySize = CodedOutput.computePackedVarintsSize(velocity);
            size += 1 +
                    bodySize + CodedOutput.computeRawVarint32Size(bodySize);
        }
        if (((hasBits) & (0x00000004)) != 0) {
            final int bodySize = CodedOutput.computePackedVarintsSize(acceleration);
            size += 1 +
                    bodySize + CodedOutput.computeRawVarint32Size(bodySize);
        }
        if (((hasBits) & (0x00000008)) != 0) {
            final int bodySize = CodedOutput.computePackedVarintsSize(torque);
            size += 1 +
                    bodySize + CodedOutput.computeRawVarint32Size(bodySize);
        }
        if (((hasBits) & (0x00000010)) != 0) {
            final int bodySize = CodedOutput.computePackedVarintsSize(current);
            size += 1 +
                    bodySize + CodedOutput.computeRawVarint32Size(bodySize);
        }
        if (((hasBits) & (0x00000020)) != 0) {
            final int bodySize = CodedOutput.computePackedVarintsSize(voltage);
            size += 1 +
                    bodySize + CodedOutput.computeRawVarint32Size(bodySize);
        }
        if (((hasBits) & (0x00000040)) != 0) {
            // Floats are fixed 4-byte values, so the body size follows from the element count
            // alone.
            final int dataSize = 4 * times.length();
            size += 1 +
                    dataSize + CodedOutput.computeRawVarint32Size(dataSize);
        }
        if (((hasBits) & (0x00000080)) != 0) {
            final int dataSize = 4 * angles.length();
            size += 1 +
                    dataSize + CodedOutput.computeRawVarint32Size(dataSize);
        }
        if (((hasBits) & (0x00000100)) != 0) {
            final int dataSize = 4 * speeds.length();
            size += 1 +
                    dataSize + CodedOutput.computeRawVarint32Size(dataSize);
        }
        if (((hasBits) & (0x00000200)) != 0) {
            final int dataSize = 4 * forces.length();
            size += 1 +
                    dataSize + CodedOutput.computeRawVarint32Size(dataSize);
        }
        if (((hasBits) & (0x00000400)) != 0) {
            final int dataSize = 4 * lengths.length();
            size += 1 +
                    dataSize + CodedOutput.computeRawVarint32Size(dataSize);
        }
        if (((hasBits) & (0x00000800)) != 0) {
            final int dataSize = 4 * efforts.length();
            size += 1 +
                    dataSize + CodedOutput.computeRawVarint32Size(dataSize);
        }
        return size;
    }

    /**
     * Reads tags until the input ends with tag 0 or skipField refuses one. Each list accepts both
     * encodings: packed (wire type 2, tags 26 to 114 in steps of 8) and one value per tag (wire
     * type 0 for varints, 5 for floats). Every case leaves the next unread tag in tag before
     * looping, so the switch dispatches on a tag already read.
     */
    @Override
    public final AbstractMessage mergeFrom(CodedInput cis) throws IOException {
        int tag = cis.readTag();
        while (true) {
            switch (tag) {
                case 0:
                    return this;
                // 29 = 3 << 3 | 5: times sent as separate fixed32 floats; readRepeatedFloats
                // returns the tag that follows them.
                case 29: {
                    tag = cis.readRepeatedFloats(times, tag);
                    hasBits |= 0x00000040;
                    break;
                }
                case 37: {
                    tag = cis.readRepeatedFloats(angles, tag);
                    hasBits |= 0x00000080;
                    break;
                }
                case 45: {
                    tag = cis.readRepeatedFloats(speeds, tag);
                    hasBits |= 0x00000100;
                    break;
                }
                // 48 = 6 << 3 | 0: position sent as separate varints, one per tag; the cases up to
                // 88 do the same for fields 7 to 11.
                case 48: {
                    tag = cis.readRepeatedVarints(position, tag);
                    hasBits |= 0x00000001;
                    break;
                }
                case 56: {
                    tag = cis.readRepeatedVarints(velocity, tag);
                    hasBits |= 0x00000002;
                    break;
                }
                case 64: {
                    tag = cis.readRepeatedVarints(acceleration, tag);
                    hasBits |= 0x00000004;
                    break;
                }
                case 72: {
                    tag = cis.readRepeatedVarints(torque, tag);
                    hasBits |= 0x00000008;
                    break;
                }
                case 80: {
                    tag = cis.readRepeatedVarints(current, tag);
                    hasBits |= 0x00000010;
                    break;
                }
                case 88: {
                    tag = cis.readRepeatedVarints(voltage, tag);
                    hasBits |= 0x00000020;
                    break;
                }
                // Tags 101, 109 and 117 are fields 12, 13 and 14 with wire type 5, each float sent
                // on its own.
                case 101: {
                    tag = cis.readRepeatedFloats(forces, tag);
                    hasBits |= 0x00000200;
                    break;
                }
                case 109: {
                    tag = cis.readRepeatedFloats(lengths, tag);
                    hasBits |= 0x00000400;
                    break;
                }
                case 117: {
                    tag = cis.readRepeatedFloats(efforts, tag);
                    hasBits |= 0x00000800;
                    break;
                }
                // packed fields: while the next tag is the following field, fall through to it
                case 26:
                    // 26 = 3 << 3 | 2: a length-prefixed block of floats for times.
                    cis.readPackedFloats(times);
                    hasBits |= 0x00000040;
                    tag = cis.readTag();
                    // Any other tag leaves the switch with tag already read, so the loop
                    // dispatches it on the next pass instead of reading again.
                    if (tag != 34) {
                        break;
                    }
                case 34:
                    cis.readPackedFloats(angles);
                    hasBits |= 0x00000080;
                    tag = cis.readTag();
                    if (tag != 42) {
                        break;
                    }
                case 42:
                    cis.readPackedFloats(speeds);
                    hasBits |= 0x00000100;
                    tag = cis.readTag();
                    if (tag != 50) {
                        break;
                    }
                // The chain runs in field-number order, so here it crosses from float to varint
                // lists: after speeds (field 5) comes position (field 6).
                case 50:
                    cis.readPackedVarints(position);
                    hasBits |= 0x00000001;
                    tag = cis.readTag();
                    if (tag != 58) {
                        break;
                    }
                case 58:
                    cis.readPackedVarints(velocity);
                    hasBits |= 0x00000002;
                    tag = cis.readTag();
                    if (tag != 66) {
                        break;
                    }
                case 66:
                    cis.readPackedVarints(acceleration);
                    hasBits |= 0x00000004;
                    tag = cis.readTag();
                    if (tag != 74) {
                        break;
                    }
                case 74:
                    cis.readPackedVarints(torque);
                    hasBits |= 0x00000008;
                    tag = cis.readTag();
                    if (tag != 82) {
                        break;
                    }
                case 82:
                    cis.readPackedVarints(current);
                    hasBits |= 0x00000010;
                    tag = cis.readTag();
                    if (tag != 90) {
                        break;
                    }
                case 90:
                    cis.readPackedVarints(voltage);
                    hasBits |= 0x00000020;
                    tag = cis.readTag();
                    if (tag != 98) {
                        break;
                    }
                // After voltage (field 11) the chain returns to float lists with forces (field
                // 12).
                case 98:
                    cis.readPackedFloats(forces);
                    hasBits |= 0x00000200;
                    tag = cis.readTag();
                    if (tag != 106) {
                        break;
                    }
                case 106:
                    cis.readPackedFloats(lengths);
                    hasBits |= 0x00000400;
                    tag = cis.readTag();
                    if (tag != 114) {
                        break;
                    }
                case 114:
                    cis.readPackedFloats(efforts);
                    hasBits |= 0x00000800;
                    tag = cis.readTag();
                    // efforts is the last field, so no fall-through follows; a zero tag ends the
                    // parse here, and any other tag goes back to the switch.
                    if (tag == 0) {
                        return this;
                    }
                    break;
                // Unknown tags are skipped; a false result from skipField stops the parse and
                // returns what was read so far.
                default: {
                    if (!cis.skipField(tag))
                        return this;
                    tag = cis.readTag();
                    break;
                }
            }
        }
    }

    /**
     * Both clone methods return a fresh instance from copy(), so neither throws
     * CloneNotSupportedException even though both declare it.
     */
    @Override
    public final AbstractMessage cloneMessage() throws CloneNotSupportedException {
        return copy();
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return copy();
    }

    /**
     * Looks only at the mask: a list that is flagged but holds no elements, as an empty packed
     * block leaves it, still counts as present.
     */
    public final boolean isEmpty() {
        return
                hasBits == 0;
    }

    /**
     * Reads one JSON object, matching each key first by its hash and then by isAtField against a
     * FeedbackFields key. A key whose hash matches but whose name does not, and any unknown key,
     * has its value skipped. Each recognised key fills its list and sets that list's flag.
     */
    @Override
    public final AbstractMessage mergeFrom(JsonReader jr)
            throws IOException {
        // When beginObject() returns false nothing is read, no flag changes, and endObject() is
        // not called.
        if (jr.beginObject()) {
            while (!jr.isAtObjectEnd()) {
                switch (jr.readFieldHash()) {
                    // Two hash values lead to the same key check, and either one reaches position
                    // through sequenceNumberKey.
                    case -1353995670:
                    case -1309190777: {
                        if (jr.isAtField(FeedbackFields.sequenceNumberKey)) {
                            jr.readVarints(position);
                            hasBits |= 0x00000001;
                        } else {
                            jr.skipValue();
                        }
                        break;
                    }
                    case -1079022194:
                    case 90247760: {
                        if (jr.isAtField(FeedbackFields.rxSequenceNumberKey)) {
                            jr.readVarints(velocity);
                            hasBits |= 0x00000002;
                        } else {
                            jr.skipValue();
                        }
                        break;
                    }
                    case -2134989704:
                    case 1620682080: {
                        if (jr.isAtField(FeedbackFields.hwTxTimeKey)) {
                            jr.readVarints(torque);
                            hasBits |= 0x00000008;
                        } else {
                            jr.skipValue();
                        }
                        break;
                    }
                    case 384970230:
                    case 1563423778: {
                        if (jr.isAtField(FeedbackFields.hwRxTimeKey)) {
                            jr.readVarints(acceleration);
                            hasBits |= 0x00000004;
                        } else {
                            jr.skipValue();
                        }
                        break;
                    }
                    case -1917746852:
                    case 2108058436: {
                        if (jr.isAtField(FeedbackFields.pcTxTimeKey)) {
                            jr.readVarints(voltage);
                            hasBits |= 0x00000020;
                        } else {
                            jr.skipValue();
                        }
                        break;
                    }
                    // speeds is read under velocityKey, and writeTo(StructWriter) writes it under
                    // the same key, so a change to one must be mirrored in the other.
                    case 2134260957: {
                        if (jr.isAtField(FeedbackFields.velocityKey)) {
                            jr.readFloats(speeds);
                            hasBits |= 0x00000100;
                        } else {
                            jr.skipValue();
                        }
                        break;
                    }
                    case 3560141: {
                        if (jr.isAtField(FeedbackFields.timeKey)) {
                            jr.readFloats(times);
                            hasBits |= 0x00000040;
                        } else {
                            jr.skipValue();
                        }
                        break;
                    }
                    // angles is read under positionKey while the position list uses
                    // sequenceNumberKey, so the JSON keys do not follow the Java field names.
                    case 747804969: {
                        if (jr.isAtField(FeedbackFields.positionKey)) {
                            jr.readFloats(angles);
                            hasBits |= 0x00000080;
                        } else {
                            jr.skipValue();
                        }
                        break;
                    }
                    case 602213082:
                    case 2050800134: {
                        if (jr.isAtField(FeedbackFields.pcRxTimeKey)) {
                            jr.readVarints(current);
                            hasBits |= 0x00000010;
                        } else {
                            jr.skipValue();
                        }
                        break;
                    }
                    case 97618667: {
                        if (jr.isAtField(FeedbackFields.forceKey)) {
                            jr.readFloats(forces);
                            hasBits |= 0x00000200;
                        } else {
                            jr.skipValue();
                        }
                        break;
                    }
                    // lengths uses temperatureKey and, in the next case, efforts uses torqueKey,
                    // the same keys writeTo(StructWriter) writes.
                    case 321701236: {
                        if (jr.isAtField(FeedbackFields.temperatureKey)) {
                            jr.readFloats(lengths);
                            hasBits |= 0x00000400;
                        } else {
                            jr.skipValue();
                        }
                        break;
                    }
                    case -867966454: {
                        if (jr.isAtField(FeedbackFields.torqueKey)) {
                            jr.readFloats(efforts);
                            hasBits |= 0x00000800;
                        } else {
                            jr.skipValue();
                        }
                        break;
                    }
                    default: {
                        jr.skipValue();
                    }
                }
            }
            jr.endObject();
        }
        return this;
    }

    /**
     * Writes one object holding only flagged lists, in mask-bit order, each under the
     * FeedbackFields key that mergeFrom(JsonReader) accepts for it; an empty message produces only
     * the begin and end calls.
     */
    @Override
    public final void writeTo(StructWriter structWriter)
            throws IOException {
        structWriter.beginObject();
        if (((hasBits) & (0x00000001)) != 0) {
            structWriter.writeVarints(FeedbackFields.sequenceNumberKey, position);
        }
        if (((hasBits) & (0x00000002)) != 0) {
            structWriter.writeVarints(FeedbackFields.rxSequenceNumberKey, velocity);
        }
        if (((hasBits) & (0x00000004)) != 0) {
            structWriter.writeVarints(FeedbackFields.hwRxTimeKey, acceleration);
        }
        if (((hasBits) & (0x00000008)) != 0) {
            structWriter.writeVarints(FeedbackFields.hwTxTimeKey, torque);
        }
        if (((hasBits) & (0x00000010)) != 0) {
            structWriter.writeVarints(FeedbackFields.pcRxTimeKey, current);
        }
        if (((hasBits) & (0x00000020)) != 0) {
            structWriter.writeVarints(FeedbackFields.pcTxTimeKey, voltage);
        }
        if (((hasBits) & (0x00000040)) != 0) {
            structWriter.writeFloats(FeedbackFields.timeKey, times);
        }
        if (((hasBits) & (0x00000080)) != 0) {
            structWriter.writeFloats(FeedbackFields.positionKey, angles);
        }
        if (((hasBits) & (0x00000100)) != 0) {
            structWriter.writeFloats(FeedbackFields.velocityKey, speeds);
        }
        if (((hasBits) & (0x00000200)) != 0) {
            structWriter.writeFloats(FeedbackFields.forceKey, forces);
        }
        if (((hasBits) & (0x00000400)) != 0) {
            structWriter.writeFloats(FeedbackFields.temperatureKey, lengths);
        }
        if (((hasBits) & (0x00000800)) != 0) {
            structWriter.writeFloats(FeedbackFields.torqueKey, efforts);
        }
        structWriter.endObject();
    }

    /**
     * Casts, so passing any other message type throws ClassCastException.
     */
    @Override
    public final AbstractMessage mergeFrom(AbstractMessage from) {
        return mergeFrom((MotionData) from);
    }

}

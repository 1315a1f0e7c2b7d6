/*
 * Holds three optional float limits (minimum and maximum duty cycle, maximum board current) and
 * moves them between a tagged binary form, a struct writer and JSON. A bitmask records which
 * floats are present. Every writer, size count and equality test looks only at fields whose bit is
 * set, and every reader sets the bit as it stores a value. Unset floats hold NaN after
 * construction or clear, but clearPresence leaves old values in place behind a zero mask. Copies
 * go through mergeFrom, which overwrites rather than combines.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class BoardLimits extends AbstractMessage implements Cloneable {
    /**
     * Presence mask: 0x1, 0x2 and 0x4 mark min duty cycle, max duty cycle and max board current as
     * set; zero means empty.
     */
    private int capacityBits;

    BoardLimits() {
    }

    /**
     * Replaces the mask and all three floats with other's whenever either side has any bit set,
     * rather than merging field by field. For example, this with mask 0x1 merged from an empty
     * other ends with mask 0 and other's floats; cachedSize is copied in every case.
     */
    public final BoardLimits mergeFrom(BoardLimits other) {
        cachedSize = other.cachedSize;
        if ((capacityBits | other.capacityBits) != 0) {
            capacityBits = other.capacityBits;
            minDutyCycle = other.minDutyCycle;
            maxDutyCycle = other.maxDutyCycle;
            maxBoardCurrent = other.maxBoardCurrent;
        }
        return this;
    }

    // Clears data AND presence info
    @Override
    public final BoardLimits clear() {
        // An empty mask returns early, so floats left behind by clearPresence stay in storage
        // until a clear runs while some bit is set.
        if (isEmpty()) return this;
        cachedSize = -1;
        capacityBits = 0;
        minDutyCycle = Float.NaN;
        maxDutyCycle = Float.NaN;
        maxBoardCurrent = Float.NaN;
        return this;
    }

    // Clears only presence info while keeping the existing storage
    public final BoardLimits clearPresence() {
        // The floats keep their values but become invisible to the writers and to equals, since
        // those check only the mask.
        if (isEmpty()) return this;
        cachedSize = -1;
        capacityBits = 0;
        return this;
    }

    private BoardLimits createCopy() {
        // Both clone paths use this: a fresh instance filled through mergeFrom.
        return new BoardLimits().mergeFrom(this);
    }

    private boolean isEmpty() {
        return capacityBits == 0;
    }

    @Override
    public final AbstractMessage cloneMessage() throws CloneNotSupportedException {
        return createCopy();
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return createCopy();
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof BoardLimits)) return false;
        final BoardLimits proto = (BoardLimits) other;
        // Masks must match exactly, then only the present floats are compared with
        // Strings.floatsEqual, so leftover values in unset fields never affect equality.
        return capacityBits == proto.capacityBits
            && ((capacityBits & HAS_MIN_DUTY_CYCLE) == 0 || Strings.floatsEqual(minDutyCycle, proto.minDutyCycle))
            && ((capacityBits & HAS_MAX_DUTY_CYCLE) == 0 || Strings.floatsEqual(maxDutyCycle, proto.maxDutyCycle))
            && ((capacityBits & HAS_MAX_BOARD_CURRENT) == 0 || Strings.floatsEqual(maxBoardCurrent, proto.maxBoardCurrent))
            ;
    }

    @Override
    public final void writeTo(CodedOutput output) throws IOException {
        // Each present float goes out as a one-byte tag followed by the float, in the order min
        // duty cycle, max duty cycle, board current.
        if ((capacityBits & HAS_MIN_DUTY_CYCLE) != 0) {
            output.writeTag((byte) 21);
            output.writeFloat(minDutyCycle);
        }
        if ((capacityBits & HAS_MAX_DUTY_CYCLE) != 0) {
            output.writeTag((byte) 29);
            output.writeFloat(maxDutyCycle);
        }
        if ((capacityBits & HAS_MAX_BOARD_CURRENT) != 0) {
            output.writeTag((byte) 37);
            output.writeFloat(maxBoardCurrent);
        }
    }

    @Override
    public final int getSerializedSize() {
        // Mirrors writeTo with 1 tag byte plus 4 float bytes per present field: all three present
        // gives 15, an empty message gives 0.
        int totalSize = 0;
        if ((capacityBits & HAS_MIN_DUTY_CYCLE) != 0) {
            totalSize += 1;
            totalSize += 4;
        }
        if ((capacityBits & HAS_MAX_DUTY_CYCLE) != 0) {
            totalSize += 1;
            totalSize += 4;
        }
        if ((capacityBits & HAS_MAX_BOARD_CURRENT) != 0) {
            totalSize += 1;
            totalSize += 4;
        }
        return totalSize;
    }

    @Override
    public final void writeTo(StructWriter writer) throws IOException {
        writer.beginObject();
        if ((capacityBits & HAS_MIN_DUTY_CYCLE) != 0) {
            writer.write(BoardLimitKeys.minDutyCycleKey, minDutyCycle);
        }
        if ((capacityBits & HAS_MAX_DUTY_CYCLE) != 0) {
            writer.write(BoardLimitKeys.maxDutyCycleKey, maxDutyCycle);
        }
        if ((capacityBits & HAS_MAX_BOARD_CURRENT) != 0) {
            writer.write(BoardLimitKeys.maxBoardCurrentKey, maxBoardCurrent);
        }
        writer.endObject();
    }

    @Override
    public final AbstractMessage mergeFrom(JsonReader reader) throws IOException {
        // Input that is not at an object start leaves the message untouched; otherwise fields are
        // read until the object end, and endObject then consumes the close.
        if (!reader.isObjectStart()) return this;
        while (true) {
            if (reader.isObjectEnd()) break;
            // The name hash picks a candidate field, listed under both spellings; matchesField
            // confirms the full name, so a different name with the same hash is skipped rather
            // than stored.
            switch (reader.nextFieldHash()) {
                case 2029594186:
                case -154388098:
                    // case "minDutyCycle", "min_duty_cycle"
                    if (reader.matchesField(BoardLimitKeys.minDutyCycleKey)) {
                        // JSON numbers are read as double and narrowed to float.
                        minDutyCycle = (float) reader.readDouble();
                        capacityBits |= HAS_MIN_DUTY_CYCLE;
                        break;
                    }
                    reader.skipValue();
                    break;
                case 1372678136:
                case -628814164:
                    // case "maxDutyCycle", "max_duty_cycle"
                    if (reader.matchesField(BoardLimitKeys.maxDutyCycleKey)) {
                        maxDutyCycle = (float) reader.readDouble();
                        capacityBits |= HAS_MAX_DUTY_CYCLE;
                        break;
                    }
                    reader.skipValue();
                    break;
                case 8256311:
                case 1388463493:
                    // case "maxBoardCurrent", "max_board_current"
                    if (reader.matchesField(BoardLimitKeys.maxBoardCurrentKey)) {
                        maxBoardCurrent = (float) reader.readDouble();
                        capacityBits |= HAS_MAX_BOARD_CURRENT;
                        break;
                    }
                    reader.skipValue();
                    break;
                default:
                    // Skip unknown fields
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return this;
    }

    @Override
    public final AbstractMessage mergeFrom(CodedInput reader) throws IOException {
        // Tags are read one at a time until tag 0 or a failed skipField ends the loop.
        int tag = reader.readTag();
        while (true) {
            switch (tag) {
                case 0:
                    return this; // Done
                // Each case reads its float, sets its bit and reads the next tag; if that tag is
                // the next field in write order it falls straight through, otherwise continue
                // dispatches again. Input 21, 29, 37, then 0 runs through all three cases and
                // returns at case 0.
                case 21:
                    // Case "minDutyCycle"
                    minDutyCycle = reader.readFloat();
                    capacityBits |= HAS_MIN_DUTY_CYCLE;
                    tag = reader.readTag();
                    if (tag != 29) continue;
                case 29:
                    // Case "maxDutyCycle"
                    maxDutyCycle = reader.readFloat();
                    capacityBits |= HAS_MAX_DUTY_CYCLE;
                    tag = reader.readTag();
                    if (tag != 37) continue;
                case 37:
                    // Case "maxBoardCurrent"
                    maxBoardCurrent = reader.readFloat();
                    capacityBits |= HAS_MAX_BOARD_CURRENT;
                    tag = reader.readTag();
                    continue;
                default:
                    // Case Unknown
                    if (!reader.skipField(tag)) {
                        return this; // Done
                    }
                    tag = reader.readTag();
                    continue;
            }
        }
    }

    @Override
    public final AbstractMessage clearQuick() {
        // The quick clear drops only presence and keeps the float storage.
        return clearPresence();
    }

    @Override
    public final AbstractMessage mergeFrom(AbstractMessage other) {
        // The cast throws ClassCastException for any other message type.
        return mergeFrom((BoardLimits) other);
    }

    private static final int HAS_MIN_DUTY_CYCLE = 0x1;

    /**
     * Starts as NaN, the value clear restores; it is read only while HAS_MIN_DUTY_CYCLE is set.
     */
    private float minDutyCycle = Float.NaN;

    private static final int HAS_MAX_DUTY_CYCLE = 0x2;

    private float maxDutyCycle = Float.NaN;

    private static final int HAS_MAX_BOARD_CURRENT = 0x4;

    private float maxBoardCurrent = Float.NaN;


}

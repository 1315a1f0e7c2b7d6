/*
 * Holds four optional float thresholds and moves them through two forms: a tagged binary stream
 * via CodedOutput and CodedInput, and a keyed object via StructWriter and JsonReader. Each field
 * owns a presence bit in bitField0 (distance 0, angle 1, min 2, max 3). The readers set a field's
 * bit whenever they store its value, and writeTo, getSerializedSize and equals look only at fields
 * whose bit is set. copy, clone and cloneMessage build a fresh instance through mergeFrom.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class AcceptanceThresholds extends AbstractMessage implements Cloneable {
    /**
     * Value 0 means no field is present, which isEmpty tests.
     */
    private int bitField0;
    AcceptanceThresholds() {}

    private float distanceThreshold;

    private float angleThreshold;

    private float minAcceptedData;

    private float maxAcceptedData;

    /**
     * Replaces rather than combines: when either side has a bit set, this takes other's bits and
     * all four values, so a field present here but absent in other becomes absent. When both are
     * empty, only cachedSize changes.
     */
    public final AcceptanceThresholds mergeFrom(final AcceptanceThresholds other) {
        cachedSize = other.cachedSize;
        if ((bitField0 | other.bitField0) != 0) {
            bitField0 = other.bitField0;
            this.distanceThreshold = other.distanceThreshold;
            this.angleThreshold = other.angleThreshold;
            this.minAcceptedData = other.minAcceptedData;
            this.maxAcceptedData = other.maxAcceptedData;
        }
        return this;
    }

    /**
     * Unlike clear, this also zeroes the values. An instance with no bits set returns early, so
     * values left behind by an earlier clear survive.
     */
    public final AcceptanceThresholds clearMessage() {
        if (isEmpty()) return this;
        cachedSize = -1;
        bitField0 = 0;
        this.distanceThreshold = 0.0f;
        this.angleThreshold = 0.0f;
        this.minAcceptedData = 0.0f;
        this.maxAcceptedData = 0.0f;
        return this;
    }

    /**
     * Resets only the presence bits; field values are left as they are.
     */
    public final AcceptanceThresholds clear() {
        if (isEmpty()) return this;
        cachedSize = -1;
        bitField0 = 0;
        return this;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof AcceptanceThresholds)) return false;
        final AcceptanceThresholds that = (AcceptanceThresholds) o;
        // Bits must match exactly, and then only present fields are compared, so leftover values
        // in absent fields never affect the result. Example: with bits 0b0001 on both sides, only
        // distanceThreshold is checked.
        return (this.bitField0 == that.bitField0) &&
                ((this.bitField0 & (1 << 0)) == 0 || (Strings.floatEquals(this.distanceThreshold, that.distanceThreshold))) &&
                ((this.bitField0 & (1 << 1)) == 0 || (Strings.floatEquals(this.angleThreshold, that.angleThreshold))) &&
                ((this.bitField0 & (1 << 2)) == 0 || (Strings.floatEquals(this.minAcceptedData, that.minAcceptedData))) &&
                ((this.bitField0 & (1 << 3)) == 0 || (Strings.floatEquals(this.maxAcceptedData, that.maxAcceptedData)));
    }

    @Override
    public final void writeTo(final CodedOutput output) throws IOException {
        // Present fields go out in bit order, each as a tag byte followed by the float; these tags
        // must match the cases in mergeFrom(CodedInput).
        if ((bitField0 & (1 << 0)) != 0) {
            output.writeRawByte((byte) 13);
            output.writeFloat(this.distanceThreshold);
        }
        if ((bitField0 & (1 << 1)) != 0) {
            output.writeRawByte((byte) 21);
            output.writeFloat(this.angleThreshold);
        }
        if ((bitField0 & (1 << 2)) != 0) {
            output.writeRawByte((byte) 29);
            output.writeFloat(this.minAcceptedData);
        }
        if ((bitField0 & (1 << 3)) != 0) {
            output.writeRawByte((byte) 37);
            output.writeFloat(this.maxAcceptedData);
        }
    }

    @Override
    public final int getSerializedSize() {
        // Counts one tag byte plus four float bytes per present field, as writeTo(CodedOutput)
        // emits them. Example: bits 0b0101 give 2 * 5 = 10, and no bits give 0.
        int size = 0;
        if ((bitField0 & (1 << 0)) != 0) {
            size += 1 + 4;
        }
        if ((bitField0 & (1 << 1)) != 0) {
            size += 1 + 4;
        }
        if ((bitField0 & (1 << 2)) != 0) {
            size += 1 + 4;
        }
        if ((bitField0 & (1 << 3)) != 0) {
            size += 1 + 4;
        }
        return size;
    }

    @Override
    public final void writeTo(final StructWriter output) throws IOException {
        output.beginObject();
        if ((bitField0 & (1 << 0)) != 0) {
            output.writeFloat(AcceptanceThresholdFields.distanceThresholdKey, this.distanceThreshold);
        }
        if ((bitField0 & (1 << 1)) != 0) {
            output.writeFloat(AcceptanceThresholdFields.angleThresholdKey, this.angleThreshold);
        }
        if ((bitField0 & (1 << 2)) != 0) {
            output.writeFloat(AcceptanceThresholdFields.minAcceptedDataKey, this.minAcceptedData);
        }
        if ((bitField0 & (1 << 3)) != 0) {
            output.writeFloat(AcceptanceThresholdFields.maxAcceptedDataKey, this.maxAcceptedData);
        }
        output.endObject();
    }

    private AcceptanceThresholds copy() {
        return new AcceptanceThresholds().mergeFrom(this);
    }

    private boolean isEmpty() {
        return bitField0 == 0;
    }

    @Override
    public final AbstractMessage cloneMessage() throws CloneNotSupportedException {
        return copy();
    }

    @Override
    public final AbstractMessage mergeFrom(final JsonReader reader) throws IOException {
        return readJson(reader, this);
    }

    /**
     * When beginObject returns false, output comes back untouched. Otherwise keys are read until
     * the object ends: each stored value sets its bit, unknown keys are skipped, and a repeated
     * key overwrites the earlier value.
     */
    private static AcceptanceThresholds readJson(final JsonReader reader, final AcceptanceThresholds output) throws IOException {
        if (!reader.beginObject()) return output;
        while (!reader.isAtEnd()) {
            // cases are hashes of the field's JSON names
            switch (reader.readFieldHash()) {
                case -1906314841:
                case 1101323125: {
                    // A hash can also match another name, so isAtField checks the real key first;
                    // on a mismatch the field is skipped.
                    if (reader.isAtField(AcceptanceThresholdFields.maxAcceptedDataKey)) {
                        // The number is read as a double and narrowed to float, so precision
                        // beyond float is lost.
                        output.maxAcceptedData = (float) reader.readDouble();
                        output.bitField0 |= (1 << 3);
                    } else reader.skipField();
                    break;
                }
                case -16663391:
                case 2079857654: {
                    if (reader.isAtField(AcceptanceThresholdFields.distanceThresholdKey)) {
                        output.distanceThreshold = (float) reader.readDouble();
                        output.bitField0 |= (1 << 0);
                    } else reader.skipField();
                    break;
                }
                case -9115805:
                case 408730133: {
                    if (reader.isAtField(AcceptanceThresholdFields.minAcceptedDataKey)) {
                        output.minAcceptedData = (float) reader.readDouble();
                        output.bitField0 |= (1 << 2);
                    } else reader.skipField();
                    break;
                }
                case 1484172287:
                case 1989724376: {
                    if (reader.isAtField(AcceptanceThresholdFields.angleThresholdKey)) {
                        output.angleThreshold = (float) reader.readDouble();
                        output.bitField0 |= (1 << 1);
                    } else reader.skipField();
                    break;
                }
                default: {
                    reader.skipField();
                    break;
                }
            }
        }
        reader.endObject();
        return output;
    }

    @Override
    public final AbstractMessage mergeFrom(final CodedInput input) throws IOException {
        // Reads until readTag returns 0, or until skipField returns false for an unlisted tag.
        // Fields not seen in the input keep their earlier values and bits, so this merges into
        // what the instance already holds.
        for (int tag = input.readTag();; tag = input.readTag()) {
            switch (tag) {
                case 0: return this;
                case 13: {
                    this.distanceThreshold = input.readFloat();
                    this.bitField0 |= (1 << 0);
                    break;
                }
                case 21: {
                    this.angleThreshold = input.readFloat();
                    this.bitField0 |= (1 << 1);
                    break;
                }
                case 29: {
                    this.minAcceptedData = input.readFloat();
                    this.bitField0 |= (1 << 2);
                    break;
                }
                case 37: {
                    this.maxAcceptedData = input.readFloat();
                    this.bitField0 |= (1 << 3);
                    break;
                }
                default: {
                    if (!input.skipField(tag)) return this;
                    break;
                }
            }
        }
    }

    @Override
    public final AbstractMessage clearQuick() {
        // Same as clear here: only the bits are reset.
        return clear();
    }

    @Override
    public final AbstractMessage mergeFrom(final AbstractMessage other) {
        // Throws ClassCastException when other is another message type.
        return mergeFrom((AcceptanceThresholds) other);
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return copy();
    }
}

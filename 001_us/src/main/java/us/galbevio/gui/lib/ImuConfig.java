/*
 * Holds four int settings and one boolean, each with a presence bit that decides whether it is
 * written, counted and compared. The ints have no setters here, so they get values only from
 * mergeFrom(CodedInput) or mergeFrom(ImuConfig); the boolean also has setAccelIncludesGravity.
 * writeTo(CodedOutput) and getSerializedSize test the same bits and must agree on tag widths: one
 * byte for fields 10 to 12, two for fields 20 and 21.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class ImuConfig extends BaseMessage<ImuConfig> implements Cloneable {
    /**
     * Bits: 0x1 accelScale, 0x2 accelCutoffFreq, 0x4 gyroScale, 0x8 gyroCutoffFreq, 0x10
     * accelIncludesGravity.
     */
    private int hasBits;

    private int accelScale;
    private int accelCutoffFreq;
    private int gyroScale;
    private int gyroCutoffFreq;
    /**
     * Public field; assigning it directly leaves bit 0x10 as it was, so the value is written and
     * compared only once the setter or parsing has set that bit.
     */
    public boolean accelIncludesGravity;

    ImuConfig() {
        super((byte) 0);
    }

    public final boolean hasAccelIncludesGravity() {
    	return ((hasBits & 0x10) != 0);
    }

    /**
     * Sets bit 0x10 together with the value and returns this for chaining; parsing tag 96 goes
     * through here as well.
     */
    public final ImuConfig setAccelIncludesGravity (boolean value) {
    	hasBits |= 0x10;
		this.accelIncludesGravity = value;return this;
    }

    /**
     * The other's bits overwrite this one's, and every field is copied whenever either side has a
     * bit set; if both have none, only cachedSize changes. Example: this has bits 0x1 and other
     * has 0x2, so the bits become 0x2 and accelScale still takes other's value.
     */
    public final ImuConfig mergeFrom(ImuConfig other) {
        cachedSize = other.cachedSize;
        if ((hasBits | other.hasBits) != 0) {
            hasBits = other.hasBits;
            accelScale = other.accelScale;
            accelCutoffFreq = other.accelCutoffFreq;
            gyroScale = other.gyroScale;
            gyroCutoffFreq = other.gyroCutoffFreq;
            accelIncludesGravity = other.accelIncludesGravity;
        }

        return this;
    }

    /**
     * Zeros the values and bits only when some bit is set; with bits 0 it returns unchanged.
     */
    @Override
    public final ImuConfig clear() {
        if (hasBits == 0) return this;
        //clear the actual content
        accelScale = 0;
        accelCutoffFreq = 0;
        gyroScale = 0;
        gyroCutoffFreq = 0;
        accelIncludesGravity = false;
        //then clear the has bits
        cachedSize = 0xffffffff;
        hasBits = 0x0;
        return this;
    }

    /**
     * Drops the presence bits and resets cachedSize but keeps the stored values, so they are no
     * longer written or compared until set again.
     */
    public final ImuConfig clearHasBits() {
        if (hasBits == 0) return this;
        cachedSize = 0xffffffff;
        hasBits = 0x0;
        return this;
    }

    /**
     * An exact bit match is required, then each field is compared only if present; two instances
     * that both have just bit 0x10 are equal when accelIncludesGravity matches, whatever their
     * ints hold.
     */
    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ImuConfig)) return false;
        final ImuConfig other = (ImuConfig) o;
        return (hasBits == other.hasBits) &&
                (((hasBits & 0x1) == 0) || (accelScale == other.accelScale)) &&
                (((hasBits & 0x2) == 0) || (accelCutoffFreq == other.accelCutoffFreq)) &&
                (((hasBits & 0x4) == 0) || (gyroScale == other.gyroScale)) &&
                (((hasBits & 0x8) == 0) || (gyroCutoffFreq == other.gyroCutoffFreq)) &&
                ( !hasAccelIncludesGravity() ||
                		(accelIncludesGravity == other.accelIncludesGravity));
    }

    /**
     * Each tag is the field number shifted left by 3 with wire type 0: field 10 gives 80, 11 gives
     * 88 and 12 gives 96. accelIncludesGravity is written last though its field number is 12; the
     * reader takes fields in any order.
     */
    @Override
    public final void writeTo(CodedOutput output) throws IOException {
        if ((hasBits & 0x1) != 0) { // accel_scale
            output.writeRawByte((byte) 80); // tag #10
            output.writeInt32NoTag(accelScale);
        }

        if ((hasBits & 0x2) != 0) { // accel_cutoff_freq
            output.writeRawByte((byte) 88); // tag #11
            output.writeInt32NoTag(accelCutoffFreq);
        }

        // Fields 20 and 21 give tags 160 and 168, which need two varint bytes, so they go out as
        // one raw short each.
        if ((hasBits & 0x4) != 0) { // gyro_scale
            output.writeRawShort((short) 416); // tag #20
            output.writeInt32NoTag(gyroScale);
        }

        if ((hasBits & 0x8) != 0) { // gyro_cutoff_freq
            output.writeRawShort((short) 424); // tag #21
            output.writeInt32NoTag(gyroCutoffFreq);
        }

        if ((hasBits & 0x10) != 0) { // accel_includes_gravity
            output.writeRawByte((byte) 96); // tag #12
            output.writeBoolNoTag(accelIncludesGravity);
        }
    }

    /**
     * Adds the tag width plus computeInt32SizeNoTag for each present int; the boolean costs a
     * fixed 2, one tag byte and one value byte. With only gyroScale set, the size is 2 plus that
     * value's size.
     */
    @Override
    public final int getSerializedSize() {
        int size = 0;
        if ((hasBits & 0x1) != 0) { // accel_scale
            size += 1
                    + CodedOutput.computeInt32SizeNoTag(accelScale);
        }
        if ((hasBits & 0x2) != 0) { // accel_cutoff_freq
            size += 1
                    + CodedOutput.computeInt32SizeNoTag(accelCutoffFreq);
        }
        if ((hasBits & 0x4) != 0) { // gyro_scale
            size += 2
                    + CodedOutput.computeInt32SizeNoTag(gyroScale);
        }
        if ((hasBits & 0x8) != 0) { // gyro_cutoff_freq
            size += 2
                    + CodedOutput.computeInt32SizeNoTag(gyroCutoffFreq);
        }
        if ((hasBits & 0x10) != 0) { // accel_includes_gravity
            size += 2;
        }

        return size;
    }

    /**
     * Structured form names each present field with its ImuFieldKeys key, in the same order as the
     * binary writer.
     */
    @Override
    public final void writeTo(StructWriter writer) throws IOException {
        writer.beginObject();

        if ((hasBits & 0x1) != 0) { // accel_scale
            writer.writeInt32(ImuFieldKeys.accelScaleKey, accelScale);
        }

        if ((hasBits & 0x2) != 0) { // accel_cutoff_freq
            writer.writeInt32(ImuFieldKeys.accelCutoffFreqKey, accelCutoffFreq);
        }

        if ((hasBits & 0x4) != 0) { // gyro_scale
            writer.writeInt32(ImuFieldKeys.gyroScaleKey, gyroScale);
        }

        if ((hasBits & 0x8) != 0) { // gyro_cutoff_freq
            writer.writeInt32(ImuFieldKeys.gyroCutoffFreqKey, gyroCutoffFreq);
        }

        if ((hasBits & 0x10) != 0) { // accel_includes_gravity
            writer.writeBoolean(ImuFieldKeys.accelIncludesGravityKey, accelIncludesGravity);
        }

        writer.endObject();
    }



    private ImuConfig copy() {
        return new ImuConfig().mergeFrom(this);
    }

    @Override
    public final BaseMessage cloneMessage() throws CloneNotSupportedException {
        return copy();
    }

    /**
     * Read side of the tags above: 160 and 168 match the two-byte writes. Each case sets its bit,
     * and a repeated tag overwrites the earlier value. Unknown tags are skipped, and a tag of 0 or
     * a failed skip stops reading.
     */
    @Override
    public final BaseMessage mergeFrom(CodedInput input) throws IOException {
        int tag = input.readTag();
        ReadLoop:
        while (true) {
            switch (tag) {
                case 0:
                    break ReadLoop;

                case 80: { // accel_scale
                    this.accelScale = input.readInt32();
                    hasBits |= 0x1;
                    break;
                }

                case 88: { // accel_cutoff_freq
                    this.accelCutoffFreq = input.readInt32();
                    hasBits |= 0x2;
                    break;
                }
                case 160: { // gyro_scale
                    this.gyroScale = input.readInt32();
                    hasBits |= 0x4;
                    break;
                }

                case 168: { // gyro_cutoff_freq
                    this.gyroCutoffFreq = input.readInt32();
                    hasBits |= 0x8;
                    break;
                }
                case 96: { // accel_includes_gravity
                	setAccelIncludesGravity(input.readBool());
                	break;
                }

                default: {
                    if (!input.skipField(tag)) {
                        break ReadLoop;
                    }
                    break;
                }
            }
            tag = input.readTag();
        }
        return this;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException{
        return this.copy();
    }



}

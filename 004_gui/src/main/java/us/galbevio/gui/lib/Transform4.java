/*
 * Transform4 is a message that combines three optional floats with six optional nested messages,
 * each gated by a presenceBits bit. mergeFrom decodes fixed32 tags into the floats and
 * length-delimited tags into Header2, Bounds, TransformMessage and Scene objects, setting each bit
 * after the read. writeTo and computeSerializedSize emit and size a field just when its bit is
 * set. The has methods expose the float bits, and getBounds and getExtent hand out lazily created
 * Bounds without marking them present.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * Transform4 has nine optional fields, numbered 1 and 3 to 10, with presence bits 0x1 to 0x100 in
 * declaration order. Field 2 is never read, written or counted.
 */
public final class Transform4 extends MessageBase {

    /**
     * Public, so a caller who sets offsetX directly must also OR in 0x02 before writeTo will emit
     * it.
     */
    public int presenceBits;
    public Header2 origin;
    /**
     * A float has no null state, so hasOffsetX, not a zero value, tells whether field 3 was set.
     */
    public float offsetX;
    public float offsetY;
    public float offsetZ;
    private Bounds bounds;
    private Bounds extent;
    /**
     * Private with no getter, so within this class only mergeFrom on tag 66 creates or fills it.
     */
    private Bounds pivot;
    public TransformMessage color;
    public Scene layout;

    /**
     * Reports bit 0x02, which mergeFrom sets on tag 29; a stored 0F with the bit clear reads as
     * absent.
     */
    public final boolean hasOffsetX() {
        return (presenceBits & 0x02) != 0;
    }

    public final boolean hasOffsetY() {
        return (presenceBits & 0x04) != 0;
    }

    public final boolean hasOffsetZ() {
        return (presenceBits & 0x08) != 0;
    }

    /**
     * @return a reference to the inner Bounds of this Transform4
     */
    public final Bounds getBounds() {
        // Creates the Bounds on the first call but leaves bit 0x10 unset, so edits through it are
        // not written, compared or hashed until that bit is set.
        if (bounds == null) {
            bounds = new Bounds();
        }
        return bounds;
    }

    /**
     * @return a reference to the inner Bounds of this Transform4
     */
    public final Bounds getExtent() {
        // Works like getBounds, but for extent and bit 0x20.
        if (extent == null) {
            extent = new Bounds();
        }
        return extent;
    }

    /**
     * All nine bits start clear and every message field starts null; getters and mergeFrom
     * allocate them later.
     */
    public Transform4() {
        clear();
    }

    public final Transform4 clear() {
        presenceBits = 0;

        if (origin != null) origin.clear();
        // Floats go back to 0F, while nested messages are cleared in place, keeping references
        // from getBounds or getExtent attached.
        offsetX = 0F;
        offsetY = 0F;
        offsetZ = 0F;
        if (bounds != null) bounds.clear();
        if (extent != null) extent.clear();
        if (pivot != null) pivot.clear();
        if (color != null) color.clear();
        if (layout != null) layout.clear();

        cachedSize = -1;
        return this;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Transform4)) {
            return false;
        }
        final Transform4 other = (Transform4) o;

        // optional message Header2 origin = 1;
        if ((presenceBits & 0x00000001) != (other.presenceBits & 0x00000001)) return false;
        if ((presenceBits & 0x00000001) != 0) {
            if (!origin.equals(other.origin)) {
            return false;
            }
        }

        // optional float offsetX = 3;
        if ((presenceBits & 0x00000002) != (other.presenceBits & 0x00000002)) return false;
            // Once the bits agree, the offsets are compared even when unset. floatToIntBits maps
            // every NaN to one pattern, so NaN equals NaN here, while 0.0F and -0.0F differ
            // because their bits differ.
            if (Float.floatToIntBits(offsetX) != Float.floatToIntBits(other.offsetX)) {
            return false;
            }

        // optional float offsetY = 4;
        if ((presenceBits & 0x00000004) != (other.presenceBits & 0x00000004)) return false;
            if (Float.floatToIntBits(offsetY) != Float.floatToIntBits(other.offsetY)) {
            return false;
            }

        // optional float offsetZ = 5;
        if ((presenceBits & 0x00000008) != (other.presenceBits & 0x00000008)) return false;
            if (Float.floatToIntBits(offsetZ) != Float.floatToIntBits(other.offsetZ)) {
            return false;
            }

        // optional message Bounds bounds = 6;
        if ((presenceBits & 0x00000010) != (other.presenceBits & 0x00000010)) return false;
        // Message fields, unlike the floats, are compared only when present on both sides.
        if ((presenceBits & 0x00000010) != 0) {
            if (!bounds.equals(other.bounds)) {
            return false;
            }
        }

        // optional message Bounds extent = 7;
        if ((presenceBits & 0x00000020) != (other.presenceBits & 0x00000020)) return false;
        if ((presenceBits & 0x00000020) != 0) {
            if (!extent.equals(other.extent)) {
            return false;
            }
        }

        // optional message Bounds pivot = 8;
        if ((presenceBits & 0x00000040) != (other.presenceBits & 0x00000040)) return false;
        // pivot is compared like the other messages, though within this class only mergeFrom gives
        // it content.
        if ((presenceBits & 0x00000040) != 0) {
            if (!pivot.equals(other.pivot)) {
            return false;
            }
        }

        // optional message TransformMessage color = 9;
        if ((presenceBits & 0x00000080) != (other.presenceBits & 0x00000080)) return false;
        if ((presenceBits & 0x00000080) != 0) {
            if (!color.equals(other.color)) {
            return false;
            }
        }

        // optional message Scene layout = 10;
        if ((presenceBits & 0x00000100) != (other.presenceBits & 0x00000100)) return false;
        if ((presenceBits & 0x00000100) != 0) {
            if (!layout.equals(other.layout)) {
            return false;
            }
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // The three offsets are mixed in by bit pattern whether or not their bits are set, which
        // agrees with equals; absent messages add 0.
        int result = 527 + getClass().getName().hashCode();
        // optional message Header2 origin = 1;
        result = (31 * result) + ((presenceBits & 0x00000001) == 0 ? 0 : origin.hashCode());

        // optional float offsetX = 3;
        result = (31 * result) + (Float.floatToIntBits(offsetX));

        // optional float offsetY = 4;
        result = (31 * result) + (Float.floatToIntBits(offsetY));

        // optional float offsetZ = 5;
        result = (31 * result) + (Float.floatToIntBits(offsetZ));

        // optional message Bounds bounds = 6;
        result = (31 * result) + ((presenceBits & 0x00000010) == 0 ? 0 : bounds.hashCode());

        // optional message Bounds extent = 7;
        result = (31 * result) + ((presenceBits & 0x00000020) == 0 ? 0 : extent.hashCode());

        // optional message Bounds pivot = 8;
        result = (31 * result) + ((presenceBits & 0x00000040) == 0 ? 0 : pivot.hashCode());

        // optional message TransformMessage color = 9;
        result = (31 * result) + ((presenceBits & 0x00000080) == 0 ? 0 : color.hashCode());

        // optional message Scene layout = 10;
        result = (31 * result) + ((presenceBits & 0x00000100) == 0 ? 0 : layout.hashCode());
        return result;
    }

    @Override
    public final void writeTo(final CodedOutput output) throws IOException {
        // Fields are written in ascending field-number order, origin first and layout last, before
        // MessageBase.writeTo.
        if ((presenceBits & 0x00000001) != 0) {
            output.writeMessage(1, origin);
        }

        if ((presenceBits & 0x00000002) != 0) {
            output.writeFloat(3, offsetX);
        }

        if ((presenceBits & 0x00000004) != 0) {
            output.writeFloat(4, offsetY);
        }

        if ((presenceBits & 0x00000008) != 0) {
            output.writeFloat(5, offsetZ);
        }

        if ((presenceBits & 0x00000010) != 0) {
            output.writeMessage(6, bounds);
        }

        if ((presenceBits & 0x00000020) != 0) {
            output.writeMessage(7, extent);
        }

        if ((presenceBits & 0x00000040) != 0) {
            output.writeMessage(8, pivot);
        }

        if ((presenceBits & 0x00000080) != 0) {
            output.writeMessage(9, color);
        }

        if ((presenceBits & 0x00000100) != 0) {
            output.writeMessage(10, layout);
        }

        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();


        if ((presenceBits & 0x00000001) != 0) {
            size += CodedOutput.computeMessageSize(1, origin);
        }

        if ((presenceBits & 0x00000002) != 0) {
            // A float always takes four bytes, so only the tag size varies; under protobuf varint
            // encoding, tag 29 for field 3 fits in one byte, giving 5.
            size += CodedOutput.computeTagSize(3) + 4;
        }

        if ((presenceBits & 0x00000004) != 0) {
            size += CodedOutput.computeTagSize(4) + 4;
        }

        if ((presenceBits & 0x00000008) != 0) {
            size += CodedOutput.computeTagSize(5) + 4;
        }

        if ((presenceBits & 0x00000010) != 0) {
            size += CodedOutput.computeMessageSize(6, bounds);
        }

        if ((presenceBits & 0x00000020) != 0) {
            size += CodedOutput.computeMessageSize(7, extent);
        }

        if ((presenceBits & 0x00000040) != 0) {
            size += CodedOutput.computeMessageSize(8, pivot);
        }

        if ((presenceBits & 0x00000080) != 0) {
            size += CodedOutput.computeMessageSize(9, color);
        }

        if ((presenceBits & 0x00000100) != 0) {
            size += CodedOutput.computeMessageSize(10, layout);
        }

        return size;
    }

    @Override
    @SuppressWarnings("fallthrough")
    public final MessageBase mergeFrom(final CodedInput input) throws IOException {
        while (true) {
            // Float tags use wire type 5: 29 = 3<<3|5, 37 = 4<<3|5 and 45 = 5<<3|5. The rest use
            // type 2, from 50 = 6<<3|2 through 82 = 10<<3|2.
            final int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;

                case 10: {
                        if (origin == null) origin = new Header2();
                        input.readMessage(this.origin);
                        presenceBits |= 0x00000001;
                        continue;
                }

                case 29: {
                        // readFixed32 returns the raw 32 bits, and intBitsToFloat reinterprets
                        // them as the float.
                        this.offsetX = Float.intBitsToFloat(input.readFixed32());
                        presenceBits |= 0x00000002;
                        continue;
                }

                case 37: {
                        this.offsetY = Float.intBitsToFloat(input.readFixed32());
                        presenceBits |= 0x00000004;
                        continue;
                }

                case 45: {
                        this.offsetZ = Float.intBitsToFloat(input.readFixed32());
                        presenceBits |= 0x00000008;
                        continue;
                }

                case 50: {
                        // Allocation happens only on null, so a repeated field 6 reads into the
                        // existing Bounds, including one made earlier by getBounds.
                        if (bounds == null) bounds = new Bounds();
                        input.readMessage(this.bounds);
                        presenceBits |= 0x00000010;
                        continue;
                }

                case 58: {
                        if (extent == null) extent = new Bounds();
                        input.readMessage(this.extent);
                        presenceBits |= 0x00000020;
                        continue;
                }

                case 66: {
                        if (pivot == null) pivot = new Bounds();
                        input.readMessage(this.pivot);
                        presenceBits |= 0x00000040;
                        continue;
                }

                case 74: {
                        // color and layout are public, so a caller may already have set them; the
                        // existing object is then read into, and bit 0x80 is set afterwards.
                        if (color == null) color = new TransformMessage();
                        input.readMessage(this.color);
                        presenceBits |= 0x00000080;
                        continue;
                }

                case 82: {
                        if (layout == null) layout = new Scene();
                        input.readMessage(this.layout);
                        presenceBits |= 0x00000100;
                        continue;
                }

            }

            // Any tag without a case, field 2 included, ends up here; a false result stops parsing
            // and returns this Transform4.
            if (!UnknownFields.mergeFieldFrom(input, tag)) {
            return this;
            }
        }
    }

}

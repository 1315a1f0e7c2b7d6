/*
 * Holds a style record of optional float, enum, nested-message and repeated fields, with one
 * presence bit per field in bitField0_. That bit, not the stored value, decides whether a field
 * takes part in equality, merging and output. Values arrive through setters, through getters of
 * nested messages, by copying or merging another instance, from a name-keyed CodedInput or from a
 * protobuf-style tag stream (CodedInputStream). They leave through a binary CodedOutput or a
 * name-keyed FieldWriter. computeSerializedSize must agree byte for byte with
 * writeTo(CodedOutput), and the merge and clearing methods set cachedSize to -1 so a stale size is
 * not reused.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * Presence bits, lowest first: weight 1, opacity 2, lineSpacing 4, letterSpacing 8, indent 16,
 * cornerRadius 32, strokeWidth 64, dashLength 128, dashGap 256, blurRadius 512, kind 1024, unit
 * 2048, horizontalMode 4096, verticalMode 8192, position 16384, size 32768, origin 65536, rotation
 * 131072, scale 262144, shadow 524288, dashes 1048576, flags 2097152. Every method below repeats
 * these masks by hand, so a new field needs the same mask in each one.
 */
public final class ElementStyle extends AbstractMessage implements Cloneable {

    // Optional float properties
    private float weight = Float.NaN;
    /**
     * opacity, lineSpacing, letterSpacing and indent are public. Assigning them directly changes
     * the value without setting the presence bit, so such a value is neither written nor compared
     * until the matching setter or a reader sets the bit.
     */
    public float opacity = Float.NaN;
    public float lineSpacing = Float.NaN;
    public float letterSpacing = Float.NaN;
    public float indent = Float.NaN;
    private float cornerRadius = Float.NaN;
    /**
     * strokeWidth through blurRadius start at 0 rather than NaN. reset restores exactly these
     * initializer defaults, so a fresh instance and a reset one hold the same values.
     */
    private float strokeWidth;
    private float dashLength;
    private float dashGap;
    private float blurRadius;

    // Optional enum properties
    public int kind = 0;
    /**
     * Enum fields store the enum's number, not the enum object. kind and unit start at 0 and both
     * align modes at 1, and reset restores the same numbers.
     */
    public int unit = 0;
    public int horizontalMode = 1;
    public int verticalMode = 1;

    // Optional submessages
    public final PidConfig position = PidConfig.create();
    /**
     * The nested messages are final and created once. Reading, merging, copying and clearing all
     * work on these same instances, and their presence bits are kept here apart from their
     * contents.
     */
    public final PidConfig size = PidConfig.create();
    public final PidConfig origin = PidConfig.create();
    public final UnknownFieldSet rotation = new UnknownFieldSet();
    public final UnknownFieldSet scale = new UnknownFieldSet();
    public final GearTrainMessage shadow = GearTrainMessage.create();

    // Repeated properties
    private final FloatArray dashes = FloatArray.create();
    /**
     * flags keeps Kind values as int numbers in its array. The binary writer emits them one
     * element at a time from that array.
     */
    private final RepeatedEnumArray<Kind> flags
            = RepeatedEnumArray.create(Kind.converter());

    /**
     * Package-private. Within this file it is used only by newCopy, which backs copy() and
     * clone().
     */
    ElementStyle() {
    }

    /**
     * weight has no public setter. Its bit is set only by copyFrom, mergeFrom(ElementStyle) and
     * the two input readers.
     */
    private boolean hasWeight() {
        return (bitField0_ & 1) != 0;
    }

    private boolean hasOpacity() {
        return (bitField0_ & 2) != 0;
    }

    /**
     * Setters mark presence before storing and return this for chaining. Unlike the merge and
     * clear methods, they leave cachedSize untouched.
     */
    public ElementStyle setOpacity(float value) {
        bitField0_ |= 2;
        opacity = value;
        return this;
    }

    private boolean hasLineSpacing() {
        return (bitField0_ & 4) != 0;
    }

    public ElementStyle setLineSpacing(float value) {
        bitField0_ |= 4;
        lineSpacing = value;
        return this;
    }

    private boolean hasLetterSpacing() {
        return (bitField0_ & 8) != 0;
    }

    public ElementStyle setLetterSpacing(float value) {
        bitField0_ |= 8;
        letterSpacing = value;
        return this;
    }

    private boolean hasIndent() {
        return (bitField0_ & 16) != 0;
    }

    public ElementStyle setIndent(float value) {
        bitField0_ |= 16;
        indent = value;
        return this;
    }

    /**
     * cornerRadius, strokeWidth, dashLength, dashGap and blurRadius are private and have no
     * setter. Only copying, merging and the two readers give them a value and a presence bit.
     */
    private boolean hasCornerRadius() {
        return (bitField0_ & 32) != 0;
    }

    private boolean hasStrokeWidth() {
        return (bitField0_ & 64) != 0;
    }

    private boolean hasDashLength() {
        return (bitField0_ & 128) != 0;
    }

    private boolean hasDashGap() {
        return (bitField0_ & 256) != 0;
    }

    private boolean hasBlurRadius() {
        return (bitField0_ & 512) != 0;
    }

    public boolean hasKind() {
        return (bitField0_ & 1024) != 0;
    }

    /**
     * Stores value.number, so passing null throws NullPointerException at that read.
     */
    public ElementStyle setKind(Kind value) {
        bitField0_ |= 1024;
        kind = value.number;
        return this;
    }

    public boolean hasUnit() {
        return (bitField0_ & 2048) != 0;
    }

    public ElementStyle setUnit(Unit value) {
        bitField0_ |= 2048;
        unit = value.number;
        return this;
    }

    public boolean hasHorizontalMode() {
        return (bitField0_ & 4096) != 0;
    }

    public ElementStyle setHorizontalMode(AlignMode value) {
        bitField0_ |= 4096;
        horizontalMode = value.number;
        return this;
    }

    public boolean hasVerticalMode() {
        return (bitField0_ & 8192) != 0;
    }

    public ElementStyle setVerticalMode(AlignMode value) {
        bitField0_ |= 8192;
        verticalMode = value.number;
        return this;
    }

    private boolean hasPosition() {
        return (bitField0_ & 16384) != 0;
    }

    /**
     * Calling this getter marks position present even when the caller only reads it, so afterwards
     * the submessage is written and compared even if it holds nothing. mergeFrom(ElementStyle)
     * relies on this side effect to set the bit while merging.
     */
    public PidConfig getPosition() {
        bitField0_ |= 16384;
        return position;
    }

    private boolean hasSize() {
        return (bitField0_ & 32768) != 0;
    }

    public PidConfig getSize() {
        bitField0_ |= 32768;
        return size;
    }

    private boolean hasOrigin() {
        return (bitField0_ & 65536) != 0;
    }

    public PidConfig getOrigin() {
        bitField0_ |= 65536;
        return origin;
    }

    public boolean hasRotation() {
        return (bitField0_ & 131072) != 0;
    }

    /**
     * Like getPosition, reading rotation through this getter sets its presence bit. The field
     * itself is public, so touching it directly does not set the bit.
     */
    public UnknownFieldSet getRotation() {
        bitField0_ |= 131072;
        return rotation;
    }

    public boolean hasScale() {
        return (bitField0_ & 262144) != 0;
    }

    public UnknownFieldSet getScale() {
        bitField0_ |= 262144;
        return scale;
    }

    public boolean hasShadow() {
        return (bitField0_ & 524288) != 0;
    }

    /**
     * Reading shadow through this getter sets its bit. On the wire, shadow is the only nested
     * message with a two-byte tag (see writeTo).
     */
    public GearTrainMessage getShadow() {
        bitField0_ |= 524288;
        return shadow;
    }

    /**
     * dashes and flags have no getters or setters here. They fill only through copying, merging
     * and reading, and clearPresenceBits empties them as well as clearing their bits.
     */
    private boolean hasDashes() {
        return (bitField0_ & 1048576) != 0;
    }

    private boolean hasFlags() {
        return (bitField0_ & 2097152) != 0;
    }

    /**
     * Replaces this instance's state with other's, including cachedSize. Nested messages and
     * arrays are filled with their own copyFrom, so this instance keeps its own nested objects
     * rather than taking other's.
     */
    public ElementStyle copyFrom(ElementStyle other) {
        cachedSize = other.cachedSize;
        // When neither side has any bit set, only cachedSize is copied and the field values stay
        // as they are. For example, if this has bit 2 set and other has none, the OR is 2, so
        // everything is copied and this ends with no bits set.
        if ((other.bitField0_ | bitField0_) != 0) {
            bitField0_ = other.bitField0_;
            weight = other.weight;
            opacity = other.opacity;
            lineSpacing = other.lineSpacing;
            letterSpacing = other.letterSpacing;
            indent = other.indent;
            cornerRadius = other.cornerRadius;
            strokeWidth = other.strokeWidth;
            dashLength = other.dashLength;
            dashGap = other.dashGap;
            blurRadius = other.blurRadius;
            kind = other.kind;
            unit = other.unit;
            horizontalMode = other.horizontalMode;
            verticalMode = other.verticalMode;
            position.copyFrom(other.position);
            size.copyFrom(other.size);
            origin.copyFrom(other.origin);
            rotation.copyFrom(other.rotation);
            scale.copyFrom(other.scale);
            shadow.copyFrom(other.shadow);
            dashes.copyFrom(other.dashes);
            flags.copyFrom(other.flags);
        }
        return this;
    }

    /**
     * Overlays other onto this. Present scalars in other overwrite ours, present submessages merge
     * recursively, and dashes and flags append other's elements rather than replacing ours. For
     * example, our dashes [2, 3] merged with other's [4] become [2, 3, 4]. An empty other returns
     * at once and leaves cachedSize as it was.
     */
    public ElementStyle mergeFrom(ElementStyle other) {
        if (other.isEmpty()) {
            return this;
        }
        // Any merged field can change the encoded length, so the cached size is invalidated before
        // the first field is copied.
        cachedSize = -1;
        // weight and the other setter-less fields copy the value and OR in the bit by hand. The
        // fields with setters reuse them, which sets the same bit.
        if (other.hasWeight()) {
            weight = other.weight;
            bitField0_ |= 1;
        }
        if (other.hasOpacity()) {
            setOpacity(other.opacity);
        }
        if (other.hasLineSpacing()) {
            setLineSpacing(other.lineSpacing);
        }
        if (other.hasLetterSpacing()) {
            setLetterSpacing(other.letterSpacing);
        }
        if (other.hasIndent()) {
            setIndent(other.indent);
        }
        if (other.hasCornerRadius()) {
            cornerRadius = other.cornerRadius;
            bitField0_ |= 32;
        }
        if (other.hasStrokeWidth()) {
            strokeWidth = other.strokeWidth;
            bitField0_ |= 64;
        }
        if (other.hasDashLength()) {
            dashLength = other.dashLength;
            bitField0_ |= 128;
        }
        if (other.hasDashGap()) {
            dashGap = other.dashGap;
            bitField0_ |= 256;
        }
        if (other.hasBlurRadius()) {
            blurRadius = other.blurRadius;
            bitField0_ |= 512;
        }
        if (other.hasKind()) {
            kind = other.kind;
            bitField0_ |= 1024;
        }
        if (other.hasUnit()) {
            unit = other.unit;
            bitField0_ |= 2048;
        }
        if (other.hasHorizontalMode()) {
            horizontalMode = other.horizontalMode;
            bitField0_ |= 4096;
        }
        if (other.hasVerticalMode()) {
            verticalMode = other.verticalMode;
            bitField0_ |= 8192;
        }
        if (other.hasPosition()) {
            // getPosition sets our presence bit as a side effect before the merge, so unlike the
            // scalar cases no explicit bit update follows.
            getPosition().mergeFrom(other.position);
        }
        if (other.hasSize()) {
            getSize().mergeFrom(other.size);
        }
        if (other.hasOrigin()) {
            getOrigin().mergeFrom(other.origin);
        }
        if (other.hasRotation()) {
            getRotation().mergeFrom(other.rotation);
        }
        if (other.hasScale()) {
            getScale().mergeFrom(other.scale);
        }
        if (other.hasShadow()) {
            getShadow().mergeFrom(other.shadow);
        }
        // addAll keeps our existing dashes and adds other's after them, so merging the same
        // instance twice doubles the list.
        if (other.hasDashes()) {
            dashes.addAll(other.dashes);
            bitField0_ |= 1048576;
        }
        if (other.hasFlags()) {
            flags.addAll(other.flags);
            bitField0_ |= 2097152;
        }
        return this;
    }

    /**
     * Restores every scalar to its initializer default and clears the nested messages and both
     * arrays. The early return means an instance with no bits set keeps whatever values its fields
     * still hold.
     */
    public ElementStyle reset() {
        if (isEmpty()) {
            return this;
        }
        cachedSize = -1;
        bitField0_ = 0;
        weight = Float.NaN;
        opacity = Float.NaN;
        lineSpacing = Float.NaN;
        letterSpacing = Float.NaN;
        indent = Float.NaN;
        cornerRadius = Float.NaN;
        strokeWidth = 0f;
        dashLength = 0f;
        dashGap = 0f;
        blurRadius = 0f;
        kind = 0;
        unit = 0;
        horizontalMode = 1;
        verticalMode = 1;
        position.reset();
        size.reset();
        origin.reset();
        rotation.reset();
        scale.reset();
        shadow.reset();
        dashes.clear();
        flags.clear();
        return this;
    }

    /**
     * Clears the bits of this instance and of each nested message, and empties both arrays. The
     * scalar fields of this class keep their values. Every writer, equals and isEmpty look at the
     * bits first, so those values stay hidden until a bit is set again.
     */
    public ElementStyle clearPresenceBits() {
        if (isEmpty()) {
            return this;
        }
        cachedSize = -1;
        bitField0_ = 0;
        position.clearPresenceBits();
        size.clearPresenceBits();
        origin.clearPresenceBits();
        rotation.clearPresenceBits();
        scale.clearPresenceBits();
        shadow.clearPresenceBits();
        dashes.clear();
        flags.clear();
        return this;
    }

    /**
     * Two instances are equal when their presence bits match exactly and every present field
     * matches. Fields whose bit is clear are ignored, so leftover values do not count. Floats
     * compare through FloatUtil.isEqual. For example, two instances with only bit 2 set and
     * opacity 0.5 are equal even if one holds lineSpacing 7 and the other NaN.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ElementStyle)) {
            return false;
        }
        ElementStyle lhs = this;
        ElementStyle rhs = (ElementStyle) other;
        // Because bitField0_ must match first, checking only this instance's has-methods
        // afterwards covers both sides. Each following clause fails only when the field is present
        // and its values differ.
        return bitField0_ == rhs.bitField0_
                && !(hasWeight() && !FloatUtil.isEqual(lhs.weight, rhs.weight))
                && !(hasOpacity() && !FloatUtil.isEqual(lhs.opacity, rhs.opacity))
                && !(hasLineSpacing() && !FloatUtil.isEqual(lhs.lineSpacing, rhs.lineSpacing))
                && !(hasLetterSpacing() && !FloatUtil.isEqual(lhs.letterSpacing, rhs.letterSpacing))
                && !(hasIndent() && !FloatUtil.isEqual(lhs.indent, rhs.indent))
                && !(hasCornerRadius() && !FloatUtil.isEqual(lhs.cornerRadius, rhs.cornerRadius))
                && !(hasStrokeWidth() && !FloatUtil.isEqual(lhs.strokeWidth, rhs.strokeWidth))
                && !(hasDashLength() && !FloatUtil.isEqual(lhs.dashLength, rhs.dashLength))
                && !(hasDashGap() && !FloatUtil.isEqual(lhs.dashGap, rhs.dashGap))
                && !(hasBlurRadius() && !FloatUtil.isEqual(lhs.blurRadius, rhs.blurRadius))
                && !(hasKind() && kind != rhs.kind)
                && !(hasUnit() && unit != rhs.unit)
                && !(hasHorizontalMode() && horizontalMode != rhs.horizontalMode)
                && !(hasVerticalMode() && verticalMode != rhs.verticalMode)
                && !(hasPosition() && !position.equals(rhs.position))
                && !(hasSize() && !size.equals(rhs.size))
                && !(hasOrigin() && !origin.equals(rhs.origin))
                && !(hasRotation() && !rotation.equals(rhs.rotation))
                && !(hasScale() && !scale.equals(rhs.scale))
                && !(hasShadow() && !shadow.equals(rhs.shadow))
                && !(hasDashes() && !dashes.equals(rhs.dashes))
                && !(hasFlags() && !flags.equals(rhs.flags));
    }

    /**
     * Emits each present field as a fixed protobuf tag followed by its value, in presence-bit
     * order rather than field-number order. A one-byte tag is (field number << 3) | wire type: 53
     * is field 6 with wire type 5 (fixed 32-bit), 8 is field 1 with wire type 0 (varint), and 26
     * is field 3 with wire type 2 (length-delimited).
     */
    @Override
    public void writeTo(CodedOutput output) throws IOException {
        if ((bitField0_ & 1) != 0) {
            output.writeRawByte((byte) 53);
            output.writeFloatNoTag(weight);
        }
        if ((bitField0_ & 2) != 0) {
            output.writeRawByte((byte) 85);
            output.writeFloatNoTag(opacity);
        }
        if ((bitField0_ & 4) != 0) {
            output.writeRawByte((byte) 93);
            output.writeFloatNoTag(lineSpacing);
        }
        if ((bitField0_ & 8) != 0) {
            output.writeRawByte((byte) 101);
            output.writeFloatNoTag(letterSpacing);
        }
        if ((bitField0_ & 16) != 0) {
            output.writeRawByte((byte) 109);
            output.writeFloatNoTag(indent);
        }
        if ((bitField0_ & 32) != 0) {
            // Tags above 127 need two varint bytes, written here as one little-endian short. 397
            // is 0x018D, giving bytes 0x8D then 0x01, which decode to 13 + 1 * 128 = 141. That is
            // field 17 with wire type 5, the tag mergeFrom(CodedInputStream) reads for
            // cornerRadius.
            output.writeRawLittleEndian16((short) 397);
            output.writeFloatNoTag(cornerRadius);
        }
        if ((bitField0_ & 64) != 0) {
            output.writeRawLittleEndian16((short) 429);
            output.writeFloatNoTag(strokeWidth);
        }
        if ((bitField0_ & 128) != 0) {
            output.writeRawLittleEndian16((short) 437);
            output.writeFloatNoTag(dashLength);
        }
        if ((bitField0_ & 256) != 0) {
            output.writeRawLittleEndian16((short) 445);
            output.writeFloatNoTag(dashGap);
        }
        if ((bitField0_ & 512) != 0) {
            output.writeRawLittleEndian16((short) 453);
            output.writeFloatNoTag(blurRadius);
        }
        if ((bitField0_ & 1024) != 0) {
            output.writeRawByte((byte) 8);
            output.writeEnumNoTag(kind);
        }
        if ((bitField0_ & 2048) != 0) {
            output.writeRawByte((byte) 72);
            output.writeEnumNoTag(unit);
        }
        if ((bitField0_ & 4096) != 0) {
            output.writeRawByte((byte) 112);
            output.writeEnumNoTag(horizontalMode);
        }
        if ((bitField0_ & 8192) != 0) {
            output.writeRawByte((byte) 120);
            output.writeEnumNoTag(verticalMode);
        }
        if ((bitField0_ & 16384) != 0) {
            output.writeRawByte((byte) 26);
            output.writeMessageNoTag(position);
        }
        if ((bitField0_ & 32768) != 0) {
            output.writeRawByte((byte) 34);
            output.writeMessageNoTag(size);
        }
        if ((bitField0_ & 65536) != 0) {
            output.writeRawByte((byte) 42);
            output.writeMessageNoTag(origin);
        }
        if ((bitField0_ & 131072) != 0) {
            output.writeRawByte((byte) 58);
            output.writeMessageNoTag(rotation);
        }
        if ((bitField0_ & 262144) != 0) {
            output.writeRawByte((byte) 66);
            output.writeMessageNoTag(scale);
        }
        if ((bitField0_ & 524288) != 0) {
            // 418 is 0x01A2, giving bytes 0xA2 then 0x01, which decode to 34 + 128 = 162: field 20
            // with wire type 2. So shadow is length-delimited behind a two-byte tag, and
            // computeSerializedSize adds 2 for it.
            output.writeRawLittleEndian16((short) 418);
            output.writeMessageNoTag(shadow);
        }
        // Dashes are written unpacked, each element with its own two-byte tag. 389 decodes to
        // varint tag 133, field 16 fixed 32-bit. The stream reader also accepts the packed form
        // under tag 130.
        if ((bitField0_ & 1048576) != 0) {
            for (int i = 0; i < dashes.length(); i++) {
                output.writeRawLittleEndian16((short) 389);
                output.writeFloatNoTag(dashes.array[i]);
            }
        }
        // Flags are also written unpacked, with tag 16 (field 2, varint) before every element. On
        // read, the packed form under tag 18 is accepted as well.
        if ((bitField0_ & 2097152) != 0) {
            for (int i = 0; i < flags.length(); i++) {
                output.writeRawByte((byte) 16);
                output.writeEnumNoTag(flags.array[i]);
            }
        }
    }

    /**
     * Mirrors writeTo(CodedOutput) bit for bit. A float costs its tag bytes plus 4, so 5 with a
     * one-byte tag and 6 with a two-byte tag. Enums and nested messages add their tag length to
     * the size CodedOutput computes for the value. Changing a tag's width in writeTo needs the
     * matching constant changed here.
     */
    @Override
    public int computeSerializedSize() {
        int size = 0;
        if ((bitField0_ & 1) != 0) {
            size += 5;
        }
        if ((bitField0_ & 2) != 0) {
            size += 5;
        }
        if ((bitField0_ & 4) != 0) {
            size += 5;
        }
        if ((bitField0_ & 8) != 0) {
            size += 5;
        }
        if ((bitField0_ & 16) != 0) {
            size += 5;
        }
        if ((bitField0_ & 32) != 0) {
            size += 6;
        }
        if ((bitField0_ & 64) != 0) {
            size += 6;
        }
        if ((bitField0_ & 128) != 0) {
            size += 6;
        }
        if ((bitField0_ & 256) != 0) {
            size += 6;
        }
        if ((bitField0_ & 512) != 0) {
            size += 6;
        }
        if ((bitField0_ & 1024) != 0) {
            size += 1 + CodedOutput.computeEnumSizeNoTag(kind);
        }
        if ((bitField0_ & 2048) != 0) {
            size += 1 + CodedOutput.computeEnumSizeNoTag(unit);
        }
        if ((bitField0_ & 4096) != 0) {
            size += 1 + CodedOutput.computeEnumSizeNoTag(horizontalMode);
        }
        if ((bitField0_ & 8192) != 0) {
            size += 1 + CodedOutput.computeEnumSizeNoTag(verticalMode);
        }
        if ((bitField0_ & 16384) != 0) {
            size += 1 + CodedOutput.computeMessageSizeNoTag(position);
        }
        if ((bitField0_ & 32768) != 0) {
            // The local variable size shadows the field, so the nested message must be named
            // this.size here.
            size += 1 + CodedOutput.computeMessageSizeNoTag(this.size);
        }
        if ((bitField0_ & 65536) != 0) {
            size += 1 + CodedOutput.computeMessageSizeNoTag(origin);
        }
        if ((bitField0_ & 131072) != 0) {
            size += 1 + CodedOutput.computeMessageSizeNoTag(rotation);
        }
        if ((bitField0_ & 262144) != 0) {
            size += 1 + CodedOutput.computeMessageSizeNoTag(scale);
        }
        if ((bitField0_ & 524288) != 0) {
            size += 2 + CodedOutput.computeMessageSizeNoTag(shadow);
        }
        if ((bitField0_ & 1048576) != 0) {
            // Each dash costs 2 tag bytes plus 4 value bytes. For example, three dashes add 3 * 6
            // = 18.
            size += 6 * dashes.length();
        }
        if ((bitField0_ & 2097152) != 0) {
            // One tag byte per flag, plus the encoded size of all flag values as CodedOutput
            // computes it.
            size += 1 * flags.length() + CodedOutput.computeRepeatedEnumSizeNoTag(flags);
        }
        return size;
    }

    /**
     * Writes the present fields by their StyleFields key inside one object. Fields with a clear
     * bit are left out entirely. Enums are passed as the stored number together with their enum's
     * converter.
     */
    @Override
    public void writeTo(FieldWriter output) throws IOException {
        output.beginObject();
        if ((bitField0_ & 1) != 0) {
            output.writeFloat(StyleFields.weight, weight);
        }
        if ((bitField0_ & 2) != 0) {
            output.writeFloat(StyleFields.opacity, opacity);
        }
        if ((bitField0_ & 4) != 0) {
            output.writeFloat(StyleFields.lineSpacing, lineSpacing);
        }
        if ((bitField0_ & 8) != 0) {
            output.writeFloat(StyleFields.letterSpacing, letterSpacing);
        }
        if ((bitField0_ & 16) != 0) {
            output.writeFloat(StyleFields.indent, indent);
        }
        if ((bitField0_ & 32) != 0) {
            output.writeFloat(StyleFields.cornerRadius, cornerRadius);
        }
        if ((bitField0_ & 64) != 0) {
            output.writeFloat(StyleFields.strokeWidth, strokeWidth);
        }
        if ((bitField0_ & 128) != 0) {
            output.writeFloat(StyleFields.dashLength, dashLength);
        }
        if ((bitField0_ & 256) != 0) {
            output.writeFloat(StyleFields.dashGap, dashGap);
        }
        if ((bitField0_ & 512) != 0) {
            output.writeFloat(StyleFields.blurRadius, blurRadius);
        }
        if ((bitField0_ & 1024) != 0) {
            output.writeEnum(StyleFields.kind, kind, Kind.converter());
        }
        if ((bitField0_ & 2048) != 0) {
            output.writeEnum(StyleFields.unit, unit, Unit.converter());
        }
        if ((bitField0_ & 4096) != 0) {
            output.writeEnum(StyleFields.horizontalMode, horizontalMode, AlignMode.converter());
        }
        if ((bitField0_ & 8192) != 0) {
            output.writeEnum(StyleFields.verticalMode, verticalMode, AlignMode.converter());
        }
        if ((bitField0_ & 16384) != 0) {
            output.writeMessage(StyleFields.position, position);
        }
        if ((bitField0_ & 32768) != 0) {
            output.writeMessage(StyleFields.size, size);
        }
        if ((bitField0_ & 65536) != 0) {
            output.writeMessage(StyleFields.origin, origin);
        }
        if ((bitField0_ & 131072) != 0) {
            output.writeMessage(StyleFields.rotation, rotation);
        }
        if ((bitField0_ & 262144) != 0) {
            output.writeMessage(StyleFields.scale, scale);
        }
        if ((bitField0_ & 524288) != 0) {
            output.writeMessage(StyleFields.shadow, shadow);
        }
        if ((bitField0_ & 1048576) != 0) {
            output.writeRepeatedFloat(StyleFields.dashes, dashes);
        }
        if ((bitField0_ & 2097152) != 0) {
            output.writeRepeatedEnum(StyleFields.flags, flags);
        }
        output.endObject();
    }

    /**
     * Builds a fresh instance and copies all state into it, cachedSize included.
     */
    private ElementStyle newCopy() {
        return new ElementStyle().copyFrom(this);
    }

    /**
     * Looks only at the presence bits, not the values. After clearPresenceBits, an instance counts
     * as empty even though its scalar fields still hold data.
     */
    @Override
    public boolean isEmpty() {
        return bitField0_ == 0;
    }

    @Override
    public AbstractMessage copy() {
        return newCopy();
    }

    /**
     * Reads one object of named fields into this instance, merging rather than clearing first.
     * Scalars overwrite, nested messages merge, and arrays add. Each field has two hash cases and
     * is then confirmed with isAtField, so a matching hash for another name is skipped as unknown.
     * A null value is consumed without setting the bit, and an unrecognised enum entry is skipped,
     * leaving the previous value and bit.
     */
    @Override
    public AbstractMessage mergeFrom(CodedInput input) throws IOException {
        CodedInput reader = input;
        ElementStyle style = this;
        reader.beginObject();
        while (!reader.isAtEnd()) {
            // cases are hashes of the accepted field names
            switch (reader.readFieldHash()) {
                default:
                    reader.skipUnknownField();
                    break;
                case -1272114794:
                case -805901103:
                    if (reader.isAtField(StyleFields.weight)) {
                        if (!reader.trySkipNullValue()) {
                            // The reader yields a double, narrowed to float here. Precision beyond
                            // a float is lost, and a value too large for a float becomes Infinity.
                            style.weight = (float) reader.readDouble();
                            style.bitField0_ |= 1;
                        }
                    } else {
                        reader.skipUnknownField();
                    }
                    break;
                case -805841585:
                case -728054742:
                    if (reader.isAtField(StyleFields.opacity)) {
                        if (!reader.trySkipNullValue()) {
                            style.opacity = (float) reader.readDouble();
                            style.bitField0_ |= 2;
                        }
                    } else {
                        reader.skipUnknownField();
                    }
                    break;
                case -1202480808:
                case -128408991:
                    if (reader.isAtField(StyleFields.lineSpacing)) {
                        if (!reader.trySkipNullValue()) {
                            style.lineSpacing = (float) reader.readDouble();
                            style.bitField0_ |= 4;
                        }
                    } else {
                        reader.skipUnknownField();
                    }
                    break;
                case -911288455:
                case -218632738:
                    if (reader.isAtField(StyleFields.letterSpacing)) {
                        if (!reader.trySkipNullValue()) {
                            style.letterSpacing = (float) reader.readDouble();
                            style.bitField0_ |= 8;
                        }
                    } else {
                        reader.skipUnknownField();
                    }
                    break;
                case -991111312:
                case 911679527:
                    if (reader.isAtField(StyleFields.indent)) {
                        if (!reader.trySkipNullValue()) {
                            style.indent = (float) reader.readDouble();
                            style.bitField0_ |= 16;
                        }
                    } else {
                        reader.skipUnknownField();
                    }
                    break;
                case 599241233:
                case 1341405102:
                    if (reader.isAtField(StyleFields.cornerRadius)) {
                        if (!reader.trySkipNullValue()) {
                            style.cornerRadius = (float) reader.readDouble();
                            style.bitField0_ |= 32;
                        }
                    } else {
                        reader.skipUnknownField();
                    }
                    break;
                case 8374563:
                case 439768642:
                    if (reader.isAtField(StyleFields.strokeWidth)) {
                        if (!reader.trySkipNullValue()) {
                            style.strokeWidth = (float) reader.readDouble();
                            style.bitField0_ |= 64;
                        }
                    } else {
                        reader.skipUnknownField();
                    }
                    break;
                case -540630657:
                case 553832062:
                    if (reader.isAtField(StyleFields.dashLength)) {
                        if (!reader.trySkipNullValue()) {
                            style.dashLength = (float) reader.readDouble();
                            style.bitField0_ |= 128;
                        }
                    } else {
                        reader.skipUnknownField();
                    }
                    break;
                case -1599492107:
                case 1919817889:
                    if (reader.isAtField(StyleFields.dashGap)) {
                        if (!reader.trySkipNullValue()) {
                            style.dashGap = (float) reader.readDouble();
                            style.bitField0_ |= 256;
                        }
                    } else {
                        reader.skipUnknownField();
                    }
                    break;
                case -2124605915:
                case -203377967:
                    if (reader.isAtField(StyleFields.blurRadius)) {
                        if (!reader.trySkipNullValue()) {
                            style.blurRadius = (float) reader.readDouble();
                            style.bitField0_ |= 512;
                        }
                    } else {
                        reader.skipUnknownField();
                    }
                    break;
                // kind has a single hash case, while every other field here has two.
                case 1787798387:
                    if (reader.isAtField(StyleFields.kind)) {
                        if (!reader.trySkipNullValue()) {
                            Kind value;
                            // readEnum returns null for an entry the converter does not know.
                            // skipUnknownEnumValue then consumes it, and kind keeps its old number
                            // and bit.
                            if ((value = reader.readEnum(Kind.converter())) != null) {
                                style.kind = value.number;
                                style.bitField0_ |= 1024;
                            } else {
                                reader.skipUnknownEnumValue();
                            }
                        }
                        break;
                    } else {
                        reader.skipUnknownField();
                    }
                    break;
                case -1325495737:
                case 1455366251:
                    if (reader.isAtField(StyleFields.unit)) {
                        if (!reader.trySkipNullValue()) {
                            Unit value;
                            if ((value = reader.readEnum(Unit.converter())) != null) {
                                style.unit = value.number;
                                style.bitField0_ |= 2048;
                            } else {
                                reader.skipUnknownEnumValue();
                            }
                        }
                    } else {
                        reader.skipUnknownField();
                    }
                    break;
                case -1786175904:
                case 733682291:
                    if (reader.isAtField(StyleFields.horizontalMode)) {
                        if (!reader.trySkipNullValue()) {
                            AlignMode value;
                            if ((value = reader.readEnum(AlignMode.converter())) != null) {
                                style.horizontalMode = value.number;
                                style.bitField0_ |= 4096;
                            } else {
                                reader.skipUnknownEnumValue();
                            }
                        }
                    } else {
                        reader.skipUnknownField();
                    }
                    break;
                case -1331591310:
                case 459774625:
                    if (reader.isAtField(StyleFields.verticalMode)) {
                        if (!reader.trySkipNullValue()) {
                            AlignMode value;
                            if ((value = reader.readEnum(AlignMode.converter())) != null) {
                                style.verticalMode = value.number;
                                style.bitField0_ |= 8192;
                            } else {
                                reader.skipUnknownEnumValue();
                            }
                        }
                    } else {
                        reader.skipUnknownField();
                    }
                    break;
                case -1320100290:
                case 1043459371:
                    if (reader.isAtField(StyleFields.position)) {
                        if (!reader.trySkipNullValue()) {
                            // The input merges into the existing position instance rather than
                            // replacing it. The bit is set only after a non-null value has been
                            // read.
                            style.position.mergeFrom(reader);
                            style.bitField0_ |= 16384;
                        }
                    } else {
                        reader.skipUnknownField();
                    }
                    break;
                case 122678002:
                case 1921284599:
                    if (reader.isAtField(StyleFields.size)) {
                        if (!reader.trySkipNullValue()) {
                            style.size.mergeFrom(reader);
                            style.bitField0_ |= 32768;
                        }
                    } else {
                        reader.skipUnknownField();
                    }
                    break;
                case -1980561592:
                case -575469631:
                    if (reader.isAtField(StyleFields.origin)) {
                        if (!reader.trySkipNullValue()) {
                            style.origin.mergeFrom(reader);
                            style.bitField0_ |= 65536;
                        }
                    } else {
                        reader.skipUnknownField();
                    }
                    break;
                case -2114510730:
                case 2102669723:
                    if (reader.isAtField(StyleFields.rotation)) {
                        if (!reader.trySkipNullValue()) {
                            style.rotation.mergeFrom(reader);
                            style.bitField0_ |= 131072;
                        }
                    } else {
                        reader.skipUnknownField();
                    }
                    break;
                case -1514864979:
                case 1706030500:
                    if (reader.isAtField(StyleFields.scale)) {
                        if (!reader.trySkipNullValue()) {
                            style.scale.mergeFrom(reader);
                            style.bitField0_ |= 262144;
                        }
                    } else {
                        reader.skipUnknownField();
                    }
                    break;
                case 1545144152:
                case 1979271609:
                    if (reader.isAtField(StyleFields.shadow)) {
                        if (!reader.trySkipNullValue()) {
                            style.shadow.mergeFrom(reader);
                            style.bitField0_ |= 524288;
                        }
                    } else {
                        reader.skipUnknownField();
                    }
                    break;
                case 1094880431:
                case 1256701897:
                    if (reader.isAtField(StyleFields.dashes)) {
                        if (!reader.trySkipNullValue()) {
                            // Reads the incoming list into the existing dashes array and then
                            // marks it present.
                            reader.readRepeatedFloat(style.dashes);
                            style.bitField0_ |= 1048576;
                        }
                    } else {
                        reader.skipUnknownField();
                    }
                    break;
                case -1127102841:
                case -487349510:
                    if (reader.isAtField(StyleFields.flags)) {
                        if (!reader.trySkipNullValue()) {
                            // Flags are read element by element. Unlike the single enum fields, an
                            // unrecognised entry is stored as 0 rather than skipped, so the count
                            // matches the input. For example, an input of three entries with one
                            // unknown yields three flags with 0 in that slot.
                            RepeatedEnumArray flags = style.flags;
                            EnumMap enumMap = Kind.converter();
                            RepeatedEnumArray target = flags;
                            CodedInput nested = reader;
                            reader.beginArray();
                            while (!nested.isAtEnd()) {
                                EnumValue enumValue = nested.readEnum(enumMap);
                                target.add(enumValue == null ? 0 : enumValue.getNumber());
                            }
                            nested.endArray();
                            style.bitField0_ |= 2097152;
                        }
                    } else {
                        reader.skipUnknownField();
                    }
                    break;
            }
        }
        // Closes the object opened at the start and returns the same instance for chaining.
        reader.endObject();
        return style;
    }

    @Override
    public AbstractMessage mergeFrom(AbstractMessage other) {
        return mergeFrom((ElementStyle) other);
    }

    /**
     * Decodes the protobuf binary form by tag, merging into this instance. Tag 0 marks the end of
     * input and returns. Unknown tags go to skipField, and a false result from it also ends
     * decoding. Unknown enum numbers are discarded, and the stored value and its bit stay as they
     * were.
     */
    @Override
    public AbstractMessage mergeFrom(CodedInputStream input) throws IOException {
        CodedInputStream reader = input;
        ElementStyle style = this;
        int tag = reader.readTag();
        while (true) {
            // tags usually arrive in field order, so each case falls through to the next expected tag
            switch (tag) {
                case 0:
                    return style;
                case 16:
                    // Unpacked flags (tag 16) and unpacked dashes (tag 133) use reader helpers
                    // that return the next tag themselves. That tag goes straight back to the
                    // switch instead of being read here.
                    tag = reader.readRepeatedEnum(style.flags, tag);
                    style.bitField0_ |= 2097152;
                    continue;
                case 133:
                    tag = reader.readRepeatedFloat(style.dashes, tag);
                    style.bitField0_ |= 1048576;
                    continue;
                // This case's body is wrapped in braces so its local value does not clash with the
                // one declared at case 72.
                case 8:
                {
                    int value;
                    // Kind.forNumber returns null for a number Kind does not define. In that case
                    // the number is dropped and kind and its bit are unchanged.
                    if (Kind.forNumber(value = reader.readEnum()) != null) {
                        style.kind = value;
                        style.bitField0_ |= 1024;
                    }
                    // When the next tag is the next field in ascending field-number order, control
                    // falls into that case without dispatch. Otherwise continue sends it through
                    // the switch. The chain runs 8, 18, 26, 34, 42, 53, 58, 66, 72, 85, 93, 101,
                    // 109, 112, 120, 130, 141, 162, 173, 181, 189, 197.
                    if ((tag = reader.readTag()) != 18) {
                        continue;
                    }
                }
                case 18:
                    // Tag 18 is field 2 with wire type 2, the packed form of flags: one
                    // length-delimited block of enum numbers.
                    reader.readPackedEnum(style.flags);
                    style.bitField0_ |= 2097152;
                    if ((tag = reader.readTag()) != 26) {
                        continue;
                    }
                case 26:
                    // The nested message is read into the existing position instance, so
                    // position's own fields already set there can remain.
                    reader.readMessage(style.position);
                    style.bitField0_ |= 16384;
                    if ((tag = reader.readTag()) != 34) {
                        continue;
                    }
                case 34:
                    reader.readMessage(style.size);
                    style.bitField0_ |= 32768;
                    if ((tag = reader.readTag()) != 42) {
                        continue;
                    }
                case 42:
                    reader.readMessage(style.origin);
                    style.bitField0_ |= 65536;
                    if ((tag = reader.readTag()) != 53) {
                        continue;
                    }
                case 53:
                    // Here weight is read as a 32-bit float straight from the stream, with no
                    // double narrowing as in the named reader.
                    style.weight = reader.readFloat();
                    style.bitField0_ |= 1;
                    if ((tag = reader.readTag()) != 58) {
                        continue;
                    }
                case 58:
                    reader.readMessage(style.rotation);
                    style.bitField0_ |= 131072;
                    if ((tag = reader.readTag()) != 66) {
                        continue;
                    }
                case 66:
                    reader.readMessage(style.scale);
                    style.bitField0_ |= 262144;
                    if ((tag = reader.readTag()) != 72) {
                        continue;
                    }
                case 72:
                    // This value is declared in switch-block scope and reused by cases 112 and
                    // 120. Each of those assigns it before testing it.
                    int value;
                    if (Unit.forNumber(value = reader.readEnum()) != null) {
                        style.unit = value;
                        style.bitField0_ |= 2048;
                    }
                    if ((tag = reader.readTag()) != 85) {
                        continue;
                    }
                case 85:
                    style.opacity = reader.readFloat();
                    style.bitField0_ |= 2;
                    if ((tag = reader.readTag()) != 93) {
                        continue;
                    }
                case 93:
                    style.lineSpacing = reader.readFloat();
                    style.bitField0_ |= 4;
                    if ((tag = reader.readTag()) != 101) {
                        continue;
                    }
                case 101:
                    style.letterSpacing = reader.readFloat();
                    style.bitField0_ |= 8;
                    if ((tag = reader.readTag()) != 109) {
                        continue;
                    }
                case 109:
                    style.indent = reader.readFloat();
                    style.bitField0_ |= 16;
                    if ((tag = reader.readTag()) != 112) {
                        continue;
                    }
                case 112:
                    if (AlignMode.forNumber(value = reader.readEnum()) != null) {
                        style.horizontalMode = value;
                        style.bitField0_ |= 4096;
                    }
                    if ((tag = reader.readTag()) != 120) {
                        continue;
                    }
                case 120:
                    if (AlignMode.forNumber(value = reader.readEnum()) != null) {
                        style.verticalMode = value;
                        style.bitField0_ |= 8192;
                    }
                    if ((tag = reader.readTag()) != 130) {
                        continue;
                    }
                case 130:
                    // Tag 130 is field 16 with wire type 2, the packed form of dashes. Tag 133 is
                    // the unpacked one.
                    reader.readPackedFloat(style.dashes);
                    style.bitField0_ |= 1048576;
                    if ((tag = reader.readTag()) != 141) {
                        continue;
                    }
                case 141:
                    style.cornerRadius = reader.readFloat();
                    style.bitField0_ |= 32;
                    // After cornerRadius (field 17) the chain expects 162, field 20. Tags for
                    // fields 18 and 19 have no case and fall to default.
                    if ((tag = reader.readTag()) != 162) {
                        continue;
                    }
                case 162:
                    reader.readMessage(style.shadow);
                    style.bitField0_ |= 524288;
                    if ((tag = reader.readTag()) != 173) {
                        continue;
                    }
                case 173:
                    style.strokeWidth = reader.readFloat();
                    style.bitField0_ |= 64;
                    if ((tag = reader.readTag()) != 181) {
                        continue;
                    }
                case 181:
                    style.dashLength = reader.readFloat();
                    style.bitField0_ |= 128;
                    if ((tag = reader.readTag()) != 189) {
                        continue;
                    }
                case 189:
                    style.dashGap = reader.readFloat();
                    style.bitField0_ |= 256;
                    if ((tag = reader.readTag()) != 197) {
                        continue;
                    }
                case 197:
                    style.blurRadius = reader.readFloat();
                    style.bitField0_ |= 512;
                    // 197 is the last field in the chain. A following 0 tag ends the message here,
                    // and any other tag goes back to the switch.
                    if ((tag = reader.readTag()) != 0) {
                        continue;
                    }
                    return style;
                default:
                    // skipField consumes an unrecognised field. When it returns false, decoding
                    // stops and the partly filled instance is returned as is.
                    if (!reader.skipField(tag)) {
                        return style;
                    }
                    tag = reader.readTag();
                    continue;
            }
        }
    }

    /**
     * The quick clear maps to clearPresenceBits, which drops presence but keeps the stored scalar
     * values.
     */
    @Override
    public AbstractMessage clearQuick() {
        return clearPresenceBits();
    }

    /**
     * The full clear maps to reset, which also restores every default.
     */
    @Override
    public AbstractMessage clear() {
        return reset();
    }

    /**
     * The cast throws ClassCastException for any message that is not an ElementStyle, and
     * mergeFrom(AbstractMessage) above behaves the same way.
     */
    @Override
    public AbstractMessage copyFrom(AbstractMessage other) {
        return copyFrom((ElementStyle) other);
    }

    /**
     * Returns a copy built with copyFrom rather than through Object.clone. It never throws
     * CloneNotSupportedException despite the signature.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return newCopy();
    }

}

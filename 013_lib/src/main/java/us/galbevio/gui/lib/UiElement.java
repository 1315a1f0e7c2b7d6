/*
 * Holds an element's floats, enum codes, three boxes, nested item lists, an extension object and
 * two repeated lists, and moves them between in-memory instances, a binary tag stream and a text
 * object form. Presence is tracked by one bit per field in the inherited bitField0: masks 1
 * through 512 mark the ten floats, 1024 through 8192 the four enum codes, 16384 through 524288 the
 * six nested objects, and 1048576 and 2097152 the weights and modes lists. Copy, merge, clear,
 * equals, size computation, both writers and both readers all read or update these bits. Equals
 * and the writers skip any value whose bit is clear. Sub-objects are final and reused, so clearing
 * and reading refill them in place rather than replacing them.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * Extends Message with a fixed set of fields; clone() is answered by copy() rather than
 * Object.clone, so a clone gets its own box, list and extension instances filled by copyFrom.
 */
public final class UiElement extends Message implements Cloneable {

    // *** values ***
    private float scale = Float.NaN;
    public float offsetX = Float.NaN, offsetY = Float.NaN;
    public float width = Float.NaN, height = Float.NaN;
    private float radius = Float.NaN;
    private float margintop = 0, marginright = 0, marginbottom = 0, marginleft = 0;
    /**
     * Enum fields are kept as the enum's int number, not as a constant reference, which is the
     * form the writers, equals and the binary reader use; type and size start at 0 and both
     * alignments at 1, and clear() restores the same numbers.
     */
    public int typeCode = 0, sizeCode = 0, alignXCode = 1, alignYCode = 1;

    // *** boxes ***
    public final Box bounds = Box.newInstance();
    public final Box inset = Box.newInstance();
    public final Box outline = Box.newInstance();

    // *** nested entities ***
    public final ItemList items = new ItemList();
    public final ItemList extras = new ItemList();
    public final Extension extension = Extension.newInstance();

    // *** lists ***
    private final FloatList weights = FloatList.newInstance();
    private final EnumList<Type> modes = EnumList.newInstance(Type.converter());

    /**
     * Package-private, so only code in this package can create instances directly, as copy() does.
     */
    UiElement() {
    }

    /**
     * Each has-method tests the single bit of bitField0 for its field; the same mask must be used
     * by the matching setter or getter, copyFrom, mergeFrom, the writers, the size computation and
     * the readers, or a field would be written, compared or cleared under the wrong bit.
     */
    private boolean hasScale() {
        return (bitField0 & 1) != 0;
    }

    private boolean hasOffsetX() {
        return (bitField0 & 2) != 0;
    }

    /**
     * Each setter stores the value, sets the presence bit and returns this for chaining; e.g.
     * setOffsetX(2f).setWidth(10f) leaves bits 2 and 8 set, so both values are written and
     * compared from then on.
     */
    public UiElement setOffsetX(final float offsetX) {
        bitField0 |= 2;
        this.offsetX = offsetX;
        return this;
    }

    private boolean hasOffsetY() {
        return (bitField0 & 4) != 0;
    }

    public UiElement setOffsetY(final float offsetY) {
        bitField0 |= 4;
        this.offsetY = offsetY;
        return this;
    }

    private boolean hasWidth() {
        return (bitField0 & 8) != 0;
    }

    public UiElement setWidth(final float width) {
        bitField0 |= 8;
        this.width = width;
        return this;
    }

    private boolean hasHeight() {
        return (bitField0 & 16) != 0;
    }

    public UiElement setHeight(final float height) {
        bitField0 |= 16;
        this.height = height;
        return this;
    }

    private boolean hasRadius() {
        return (bitField0 & 32) != 0;
    }

    private boolean hasMargintop() {
        return (bitField0 & 64) != 0;
    }

    private boolean hasMarginright() {
        return (bitField0 & 128) != 0;
    }

    private boolean hasMarginbottom() {
        return (bitField0 & 256) != 0;
    }

    private boolean hasMarginleft() {
        return (bitField0 & 512) != 0;
    }

    /**
     * Unlike the float checks, the enum presence checks are public, so callers can tell a stored
     * default code such as alignXCode 1 apart from an alignment that was actually set.
     */
    public boolean hasTypeCode() {
        return (bitField0 & 1024) != 0;
    }

    /**
     * Stores only the constant's number, the form that writeTo, equals and the readers work with.
     */
    public UiElement setType(final Type type) {
        bitField0 |= 1024;
        typeCode = type.number;
        return this;
    }

    public boolean hasSizeCode() {
        return (bitField0 & 2048) != 0;
    }

    public UiElement setSize(final Size size) {
        bitField0 |= 2048;
        sizeCode = size.number;
        return this;
    }

    public boolean hasAlignXCode() {
        return (bitField0 & 4096) != 0;
    }

    public UiElement setAlignX(final Align alignX) {
        bitField0 |= 4096;
        alignXCode = alignX.number;
        return this;
    }

    public boolean hasAlignYCode() {
        return (bitField0 & 8192) != 0;
    }

    public UiElement setAlignY(final Align alignY) {
        bitField0 |= 8192;
        alignYCode = alignY.number;
        return this;
    }

    private boolean hasBounds() {
        return (bitField0 & 16384) != 0;
    }

    /**
     * Getters of nested objects set the presence bit as a side effect, so merely calling
     * getBounds() makes bounds count in equals and be written by both writers even if its content
     * never changes.
     */
    public Box getBounds() {
        bitField0 |= 16384;
        return bounds;
    }

    private boolean hasInset() {
        return (bitField0 & 32768) != 0;
    }

    public Box getInset() {
        bitField0 |= 32768;
        return inset;
    }

    private boolean hasOutline() {
        return (bitField0 & 65536) != 0;
    }

    public Box getOutline() {
        bitField0 |= 65536;
        return outline;
    }

    public boolean hasItems() {
        return (bitField0 & 131072) != 0;
    }

    /**
     * As with the boxes, asking for the list marks it present; code that only wants to inspect it
     * should check hasItems() first, or an empty list would start appearing in output.
     */
    public ItemList getItems() {
        bitField0 |= 131072;
        return items;
    }

    public boolean hasExtras() {
        return (bitField0 & 262144) != 0;
    }

    public ItemList getExtras() {
        bitField0 |= 262144;
        return extras;
    }

    public boolean hasExtension() {
        return (bitField0 & 524288) != 0;
    }

    /**
     * Same side effect as the other nested getters: the extension becomes present, and is
     * serialized with its two-byte tag, as soon as it is requested.
     */
    public Extension getExtension() {
        bitField0 |= 524288;
        return extension;
    }

    private boolean hasWeights() {
        return (bitField0 & 1048576) != 0;
    }

    private boolean hasModes() {
        return (bitField0 & 2097152) != 0;
    }

    /**
     * Copies all fields from the source message into this instance.
     * Existing sub-objects are reused and overwritten.
     *
     * <p> The purpose is to reach a similar result as {@link #clear}
     * followed by {@link #mergeFrom}, but without re-allocating buffers
     * and sub-objects.
     *
     * @param other source message
     */
    public UiElement copyFrom(final UiElement other) {
        // The cached size is taken over together with the content it was computed from, whereas
        // mergeFrom and clear set it to -1 because they change the content.
        memoizedSize = other.memoizedSize;

        // copy if either is set
        if ((bitField0 | other.bitField0) != 0) {
            // copy all
            bitField0 = other.bitField0;
            // Reached when either side has any bit set; the bits are taken wholesale from other
            // and every value is copied regardless of its own bit, so fields other never set still
            // replace ours with other's defaults or leftover values, keeping both instances
            // field-for-field alike.
            scale = other.scale;
            offsetX = other.offsetX;
            offsetY = other.offsetY;
            width = other.width;
            height = other.height;
            radius = other.radius;
            margintop = other.margintop;
            marginright = other.marginright;
            marginbottom = other.marginbottom;
            marginleft = other.marginleft;
            typeCode = other.typeCode;
            sizeCode = other.sizeCode;
            alignXCode = other.alignXCode;
            alignYCode = other.alignYCode;
            // Nested objects copy into our existing instances through their own copyFrom, so no
            // new boxes, lists or extension are allocated and outstanding references stay valid.
            bounds.copyFrom(other.bounds);
            inset.copyFrom(other.inset);
            outline.copyFrom(other.outline);
            items.copyFrom(other.items);
            extras.copyFrom(other.extras);
            extension.copyFrom(other.extension);
            weights.copyFrom(other.weights);
            modes.copyFrom(other.modes);
        }

        return this;
    }

    /**
     * Merges all fields from the source message into this instance.
     * <p>
     * Existing message and buffer objects are reused.
     *
     * @param other to merge
     * @return this message
     */
    public UiElement mergeFrom(final UiElement other) {
        // A source with no bits set leaves this instance, including its cached size, untouched.
        if (other.isEmpty()) return this; // fast path
        // Any real merge may change the content, so the cached size is set to -1, the same value
        // clear() assigns, rather than kept from before.
        memoizedSize = -1;

        // numeric values
        if (other.hasScale()) { bitField0 |= 1; scale = other.scale; }
        if (other.hasOffsetX()) setOffsetX(other.offsetX);
        if (other.hasOffsetY()) setOffsetY(other.offsetY);
        if (other.hasWidth()) setWidth(other.width);
        if (other.hasHeight()) setHeight(other.height);
        if (other.hasRadius()) { bitField0 |= 32; radius = other.radius; }
        if (other.hasMargintop()) { bitField0 |= 64; margintop = other.margintop; }
        if (other.hasMarginright()) { bitField0 |= 128; marginright = other.marginright; }
        if (other.hasMarginbottom()) { bitField0 |= 256; marginbottom = other.marginbottom; }
        if (other.hasMarginleft()) { bitField0 |= 512; marginleft = other.marginleft; }

        // enums
        if (other.hasTypeCode()) { bitField0 |= 1024; typeCode = other.typeCode; }
        if (other.hasSizeCode()) { bitField0 |= 2048; sizeCode = other.sizeCode; }
        if (other.hasAlignXCode()) { bitField0 |= 4096; alignXCode = other.alignXCode; }
        if (other.hasAlignYCode()) { bitField0 |= 8192; alignYCode = other.alignYCode; }

        // boxes
        if (other.hasBounds()) getBounds().mergeFrom(other.bounds);
        if (other.hasInset()) getInset().mergeFrom(other.inset);
        if (other.hasOutline()) getOutline().mergeFrom(other.outline);

        // nested data 
        if (other.hasItems()) getItems().mergeFrom(other.items);
        if (other.hasExtras()) getExtras().mergeFrom(other.extras);
        if (other.hasExtension()) getExtension().mergeFrom(other.extension);

        // lists
        if (other.hasWeights()) { bitField0 |= 1048576; weights.addAll(other.weights); }
        if (other.hasModes()) { bitField0 |= 2097152; modes.addAll(other.modes); }

        return this;
    }

    /**
     * Clears all state and resets the fields to their defaults,
     * reusing the existing sub-objects.
     */
    public UiElement clear() {
        // An instance with no bits set is returned as it is, including its cached size.
        if (isEmpty()) return this; // fast path
        memoizedSize = -1;
        // Zeroing the bits alone already hides every field from equals, isEmpty and both writers;
        // the assignments below also put back the initial values.
        bitField0 = 0;

        // numeric values
        scale = Float.NaN;
        offsetX = Float.NaN;
        offsetY = Float.NaN;
        width = Float.NaN;
        height = Float.NaN;
        radius = Float.NaN;
        margintop = 0;
        marginright = 0;
        marginbottom = 0;
        marginleft = 0;

        // enums
        typeCode = 0;
        sizeCode = 0;
        alignXCode = 1;
        alignYCode = 1;

        // clear nested data
        bounds.clear();
        inset.clear();
        outline.clear();
        items.clear();
        extras.clear();
        extension.clear();
        weights.clear();
        modes.clear();

        return this;
    }

    /**
     * Quick clear: resets the set bits and the nested data,
     * but leaves the numeric and enum values as they are.
     */
    public UiElement clearQuick() {
        // Same bit-only fast path as clear().
        if (isEmpty()) return this; // fast path
        memoizedSize = -1;
        // Only the bits are reset; old numbers stay in the fields but are invisible to equals and
        // the writers, which check the bit first, until a setter or reader overwrites them and
        // sets the bit again.
        bitField0 = 0;

        // numeric values are not reset
        // enums are not reset

        // clear nested data
        bounds.clearQuick();
        inset.clearQuick();
        outline.clearQuick();
        items.clearQuick();
        extras.clearQuick();
        extension.clearQuick();
        weights.clear();
        modes.clear();

        return this;
    }

    /**
     * Checks if parameter is equivalent to this instance: same set bits and equal values in all set fields.
     *
     * @param o the object to compare
     * @return true for equality
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof UiElement)) return false;
        final UiElement other = (UiElement) o;
        // Bit sets must match exactly before any value is compared, and only fields whose bit is
        // set are compared after that. E.g. two elements with widths 3 and 4 both compare equal
        // after clearQuick(), since bitField0 is 0 on both and no width is looked at.
        return bitField0 == other.bitField0

                // compare all enabled fields.
                && (!hasScale() || MessageUtil.floatEquals(scale, other.scale))
                && (!hasOffsetX() || MessageUtil.floatEquals(offsetX, other.offsetX))
                && (!hasOffsetY() || MessageUtil.floatEquals(offsetY, other.offsetY))
                && (!hasWidth() || MessageUtil.floatEquals(width, other.width))
                && (!hasHeight() || MessageUtil.floatEquals(height, other.height))
                && (!hasRadius() || MessageUtil.floatEquals(radius, other.radius))
                && (!hasMargintop() || MessageUtil.floatEquals(margintop, other.margintop))
                && (!hasMarginright() || MessageUtil.floatEquals(marginright, other.marginright))
                && (!hasMarginbottom() || MessageUtil.floatEquals(marginbottom, other.marginbottom))
                && (!hasMarginleft() || MessageUtil.floatEquals(marginleft, other.marginleft))
                && (!hasTypeCode() || typeCode == other.typeCode)
                && (!hasSizeCode() || sizeCode == other.sizeCode)
                && (!hasAlignXCode() || alignXCode == other.alignXCode)
                && (!hasAlignYCode() || alignYCode == other.alignYCode)
                && (!hasBounds() || bounds.equals(other.bounds))
                && (!hasInset() || inset.equals(other.inset))
                && (!hasOutline() || outline.equals(other.outline))
                && (!hasItems() || items.equals(other.items))
                && (!hasExtras() || extras.equals(other.extras))
                && (!hasExtension() || extension.equals(other.extension))
                && (!hasWeights() || weights.equals(other.weights))
                && (!hasModes() || modes.equals(other.modes));
    }

    /**
     * Writes the set fields in binary form.
     *
     * @param output stream
     * @throws IOException when stream terminates unexpectedly
     */
    @Override
    public void writeTo(final BinaryWriter output) throws IOException {
        // numeric values
        if ((bitField0 & 1) != 0) {
            // Each set field is written as its tag followed by the value without a tag; the
            // one-byte tags used here are the same numbers mergeFrom(BinaryReader) switches on for
            // these fields.
            output.writeRawByte((byte) 53);
            output.writeFloatNoTag(scale);
        }
        if ((bitField0 & 2) != 0) {
            output.writeRawByte((byte) 85);
            output.writeFloatNoTag(offsetX);
        }
        if ((bitField0 & 4) != 0) {
            output.writeRawByte((byte) 93);
            output.writeFloatNoTag(offsetY);
        }
        if ((bitField0 & 8) != 0) {
            output.writeRawByte((byte) 101);
            output.writeFloatNoTag(width);
        }
        if ((bitField0 & 16) != 0) {
            output.writeRawByte((byte) 109);
            output.writeFloatNoTag(height);
        }
        if ((bitField0 & 32) != 0) {
            // These later fields use two-byte tags, written as one little-endian short;
            // computeSerializedSize adds 2 for each of them instead of 1.
            output.writeRawLittleEndian16((short) 397);
            output.writeFloatNoTag(radius);
        }
        if ((bitField0 & 64) != 0) {
            output.writeRawLittleEndian16((short) 429);
            output.writeFloatNoTag(margintop);
        }
        if ((bitField0 & 128) != 0) {
            output.writeRawLittleEndian16((short) 437);
            output.writeFloatNoTag(marginright);
        }
        if ((bitField0 & 256) != 0) {
            output.writeRawLittleEndian16((short) 445);
            output.writeFloatNoTag(marginbottom);
        }
        if ((bitField0 & 512) != 0) {
            output.writeRawLittleEndian16((short) 453);
            output.writeFloatNoTag(marginleft);
        }

        // enums
        if ((bitField0 & 1024) != 0) {
            // Enum codes are written as their stored number; the encoded length depends on that
            // number, which is why the size computation asks BinaryWriter for it instead of adding
            // a constant.
            output.writeRawByte((byte) 8);
            output.writeEnumNoTag(typeCode);
        }
        if ((bitField0 & 2048) != 0) {
            output.writeRawByte((byte) 72);
            output.writeEnumNoTag(sizeCode);
        }
        if ((bitField0 & 4096) != 0) {
            output.writeRawByte((byte) 112);
            output.writeEnumNoTag(alignXCode);
        }
        if ((bitField0 & 8192) != 0) {
            output.writeRawByte((byte) 120);
            output.writeEnumNoTag(alignYCode);
        }

        // boxes
        if ((bitField0 & 16384) != 0) {
            // Nested objects go through writeMessageNoTag after their tag; computeSerializedSize
            // measures the same objects with computeMessageSizeNoTag, so both have to see the same
            // content.
            output.writeRawByte((byte) 26);
            output.writeMessageNoTag(bounds);
        }
        if ((bitField0 & 32768) != 0) {
            output.writeRawByte((byte) 34);
            output.writeMessageNoTag(inset);
        }
        if ((bitField0 & 65536) != 0) {
            output.writeRawByte((byte) 42);
            output.writeMessageNoTag(outline);
        }

        // nested entities
        if ((bitField0 & 131072) != 0) {
            output.writeRawByte((byte) 58);
            output.writeMessageNoTag(items);
        }
        if ((bitField0 & 262144) != 0) {
            output.writeRawByte((byte) 66);
            output.writeMessageNoTag(extras);
        }
        if ((bitField0 & 524288) != 0) {
            // The extension is the only nested object with a two-byte tag, matching the 2 added
            // for it in computeSerializedSize.
            output.writeRawLittleEndian16((short) 418);
            output.writeMessageNoTag(extension);
        }

        // lists
        if ((bitField0 & 1048576) != 0) {
            // Weights are written unpacked: each element gets its own two-byte tag followed by its
            // float, so n weights take 6n bytes, e.g. 3 weights take 18.
            for (int i = 0; i < weights.length(); ++i) {
                output.writeRawLittleEndian16((short) 389);
                output.writeFloatNoTag(weights.array[i]);
            }
        }
        if ((bitField0 & 2097152) != 0) {
            // Modes are written unpacked as well, one one-byte tag per element followed by its
            // number; mergeFrom(BinaryReader) reads this form under case 16 and a packed form
            // under case 18.
            for (int i = 0; i < modes.length(); ++i) {
                output.writeRawByte((byte) 16);
                output.writeEnumNoTag(modes.array[i]);
            }
        }
    }

    /**
     * Computes the number of bytes that {@link #writeTo(BinaryWriter)} writes for the set fields.
     *
     * @return number of bytes.
     */
    @Override
    public int computeSerializedSize() {
        // Follows writeTo(BinaryWriter) branch by branch; a change to a tag width or to the set of
        // written fields there must be repeated here, or the computed size no longer matches the
        // written bytes.
        int size = 0;

        // numeric values
        if ((bitField0 & 1) != 0) size += 4 + 1;
        if ((bitField0 & 2) != 0) size += 4 + 1;
        if ((bitField0 & 4) != 0) size += 4 + 1;
        if ((bitField0 & 8) != 0) size += 4 + 1;
        if ((bitField0 & 16) != 0) size += 4 + 1;
        if ((bitField0 & 32) != 0) size += 4 + 2;
        if ((bitField0 & 64) != 0) size += 4 + 2;
        if ((bitField0 & 128) != 0) size += 4 + 2;
        if ((bitField0 & 256) != 0) size += 4 + 2;
        if ((bitField0 & 512) != 0) size += 4 + 2;

        // enums
        if ((bitField0 & 1024) != 0) size += 1 + BinaryWriter.computeEnumSizeNoTag(typeCode);
        if ((bitField0 & 2048) != 0) size += 1 + BinaryWriter.computeEnumSizeNoTag(sizeCode);
        if ((bitField0 & 4096) != 0) size += 1 + BinaryWriter.computeEnumSizeNoTag(alignXCode);
        if ((bitField0 & 8192) != 0) size += 1 + BinaryWriter.computeEnumSizeNoTag(alignYCode);

        // boxes
        if ((bitField0 & 16384) != 0) size += 1 + BinaryWriter.computeMessageSizeNoTag(bounds);
        if ((bitField0 & 32768) != 0) size += 1 + BinaryWriter.computeMessageSizeNoTag(inset);
        if ((bitField0 & 65536) != 0) size += 1 + BinaryWriter.computeMessageSizeNoTag(outline);

        // nested entities
        if ((bitField0 & 131072) != 0) size += 1 + BinaryWriter.computeMessageSizeNoTag(items);
        if ((bitField0 & 262144) != 0) size += 1 + BinaryWriter.computeMessageSizeNoTag(extras);
        if ((bitField0 & 524288) != 0) size += 2 + BinaryWriter.computeMessageSizeNoTag(extension);

        // lists
        if ((bitField0 & 1048576) != 0) {
            // 4 float bytes plus 2 tag bytes per weight; with the bit set but no weights this adds
            // 0.
            size += 4 * weights.length() + 2 * weights.length();
        }
        if ((bitField0 & 2097152) != 0) {
            // One tag byte per mode plus the encoded numbers as reported by
            // computeRepeatedEnumSizeNoTag.
            size += 1 * modes.length() + BinaryWriter.computeRepeatedEnumSizeNoTag(modes);
        }

        return size;
    }

    /**
     * Writes the set fields in text form.
     *
     * @param output stream
     * @throws IOException when stream terminates unexpectedly
     */
    @Override
    public void writeTo(final TextWriter output) throws IOException {
        // Text output is a single object; set fields appear in bit order under their Field names,
        // with enum codes passed to the writer together with their converters.
        output.beginObject();

        // serialize fields that are set
        if ((bitField0 & 1) != 0) output.writeFloat(Field.SCALE, scale);
        if ((bitField0 & 2) != 0) output.writeFloat(Field.OFFSET_X, offsetX);
        if ((bitField0 & 4) != 0) output.writeFloat(Field.OFFSET_Y, offsetY);
        if ((bitField0 & 8) != 0) output.writeFloat(Field.WIDTH, width);
        if ((bitField0 & 16) != 0) output.writeFloat(Field.HEIGHT, height);
        if ((bitField0 & 32) != 0) output.writeFloat(Field.RADIUS, radius);
        if ((bitField0 & 64) != 0) output.writeFloat(Field.MARGIN_TOP, margintop);
        if ((bitField0 & 128) != 0) output.writeFloat(Field.MARGIN_RIGHT, marginright);
        if ((bitField0 & 256) != 0) output.writeFloat(Field.MARGIN_BOTTOM, marginbottom);
        if ((bitField0 & 512) != 0) output.writeFloat(Field.MARGIN_LEFT, marginleft);
        if ((bitField0 & 1024) != 0) output.writeEnum(Field.TYPE, typeCode, Type.converter());
        if ((bitField0 & 2048) != 0) output.writeEnum(Field.SIZE, sizeCode, Size.converter());
        if ((bitField0 & 4096) != 0) output.writeEnum(Field.ALIGN_X, alignXCode, Align.converter());
        if ((bitField0 & 8192) != 0) output.writeEnum(Field.ALIGN_Y, alignYCode, Align.converter());
        if ((bitField0 & 16384) != 0) output.writeMessage(Field.BOUNDS, bounds);
        if ((bitField0 & 32768) != 0) output.writeMessage(Field.INSET, inset);
        if ((bitField0 & 65536) != 0) output.writeMessage(Field.OUTLINE, outline);
        if ((bitField0 & 131072) != 0) output.writeMessage(Field.ITEMS, items);
        if ((bitField0 & 262144) != 0) output.writeMessage(Field.EXTRAS, extras);
        if ((bitField0 & 524288) != 0) output.writeMessage(Field.EXTENSION, extension);
        // Lists are written as whole repeated values, not element by element as in the binary
        // form.
        if ((bitField0 & 1048576) != 0) output.writeRepeatedFloat(Field.WEIGHTS, weights);
        if ((bitField0 & 2097152) != 0) output.writeRepeatedEnum(Field.MODES, modes);

        output.endObject();
    }

    /**
     * A fresh instance filled by copyFrom, which shares no sub-objects with this one; used by both
     * copyMessage and clone.
     */
    private UiElement copy() {
        return new UiElement().copyFrom(this);
    }

    @Override
    public boolean isEmpty() {
        // Presence is judged only by the bits, so values left in the fields by clearQuick() don't
        // make the instance non-empty.
        return bitField0 == 0;
    }

    @Override
    public Message copyMessage() {
        return copy();
    }

    /**
     * Reads the fields from text input.
     */
    @Override
    public Message mergeFrom(final TextReader input) throws IOException {
        // Reads one object and merges it into the current state: fields missing from the input
        // keep their values and bits.
        input.beginObject();
        while (!input.isAtEnd()) {
            // each field is matched by the hashes of its names
            switch (input.readFieldHash()) {
                case -1272114794:
                case -805901103:
                    // A null value is skipped and leaves the field and its bit as they were; only
                    // a real number sets the bit.
                    if (input.isAtField(Field.SCALE)) {
                        if (!input.trySkipNullValue()) {
                            // Read as double then narrowed, so the stored float is the nearest
                            // float to the text value, and a value beyond float range becomes
                            // infinity.
                            scale = (float) input.readDouble();
                            bitField0 |= 1;
                        }
                        continue;
                    }
                    input.skipUnknownField();
                    continue;
                case -805841585:
                case -728054742:
                    if (input.isAtField(Field.OFFSET_X)) {
                        if (!input.trySkipNullValue()) {
                            offsetX = (float) input.readDouble();
                            bitField0 |= 2;
                        }
                        continue;
                    }
                    input.skipUnknownField();
                    continue;
                case -1202480808:
                case -128408991:
                    if (input.isAtField(Field.OFFSET_Y)) {
                        if (!input.trySkipNullValue()) {
                            offsetY = (float) input.readDouble();
                            bitField0 |= 4;
                        }
                        continue;
                    }
                    input.skipUnknownField();
                    continue;
                case -911288455:
                case -218632738:
                    if (input.isAtField(Field.WIDTH)) {
                        if (!input.trySkipNullValue()) {
                            width = (float) input.readDouble();
                            bitField0 |= 8;
                        }
                        continue;
                    }
                    input.skipUnknownField();
                    continue;
                case -991111312:
                case 911679527:
                    if (input.isAtField(Field.HEIGHT)) {
                        if (!input.trySkipNullValue()) {
                            height = (float) input.readDouble();
                            bitField0 |= 16;
                        }
                        continue;
                    }
                    input.skipUnknownField();
                    continue;
                case 599241233:
                case 1341405102:
                    if (input.isAtField(Field.RADIUS)) {
                        if (!input.trySkipNullValue()) {
                            radius = (float) input.readDouble();
                            bitField0 |= 32;
                        }
                        continue;
                    }
                    input.skipUnknownField();
                    continue;
                case 8374563:
                case 439768642:
                    if (input.isAtField(Field.MARGIN_TOP)) {
                        if (!input.trySkipNullValue()) {
                            margintop = (float) input.readDouble();
                            bitField0 |= 64;
                        }
                        continue;
                    }
                    input.skipUnknownField();
                    continue;
                case -540630657:
                case 553832062:
                    if (input.isAtField(Field.MARGIN_RIGHT)) {
                        if (!input.trySkipNullValue()) {
                            marginright = (float) input.readDouble();
                            bitField0 |= 128;
                        }
                        continue;
                    }
                    input.skipUnknownField();
                    continue;
                case -1599492107:
                case 1919817889:
                    if (input.isAtField(Field.MARGIN_BOTTOM)) {
                        if (!input.trySkipNullValue()) {
                            marginbottom = (float) input.readDouble();
                            bitField0 |= 256;
                        }
                        continue;
                    }
                    input.skipUnknownField();
                    continue;
                case -2124605915:
                case -203377967:
                    if (input.isAtField(Field.MARGIN_LEFT)) {
                        if (!input.trySkipNullValue()) {
                            marginleft = (float) input.readDouble();
                            bitField0 |= 512;
                        }
                        continue;
                    }
                    input.skipUnknownField();
                    continue;
                // Type is reached through one hash only, so a name whose hash differs from it ends
                // up in the default branch.
                case 1787798387:
                    if (input.isAtField(Field.TYPE)) {
                        if (!input.trySkipNullValue()) {
                            final Type type;
                            // readEnum returns null for a value Type doesn't know; that value is
                            // skipped and typeCode and its bit stay unchanged.
                            if ((type = input.readEnum(Type.converter())) != null) {
                                typeCode = type.number;
                                bitField0 |= 1024;
                            } else {
                                input.skipUnknownEnumValue();
                            }
                        }
                        continue;
                    }
                    input.skipUnknownField();
                    continue;
                case -1325495737:
                case 1455366251:
                    if (input.isAtField(Field.SIZE)) {
                        if (!input.trySkipNullValue()) {
                            final Size size;
                            // Size and both alignments follow the same rule: unknown values are
                            // skipped without touching the stored code or its bit.
                            if ((size = input.readEnum(Size.converter())) != null) {
                                sizeCode = size.number;
                                bitField0 |= 2048;
                            } else {
                                input.skipUnknownEnumValue();
                            }
                        }
                        continue;
                    }
                    input.skipUnknownField();
                    continue;
                case -1786175904:
                case 733682291:
                    if (input.isAtField(Field.ALIGN_X)) {
                        if (!input.trySkipNullValue()) {
                            final Align alignX;
                            if ((alignX = input.readEnum(Align.converter())) != null) {
                                alignXCode = alignX.number;
                                bitField0 |= 4096;
                            } else {
                                input.skipUnknownEnumValue();
                            }
                        }
                        continue;
                    }
                    input.skipUnknownField();
                    continue;
                case -1331591310:
                case 459774625:
                    if (input.isAtField(Field.ALIGN_Y)) {
                        if (!input.trySkipNullValue()) {
                            final Align alignY;
                            if ((alignY = input.readEnum(Align.converter())) != null) {
                                alignYCode = alignY.number;
                                bitField0 |= 8192;
                            } else {
                                input.skipUnknownEnumValue();
                            }
                        }
                        continue;
                    }
                    input.skipUnknownField();
                    continue;
                case -1320100290:
                case 1043459371:
                    if (input.isAtField(Field.BOUNDS)) {
                        if (!input.trySkipNullValue()) {
                            // Nested objects merge the text object into their existing instance
                            // instead of replacing it, and the bit is set after the read finishes.
                            bounds.mergeFrom(input);
                            bitField0 |= 16384;
                        }
                        continue;
                    }
                    input.skipUnknownField();
                    continue;
                case 122678002:
                case 1921284599:
                    if (input.isAtField(Field.INSET)) {
                        if (!input.trySkipNullValue()) {
                            inset.mergeFrom(input);
                            bitField0 |= 32768;
                        }
                        continue;
                    }
                    input.skipUnknownField();
                    continue;
                case -1980561592:
                case -575469631:
                    if (input.isAtField(Field.OUTLINE)) {
                        if (!input.trySkipNullValue()) {
                            outline.mergeFrom(input);
                            bitField0 |= 65536;
                        }
                        continue;
                    }
                    input.skipUnknownField();
                    continue;
                case -2114510730:
                case 2102669723:
                    if (input.isAtField(Field.ITEMS)) {
                        if (!input.trySkipNullValue()) {
                            items.mergeFrom(input);
                            bitField0 |= 131072;
                        }
                        continue;
                    }
                    input.skipUnknownField();
                    continue;
                case -1514864979:
                case 1706030500:
                    if (input.isAtField(Field.EXTRAS)) {
                        if (!input.trySkipNullValue()) {
                            extras.mergeFrom(input);
                            bitField0 |= 262144;
                        }
                        continue;
                    }
                    input.skipUnknownField();
                    continue;
                case 1545144152:
                case 1979271609:
                    if (input.isAtField(Field.EXTENSION)) {
                        if (!input.trySkipNullValue()) {
                            extension.mergeFrom(input);
                            bitField0 |= 524288;
                        }
                        continue;
                    }
                    input.skipUnknownField();
                    continue;
                case 1094880431:
                case 1256701897:
                    if (input.isAtField(Field.WEIGHTS)) {
                        if (!input.trySkipNullValue()) {
                            // Weights are read into the existing list and the bit is set
                            // afterwards; a null value leaves both unchanged.
                            input.readRepeatedFloat(weights);
                            bitField0 |= 1048576;
                        }
                        continue;
                    }
                    input.skipUnknownField();
                    continue;
                case -1127102841:
                case -487349510:
                    if (input.isAtField(Field.MODES)) {
                        if (!input.trySkipNullValue()) {
                            // Modes are read inline as an array: each element is converted through
                            // Type, and an unrecognised value is stored as 0 instead of skipped,
                            // unlike the single enum fields above.
                            final TextReader input2 = input;
                            final EnumList<Type> enumList = modes;
                            final EnumConverter converter = Type.converter();
                            input2.beginArray();
                            while (!input2.isAtEnd()) {
                                final EnumValue value = input2.readEnum(converter);
                                enumList.add(value != null ? value.getNumber() : 0);
                            }
                            input2.endArray();
                            bitField0 |= 2097152;
                        }
                        continue;
                    }
                    input.skipUnknownField();
                    continue;
                // Hashes that belong to no field here are skipped, so unknown input fields don't
                // stop the read.
                default:
                    input.skipUnknownField();
                    continue;
            }
        }
        // Closes the object opened by beginObject; returning this lets the caller chain further
        // calls.
        input.endObject();
        return this;
    }

    @Override
    public Message mergeFromMessage(final Message other) {
        // Casts without a check, so passing any other Message type throws ClassCastException.
        return mergeFrom((UiElement) other);
    }

    /**
     * Reads the fields from binary input. Fields in the expected tag order are read
     * one after the other; any other tag goes back through the switch.
     */
    @Override
    public Message mergeFrom(final BinaryReader input) throws IOException {
        // Reads tags until 0 (end of stream) or an end-group marker. Each case consumes its value
        // and reads the next tag; when that tag is the one expected next, the case falls through
        // into the following case without going back through the switch, otherwise it breaks and
        // the loop dispatches the tag already read.
        for (int tag = input.readTag(); ; ) {
            switch (tag) {
                case 0:
                    return this; // end of stream reached
                default: {
                    // Unknown tags are skipped; skipField returning false stops reading at an
                    // end-group marker.
                    if (!input.skipField(tag)) return this; // end-group reached
                    tag = input.readTag();
                    break;
                }

                // MODES of enum type, unpacked
                case 16: {
                    // The unpacked reader consumes consecutive mode elements and returns the first
                    // tag after them, so no extra readTag is needed here.
                    tag = input.readRepeatedEnum(modes, tag);
                    bitField0 |= 2097152;
                    break;
                }

                // WEIGHTS of type float, unpacked
                case 133: {
                    // Unpacked weights use the same pattern, appending to the list that packed
                    // case 130 also fills.
                    tag = input.readRepeatedFloat(weights, tag);
                    bitField0 |= 1048576;
                    break;
                }

                // TYPE of enum type
                case 8: {
                    // Numbers Type doesn't know are dropped: typeCode and its bit stay as before,
                    // but the value has already been consumed from the stream.
                    final int number = input.readEnum();
                    if (Type.forNumber(number) != null) {
                        typeCode = number;
                        bitField0 |= 1024;
                    }
                    // Falls through into the packed modes case when the next tag is 18; e.g. tags
                    // 8 then 18 cost one switch dispatch instead of two.
                    if ((tag = input.readTag()) != 18) break; // packed modes
                }

                // MODES of enum type, packed
                case 18: {
                    // Packed and unpacked modes both end up in the same list, so a stream mixing
                    // both forms yields all values in stream order.
                    input.readPackedEnum(modes);
                    bitField0 |= 2097152;
                    if ((tag = input.readTag()) != 26) break; // bounds
                }

                // BOUNDS of object type
                case 26: {
                    // Nested messages are read into the existing instances, so repeated tags for
                    // the same box merge into it rather than replace it.
                    input.readMessage(bounds);
                    bitField0 |= 16384;
                    if ((tag = input.readTag()) != 34) break; // inset
                }

                // INSET of object type
                case 34: {
                    input.readMessage(inset);
                    bitField0 |= 32768;
                    if ((tag = input.readTag()) != 42) break; // outline
                }

                // OUTLINE of object type
                case 42: {
                    input.readMessage(outline);
                    bitField0 |= 65536;
                    if ((tag = input.readTag()) != 53) break; // scale
                }

                // SCALE of type float
                case 53: {
                    scale = input.readFloat();
                    bitField0 |= 1;
                    if ((tag = input.readTag()) != 58) break; // items
                }

                // ITEMS of object type
                case 58: {
                    input.readMessage(items);
                    bitField0 |= 131072;
                    if ((tag = input.readTag()) != 66) break; // extras
                }

                // EXTRAS of object type
                case 66: {
                    input.readMessage(extras);
                    bitField0 |= 262144;
                    if ((tag = input.readTag()) != 72) break; // size
                }

                // SIZE of enum type
                case 72: {
                    // Size codes are checked against Size, the alignments further down against
                    // Align, with the same drop rule as TYPE.
                    final int number = input.readEnum();
                    if (Size.forNumber(number) != null) {
                        sizeCode = number;
                        bitField0 |= 2048;
                    }
                    if ((tag = input.readTag()) != 85) break; // offsetX
                }

                // OFFSET_X of type float
                case 85: {
                    offsetX = input.readFloat();
                    bitField0 |= 2;
                    if ((tag = input.readTag()) != 93) break; // offsetY
                }

                // OFFSET_Y of type float
                case 93: {
                    offsetY = input.readFloat();
                    bitField0 |= 4;
                    if ((tag = input.readTag()) != 101) break; // width
                }

                // WIDTH of type float
                case 101: {
                    width = input.readFloat();
                    bitField0 |= 8;
                    if ((tag = input.readTag()) != 109) break; // height
                }

                // HEIGHT of type float
                case 109: {
                    height = input.readFloat();
                    bitField0 |= 16;
                    if ((tag = input.readTag()) != 112) break; // alignX
                }

                // ALIGN_X of enum type
                case 112: {
                    final int number = input.readEnum();
                    if (Align.forNumber(number) != null) {
                        alignXCode = number;
                        bitField0 |= 4096;
                    }
                    if ((tag = input.readTag()) != 120) break; // alignY
                }

                // ALIGN_Y of enum type
                case 120: {
                    final int number = input.readEnum();
                    if (Align.forNumber(number) != null) {
                        alignYCode = number;
                        bitField0 |= 8192;
                    }
                    if ((tag = input.readTag()) != 130) break; // weights
                }

                // WEIGHTS of packable list
                case 130: {
                    // Packed weights land in the same list as the unpacked elements from case 133.
                    input.readPackedFloat(weights);
                    bitField0 |= 1048576;
                    if ((tag = input.readTag()) != 141) break; // radius
                }

                // RADIUS of type float
                case 141: {
                    radius = input.readFloat();
                    bitField0 |= 32;
                    if ((tag = input.readTag()) != 162) break; // extension
                }

                // EXTENSION of object type
                case 162: {
                    input.readMessage(extension);
                    bitField0 |= 524288;
                    if ((tag = input.readTag()) != 173) break; // margintop
                }

                // MARGIN_TOP of type float
                case 173: {
                    margintop = input.readFloat();
                    bitField0 |= 64;
                    if ((tag = input.readTag()) != 181) break; // marginright
                }

                // MARGIN_RIGHT of type float
                case 181: {
                    marginright = input.readFloat();
                    bitField0 |= 128;
                    if ((tag = input.readTag()) != 189) break; // marginbottom
                }

                // MARGIN_BOTTOM of type float
                case 189: {
                    marginbottom = input.readFloat();
                    bitField0 |= 256;
                    if ((tag = input.readTag()) != 197) break; // marginleft
                }

                // MARGIN_LEFT of type float
                case 197: {
                    marginleft = input.readFloat();
                    bitField0 |= 512;
                    // After the last field in the expected order, a zero tag means the stream
                    // ended; any other tag goes back through the switch.
                    if ((tag = input.readTag()) != 0) break;
                    return this;
                }

            }
        }
    }

    @Override
    public Message clearMessageQuick() {
        // Lets generic Message callers use the bit-only reset of clearQuick(), fast path included.
        return clearQuick();
    }

    @Override
    public Message clearMessage() {
        // Delegates to clear(), so generic callers get the full reset to initial values.
        return clear();
    }

    @Override
    public Message copyFromMessage(final Message other) {
        // Same unchecked cast as mergeFromMessage; a different Message type throws
        // ClassCastException.
        return copyFrom((UiElement) other);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Returns copy() instead of Object.clone's field copy, so the clone's final sub-objects
        // are separate instances rather than shared ones.
        return copy();
    }

}

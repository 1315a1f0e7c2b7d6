/*
 * Holds a message of nine float fields, one bytes field, nine nested field sets and a list of
 * field buffers, and tracks which of them are set through bits in the inherited presenceBits word.
 * Setters, getMutableBytesField, mergeFrom, copyFrom and the two binary readers set those bits.
 * equals, writeTo, getSerializedSize and writeFieldsTo read them and skip each field whose bit is
 * clear, so a value without its bit is never written or compared. The inherited cachedSize is
 * copied by copyFrom and reset to -1 by mergeFrom and both clear methods. mergeFromStream
 * dispatches on tag values and confirms each against a key, while parseFrom reads numeric tags and
 * chains from one field straight into the next.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * Final and Cloneable; clone never calls Object.clone but builds a fresh instance and fills it
 * through copyFrom, so the copy gets its own field-set objects rather than sharing this message's.
 */
public final class FloatFieldsMessage extends AbstractMessage implements Cloneable {
    
    /**
     * Floats start as NaN, and clearAll puts NaN back, but NaN carries no meaning by itself:
     * presence is read only from bits 0x1 for field 1 up to 0x100 for field 9, one bit per field
     * in declaration order.
     */
    public float floatField1 = Float.NaN;
    public float floatField2 = Float.NaN;
    public float floatField3 = Float.NaN;
    public float floatField4 = Float.NaN;
    public float floatField5 = Float.NaN;
    public float floatField6 = Float.NaN;
    public float floatField7 = Float.NaN;
    public float floatField8 = Float.NaN;
    public float floatField9 = Float.NaN;
    /**
     * Private, so callers reach it only through getMutableBytesField, which sets presence bit
     * 0x200 as a side effect of the access.
     */
    private final BytesFieldSet bytesField = new BytesFieldSet();
    /**
     * Public and final, so callers can change the contents directly; presence bits 0x400 through
     * 0x40000 belong to fields 1 through 9, and they are set by mergeFrom, copyFrom and the two
     * stream readers, not by changing the object itself.
     */
    public final FieldSet messageField1 = new FieldSet();
    public final FieldSet messageField2 = new FieldSet();
    public final FieldSet messageField3 = new FieldSet();
    public final FieldSet messageField4 = new FieldSet();
    public final FieldSet messageField5 = new FieldSet();
    public final FieldSet messageField6 = new FieldSet();
    public final FieldSet messageField7 = new FieldSet();
    public final FieldSet messageField8 = new FieldSet();
    public final FieldSet messageField9 = new FieldSet();
    /**
     * Presence bit 0x80000; mergeFrom appends to this list instead of replacing it.
     */
    public final FieldBufferList repeatedMessageField = FieldBufferList.create();
    
    /**
     * Package-private, so code outside the package gets instances through newInstance or clone.
     */
    FloatFieldsMessage() { }
    
    /**
     * Each has/set pair shares one bit: the setter ORs the bit in before storing the value and
     * returns this so calls chain; for example setFloatField1(1f).setFloatField3(2f) on an empty
     * message leaves presenceBits at 0x5.
     */
    public final boolean hasFloatField1() {
        return (presenceBits & 0x00000001) != 0;
    }
    public final FloatFieldsMessage setFloatField1(final float value) {
        presenceBits |= 0x00000001;
        this.floatField1 = value;
        return this;
    }
    
    public final boolean hasFloatField2() {
        return (presenceBits & 0x00000002) != 0;
    }
    public final FloatFieldsMessage setFloatField2(final float value) {
        presenceBits |= 0x00000002;
        this.floatField2 = value;
        return this;
    }
    
    public final boolean hasFloatField3() {
        return (presenceBits & 0x00000004) != 0;
    }
    public final FloatFieldsMessage setFloatField3(final float value) {
        presenceBits |= 0x00000004;
        this.floatField3 = value;
        return this;
    }
    
    public final boolean hasFloatField4() {
        return (presenceBits & 0x00000008) != 0;
    }
    public final FloatFieldsMessage setFloatField4(final float value) {
        presenceBits |= 0x00000008;
        this.floatField4 = value;
        return this;
    }
    
    public final boolean hasFloatField5() {
        return (presenceBits & 0x00000010) != 0;
    }
    public final FloatFieldsMessage setFloatField5(final float value) {
        presenceBits |= 0x00000010;
        this.floatField5 = value;
        return this;
    }
    
    public final boolean hasFloatField6() {
        return (presenceBits & 0x00000020) != 0;
    }
    public final FloatFieldsMessage setFloatField6(final float value) {
        presenceBits |= 0x00000020;
        this.floatField6 = value;
        return this;
    }
    
    public final boolean hasFloatField7() {
        return (presenceBits & 0x00000040) != 0;
    }
    public final FloatFieldsMessage setFloatField7(final float value) {
        presenceBits |= 0x00000040;
        this.floatField7 = value;
        return this;
    }
    
    public final boolean hasFloatField8() {
        return (presenceBits & 0x00000080) != 0;
    }
    public final FloatFieldsMessage setFloatField8(final float value) {
        presenceBits |= 0x00000080;
        this.floatField8 = value;
        return this;
    }
    
    public final boolean hasFloatField9() {
        return (presenceBits & 0x00000100) != 0;
    }
    public final FloatFieldsMessage setFloatField9(final float value) {
        presenceBits |= 0x00000100;
        this.floatField9 = value;
        return this;
    }
    
    /**
     * Presence checks for the non-float fields are private and used by mergeFrom and equals;
     * unlike the floats, these fields have no public has method.
     */
    private boolean hasBytesField() {
        return (presenceBits & 0x00000200) != 0;
    }
    /**
     * Sets bit 0x200 on every call, even if the caller only reads, so after this call the bytes
     * field is written, sized and compared even if it holds nothing.
     */
    public final BytesFieldSet getMutableBytesField() {
        presenceBits |= 0x00000200;
        return this.bytesField;
    }
    
    /**
     * Bit 0x400 is messageField1; the checks below use the next bits in order, ending with 0x40000
     * for messageField9.
     */
    private boolean hasMessageField1() {
        return (presenceBits & 0x00000400) != 0;
    }
    
    private boolean hasMessageField2() {
        return (presenceBits & 0x00000800) != 0;
    }
    
    private boolean hasMessageField3() {
        return (presenceBits & 0x00001000) != 0;
    }
    
    private boolean hasMessageField4() {
        return (presenceBits & 0x00002000) != 0;
    }
    
    private boolean hasMessageField5() {
        return (presenceBits & 0x00004000) != 0;
    }
    
    private boolean hasMessageField6() {
        return (presenceBits & 0x00008000) != 0;
    }
    
    private boolean hasMessageField7() {
        return (presenceBits & 0x00010000) != 0;
    }
    
    private boolean hasMessageField8() {
        return (presenceBits & 0x00020000) != 0;
    }
    
    private boolean hasMessageField9() {
        return (presenceBits & 0x00040000) != 0;
    }
    
    /**
     * Bit 0x80000 is the highest presence bit this message uses.
     */
    private boolean hasRepeatedMessageField() {
        return (presenceBits & 0x00080000) != 0;
    }
    
    /**
     * The cast means passing a message of another type throws ClassCastException.
     */
    @Override
    public final AbstractMessage copyFrom(final AbstractMessage other) {
        return copyFrom((FloatFieldsMessage) other);
    }
    /**
     * Replaces this message's state with other's. When neither side has a bit set only cachedSize
     * is copied; otherwise every float value is copied, including ones behind clear bits, and each
     * sub-object receives other's contents through its own copyFrom.
     */
    public final FloatFieldsMessage copyFrom(final FloatFieldsMessage other) {
        cachedSize = other.cachedSize;
        // The OR is zero only when both sides are empty; if only this side has bits, copying still
        // runs, so an empty other clears this message's bits.
        if ((presenceBits | other.presenceBits) != 0) {
            presenceBits = other.presenceBits;
            floatField1 = other.floatField1;
            floatField2 = other.floatField2;
            floatField3 = other.floatField3;
            floatField4 = other.floatField4;
            floatField5 = other.floatField5;
            floatField6 = other.floatField6;
            floatField7 = other.floatField7;
            floatField8 = other.floatField8;
            floatField9 = other.floatField9;
            // Sub-objects are final fields, so other's contents go into this message's own
            // objects; the objects themselves are never shared.
            bytesField.copyFrom(other.bytesField);
            messageField1.copyFrom(other.messageField1);
            messageField2.copyFrom(other.messageField2);
            messageField3.copyFrom(other.messageField3);
            messageField4.copyFrom(other.messageField4);
            messageField5.copyFrom(other.messageField5);
            messageField6.copyFrom(other.messageField6);
            messageField7.copyFrom(other.messageField7);
            messageField8.copyFrom(other.messageField8);
            messageField9.copyFrom(other.messageField9);
            // The list is brought in line through copyFrom here, where mergeFrom uses addAll.
            repeatedMessageField.copyFrom(other.repeatedMessageField);
        }
        return this;
    }
    
    @Override
    public final AbstractMessage mergeFromGeneric(final AbstractMessage other) {
        return mergeFrom((FloatFieldsMessage) other);
    }
    /**
     * Merges field by field: a set float in other overwrites this one through its setter, the
     * bytes field is merged, each set nested field set replaces this one's contents through
     * copyFrom, and list elements are appended. Fields not set in other are left alone. Example:
     * this has floatField1 = 1 and other has only floatField2 = 2, so the result holds both values
     * with bits 0x3.
     */
    public final FloatFieldsMessage mergeFrom(final FloatFieldsMessage other) {
        // An empty other changes nothing, cachedSize included.
        if (other.isEmpty()) {
            return this;
         }
        // Any field taken from other can change the encoded length, so the cached size is
        // invalidated before any field is touched.
        this.cachedSize = -1;
        
        if (other.hasFloatField1()) {
            setFloatField1(other.floatField1);
        }
        
        if (other.hasFloatField2()) {
            setFloatField2(other.floatField2);
        }
        
        if (other.hasFloatField3()) {
            setFloatField3(other.floatField3);
        }
        
        if (other.hasFloatField4()) {
            setFloatField4(other.floatField4);
        }
        
        if (other.hasFloatField5()) {
            setFloatField5(other.floatField5);
        }
        
        if (other.hasFloatField6()) {
            setFloatField6(other.floatField6);
        }
        
        if (other.hasFloatField7()) {
            setFloatField7(other.floatField7);
        }
        
        if (other.hasFloatField8()) {
            setFloatField8(other.floatField8);
        }
        
        if (other.hasFloatField9()) {
            setFloatField9(other.floatField9);
        }
        
        // getMutableBytesField sets bit 0x200 before the merge runs.
        if (other.hasBytesField()) {
            getMutableBytesField().mergeFrom(other.bytesField);
        }
        
        // Nested sets are copied whole rather than merged: whatever this messageField1 held before
        // is replaced by other's contents.
        if (other.hasMessageField1()) {
            this.presenceBits |= 0x00000400;
            this.messageField1.copyFrom(other.messageField1);
        }
        
        if (other.hasMessageField2()) {
            this.presenceBits |= 0x00000800;
            this.messageField2.copyFrom(other.messageField2);
        }
        
        if (other.hasMessageField3()) {
            this.presenceBits |= 0x00001000;
            this.messageField3.copyFrom(other.messageField3);
        }
        
        if (other.hasMessageField4()) {
            this.presenceBits |= 0x00002000;
            this.messageField4.copyFrom(other.messageField4);
        }
        
        if (other.hasMessageField5()) {
            this.presenceBits |= 0x00004000;
            this.messageField5.copyFrom(other.messageField5);
        }
        
        if (other.hasMessageField6()) {
            this.presenceBits |= 0x00008000;
            this.messageField6.copyFrom(other.messageField6);
        }
        
        if (other.hasMessageField7()) {
            this.presenceBits |= 0x00010000;
            this.messageField7.copyFrom(other.messageField7);
        }
        
        if (other.hasMessageField8()) {
            this.presenceBits |= 0x00020000;
            this.messageField8.copyFrom(other.messageField8);
        }
        
        if (other.hasMessageField9()) {
            this.presenceBits |= 0x00040000;
            this.messageField9.copyFrom(other.messageField9);
        }
        
        // addAll keeps the existing elements, so merging the same other twice leaves each of its
        // elements in the list twice.
        if (other.hasRepeatedMessageField()) {
            this.presenceBits |= 0x00080000;
            this.repeatedMessageField.addAll(other.repeatedMessageField);
        }
        
        return this;
    }
    
    @Override
    public final AbstractMessage clearCopy() {
        return clearExceptUnknown();
    }
    /**
     * Drops every presence bit and empties the nested sets and the list, but leaves the float
     * values in place and clears the bytes field through clearExceptUnknown rather than clearAll;
     * the leftover floats are inert because no bit marks them.
     */
    public final FloatFieldsMessage clearExceptUnknown() {
        // With no bit set, nothing is cleared and cachedSize stays as it was; sub-objects changed
        // directly through the public fields while their bit was clear keep those contents.
        if (isEmpty()) {
            return this;
        }
        cachedSize = -1;
        
        presenceBits = 0;
        bytesField.clearExceptUnknown();
        messageField1.clear();
        messageField2.clear();
        messageField3.clear();
        messageField4.clear();
        messageField5.clear();
        messageField6.clear();
        messageField7.clear();
        messageField8.clear();
        messageField9.clear();
        repeatedMessageField.clear();
        return this;
    }
    
    @Override
    public final AbstractMessage clearBuilder() {
        return clearAll();
    }
    /**
     * Does what clearExceptUnknown does, and also resets each float to NaN and calls clearAll on
     * the bytes field.
     */
    public final FloatFieldsMessage clearAll() {
        // Same early return as clearExceptUnknown: a message with no bits is left untouched.
        if (isEmpty()) {
            return this;
        }
        
        cachedSize = -1;
        presenceBits = 0;
        
        // Floats go back to NaN, their initial value, which clearExceptUnknown does not do.
        floatField1 = Float.NaN; 
        floatField2 = Float.NaN; 
        floatField3 = Float.NaN; 
        floatField4 = Float.NaN; 
        floatField5 = Float.NaN; 
        floatField6 = Float.NaN; 
        floatField7 = Float.NaN; 
        floatField8 = Float.NaN; 
        floatField9 = Float.NaN; 
        bytesField.clearAll();
        messageField1.clear();
        messageField2.clear();
        messageField3.clear();
        messageField4.clear();
        messageField5.clear();
        messageField6.clear();
        messageField7.clear();
        messageField8.clear();
        messageField9.clear();
        repeatedMessageField.clear();
        return this;
    }
    
    /**
     * Two messages are equal only when their presence bits match exactly; values are then compared
     * just for set fields, floats through FloatUtil.isEqual and the rest through their own equals.
     * Example: two messages both with bits 0x1 but different floatField2 values are equal, since
     * field 2 is set in neither.
     */
    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        
        // instanceof is false for null, so a null argument returns false here.
        if (!(o instanceof FloatFieldsMessage)) {
            return false;
        }
        
        final FloatFieldsMessage other = (FloatFieldsMessage) o;
        // Because the bit words must match first, the has checks on this side give the same
        // answers as they would on other.
        return presenceBits == other.presenceBits
                && (!hasFloatField1() || FloatUtil.isEqual(floatField1, other.floatField1))
                && (!hasFloatField2() || FloatUtil.isEqual(floatField2, other.floatField2))
                && (!hasFloatField3() || FloatUtil.isEqual(floatField3, other.floatField3))
                && (!hasFloatField4() || FloatUtil.isEqual(floatField4, other.floatField4))
                && (!hasFloatField5() || FloatUtil.isEqual(floatField5, other.floatField5))
                && (!hasFloatField6() || FloatUtil.isEqual(floatField6, other.floatField6))
                && (!hasFloatField7() || FloatUtil.isEqual(floatField7, other.floatField7))
                && (!hasFloatField8() || FloatUtil.isEqual(floatField8, other.floatField8))
                && (!hasFloatField9() || FloatUtil.isEqual(floatField9, other.floatField9))
                && (!hasBytesField() || bytesField.equals(other.bytesField))
                && (!hasMessageField1() || messageField1.equals(other.messageField1))
                && (!hasMessageField2() || messageField2.equals(other.messageField2))
                && (!hasMessageField3() || messageField3.equals(other.messageField3))
                && (!hasMessageField4() || messageField4.equals(other.messageField4))
                && (!hasMessageField5() || messageField5.equals(other.messageField5))
                && (!hasMessageField6() || messageField6.equals(other.messageField6))
                && (!hasMessageField7() || messageField7.equals(other.messageField7))
                && (!hasMessageField8() || messageField8.equals(other.messageField8))
                && (!hasMessageField9() || messageField9.equals(other.messageField9))
                && (!hasRepeatedMessageField() || repeatedMessageField.equals(other.repeatedMessageField));
    }
    
    /**
     * Empty means no presence bits; the values held in the fields are not examined.
     */
    @Override
    public final boolean isEmpty() {
        return presenceBits == 0;
    }
    
    /**
     * Writes each set field in a fixed order: the nine floats, then the bytes field, then the nine
     * nested sets, then the list. Floats use a byte-sized tag and everything else a short tag;
     * getSerializedSize counts the same widths, so a change to either tag width or order must be
     * mirrored there.
     */
    @Override
    public final void writeTo(final CodedOutput output) throws IOException {
        if ((presenceBits & 0x00000001) != 0) {
            output.writeTag((byte) 0x0D);
            output.writeFloat(floatField1);
        }
        if ((presenceBits & 0x00000002) != 0) {
            output.writeTag((byte) 0x15);
            output.writeFloat(floatField2);
        }
        if ((presenceBits & 0x00000004) != 0) {
            output.writeTag((byte) 0x1D);
            output.writeFloat(floatField3);
        }
        if ((presenceBits & 0x00000008) != 0) {
            output.writeTag((byte) 0x25);
            output.writeFloat(floatField4);
        }
        if ((presenceBits & 0x00000010) != 0) {
            output.writeTag((byte) 0x2D);
            output.writeFloat(floatField5);
        }
        if ((presenceBits & 0x00000020) != 0) {
            output.writeTag((byte) 0x35);
            output.writeFloat(floatField6);
        }
        if ((presenceBits & 0x00000040) != 0) {
            output.writeTag((byte) 0x3D);
            output.writeFloat(floatField7);
        }
        if ((presenceBits & 0x00000080) != 0) {
            output.writeTag((byte) 0x45);
            output.writeFloat(floatField8);
        }
        if ((presenceBits & 0x00000100) != 0) {
            output.writeTag((byte) 0x4D);
            output.writeFloat(floatField9);
        }
        if ((presenceBits & 0x00000200) != 0) {
            output.writeTag((short) 0x12E2);
            output.writeBytes(bytesField);
        }
        if ((presenceBits & 0x00000400) != 0) {
            output.writeTag((short) 0x01FA);
            output.writeFieldSet(messageField1);
        }
        if ((presenceBits & 0x00000800) != 0) {
            output.writeTag((short) 0x0282);
            output.writeFieldSet(messageField2);
        }
        if ((presenceBits & 0x00001000) != 0) {
            output.writeTag((short) 0x028A);
            output.writeFieldSet(messageField3);
        }
        if ((presenceBits & 0x00002000) != 0) {
            output.writeTag((short) 0x0292);
            output.writeFieldSet(messageField4);
        }
        if ((presenceBits & 0x00004000) != 0) {
            output.writeTag((short) 0x029A);
            output.writeFieldSet(messageField5);
        }
        if ((presenceBits & 0x00008000) != 0) {
            output.writeTag((short) 0x02A2);
            output.writeFieldSet(messageField6);
        }
        if ((presenceBits & 0x00010000) != 0) {
            output.writeTag((short) 0x02AA);
            output.writeFieldSet(messageField7);
        }
        if ((presenceBits & 0x00020000) != 0) {
            output.writeTag((short) 0x02B2);
            output.writeFieldSet(messageField8);
        }
        if ((presenceBits & 0x00040000) != 0) {
            output.writeTag((short) 0x02BA);
            output.writeFieldSet(messageField9);
        }
        // A tag is written before every element, so n elements produce n tags; getSerializedSize
        // counts 2 bytes per element for them. An empty list with its bit set writes nothing.
        if ((presenceBits & 0x00080000) != 0) {
            for (int i = 0; i < repeatedMessageField.size(); i++) {
                output.writeTag((short) 0x07C2);
                output.writeFieldBuffer((FieldBuffer) repeatedMessageField.get(i));
            }
        }
    }
    
    /**
     * Adds up the encoded length of the set fields following writeTo's layout: a constant 5 per
     * float, 2 tag bytes plus the CodedOutput size for each other field, and 2 bytes per list
     * element. Example: floats 1 and 3 plus messageField1 with a computeFieldSetSize of 7 give 5 +
     * 5 + 2 + 7 = 19. The result is returned but not stored in cachedSize.
     */
    @Override
    public final int getSerializedSize() {
        int size = 0;
        // The 5 covers a float's tag and value together and does not depend on the float's value.
        if ((presenceBits & 0x00000001) != 0) {
            size += 5;
        }
        if ((presenceBits & 0x00000002) != 0) {
            size += 5;
        }
        if ((presenceBits & 0x00000004) != 0) {
            size += 5;
        }
        if ((presenceBits & 0x00000008) != 0) {
            size += 5;
        }
        if ((presenceBits & 0x00000010) != 0) {
            size += 5;
        }
        if ((presenceBits & 0x00000020) != 0) {
            size += 5;
        }
        if ((presenceBits & 0x00000040) != 0) {
            size += 5;
        }
        if ((presenceBits & 0x00000080) != 0) {
            size += 5;
        }
        if ((presenceBits & 0x00000100) != 0) {
            size += 5;
        }
        if ((presenceBits & 0x00000200) != 0) {
            // The 2 matches the short tag writeTo emits before the bytes field.
            size += 2 + CodedOutput.computeBytesSize(bytesField);
        }
        if ((presenceBits & 0x00000400) != 0) {
            size += 2 + CodedOutput.computeFieldSetSize(messageField1);
        }
        if ((presenceBits & 0x00000800) != 0) {
            size += 2 + CodedOutput.computeFieldSetSize(messageField2);
        }
        if ((presenceBits & 0x00001000) != 0) {
            size += 2 + CodedOutput.computeFieldSetSize(messageField3);
        }
        if ((presenceBits & 0x00002000) != 0) {
            size += 2 + CodedOutput.computeFieldSetSize(messageField4);
        }
        if ((presenceBits & 0x00004000) != 0) {
            size += 2 + CodedOutput.computeFieldSetSize(messageField5);
        }
        if ((presenceBits & 0x00008000) != 0) {
            size += 2 + CodedOutput.computeFieldSetSize(messageField6);
        }
        if ((presenceBits & 0x00010000) != 0) {
            size += 2 + CodedOutput.computeFieldSetSize(messageField7);
        }
        if ((presenceBits & 0x00020000) != 0) {
            size += 2 + CodedOutput.computeFieldSetSize(messageField8);
        }
        if ((presenceBits & 0x00040000) != 0) {
            size += 2 + CodedOutput.computeFieldSetSize(messageField9);
        }
        if ((presenceBits & 0x00080000) != 0) {
            // Example: three elements whose computeRepeatedSize is 30 give 2 * 3 + 30 = 36.
            size += 2 * repeatedMessageField.size() + CodedOutput.computeRepeatedSize(repeatedMessageField);
        }
        return size;
    }
    
    /**
     * Writes set fields under their Message key constants in the same order as writeTo, wrapped in
     * beginMessage and endMessage; an empty message still produces the begin and end calls with
     * nothing between.
     */
    @Override
    public final void writeFieldsTo(final FieldWriter output) throws IOException {
        output.beginMessage();
        if ((presenceBits & 0x00000001) != 0) {
            output.writeField(Message.KEY_FLOAT_FIELD1, floatField1);
        }
        if ((presenceBits & 0x00000002) != 0) {
            output.writeField(Message.KEY_FLOAT_FIELD2, floatField2);
        }
        if ((presenceBits & 0x00000004) != 0) {
            output.writeField(Message.KEY_FLOAT_FIELD3, floatField3);
        }
        if ((presenceBits & 0x00000008) != 0) {
            output.writeField(Message.KEY_FLOAT_FIELD4, floatField4);
        }
        if ((presenceBits & 0x00000010) != 0) {
            output.writeField(Message.KEY_FLOAT_FIELD5, floatField5);
        }
        if ((presenceBits & 0x00000020) != 0) {
            output.writeField(Message.KEY_FLOAT_FIELD6, floatField6);
        }
        if ((presenceBits & 0x00000040) != 0) {
            output.writeField(Message.KEY_FLOAT_FIELD7, floatField7);
        }
        if ((presenceBits & 0x00000080) != 0) {
            output.writeField(Message.KEY_FLOAT_FIELD8, floatField8);
        }
        if ((presenceBits & 0x00000100) != 0) {
            output.writeField(Message.KEY_FLOAT_FIELD9, floatField9);
        }
        if ((presenceBits & 0x00000200) != 0) {
            output.writeField(Message.KEY_BYTES_FIELD, bytesField);
        }
        if ((presenceBits & 0x00000400) != 0) {
            output.writeField(Message.KEY_MESSAGE_FIELD1, messageField1);
        }
        if ((presenceBits & 0x00000800) != 0) {
            output.writeField(Message.KEY_MESSAGE_FIELD2, messageField2);
        }
        if ((presenceBits & 0x00001000) != 0) {
            output.writeField(Message.KEY_MESSAGE_FIELD3, messageField3);
        }
        if ((presenceBits & 0x00002000) != 0) {
            output.writeField(Message.KEY_MESSAGE_FIELD4, messageField4);
        }
        if ((presenceBits & 0x00004000) != 0) {
            output.writeField(Message.KEY_MESSAGE_FIELD5, messageField5);
        }
        if ((presenceBits & 0x00008000) != 0) {
            output.writeField(Message.KEY_MESSAGE_FIELD6, messageField6);
        }
        if ((presenceBits & 0x00010000) != 0) {
            output.writeField(Message.KEY_MESSAGE_FIELD7, messageField7);
        }
        if ((presenceBits & 0x00020000) != 0) {
            output.writeField(Message.KEY_MESSAGE_FIELD8, messageField8);
        }
        if ((presenceBits & 0x00040000) != 0) {
            output.writeField(Message.KEY_MESSAGE_FIELD9, messageField9);
        }
        if ((presenceBits & 0x00080000) != 0) {
            // The list is handed over whole under one key, unlike writeTo, which tags every
            // element.
            output.writeField(Message.KEY_REPEATED_MESSAGE_FIELD, repeatedMessageField);
        }
        output.endMessage();
    }
    
    /**
     * A new instance has no bits, so copyFrom copies fully whenever this message has any bit set.
     */
    private FloatFieldsMessage copyInstance() {
        return new FloatFieldsMessage().copyFrom(this);
    }
    
    /**
     * The body never reaches Object.clone, so the declared CloneNotSupportedException is not
     * thrown from here.
     */
    @Override
    public final Object clone() throws CloneNotSupportedException {
        return copyInstance();
    }
    
    /**
     * Returns a new empty instance of the same type.
     */
    @Override
    public final AbstractMessage newInstance() {
        return new FloatFieldsMessage();
    }
    
    /**
     * Merges fields from the input into this message without clearing it first. The value from
     * readTag selects a case, and each case confirms the match with checkTag against the field's
     * key before reading, so a tag value that lands on a case still cannot fill the wrong field.
     * When skipValue returns true the field and its bit are left unchanged.
     */
    @Override
    public final AbstractMessage mergeFromStream(final CodedInput input) throws IOException {
        final FloatFieldsMessage message = this;
        
        // The loop runs until isAtEnd reports the end, and endMessage is called once after it.
        input.beginStream();
        while (!input.isAtEnd()) {
            switch(input.readTag()) {
                case -1335741378: {
                    if (input.checkTag(Message.KEY_FLOAT_FIELD1)) {
                        if (!input.skipValue()) {
                            // The value is read as a double and narrowed to float, dropping any
                            // precision a float cannot hold; the bit is set only after the read
                            // returns, so a read that throws leaves the field unset.
                            message.floatField1 = (float) input.readDouble();
                            message.presenceBits |= 0x00000001;
                        }
                    } else {
                        // On a key mismatch the entry is skipped whole and the loop moves on to
                        // the next tag.
                        input.skipUnknown();
                    }
                    break;
                }
                case -1335741377: {
                    if (input.checkTag(Message.KEY_FLOAT_FIELD2)) {
                        if (!input.skipValue()) {
                            message.floatField2 = (float) input.readDouble();
                            message.presenceBits |= 0x00000002;
                        }
                    } else {
                        input.skipUnknown();
                    }
                    break;
                }
                case -1335741376: {
                    if (input.checkTag(Message.KEY_FLOAT_FIELD3)) {
                        if (!input.skipValue()) {
                            message.floatField3 = (float) input.readDouble();
                            message.presenceBits |= 0x00000004;
                        }
                    } else {
                        input.skipUnknown();
                    }
                    break;
                }
                case -1335741375: {
                    if (input.checkTag(Message.KEY_FLOAT_FIELD4)) {
                        if (!input.skipValue()) {
                            message.floatField4 = (float) input.readDouble();
                            message.presenceBits |= 0x00000008;
                        }
                    } else {
                        input.skipUnknown();
                    }
                    break;
                }
                case -1335741374: {
                    if (input.checkTag(Message.KEY_FLOAT_FIELD5)) {
                        if (!input.skipValue()) {
                            message.floatField5 = (float) input.readDouble();
                            message.presenceBits |= 0x00000010;
                        }
                    } else {
                        input.skipUnknown();
                    }
                    break;
                }
                case -1335741373: {
                    if (input.checkTag(Message.KEY_FLOAT_FIELD6)) {
                        if (!input.skipValue()) {
                            message.floatField6 = (float) input.readDouble();
                            message.presenceBits |= 0x00000020;
                        }
                    } else {
                        input.skipUnknown();
                    }
                    break;
                }
                case -1335741372: {
                    if (input.checkTag(Message.KEY_FLOAT_FIELD7)) {
                        if (!input.skipValue()) {
                            message.floatField7 = (float) input.readDouble();
                            message.presenceBits |= 0x00000040;
                        }
                    } else {
                        input.skipUnknown();
                    }
                    break;
                }
                case -1335741371: {
                    if (input.checkTag(Message.KEY_FLOAT_FIELD8)) {
                        if (!input.skipValue()) {
                            message.floatField8 = (float) input.readDouble();
                            message.presenceBits |= 0x00000080;
                        }
                    } else {
                        input.skipUnknown();
                    }
                    break;
                }
                case -1335741370: {
                    if (input.checkTag(Message.KEY_FLOAT_FIELD9)) {
                        if (!input.skipValue()) {
                            message.floatField9 = (float) input.readDouble();
                            message.presenceBits |= 0x00000100;
                        }
                    } else {
                        input.skipUnknown();
                    }
                    break;
                }
                // Two tag values lead to the bytes field; either one is accepted once checkTag
                // confirms the key, and the bytes field then reads from the same input through its
                // own mergeFromStream.
                case 519704744:
                case 822307519: {
                    if (input.checkTag(Message.KEY_BYTES_FIELD)) {
                        if (!input.skipValue()) {
                            message.bytesField.mergeFromStream(input);
                            message.presenceBits |= 0x00000200;
                        }
                    } else {
                        input.skipUnknown();
                    }
                    break;
                }
                case 111433517: {
                    if (input.checkTag(Message.KEY_MESSAGE_FIELD1)) {
                        if (!input.skipValue()) {
                            // Reads into the existing messageField1 object, and the bit is set
                            // only once the read returns.
                            input.readFieldSet(message.messageField1);
                            message.presenceBits |= 0x00000400;
                        }
                    } else {
                        input.skipUnknown();
                    }
                    break;
                }
                case 111433518: {
                    if (input.checkTag(Message.KEY_MESSAGE_FIELD2)) {
                        if (!input.skipValue()) {
                            input.readFieldSet(message.messageField2);
                            message.presenceBits |= 0x00000800;
                        }
                    } else {
                        input.skipUnknown();
                    }
                    break;
                }
                case 111433519: {
                    if (input.checkTag(Message.KEY_MESSAGE_FIELD3)) {
                        if (!input.skipValue()) {
                            input.readFieldSet(message.messageField3);
                            message.presenceBits |= 0x00001000;
                        }
                    } else {
                        input.skipUnknown();
                    }
                    break;
                }
                case 111433520: {
                    if (input.checkTag(Message.KEY_MESSAGE_FIELD4)) {
                        if (!input.skipValue()) {
                            input.readFieldSet(message.messageField4);
                            message.presenceBits |= 0x00002000;
                        }
                    } else {
                        input.skipUnknown();
                    }
                    break;
                }
                case 111433521: {
                    if (input.checkTag(Message.KEY_MESSAGE_FIELD5)) {
                        if (!input.skipValue()) {
                            input.readFieldSet(message.messageField5);
                            message.presenceBits |= 0x00004000;
                        }
                    } else {
                        input.skipUnknown();
                    }
                    break;
                }
                case 111433522: {
                    if (input.checkTag(Message.KEY_MESSAGE_FIELD6)) {
                        if (!input.skipValue()) {
                            input.readFieldSet(message.messageField6);
                            message.presenceBits |= 0x00008000;
                        }
                    } else {
                        input.skipUnknown();
                    }
                    break;
                }
                case 111433523: {
                    if (input.checkTag(Message.KEY_MESSAGE_FIELD7)) {
                        if (!input.skipValue()) {
                            input.readFieldSet(message.messageField7);
                            message.presenceBits |= 0x00010000;
                        }
                    } else {
                        input.skipUnknown();
                    }
                    break;
                }
                case 111433524: {
                    if (input.checkTag(Message.KEY_MESSAGE_FIELD8)) {
                        if (!input.skipValue()) {
                            input.readFieldSet(message.messageField8);
                            message.presenceBits |= 0x00020000;
                        }
                    } else {
                        input.skipUnknown();
                    }
                    break;
                }
                case 111433525: {
                    if (input.checkTag(Message.KEY_MESSAGE_FIELD9)) {
                        if (!input.skipValue()) {
                            input.readFieldSet(message.messageField9);
                            message.presenceBits |= 0x00040000;
                        }
                    } else {
                        input.skipUnknown();
                    }
                    break;
                }
                // Two tag values lead to the list, confirmed by key like every other case.
                case -2108552711:
                case -1162683856: {
                    if (input.checkTag(Message.KEY_REPEATED_MESSAGE_FIELD)) {
                        if (!input.skipValue()) {
                            final FieldBufferList repeated = message.repeatedMessageField;
                            final CodedInput inner = input;
                            // Each array element gets a buffer from newElement that
                            // readFieldBuffer fills, until isAtEnd reports the end of the array
                            // and endArray closes it. The list is not cleared first, so earlier
                            // elements stay, and the bit is set even when the array had no
                            // elements.
                            inner.beginArray();
                            while (!inner.isAtEnd()) {
                                inner.readFieldBuffer((FieldBuffer) repeated.newElement());
                            }
                            inner.endArray();
                            message.presenceBits |= 0x00080000;
                        }
                    } else {
                        input.skipUnknown();
                    }
                    break;
                }
                // Tags matching no case are skipped and reading continues.
                default: input.skipUnknown();
            }
        }
        input.endMessage();
        
        return this;
    }
    
    /**
     * Reads fields from the binary input; a field that follows the previous one
     * in declaration order is read directly without going through the switch again.
     */
    @Override
    public final AbstractMessage parseFrom(final CodedInputStream input) throws IOException {
        final FloatFieldsMessage message = this;
        
        // The first tag is read before the loop; after that each case reads the next tag itself,
        // so the switch always sees a tag already taken from the input.
        int tag = input.readTag();
        while(true) {
            switch (tag) {
                // Tag 0 marks the end of input; the message is returned with whatever fields were
                // read.
                case 0:
                    return message;
                // Each case in the chain reads its value, sets its bit and reads the next tag: if
                // that is the next case's tag, control falls into that case without another
                // switch; otherwise break returns to the loop, which switches on the tag just
                // read. Example: tags 13 then 29 read floatField1, find 29 is not 21, break, and
                // the switch lands on case 29.
                case 13: {
                    // readFloat is used directly here, while mergeFromStream reads a double and
                    // narrows it.
                    message.floatField1 = input.readFloat();
                    message.presenceBits |= 0x00000001;
                    if ((tag = input.readTag()) == 21) {
                        // fall-through
                    } else {
                        break;
                    }
                }
                case 21: {
                    message.floatField2 = input.readFloat();
                    message.presenceBits |= 0x00000002;
                    if ((tag = input.readTag()) == 29) {
                        // fall-through
                    } else {
                        break;
                    }
                }
                case 29: {
                    message.floatField3 = input.readFloat();
                    message.presenceBits |= 0x00000004;
                    if ((tag = input.readTag()) == 37) {
                        // fall-through
                    } else {
                        break;
                    }
                }
                case 37: {
                    message.floatField4 = input.readFloat();
                    message.presenceBits |= 0x00000008;
                    if ((tag = input.readTag()) == 45) {
                        // fall-through
                    } else {
                        break;
                    }
                }
                case 45: {
                    message.floatField5 = input.readFloat();
                    message.presenceBits |= 0x00000010;
                    if ((tag = input.readTag()) == 53) {
                        // fall-through
                    } else {
                        break;
                    }
                }
                case 53: {
                    message.floatField6 = input.readFloat();
                    message.presenceBits |= 0x00000020;
                    if ((tag = input.readTag()) == 61) {
                        // fall-through
                    } else {
                        break;
                    }
                }
                case 61: {
                    message.floatField7 = input.readFloat();
                    message.presenceBits |= 0x00000040;
                    if ((tag = input.readTag()) == 69) {
                        // fall-through
                    } else {
                        break;
                    }
                }
                case 69: {
                    message.floatField8 = input.readFloat();
                    message.presenceBits |= 0x00000080;
                    if ((tag = input.readTag()) == 77) {
                        // fall-through
                    } else {
                        break;
                    }
                }
                case 77: {
                    message.floatField9 = input.readFloat();
                    message.presenceBits |= 0x00000100;
                    // After floatField9 the chain goes straight to messageField1; the bytes field
                    // sits at the end of the chain instead.
                    if ((tag = input.readTag()) == 250) {
                        // fall-through
                    } else {
                        break;
                    }
                }
                case 250: {
                    // readFieldSet fills the existing messageField1 object, and the bit is set
                    // after it returns.
                    input.readFieldSet(message.messageField1);
                    message.presenceBits |= 0x00000400;
                    if ((tag = input.readTag()) == 258) {
                        // fall-through
                    } else {
                        break;
                    }
                }
                case 258: {
                    input.readFieldSet(message.messageField2);
                    message.presenceBits |= 0x00000800;
                    if ((tag = input.readTag()) == 266) {
                        // fall-through
                    } else {
                        break;
                    }
                }
                case 266: {
                    input.readFieldSet(message.messageField3);
                    message.presenceBits |= 0x00001000;
                    if ((tag = input.readTag()) == 274) {
                        // fall-through
                    } else {
                        break;
                    }
                }
                case 274: {
                    input.readFieldSet(message.messageField4);
                    message.presenceBits |= 0x00002000;
                    if ((tag = input.readTag()) == 282) {
                        // fall-through
                    } else {
                        break;
                    }
                }
                case 282: {
                    input.readFieldSet(message.messageField5);
                    message.presenceBits |= 0x00004000;
                    if ((tag = input.readTag()) == 290) {
                        // fall-through
                    } else {
                        break;
                    }
                }
                case 290: {
                    input.readFieldSet(message.messageField6);
                    message.presenceBits |= 0x00008000;
                    if ((tag = input.readTag()) == 298) {
                        // fall-through
                    } else {
                        break;
                    }
                }
                case 298: {
                    input.readFieldSet(message.messageField7);
                    message.presenceBits |= 0x00010000;
                    if ((tag = input.readTag()) == 306) {
                        // fall-through
                    } else {
                        break;
                    }
                }
                case 306: {
                    input.readFieldSet(message.messageField8);
                    message.presenceBits |= 0x00020000;
                    if ((tag = input.readTag()) == 314) {
                        // fall-through
                    } else {
                        break;
                    }
                }
                case 314: {
                    input.readFieldSet(message.messageField9);
                    message.presenceBits |= 0x00040000;
                    if ((tag = input.readTag()) == 962) {
                        // fall-through
                    } else {
                        break;
                    }
                }
                case 962: {
                    // readRepeated is handed the current tag and its result becomes the next tag
                    // to dispatch on, so this case makes no readTag call of its own; the bit is
                    // set once for the whole run.
                    tag = input.readRepeated(message.repeatedMessageField, tag);
                    message.presenceBits |= 0x00080000;
                    if (tag == 2402) {
                        // fall-through
                    } else {
                        break;
                    }
                }
                // Last link of the chain: a 0 tag after the bytes field returns at once, and any
                // other tag breaks back to the switch.
                case 2402: {
                    input.readBytes(message.bytesField);
                    message.presenceBits |= 0x00000200;
                    if ((tag = input.readTag()) == 0) {
                        return message;
                    }
                    break;
                }
                // Unrecognized tags go to skipTag; a false result ends parsing and returns the
                // message read so far, otherwise the next tag is read and the loop switches on it.
                default: {
                    if (!input.skipTag(tag)) {
                        return message;
                    }
                    tag = input.readTag();
                }
            }
        }
    }

}

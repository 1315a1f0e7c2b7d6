/*
 * Holds a record of eight enum-valued int fields and eight nested FieldSet messages, and marks
 * each one as set with its own bit in the inherited presenceBits mask. It converts the record to
 * and from three forms: a binary tag-and-varint encoding (writeTo, getSerializedSize,
 * mergeFrom(CodedInputStream)), a keyed object form (writeFields, mergeFrom(CodedInput)), and
 * other instances (copyFrom, mergeFrom, equals, clone). Every writer and equals checks
 * presenceBits before touching a field, so a cleared bit hides whatever value is still stored.
 * Parsing and merging only ever add bits and never clear them, so parsing into a used record
 * combines the new data with its old contents unless clear or clearQuick runs first.
 * mergeFrom(MessageRecord) resets the inherited memoizedSize to -1, while copyFrom copies the
 * other record's value over.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * Layout of presenceBits: bits 0x1 through 0x80 mark intField1 to intField8, and bits 0x100
 * through 0x8000 mark fieldSet1 to fieldSet8, so wire field n uses bit 1 << (n-1). Cloning goes
 * through copy() rather than Object.clone, so each duplicate gets its own FieldSet objects.
 */
public final class MessageRecord extends AbstractMessage implements Cloneable {

    /**
     * Package-private, so records are created only inside this package; copy() uses it to get a
     * fresh record before copying into it.
     */
    MessageRecord() {}

    /**
     * Tests bit 0x1, the presence flag of intField1. The other hasFieldN helpers follow the same
     * pattern with bit 1 << (N-1), so hasField9 tests 0x100 and hasField16 tests 0x8000.
     */
    private boolean hasField1() {
        if ((presenceBits & 0x00000001) != 0) {
            return true;
        }
        return false;
    }
    /**
     * Raw int number of an IntValueType value, meaningful only while its presence bit is set; both
     * parse paths store a number here only when IntValueType recognises it.
     */
    private int intField1;

    private boolean hasField2() {
        if ((presenceBits & 0x00000002) != 0) {
            return true;
        }
        return false;
    }
    private int intField2;

    private boolean hasField3() {
        if ((presenceBits & 0x00000004) != 0) {
            return true;
        }
        return false;
    }
    private int intField3;

    private boolean hasField4() {
        if ((presenceBits & 0x00000008) != 0) {
            return true;
        }
        return false;
    }
    private int intField4;

    private boolean hasField5() {
        if ((presenceBits & 0x00000010) != 0) {
            return true;
        }
        return false;
    }
    private int intField5;

    private boolean hasField6() {
        if ((presenceBits & 0x00000020) != 0) {
            return true;
        }
        return false;
    }
    private int intField6;

    private boolean hasField7() {
        if ((presenceBits & 0x00000040) != 0) {
            return true;
        }
        return false;
    }
    private int intField7;

    private boolean hasField8() {
        if ((presenceBits & 0x00000080) != 0) {
            return true;
        }
        return false;
    }
    private int intField8;

    private boolean hasField9() {
        if ((presenceBits & 0x00000100) != 0) {
            return true;
        }
        return false;
    }
    /**
     * Nested message for field 9. It is final and created once, so clear, copy, merge and both
     * parsers all work on this same object in place and never replace it; fieldSet2 to fieldSet8
     * behave the same way for fields 10 to 16.
     */
    private final FieldSet fieldSet1 = new FieldSet();

    private boolean hasField10() {
        if ((presenceBits & 0x00000200) != 0) {
            return true;
        }
        return false;
    }
    private final FieldSet fieldSet2 = new FieldSet();

    private boolean hasField11() {
        if ((presenceBits & 0x00000400) != 0) {
            return true;
        }
        return false;
    }
    private final FieldSet fieldSet3 = new FieldSet();

    private boolean hasField12() {
        if ((presenceBits & 0x00000800) != 0) {
            return true;
        }
        return false;
    }
    private final FieldSet fieldSet4 = new FieldSet();

    private boolean hasField13() {
        if ((presenceBits & 0x00001000) != 0) {
            return true;
        }
        return false;
    }
    private final FieldSet fieldSet5 = new FieldSet();

    private boolean hasField14() {
        if ((presenceBits & 0x00002000) != 0) {
            return true;
        }
        return false;
    }
    private final FieldSet fieldSet6 = new FieldSet();

    private boolean hasField15() {
        if ((presenceBits & 0x00004000) != 0) {
            return true;
        }
        return false;
    }
    private final FieldSet fieldSet7 = new FieldSet();

    private boolean hasField16() {
        if ((presenceBits & 0x00008000) != 0) {
            return true;
        }
        return false;
    }
    private final FieldSet fieldSet8 = new FieldSet();

    /**
     * Makes this record mirror other, including its cached memoizedSize. When neither record has
     * any bit set there is nothing visible to copy, so the stored values are left alone. Otherwise
     * all sixteen fields are copied whether or not their bits are set, so hidden values in other
     * are copied along with the visible ones.
     */
    public MessageRecord copyFrom(MessageRecord other) {
        memoizedSize = other.memoizedSize;
        // Example: this has bits 0x3 and other has 0. The OR is nonzero, so presenceBits becomes 0
        // and the copied values are all hidden, which is how copying an empty record empties this
        // one.
        if ((presenceBits | other.presenceBits) != 0) {
            presenceBits = other.presenceBits;
            intField1 = other.intField1;
            intField2 = other.intField2;
            intField3 = other.intField3;
            intField4 = other.intField4;
            intField5 = other.intField5;
            intField6 = other.intField6;
            intField7 = other.intField7;
            intField8 = other.intField8;
            // Nested sets are filled through each set's own copyFrom into this record's existing
            // FieldSet objects; the final references themselves are never swapped for other's.
            fieldSet1.copyFrom(other.fieldSet1);
            fieldSet2.copyFrom(other.fieldSet2);
            fieldSet3.copyFrom(other.fieldSet3);
            fieldSet4.copyFrom(other.fieldSet4);
            fieldSet5.copyFrom(other.fieldSet5);
            fieldSet6.copyFrom(other.fieldSet6);
            fieldSet7.copyFrom(other.fieldSet7);
            fieldSet8.copyFrom(other.fieldSet8);
        }
        return this;
    }

    /**
     * Lays other over this record. Each field present in other sets its bit here and either
     * replaces the scalar or merges the nested set, and fields absent from other keep this
     * record's value and bit. Example: this has bits 0x3 with intField1=2, and other has bit 0x1
     * with intField1=5. The result keeps bits 0x3, with intField1=5 and intField2 unchanged.
     */
    public MessageRecord mergeFrom(final MessageRecord other) {
        // An empty other changes nothing, so the cached size stays valid and is not reset.
        if (other.isEmpty()) {
            return this;
        }
        // Any real merge may change the encoded length, so the cached size is marked unknown with
        // -1 before the first field is touched.
        memoizedSize = -1;
        if (other.hasField1()) {
            final MessageRecord target = this;
            presenceBits |= 0x00000001;
            target.intField1 = other.intField1;
        }
        if (other.hasField2()) {
            final MessageRecord target = this;
            presenceBits |= 0x00000002;
            target.intField2 = other.intField2;
        }
        if (other.hasField3()) {
            final MessageRecord target = this;
            presenceBits |= 0x00000004;
            target.intField3 = other.intField3;
        }
        if (other.hasField4()) {
            final MessageRecord target = this;
            presenceBits |= 0x00000008;
            target.intField4 = other.intField4;
        }
        if (other.hasField5()) {
            final MessageRecord target = this;
            presenceBits |= 0x00000010;
            target.intField5 = other.intField5;
        }
        if (other.hasField6()) {
            final MessageRecord target = this;
            presenceBits |= 0x00000020;
            target.intField6 = other.intField6;
        }
        if (other.hasField7()) {
            final MessageRecord target = this;
            presenceBits |= 0x00000040;
            target.intField7 = other.intField7;
        }
        if (other.hasField8()) {
            final MessageRecord target = this;
            presenceBits |= 0x00000080;
            target.intField8 = other.intField8;
        }
        if (other.hasField9()) {
            final MessageRecord target = this;
            // A nested set is merged only when other has it, and its content is merged into this
            // record's set, as in both parse paths. Scalar fields follow the same rule: other's
            // value wins only when present.
            presenceBits |= 0x00000100;
            target.fieldSet1.mergeFrom(other.fieldSet1);
        }
        if (other.hasField10()) {
            final MessageRecord target = this;
            presenceBits |= 0x00000200;
            target.fieldSet2.mergeFrom(other.fieldSet2);
        }
        if (other.hasField11()) {
            final MessageRecord target = this;
            presenceBits |= 0x00000400;
            target.fieldSet3.mergeFrom(other.fieldSet3);
        }
        if (other.hasField12()) {
            final MessageRecord target = this;
            presenceBits |= 0x00000800;
            target.fieldSet4.mergeFrom(other.fieldSet4);
        }
        if (other.hasField13()) {
            final MessageRecord target = this;
            presenceBits |= 0x00001000;
            target.fieldSet5.mergeFrom(other.fieldSet5);
        }
        if (other.hasField14()) {
            final MessageRecord target = this;
            presenceBits |= 0x00002000;
            target.fieldSet6.mergeFrom(other.fieldSet6);
        }
        if (other.hasField15()) {
            final MessageRecord target = this;
            presenceBits |= 0x00004000;
            target.fieldSet7.mergeFrom(other.fieldSet7);
        }
        if (other.hasField16()) {
            final MessageRecord target = this;
            presenceBits |= 0x00008000;
            target.fieldSet8.mergeFrom(other.fieldSet8);
        }
        return this;
    }

    /**
     * Full reset behind clear(): zeroes every int, empties every nested set, drops all bits and
     * invalidates the cached size. A record that isEmpty already reports as empty returns at once,
     * so any int values that clearExtensions left behind stay stored in that case.
     */
    public MessageRecord clearAll() {
        if (isEmpty()) {
            return this;
        }
        memoizedSize = -1;
        presenceBits = 0;
        intField1 = 0;
        intField2 = 0;
        intField3 = 0;
        intField4 = 0;
        intField5 = 0;
        intField6 = 0;
        intField7 = 0;
        intField8 = 0;
        fieldSet1.clear();
        fieldSet2.clear();
        fieldSet3.clear();
        fieldSet4.clear();
        fieldSet5.clear();
        fieldSet6.clear();
        fieldSet7.clear();
        fieldSet8.clear();
        return this;
    }

    /**
     * Lighter reset behind clearQuick(): drops every presence bit and empties the nested sets, but
     * intField1 to intField8 keep their old numbers. Those numbers are invisible to equals,
     * writeTo, getSerializedSize and writeFields, which all check the bits first, and a later
     * parse or merge overwrites a value whenever it sets that field's bit.
     */
    public MessageRecord clearExtensions() {
        if (isEmpty()) {
            return this;
        }
        memoizedSize = -1;
        presenceBits = 0;
        fieldSet1.clear();
        fieldSet2.clear();
        fieldSet3.clear();
        fieldSet4.clear();
        fieldSet5.clear();
        fieldSet6.clear();
        fieldSet7.clear();
        fieldSet8.clear();
        return this;
    }

    @Override
    public boolean equals(final Object o) {
        // Identity shortcut before the field-by-field comparison.
        if (o == this) {
            return true;
        }
        // instanceof is also false for null, so equals(null) returns false rather than throwing.
        if (!(o instanceof MessageRecord)) {
            return false;
        }
        final MessageRecord other = (MessageRecord) o;
        // The bit masks must match exactly first. After that, checking only the fields set in this
        // record is enough, because the same bits are set in other. Example: two records with bits
        // 0 are equal even if their stored ints differ, as after clearExtensions.
        return (this.presenceBits == other.presenceBits)
                && (!hasField1() || this.intField1 == other.intField1)
                && (!hasField2() || this.intField2 == other.intField2)
                && (!hasField3() || this.intField3 == other.intField3)
                && (!hasField4() || this.intField4 == other.intField4)
                && (!hasField5() || this.intField5 == other.intField5)
                && (!hasField6() || this.intField6 == other.intField6)
                && (!hasField7() || this.intField7 == other.intField7)
                && (!hasField8() || this.intField8 == other.intField8)
                && (!hasField9() || this.fieldSet1.equals(other.fieldSet1))
                && (!hasField10() || this.fieldSet2.equals(other.fieldSet2))
                && (!hasField11() || this.fieldSet3.equals(other.fieldSet3))
                && (!hasField12() || this.fieldSet4.equals(other.fieldSet4))
                && (!hasField13() || this.fieldSet5.equals(other.fieldSet5))
                && (!hasField14() || this.fieldSet6.equals(other.fieldSet6))
                && (!hasField15() || this.fieldSet7.equals(other.fieldSet7))
                && (!hasField16() || this.fieldSet8.equals(other.fieldSet8));
    }

    @Override
    public void writeTo(final CodedOutput output) throws IOException {
        // Writes the binary encoding in ascending field order. Each tag is the field number times
        // eight plus the wire type: 8 is field 1 as a varint (1*8+0), and 74 is field 9 as a
        // length-delimited message (9*8+2). Fields 1 to 15 have tags up to 122, so each tag fits
        // in one raw byte.
        if ((presenceBits & 0x00000001) != 0) {
            output.writeRawByte((byte) 8);
            CodedOutput target = output;
            target.writeEnumNoTag(intField1);
        }
        if ((presenceBits & 0x00000002) != 0) {
            output.writeRawByte((byte) 16);
            CodedOutput target = output;
            target.writeEnumNoTag(intField2);
        }
        if ((presenceBits & 0x00000004) != 0) {
            output.writeRawByte((byte) 24);
            CodedOutput target = output;
            target.writeEnumNoTag(intField3);
        }
        if ((presenceBits & 0x00000008) != 0) {
            output.writeRawByte((byte) 32);
            CodedOutput target = output;
            target.writeEnumNoTag(intField4);
        }
        if ((presenceBits & 0x00000010) != 0) {
            output.writeRawByte((byte) 40);
            CodedOutput target = output;
            target.writeEnumNoTag(intField5);
        }
        if ((presenceBits & 0x00000020) != 0) {
            output.writeRawByte((byte) 48);
            CodedOutput target = output;
            target.writeEnumNoTag(intField6);
        }
        if ((presenceBits & 0x00000040) != 0) {
            output.writeRawByte((byte) 56);
            CodedOutput target = output;
            target.writeEnumNoTag(intField7);
        }
        if ((presenceBits & 0x00000080) != 0) {
            output.writeRawByte((byte) 64);
            CodedOutput target = output;
            target.writeEnumNoTag(intField8);
        }
        // Nested sets are written only when their bit is set; an empty but present set still gets
        // its tag, followed by whatever writeMessageNoTag emits for it.
        if ((presenceBits & 0x00000100) != 0) {
            output.writeRawByte((byte) 74);
            output.writeMessageNoTag(fieldSet1);
        }
        if ((presenceBits & 0x00000200) != 0) {
            output.writeRawByte((byte) 82);
            output.writeMessageNoTag(fieldSet2);
        }
        if ((presenceBits & 0x00000400) != 0) {
            output.writeRawByte((byte) 90);
            output.writeMessageNoTag(fieldSet3);
        }
        if ((presenceBits & 0x00000800) != 0) {
            output.writeRawByte((byte) 98);
            output.writeMessageNoTag(fieldSet4);
        }
        if ((presenceBits & 0x00001000) != 0) {
            output.writeRawByte((byte) 106);
            output.writeMessageNoTag(fieldSet5);
        }
        if ((presenceBits & 0x00002000) != 0) {
            output.writeRawByte((byte) 114);
            output.writeMessageNoTag(fieldSet6);
        }
        if ((presenceBits & 0x00004000) != 0) {
            output.writeRawByte((byte) 122);
            output.writeMessageNoTag(fieldSet7);
        }
        // Field 16 has tag 16*8+2 = 130. That is over 127, so it takes two varint bytes, 0x82 then
        // 0x01, and writing the short 386 (0x0182) little-endian emits exactly those two bytes in
        // one call.
        if ((presenceBits & 0x00008000) != 0) {
            // two-byte tag of field 16
            output.writeRawLittleEndian16((short) 386);
            output.writeMessageNoTag(fieldSet8);
        }
    }

    @Override
    public int getSerializedSize() {
        int size = 0;
        if ((presenceBits & 0x00000001) != 0) {
            size += 1 + CodedOutput.computeEnumSizeNoTag(intField1);
        }
        if ((presenceBits & 0x00000002) != 0) {
            size += 1 + CodedOutput.computeEnumSizeNoTag(intField2);
        }
        if ((presenceBits & 0x00000004) != 0) {
            size += 1 + CodedOutput.computeEnumSizeNoTag(intField3);
        }
        if ((presenceBits & 0x00000008) != 0) {
            size += 1 + CodedOutput.computeEnumSizeNoTag(intField4);
        }
        if ((presenceBits & 0x00000010) != 0) {
            size += 1 + CodedOutput.computeEnumSizeNoTag(intField5);
        }
        if ((presenceBits & 0x00000020) != 0) {
            size += 1 + CodedOutput.computeEnumSizeNoTag(intField6);
        }
        if ((presenceBits & 0x00000040) != 0) {
            size += 1 + CodedOutput.computeEnumSizeNoTag(intField7);
        }
        if ((presenceBits & 0x00000080) != 0) {
            size += 1 + CodedOutput.computeEnumSizeNoTag(intField8);
        }
        if ((presenceBits & 0x00000100) != 0) {
            size += 1 + CodedOutput.computeMessageSizeNoTag(fieldSet1);
        }
        if ((presenceBits & 0x00000200) != 0) {
            size += 1 + CodedOutput.computeMessageSizeNoTag(fieldSet2);
        }
        if ((presenceBits & 0x00000400) != 0) {
            size += 1 + CodedOutput.computeMessageSizeNoTag(fieldSet3);
        }
        if ((presenceBits & 0x00000800) != 0) {
            size += 1 + CodedOutput.computeMessageSizeNoTag(fieldSet4);
        }
        if ((presenceBits & 0x00001000) != 0) {
            size += 1 + CodedOutput.computeMessageSizeNoTag(fieldSet5);
        }
        if ((presenceBits & 0x00002000) != 0) {
            size += 1 + CodedOutput.computeMessageSizeNoTag(fieldSet6);
        }
        if ((presenceBits & 0x00004000) != 0) {
            size += 1 + CodedOutput.computeMessageSizeNoTag(fieldSet7);
        }
        if ((presenceBits & 0x00008000) != 0) {
            // The 2 matches the two-byte tag writeTo emits for field 16; if one changes without
            // the other, this size and the real output stop agreeing.
            size += 2 + CodedOutput.computeMessageSizeNoTag(fieldSet8);
        }
        return size;
    }

    @Override
    public void writeFields(final FieldWriter writer) throws IOException {
        // beginObject and endObject run whatever the bits are, so an empty record still produces
        // the opening and closing with no entries between them.
        writer.beginObject();
        if ((presenceBits & 0x00000001) != 0) {
            writer.writeEnum(FieldKeys.intField1, intField1, IntValueType.converter());
        }
        if ((presenceBits & 0x00000002) != 0) {
            writer.writeEnum(FieldKeys.intField2, intField2, IntValueType.converter());
        }
        if ((presenceBits & 0x00000004) != 0) {
            writer.writeEnum(FieldKeys.intField3, intField3, IntValueType.converter());
        }
        if ((presenceBits & 0x00000008) != 0) {
            writer.writeEnum(FieldKeys.intField4, intField4, IntValueType.converter());
        }
        if ((presenceBits & 0x00000010) != 0) {
            writer.writeEnum(FieldKeys.intField5, intField5, IntValueType.converter());
        }
        if ((presenceBits & 0x00000020) != 0) {
            writer.writeEnum(FieldKeys.intField6, intField6, IntValueType.converter());
        }
        if ((presenceBits & 0x00000040) != 0) {
            writer.writeEnum(FieldKeys.intField7, intField7, IntValueType.converter());
        }
        if ((presenceBits & 0x00000080) != 0) {
            writer.writeEnum(FieldKeys.intField8, intField8, IntValueType.converter());
        }
        if ((presenceBits & 0x00000100) != 0) {
            writer.writeMessage(FieldKeys.fieldSet1, fieldSet1);
        }
        if ((presenceBits & 0x00000200) != 0) {
            writer.writeMessage(FieldKeys.fieldSet2, fieldSet2);
        }
        if ((presenceBits & 0x00000400) != 0) {
            writer.writeMessage(FieldKeys.fieldSet3, fieldSet3);
        }
        if ((presenceBits & 0x00000800) != 0) {
            writer.writeMessage(FieldKeys.fieldSet4, fieldSet4);
        }
        if ((presenceBits & 0x00001000) != 0) {
            writer.writeMessage(FieldKeys.fieldSet5, fieldSet5);
        }
        if ((presenceBits & 0x00002000) != 0) {
            writer.writeMessage(FieldKeys.fieldSet6, fieldSet6);
        }
        if ((presenceBits & 0x00004000) != 0) {
            writer.writeMessage(FieldKeys.fieldSet7, fieldSet7);
        }
        if ((presenceBits & 0x00008000) != 0) {
            writer.writeMessage(FieldKeys.fieldSet8, fieldSet8);
        }
        writer.endObject();
    }

    /**
     * Builds a detached duplicate: a new record with its own FieldSet objects, filled by copyFrom.
     * It backs both copyMessage and clone.
     */
    private MessageRecord copy() {
        return new MessageRecord().copyFrom(this);
    }

    @Override
    public boolean isEmpty() {
        if (presenceBits == 0) {
            return true;
        }
        return false;
    }

    @Override
    public AbstractMessage copyMessage() {
        return copy();
    }

    @Override
    public AbstractMessage mergeFrom(final CodedInput stream) throws IOException {
        stream.beginObject();
        while (true) {
            if (stream.isAtEnd()) {
                break;
            }
            // The key is first routed by a hash of its name. Each case then confirms the actual
            // key with isAtField, so a different key whose hash collides falls through to
            // skipUnknownField instead of being misread.
            final int fieldNumber = stream.readFieldHash();
            switch (fieldNumber)
            {
                case 3440956:
                {
                    if (stream.isAtField(FieldKeys.intField1)) {
                        // An explicit null value is consumed and ignored, so the field and its bit
                        // stay as they were.
                        if (stream.trySkipNullValue()) {
                            break;
                        }
                        IntValueType intValue;
                        // readEnum returns null for a value that IntValueType's converter does not
                        // accept. That value is then passed over with skipUnknownEnumValue, and
                        // the bit stays unchanged, so an unrecognised enum never marks the field
                        // present.
                        if ((intValue = stream.readEnum(IntValueType.converter())) != null) {
                            intField1 = intValue.value;
                            presenceBits |= 0x00000001;
                            break;
                        }
                        stream.skipUnknownEnumValue();
                        break;
                    }
                    stream.skipUnknownField();
                    break;
                }
                case 3440957:
                {
                    if (stream.isAtField(FieldKeys.intField2)) {
                        if (stream.trySkipNullValue()) {
                            break;
                        }
                        IntValueType intValue;
                        if ((intValue = stream.readEnum(IntValueType.converter())) != null) {
                            intField2 = intValue.value;
                            presenceBits |= 0x00000002;
                            break;
                        }
                        stream.skipUnknownEnumValue();
                        break;
                    }
                    stream.skipUnknownField();
                    break;
                }
                case 3440958:
                {
                    if (stream.isAtField(FieldKeys.intField3)) {
                        if (stream.trySkipNullValue()) {
                            break;
                        }
                        IntValueType intValue;
                        if ((intValue = stream.readEnum(IntValueType.converter())) != null) {
                            intField3 = intValue.value;
                            presenceBits |= 0x00000004;
                            break;
                        }
                        stream.skipUnknownEnumValue();
                        break;
                    }
                    stream.skipUnknownField();
                    break;
                }
                case 3440959:
                {
                    if (stream.isAtField(FieldKeys.intField4)) {
                        if (stream.trySkipNullValue()) {
                            break;
                        }
                        IntValueType intValue;
                        if ((intValue = stream.readEnum(IntValueType.converter())) != null) {
                            intField4 = intValue.value;
                            presenceBits |= 0x00000008;
                            break;
                        }
                        stream.skipUnknownEnumValue();
                        break;
                    }
                    stream.skipUnknownField();
                    break;
                }
                case 3440960:
                {
                    if (stream.isAtField(FieldKeys.intField5)) {
                        if (stream.trySkipNullValue()) {
                            break;
                        }
                        IntValueType intValue;
                        if ((intValue = stream.readEnum(IntValueType.converter())) != null) {
                            intField5 = intValue.value;
                            presenceBits |= 0x00000010;
                            break;
                        }
                        stream.skipUnknownEnumValue();
                        break;
                    }
                    stream.skipUnknownField();
                    break;
                }
                case 3440961:
                {
                    if (stream.isAtField(FieldKeys.intField6)) {
                        if (stream.trySkipNullValue()) {
                            break;
                        }
                        IntValueType intValue;
                        if ((intValue = stream.readEnum(IntValueType.converter())) != null) {
                            intField6 = intValue.value;
                            presenceBits |= 0x00000020;
                            break;
                        }
                        stream.skipUnknownEnumValue();
                        break;
                    }
                    stream.skipUnknownField();
                    break;
                }
                case 3440962:
                {
                    if (stream.isAtField(FieldKeys.intField7)) {
                        if (stream.trySkipNullValue()) {
                            break;
                        }
                        IntValueType intValue;
                        if ((intValue = stream.readEnum(IntValueType.converter())) != null) {
                            intField7 = intValue.value;
                            presenceBits |= 0x00000040;
                            break;
                        }
                        stream.skipUnknownEnumValue();
                        break;
                    }
                    stream.skipUnknownField();
                    break;
                }
                case 3440963:
                {
                    if (stream.isAtField(FieldKeys.intField8)) {
                        if (stream.trySkipNullValue()) {
                            break;
                        }
                        IntValueType intValue;
                        if ((intValue = stream.readEnum(IntValueType.converter())) != null) {
                            intField8 = intValue.value;
                            presenceBits |= 0x00000080;
                            break;
                        }
                        stream.skipUnknownEnumValue();
                        break;
                    }
                    stream.skipUnknownField();
                    break;
                }
                // Two hash labels lead into the same branch; whichever one matches, the isAtField
                // check against the fieldSet1 key decides whether the value is read.
                case -1942785256:
                case 457279025:
                {
                    if (stream.isAtField(FieldKeys.fieldSet1)) {
                        if (stream.trySkipNullValue()) {
                            break;
                        }
                        // The value is read into the existing fieldSet1 object, which is never
                        // replaced. The bit is set only after the read returns, so an IOException
                        // thrown mid-read leaves the bit as it was.
                        stream.readMessage(fieldSet1);
                        presenceBits |= 0x00000100;
                        break;
                    }
                    stream.skipUnknownField();
                    break;
                }
                case -1914156105:
                case 1344782706:
                {
                    if (stream.isAtField(FieldKeys.fieldSet2)) {
                        if (stream.trySkipNullValue()) {
                            break;
                        }
                        stream.readMessage(fieldSet2);
                        presenceBits |= 0x00000200;
                        break;
                    }
                    stream.skipUnknownField();
                    break;
                }
                case -2062680909:
                case -1885526954:
                {
                    if (stream.isAtField(FieldKeys.fieldSet3)) {
                        if (stream.trySkipNullValue()) {
                            break;
                        }
                        stream.readMessage(fieldSet3);
                        presenceBits |= 0x00000400;
                        break;
                    }
                    stream.skipUnknownField();
                    break;
                }
                case -1856897803:
                case -1175177228:
                {
                    if (stream.isAtField(FieldKeys.fieldSet4)) {
                        if (stream.trySkipNullValue()) {
                            break;
                        }
                        stream.readMessage(fieldSet4);
                        presenceBits |= 0x00000800;
                        break;
                    }
                    stream.skipUnknownField();
                    break;
                }
                case -1828268652:
                case -287673547:
                {
                    if (stream.isAtField(FieldKeys.fieldSet5)) {
                        if (stream.trySkipNullValue()) {
                            break;
                        }
                        stream.readMessage(fieldSet5);
                        presenceBits |= 0x00001000;
                        break;
                    }
                    stream.skipUnknownField();
                    break;
                }
                case -1799639501:
                case 599830134:
                {
                    if (stream.isAtField(FieldKeys.fieldSet6)) {
                        if (stream.trySkipNullValue()) {
                            break;
                        }
                        stream.readMessage(fieldSet6);
                        presenceBits |= 0x00002000;
                        break;
                    }
                    stream.skipUnknownField();
                    break;
                }
                case -1771010350:
                case 1487333815:
                {
                    if (stream.isAtField(FieldKeys.fieldSet7)) {
                        if (stream.trySkipNullValue()) {
                            break;
                        }
                        stream.readMessage(fieldSet7);
                        presenceBits |= 0x00004000;
                        break;
                    }
                    stream.skipUnknownField();
                    break;
                }
                case -1920129800:
                case -1742381199:
                {
                    if (stream.isAtField(FieldKeys.fieldSet8)) {
                        if (stream.trySkipNullValue()) {
                            break;
                        }
                        stream.readMessage(fieldSet8);
                        presenceBits |= 0x00008000;
                        break;
                    }
                    stream.skipUnknownField();
                    break;
                }
                // Hashes not listed above mean a key this record does not have; its value is
                // skipped and the loop moves on to the next key.
                default:
                {
                    stream.skipUnknownField();
                }
            }
        }
        // endObject is reached only after isAtEnd returns true, once every key in the object has
        // been handled.
        stream.endObject();
        return this;
    }

    @Override
    public AbstractMessage mergeFrom(final AbstractMessage other) {
        // The cast throws ClassCastException if other is another AbstractMessage subtype, so only
        // MessageRecord instances can be merged this way.
        return mergeFrom((MessageRecord) other);
    }

    @Override
    public AbstractMessage mergeFrom(final CodedInputStream input) throws IOException {
        // The first tag is read before the loop. From then on every branch reads the following tag
        // itself, so the loop never reads a tag at its top.
        int tag = input.readTag();
        while (true) {
            switch (tag){
                case 0:
                    return this;
                // Example: tags 8, 16, 74 arrive. Case 8 reads field 1, reads 16 and falls into
                // case 16. That case reads field 2 and then reads 74, which is not 24, so it
                // breaks, and the loop goes straight to case 74.
                case 8: { // field 1
                    int value;
                    // A number that IntValueType.forNumber does not recognise is still consumed
                    // from the input but then dropped, so the field keeps its previous value and
                    // bit.
                    if (IntValueType.forNumber(value = input.readEnum()) != null) {
                        intField1 = value;
                        presenceBits |= 0x00000001;
                    }
                    if ((tag = input.readTag()) != 16) {
                        break;
                    }
                }
                case 16: { // field 2
                    int value;
                    if (IntValueType.forNumber(value = input.readEnum()) != null) {
                        intField2 = value;
                        presenceBits |= 0x00000002;
                    }
                    if ((tag = input.readTag()) != 24) {
                        break;
                    }
                }
                case 24: { // field 3
                    int value;
                    if (IntValueType.forNumber(value = input.readEnum()) != null) {
                        intField3 = value;
                        presenceBits |= 0x00000004;
                    }
                    if ((tag = input.readTag()) != 32) {
                        break;
                    }
                }
                case 32: { // field 4
                    int value;
                    if (IntValueType.forNumber(value = input.readEnum()) != null) {
                        intField4 = value;
                        presenceBits |= 0x00000008;
                    }
                    if ((tag = input.readTag()) != 40) {
                        break;
                    }
                }
                case 40: { // field 5
                    int value;
                    if (IntValueType.forNumber(value = input.readEnum()) != null) {
                        intField5 = value;
                        presenceBits |= 0x00000010;
                    }
                    if ((tag = input.readTag()) != 48) {
                        break;
                    }
                }
                case 48: { // field 6
                    int value;
                    if (IntValueType.forNumber(value = input.readEnum()) != null) {
                        intField6 = value;
                        presenceBits |= 0x00000020;
                    }
                    if ((tag = input.readTag()) != 56) {
                        break;
                    }
                }
                case 56: { // field 7
                    int value;
                    if (IntValueType.forNumber(value = input.readEnum()) != null) {
                        intField7 = value;
                        presenceBits |= 0x00000040;
                    }
                    if ((tag = input.readTag()) != 64) {
                        break;
                    }
                }
                case 64: { // field 8
                    int value;
                    if (IntValueType.forNumber(value = input.readEnum()) != null) {
                        intField8 = value;
                        presenceBits |= 0x00000080;
                    }
                    if ((tag = input.readTag()) != 74) {
                        break;
                    }
                }
                // From field 9 on, each field is a length-delimited nested set read in place into
                // its existing FieldSet. Its bit is set on every occurrence, even when the nested
                // content is empty.
                case 74: { // field 9
                    input.readMessage(fieldSet1);
                    presenceBits |= 0x00000100;
                    if ((tag = input.readTag()) != 82) {
                        break;
                    }
                }
                case 82: { // field 10
                    input.readMessage(fieldSet2);
                    presenceBits |= 0x00000200;
                    if ((tag = input.readTag()) != 90) {
                        break;
                    }
                }
                case 90: { // field 11
                    input.readMessage(fieldSet3);
                    presenceBits |= 0x00000400;
                    if ((tag = input.readTag()) != 98) {
                        break;
                    }
                }
                case 98: { // field 12
                    input.readMessage(fieldSet4);
                    presenceBits |= 0x00000800;
                    if ((tag = input.readTag()) != 106) {
                        break;
                    }
                }
                case 106: { // field 13
                    input.readMessage(fieldSet5);
                    presenceBits |= 0x00001000;
                    if ((tag = input.readTag()) != 114) {
                        break;
                    }
                }
                case 114: { // field 14
                    input.readMessage(fieldSet6);
                    presenceBits |= 0x00002000;
                    if ((tag = input.readTag()) != 122) {
                        break;
                    }
                }
                case 122: { // field 15
                    input.readMessage(fieldSet7);
                    presenceBits |= 0x00004000;
                    // 130 is field 16's tag as a single varint value, the same number writeTo
                    // emits as the two bytes 0x82 0x01.
                    if ((tag = input.readTag()) != 130) {
                        break;
                    }
                }
                // Field 16 is last in writeTo's order, so there is no next case to fall into. End
                // of input returns, and any other tag goes back through the switch.
                case 130: { // field 16
                    input.readMessage(fieldSet8);
                    presenceBits |= 0x00008000;
                    if ((tag = input.readTag()) == 0) {
                        return this;
                    }
                    break;
                }
                // Any tag not matched exactly goes here, including a known field number arriving
                // with a different wire type, such as 10 for field 1 length-delimited. When
                // skipField returns false, parsing stops and the record is returned as filled so
                // far.
                default: {
                    if (!input.skipField(tag)) {
                        return this;
                    }
                    tag = input.readTag();
                }
            }
        }
    }

    @Override
    public AbstractMessage clearQuick() {
        return clearExtensions();
    }

    @Override
    public AbstractMessage clear() {
        return clearAll();
    }

    @Override
    public AbstractMessage copyFrom(final AbstractMessage other) {
        return copyFrom((MessageRecord) other);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

}

/*
 * A message grouping six PinConfig2 sections, each marked present by a bit in bitField, from 1 for
 * section1 to 32 for section6. Binary and JSON reading merge data into the existing section
 * objects and set their bits. Writing, the size calculation and equality visit only sections whose
 * bit is set, always in section order. Copies are built by merging into a fresh instance, and
 * clearQuick maps to clearFields, which calls resetLabels on each section instead of clear.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class MotorSettings extends AbstractMessage implements Cloneable {

    /**
     * The sections are created along with the message and never replaced, so presence is tracked
     * by bitField rather than by null.
     */
    public final PinConfig2 section1 = new PinConfig2();
    public final PinConfig2 section2 = new PinConfig2();
    public final PinConfig2 section3 = new PinConfig2();
    public final PinConfig2 section4 = new PinConfig2();
    public final PinConfig2 section5 = new PinConfig2();
    public final PinConfig2 section6 = new PinConfig2();

    MotorSettings() {
    }

    /**
     * bitField is overwritten with other's, and all six sections are merged whatever their bits.
     * For example, if this has bits 1 and 4 (value 5) and other has bit 2, the result is 2, so
     * section1 and section3 drop out of output and equality whatever they contain. The early
     * return happens only when neither side has any bit set.
     */
    public final MotorSettings mergeFrom(MotorSettings other) {
        cachedSize = other.cachedSize;
        if (((bitField) | (other.bitField)) == 0)
            return this;
        bitField = other.bitField;
        section1.mergeFrom(other.section1);
        section2.mergeFrom(other.section2);
        section3.mergeFrom(other.section3);
        section4.mergeFrom(other.section4);
        section5.mergeFrom(other.section5);
        section6.mergeFrom(other.section6);
        return this;
    }

    @Override
    public final MotorSettings clear() {
        // When no bit is set, this returns early. Otherwise it resets the size cache and bits and
        // calls clear on every section.
        if (isEmpty()) {
            return this;
        }
        cachedSize = -1;
        bitField = 0;
        section1.clear();
        section2.clear();
        section3.clear();
        section4.clear();
        section5.clear();
        section6.clear();
        return this;
    }

    /**
     * Unlike clear, this calls resetLabels on each section. What a section keeps after that is
     * decided in PinConfig2.
     */
    public final MotorSettings clearFields() {
        if (isEmpty()) {
            return this;
        }
        cachedSize = -1;
        bitField = 0;
        section1.resetLabels();
        section2.resetLabels();
        section3.resetLabels();
        section4.resetLabels();
        section5.resetLabels();
        section6.resetLabels();
        return this;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof MotorSettings)) {
            return false;
        }
        final MotorSettings other = (MotorSettings) o;
        // The bit sets must match exactly, and each section is compared only when its bit is set.
        if ((bitField) != (other.bitField))
            return false;
        if ((((bitField & 1) != 0) && (!section1.equals(other.section1))))
            return false;
        if ((((bitField & 2) != 0) && (!section2.equals(other.section2))))
            return false;
        if ((((bitField & 4) != 0) && (!section3.equals(other.section3))))
            return false;
        if ((((bitField & 8) != 0) && (!section4.equals(other.section4))))
            return false;
        if ((((bitField & 16) != 0) && (!section5.equals(other.section5))))
            return false;
        if ((((bitField & 32) != 0) && (!section6.equals(other.section6))))
            return false;
        return true;
    }

    @Override
    public final void writeTo(final CodedOutput output) throws IOException  {
        // Each present section is written as one tag byte, from 10 to 50 in steps of 8 in section
        // order, followed by the section. mergeFrom(CodedInput) dispatches on these same tags.
        if ((bitField & 1) != 0) {
            output.writeRawByte((byte) 10);
            output.writeMessageNoTag(this.section1);
        }
        if ((bitField & 2) != 0) {
            output.writeRawByte((byte) 18);
            output.writeMessageNoTag(this.section2);
        }
        if ((bitField & 4) != 0) {
            output.writeRawByte((byte) 26);
            output.writeMessageNoTag(this.section3);
        }
        if ((bitField & 8) != 0) {
            output.writeRawByte((byte) 34);
            output.writeMessageNoTag(this.section4);
        }
        if ((bitField & 16) != 0) {
            output.writeRawByte((byte) 42);
            output.writeMessageNoTag(this.section5);
        }
        if ((bitField & 32) != 0) {
            output.writeRawByte((byte) 50);
            output.writeMessageNoTag(this.section6);
        }
    }

    @Override
    public final int getSerializedSize() {
        // This must agree with writeTo: one tag byte plus the section size for each present
        // section. For example, with bits 1 and 32 set, the size is 2 + the sizes of section1 and
        // section6.
        int size = 0;
        if ((bitField & 1) != 0) {
            size += 1 + CodedOutput.computeMessageSizeNoTag(this.section1);
        }
        if ((bitField & 2) != 0) {
            size += 1 + CodedOutput.computeMessageSizeNoTag(this.section2);
        }
        if ((bitField & 4) != 0) {
            size += 1 + CodedOutput.computeMessageSizeNoTag(this.section3);
        }
        if ((bitField & 8) != 0) {
            size += 1 + CodedOutput.computeMessageSizeNoTag(this.section4);
        }
        if ((bitField & 16) != 0) {
            size += 1 + CodedOutput.computeMessageSizeNoTag(this.section5);
        }
        if ((bitField & 32) != 0) {
            size += 1 + CodedOutput.computeMessageSizeNoTag(this.section6);
        }
        return size;
    }

    @Override
    public final void writeTo(final StructWriter writer) throws IOException {
        writer.beginObject();
        // The keys come from FieldKeys2 and are "a" to "f" for section1 to section6.
        if ((bitField & 1) != 0) {
            writer.writeMessage(FieldKeys2.SECTION1_KEY, this.section1);
        }
        if ((bitField & 2) != 0) {
            writer.writeMessage(FieldKeys2.SECTION2_KEY, this.section2);
        }
        if ((bitField & 4) != 0) {
            writer.writeMessage(FieldKeys2.SECTION3_KEY, this.section3);
        }
        if ((bitField & 8) != 0) {
            writer.writeMessage(FieldKeys2.SECTION4_KEY, this.section4);
        }
        if ((bitField & 16) != 0) {
            writer.writeMessage(FieldKeys2.SECTION5_KEY, this.section5);
        }
        if ((bitField & 32) != 0) {
            writer.writeMessage(FieldKeys2.SECTION6_KEY, this.section6);
        }
        writer.endObject();
    }

    private MotorSettings copy() {
        return new MotorSettings().mergeFrom(this);
    }

    private boolean isEmpty() {
        return (((bitField)) == 0);
    }

    @Override
    public final AbstractMessage cloneMessage() throws CloneNotSupportedException {
        return copy();
    }

    @Override
    public final MotorSettings mergeFrom(JsonReader reader) throws IOException {
        if (!reader.beginObject()) {
            return this;
        }
        while (!reader.isAtEnd()) {
            // fields are dispatched on the hash of their JSON key
            switch (reader.readFieldHash()) {
                // Once isAtField confirms the exact key, the JSON value is merged into the
                // existing section rather than replacing it. A hash match with a different key is
                // skipped.
                case (97):
                    if (reader.isAtField(FieldKeys2.SECTION1_KEY)) {
                        this.section1.mergeFrom(reader);
                        bitField |= 1;
                    } else {
                        reader.skipUnknownField();
                    }
                    break;
                case (98):
                    if (reader.isAtField(FieldKeys2.SECTION2_KEY)) {
                        this.section2.mergeFrom(reader);
                        bitField |= 2;
                    } else {
                        reader.skipUnknownField();
                    }
                    break;
                case (99):
                    if (reader.isAtField(FieldKeys2.SECTION3_KEY)) {
                        this.section3.mergeFrom(reader);
                        bitField |= 4;
                    } else {
                        reader.skipUnknownField();
                    }
                    break;
                case (100):
                    if (reader.isAtField(FieldKeys2.SECTION4_KEY)) {
                        this.section4.mergeFrom(reader);
                        bitField |= 8;
                    } else {
                        reader.skipUnknownField();
                    }
                    break;
                case (101):
                    if (reader.isAtField(FieldKeys2.SECTION5_KEY)) {
                        this.section5.mergeFrom(reader);
                        bitField |= 16;
                    } else {
                        reader.skipUnknownField();
                    }
                    break;
                case (102):
                    if (reader.isAtField(FieldKeys2.SECTION6_KEY)) {
                        this.section6.mergeFrom(reader);
                        bitField |= 32;
                    } else {
                        reader.skipUnknownField();
                    }
                    break;
                default:
                    reader.skipUnknownField();
                    break;
            }
        }
        reader.endObject();
        return this;
    }

    @Override
    public final MotorSettings mergeFrom(final CodedInput input) throws IOException {
        // The cases are chained in tag order. For example, tags 10, 18, 34, 0 read section1, fall
        // into section2, then 34 differs from 26 so the switch runs again and reads section4. Then
        // 0 differs from 42, so the switch runs again and returns.
        int tag = input.readTag();
        while(true) {
            // when the next tag is the following field, fall through to it directly
            switch(tag) {
                case 0:
                    return this;
                case 10: {
                    input.readMessage(this.section1);
                    bitField |= 1;
                    if ((tag = input.readTag()) != 18) {
                        break;
                    }
                }
                case 18: {
                    input.readMessage(this.section2);
                    bitField |= 2;
                    if ((tag = input.readTag()) != 26) {
                        break;
                    }
                }
                case 26: {
                    input.readMessage(this.section3);
                    bitField |= 4;
                    if ((tag = input.readTag()) != 34) {
                        break;
                    }
                }
                case 34: {
                    input.readMessage(this.section4);
                    bitField |= 8;
                    if ((tag = input.readTag()) != 42) {
                        break;
                    }
                }
                case 42: {
                    input.readMessage(this.section5);
                    bitField |= 16;
                    if ((tag = input.readTag()) != 50) {
                        break;
                    }
                }
                case 50: {
                    input.readMessage(this.section6);
                    bitField |= 32;
                    // After section6 there is no following case, so a 0 tag returns here and any
                    // other tag is dispatched again.
                    if ((tag = input.readTag()) != 0) {
                        break;
                    }
                    return this;
                }
                default:
                    // When skipField returns false, reading stops and keeps the sections already
                    // merged.
                    if (!input.skipField(tag)) {
                        return this;
                    }
                    tag = input.readTag();
                    break;
            }
        }
    }

    @Override
    public final MotorSettings clearQuick() {
        // Quick clearing therefore resets the section labels and does not fully clear each
        // section.
        return clearFields();
    }

    @Override
    public final MotorSettings mergeFrom(AbstractMessage abstractMessage) {
        // The cast throws ClassCastException when another message type is passed in.
        return mergeFrom((MotorSettings) abstractMessage);
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return copy();
    }

}

/*
 * Holds one message made of nine optional floats, a nested DatabaseResponse, nine packed EntryList
 * fields and a repeated list of messages. It converts that message to and from a tag-based binary
 * form (CodedOutput/CodedInput) and a keyed object form (StructWriter/JsonReader). One int,
 * bitField0_, records which fields are present: the setters and readers set its bits, and the
 * writers, getSerializedSize and equals act only on fields whose bit is set. The binary writer and
 * getSerializedSize must agree byte for byte, so a tag or width changed in one has to change in
 * the other. Copies, clones and typed merges all go through mergeFrom(Layout).
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class Layout extends AbstractMessage implements Cloneable {
    /**
     * Presence mask: bits 0–8 are scalar0–scalar8, bit 9 is subMessage, bits 10–18 are
     * entries1–entries9 and bit 19 is items. Every hasX test, writer branch and parser case uses
     * these exact positions, so they must stay in step.
     */
    private int bitField0_;

    /**
     * Package-private, so code outside this package cannot call it; copy() uses it to build a
     * fresh, empty instance before merging into it.
     */
    Layout() {
    }

    /**
     * NaN is only the starting value; presence is tracked by the bit, not by the value. Calling
     * setScalar0(Float.NaN) still makes hasScalar0() true, and after clearFields() an old value
     * stays here while hasScalar0() reports false.
     */
    public float scalar0 = Float.NaN;
    public boolean hasScalar0() {return (bitField0_ & (1 << 0)) != 0;}
    /**
     * Returns this so that calls can be chained, e.g. setScalar0(1f).setScalar1(2f) sets bits 0
     * and 1, giving a mask of 3.
     */
    public Layout setScalar0(float value) {bitField0_ |= (1 << 0);scalar0 = value;return this;}

    public float scalar1 = Float.NaN;
    public boolean hasScalar1() {return (bitField0_ & (1 << 1)) != 0;}
    public Layout setScalar1(float value) {bitField0_ |= (1 << 1);scalar1 = value;return this;}

    public float scalar2 = Float.NaN;
    public boolean hasScalar2() {return (bitField0_ & (1 << 2)) != 0;}
    public Layout setScalar2(float value) {bitField0_ |= (1 << 2);scalar2 = value;return this;}

    public float scalar3 = Float.NaN;
    public boolean hasScalar3() {return (bitField0_ & (1 << 3)) != 0;}
    public Layout setScalar3(float value) {bitField0_ |= (1 << 3);scalar3 = value;return this;}

    public float scalar4 = Float.NaN;
    public boolean hasScalar4() {return (bitField0_ & (1 << 4)) != 0;}
    public Layout setScalar4(float value) {bitField0_ |= (1 << 4);scalar4 = value;return this;}

    public float scalar5 = Float.NaN;
    public boolean hasScalar5() {return (bitField0_ & (1 << 5)) != 0;}
    public Layout setScalar5(float value) {bitField0_ |= (1 << 5);scalar5 = value;return this;}

    public float scalar6 = Float.NaN;
    public boolean hasScalar6() {return (bitField0_ & (1 << 6)) != 0;}
    public Layout setScalar6(float value) {bitField0_ |= (1 << 6);scalar6 = value;return this;}

    public float scalar7 = Float.NaN;
    public boolean hasScalar7() {return (bitField0_ & (1 << 7)) != 0;}
    public Layout setScalar7(float value) {bitField0_ |= (1 << 7);scalar7 = value;return this;}

    public float scalar8 = Float.NaN;
    public boolean hasScalar8() {return (bitField0_ & (1 << 8)) != 0;}
    public Layout setScalar8(float value) {bitField0_ |= (1 << 8);scalar8 = value;return this;}

    /**
     * Final, so it is never replaced; merges and parses write into this one instance.
     */
    private final DatabaseResponse subMessage = new DatabaseResponse();
    /**
     * Calling this getter marks bit 9 as present, so writeTo will then emit the nested message
     * even if the caller never fills it.
     */
    public DatabaseResponse getSubMessage() {bitField0_ |= (1 << 9);return subMessage;}

    /**
     * These lists are public and final, but changing one directly sets no presence bit. Only the
     * two parsers and mergeFrom(Layout) set bits 10–18, and writeTo skips any list whose bit is
     * clear.
     */
    public final EntryList entries1 = new EntryList();
    public final EntryList entries2 = new EntryList();
    public final EntryList entries3 = new EntryList();
    public final EntryList entries4 = new EntryList();
    public final EntryList entries5 = new EntryList();
    public final EntryList entries6 = new EntryList();
    public final EntryList entries7 = new EntryList();
    public final EntryList entries8 = new EntryList();
    public final EntryList entries9 = new EntryList();

    /**
     * Repeated message field under bit 19. The JSON parser fills it through next(), and the binary
     * parser fills it through readRepeatedMessage.
     */
    public final MessageList items = MessageList.create();

    /**
     * Makes this a copy of other rather than a field-by-field union. It copies every scalar,
     * copies each list and merges subMessage, whatever the bits say.
     */
    public Layout mergeFrom(Layout other) {
        // cachedSize is copied before the early return, so it is taken from other even when no
        // field is copied.
        cachedSize = other.cachedSize;
        // If neither message has any field present, nothing else needs copying.
        if ((bitField0_ | other.bitField0_) == 0) return this;
        // The mask is replaced, not OR-ed, so afterwards this reports exactly the fields that are
        // present in other.
        bitField0_ = other.bitField0_;

        scalar0 = other.scalar0;
        scalar1 = other.scalar1;
        scalar2 = other.scalar2;
        scalar3 = other.scalar3;
        scalar4 = other.scalar4;
        scalar5 = other.scalar5;
        scalar6 = other.scalar6;
        scalar7 = other.scalar7;
        scalar8 = other.scalar8;
        // The nested message is merged into the existing instance because the field is final. Each
        // list is filled through copyFrom.
        subMessage.mergeFrom(other.subMessage);
        entries1.copyFrom(other.entries1);
        entries2.copyFrom(other.entries2);
        entries3.copyFrom(other.entries3);
        entries4.copyFrom(other.entries4);
        entries5.copyFrom(other.entries5);
        entries6.copyFrom(other.entries6);
        entries7.copyFrom(other.entries7);
        entries8.copyFrom(other.entries8);
        entries9.copyFrom(other.entries9);
        items.copyFrom(other.items);
        return this;
    }

    /**
     * Full reset: it clears the bits and also restores every scalar to NaN and empties the nested
     * message and all lists, unlike clearFields().
     */
    @Override
    public Layout clear() {
        // Returns at once when no presence bit is set, because isEmpty() looks only at the mask.
        if (isEmpty()) return this;

        // The cached size is reset together with the bits, so a size worked out for the old
        // contents is not reused.
        cachedSize = -1;
        bitField0_ = 0;

        scalar0 = Float.NaN;
        scalar1 = Float.NaN;
        scalar2 = Float.NaN;
        scalar3 = Float.NaN;
        scalar4 = Float.NaN;
        scalar5 = Float.NaN;
        scalar6 = Float.NaN;
        scalar7 = Float.NaN;
        scalar8 = Float.NaN;
        subMessage.clear();
        entries1.clear();
        entries2.clear();
        entries3.clear();
        entries4.clear();
        entries5.clear();
        entries6.clear();
        entries7.clear();
        entries8.clear();
        entries9.clear();
        items.reset();

        return this;
    }

    // Resets only the presence bits; scalar values are left in place.
    public Layout clearFields() {
        // Same early exit as clear(): a mask of zero means there is nothing to reset.
        if (isEmpty()) return this;

        cachedSize = -1;
        bitField0_ = 0;

        // The nested message gets the lighter clearBits() reset, matching this method, instead of
        // the full clear().
        subMessage.clearBits();
        entries1.clear();
        entries2.clear();
        entries3.clear();
        entries4.clear();
        entries5.clear();
        entries6.clear();
        entries7.clear();
        entries8.clear();
        entries9.clear();
        items.reset();

        return this;
    }

    /**
     * Equality depends on presence: the masks must match, and only the fields that are present are
     * compared.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof Layout)) return false;
        final Layout x = (Layout) o;

        // Example: if both messages have only bit 0 set with scalar0 = 1.5, they are equal even
        // when scalar1 differs, for instance NaN in one and a value left over from clearFields()
        // in the other. Because the masks are equal, this object's bits are enough to decide which
        // fields to check.
        return bitField0_ == x.bitField0_
                && (!hasScalar0() || Strings.floatEquals(scalar0, x.scalar0))
                && (!hasScalar1() || Strings.floatEquals(scalar1, x.scalar1))
                && (!hasScalar2() || Strings.floatEquals(scalar2, x.scalar2))
                && (!hasScalar3() || Strings.floatEquals(scalar3, x.scalar3))
                && (!hasScalar4() || Strings.floatEquals(scalar4, x.scalar4))
                && (!hasScalar5() || Strings.floatEquals(scalar5, x.scalar5))
                && (!hasScalar6() || Strings.floatEquals(scalar6, x.scalar6))
                && (!hasScalar7() || Strings.floatEquals(scalar7, x.scalar7))
                && (!hasScalar8() || Strings.floatEquals(scalar8, x.scalar8))
                && ((bitField0_ & (1 << 9)) == 0 || subMessage.equals(x.subMessage))
                && ((bitField0_ & (1 << 10)) == 0 || entries1.equals(x.entries1))
                && ((bitField0_ & (1 << 11)) == 0 || entries2.equals(x.entries2))
                && ((bitField0_ & (1 << 12)) == 0 || entries3.equals(x.entries3))
                && ((bitField0_ & (1 << 13)) == 0 || entries4.equals(x.entries4))
                && ((bitField0_ & (1 << 14)) == 0 || entries5.equals(x.entries5))
                && ((bitField0_ & (1 << 15)) == 0 || entries6.equals(x.entries6))
                && ((bitField0_ & (1 << 16)) == 0 || entries7.equals(x.entries7))
                && ((bitField0_ & (1 << 17)) == 0 || entries8.equals(x.entries8))
                && ((bitField0_ & (1 << 18)) == 0 || entries9.equals(x.entries9))
                && ((bitField0_ & (1 << 19)) == 0 || items.equals(x.items));
    }

    /**
     * Emits the present fields in a fixed order: the floats, then subMessage, then
     * entries1–entries9, then each element of items. Every float uses a one-byte tag, and every
     * later field uses a two-byte tag.
     */
    @Override
    public void writeTo(CodedOutput e) throws IOException {
        if((bitField0_ & (1 << 0)) != 0) {
            // A one-byte tag followed by a 4-byte float makes 5 bytes, which is the 5 that
            // getSerializedSize adds for each float that is present.
            e.writeRawByte((byte) 13);
            e.writeFloatNoTag(scalar0);
        }
        if((bitField0_ & (1 << 1)) != 0) {
            e.writeRawByte((byte) 21);
            e.writeFloatNoTag(scalar1);
        }
        if((bitField0_ & (1 << 2)) != 0) {
            e.writeRawByte((byte) 29);
            e.writeFloatNoTag(scalar2);
        }
        if((bitField0_ & (1 << 3)) != 0) {
            e.writeRawByte((byte) 37);
            e.writeFloatNoTag(scalar3);
        }
        if((bitField0_ & (1 << 4)) != 0) {
            e.writeRawByte((byte) 45);
            e.writeFloatNoTag(scalar4);
        }
        if((bitField0_ & (1 << 5)) != 0) {
            e.writeRawByte((byte) 53);
            e.writeFloatNoTag(scalar5);
        }
        if((bitField0_ & (1 << 6)) != 0) {
            e.writeRawByte((byte) 61);
            e.writeFloatNoTag(scalar6);
        }
        if((bitField0_ & (1 << 7)) != 0) {
            e.writeRawByte((byte) 69);
            e.writeFloatNoTag(scalar7);
        }
        if((bitField0_ & (1 << 8)) != 0) {
            e.writeRawByte((byte) 77);
            e.writeFloatNoTag(scalar8);
        }
        // two-byte varint tags, written as a little-endian short
        if((bitField0_ & (1 << 9)) != 0) {
            // Example for the two-byte tags: the tag 250, which mergeFrom(CodedInput) reads for
            // entries1, is the varint bytes 0xFA 0x01. Read as a little-endian short that is
            // 0x01FA = 506, the constant used for entries1 below.
            e.writeRawLittleEndian16((short) 4834);
            e.writeMessageNoTag(subMessage);
        }
        if((bitField0_ & (1 << 10)) != 0) {
            e.writeRawLittleEndian16((short) 506);
            // The whole list goes out under one tag in packed form, unlike items, which repeats
            // its tag for each element.
            e.writePackedNoTag(entries1);
        }
        if((bitField0_ & (1 << 11)) != 0) {
            e.writeRawLittleEndian16((short) 642);
            e.writePackedNoTag(entries2);
        }
        if((bitField0_ & (1 << 12)) != 0) {
            e.writeRawLittleEndian16((short) 650);
            e.writePackedNoTag(entries3);
        }
        if((bitField0_ & (1 << 13)) != 0) {
            e.writeRawLittleEndian16((short) 658);
            e.writePackedNoTag(entries4);
        }
        if((bitField0_ & (1 << 14)) != 0) {
            e.writeRawLittleEndian16((short) 666);
            e.writePackedNoTag(entries5);
        }
        if((bitField0_ & (1 << 15)) != 0) {
            e.writeRawLittleEndian16((short) 674);
            e.writePackedNoTag(entries6);
        }
        if((bitField0_ & (1 << 16)) != 0) {
            e.writeRawLittleEndian16((short) 682);
            e.writePackedNoTag(entries7);
        }
        if((bitField0_ & (1 << 17)) != 0) {
            e.writeRawLittleEndian16((short) 690);
            e.writePackedNoTag(entries8);
        }
        if((bitField0_ & (1 << 18)) != 0) {
            e.writeRawLittleEndian16((short) 698);
            e.writePackedNoTag(entries9);
        }
        if((bitField0_ & (1 << 19)) != 0) {
            // Each element is written with its own two-byte tag, so n items cost 2·n tag bytes.
            for(int i = 0; i < items.length(); i++) {
                e.writeRawLittleEndian16((short) 1986);
                e.writeMessageNoTag(items.get(i));
            }
        }
    }

    /**
     * Must mirror writeTo(CodedOutput) exactly: each float costs 5 bytes, and every other field
     * costs 2 tag bytes plus the size reported for its payload.
     */
    @Override
    public int getSerializedSize() {
        int n = 0;
        if((bitField0_ & (1 << 0)) != 0) n += 5;
        if((bitField0_ & (1 << 1)) != 0) n += 5;
        if((bitField0_ & (1 << 2)) != 0) n += 5;
        if((bitField0_ & (1 << 3)) != 0) n += 5;
        if((bitField0_ & (1 << 4)) != 0) n += 5;
        if((bitField0_ & (1 << 5)) != 0) n += 5;
        if((bitField0_ & (1 << 6)) != 0) n += 5;
        if((bitField0_ & (1 << 7)) != 0) n += 5;
        if((bitField0_ & (1 << 8)) != 0) n += 5;
        if((bitField0_ & (1 << 9)) != 0) n += 2 + CodedOutput.computeMessageSizeNoTag(subMessage);
        if((bitField0_ & (1 << 10)) != 0) n += 2 + CodedOutput.computePackedSizeNoTag(entries1);
        if((bitField0_ & (1 << 11)) != 0) n += 2 + CodedOutput.computePackedSizeNoTag(entries2);
        if((bitField0_ & (1 << 12)) != 0) n += 2 + CodedOutput.computePackedSizeNoTag(entries3);
        if((bitField0_ & (1 << 13)) != 0) n += 2 + CodedOutput.computePackedSizeNoTag(entries4);
        if((bitField0_ & (1 << 14)) != 0) n += 2 + CodedOutput.computePackedSizeNoTag(entries5);
        if((bitField0_ & (1 << 15)) != 0) n += 2 + CodedOutput.computePackedSizeNoTag(entries6);
        if((bitField0_ & (1 << 16)) != 0) n += 2 + CodedOutput.computePackedSizeNoTag(entries7);
        if((bitField0_ & (1 << 17)) != 0) n += 2 + CodedOutput.computePackedSizeNoTag(entries8);
        if((bitField0_ & (1 << 18)) != 0) n += 2 + CodedOutput.computePackedSizeNoTag(entries9);
        // The tag is repeated for each element. For example, 3 items add 6 tag bytes plus the size
        // of the three messages.
        if((bitField0_ & (1 << 19)) != 0) n += 2 * items.length() + CodedOutput.computeRepeatedMessageSizeNoTag(items);
        return n;
    }

    /**
     * Writes the present fields into a single object, keyed by FieldKeys, in the same field order
     * as the binary writer; fields that are absent are left out entirely.
     */
    @Override
    public void writeTo(StructWriter s) throws IOException {
        s.beginObject();
        if((bitField0_ & (1 << 0)) != 0) s.writeFloat(FieldKeys.debugOption1, scalar0);
        if((bitField0_ & (1 << 1)) != 0) s.writeFloat(FieldKeys.debugOption2, scalar1);
        if((bitField0_ & (1 << 2)) != 0) s.writeFloat(FieldKeys.debugOption3, scalar2);
        if((bitField0_ & (1 << 3)) != 0) s.writeFloat(FieldKeys.debugOption4, scalar3);
        if((bitField0_ & (1 << 4)) != 0) s.writeFloat(FieldKeys.debugOption5, scalar4);
        if((bitField0_ & (1 << 5)) != 0) s.writeFloat(FieldKeys.debugOption6, scalar5);
        if((bitField0_ & (1 << 6)) != 0) s.writeFloat(FieldKeys.debugOption7, scalar6);
        if((bitField0_ & (1 << 7)) != 0) s.writeFloat(FieldKeys.debugOption8, scalar7);
        if((bitField0_ & (1 << 8)) != 0) s.writeFloat(FieldKeys.debugOption9, scalar8);
        if((bitField0_ & (1 << 9)) != 0) s.writeMessage(FieldKeys.databaseAccess, subMessage);
        if((bitField0_ & (1 << 10)) != 0) s.writeRepeated(FieldKeys.unitOption1, entries1);
        if((bitField0_ & (1 << 11)) != 0) s.writeRepeated(FieldKeys.unitOption2, entries2);
        if((bitField0_ & (1 << 12)) != 0) s.writeRepeated(FieldKeys.unitOption3, entries3);
        if((bitField0_ & (1 << 13)) != 0) s.writeRepeated(FieldKeys.unitOption4, entries4);
        if((bitField0_ & (1 << 14)) != 0) s.writeRepeated(FieldKeys.unitOption5, entries5);
        if((bitField0_ & (1 << 15)) != 0) s.writeRepeated(FieldKeys.unitOption6, entries6);
        if((bitField0_ & (1 << 16)) != 0) s.writeRepeated(FieldKeys.unitOption7, entries7);
        if((bitField0_ & (1 << 17)) != 0) s.writeRepeated(FieldKeys.unitOption8, entries8);
        if((bitField0_ & (1 << 18)) != 0) s.writeRepeated(FieldKeys.unitOption9, entries9);
        if((bitField0_ & (1 << 19)) != 0) s.writeRepeatedMessage(FieldKeys.bytesPayloads, items);
        s.endObject();
    }

    /**
     * Builds a fresh instance and applies mergeFrom(Layout). Because that merge copies rather than
     * combines, the result matches this message in contents and presence.
     */
    private Layout copy() {
        return new Layout().mergeFrom(this);
    }

    /**
     * Looks only at the mask. Content in a list whose bit is clear does not count.
     */
    private boolean isEmpty() {
        return bitField0_ == 0;
    }

    /**
     * Both clone paths end here, and copy() itself throws nothing.
     */
    @Override
    public AbstractMessage cloneMessage() throws CloneNotSupportedException {
        return copy();
    }

    /**
     * Reads an object form into this message, field by field. A key that matches no field is
     * skipped, and fields not named in the input keep their current values.
     */
    @Override
    public AbstractMessage mergeFrom(JsonReader r) throws IOException {
        // If no object starts here, the message is returned unchanged.
        if (!r.beginObject()) return this;

        while (!r.isAtEnd()) {
            // Dispatches on a hash of the key first. Because the hash alone does not prove a
            // match, isAtField then confirms the real key.
            switch (r.readFieldHash()) {
              case -1335741378:
                if (r.isAtField(FieldKeys.debugOption1)) {
                    // The value is read as a double and narrowed to float, so precision is lost.
                    // For example, 0.1 is stored as the nearest float, about 0.100000001.
                    scalar0 = (float) r.readDouble();
                    bitField0_ |= (1 << 0);
                    // continue goes back to the loop after a field has been read successfully. On
                    // a hash collision with an unknown key, the field is skipped, and the break
                    // leaves the switch before the loop goes on.
                    continue;
                }
                r.skipUnknownField();
                break;

              case -1335741377:
                if (r.isAtField(FieldKeys.debugOption2)) {
                    scalar1 = (float) r.readDouble();
                    bitField0_ |= (1 << 1);
                    continue;
                }
                r.skipUnknownField();
                break;

              case -1335741376:
                if (r.isAtField(FieldKeys.debugOption3)) {
                    scalar2 = (float) r.readDouble();
                    bitField0_ |= (1 << 2);
                    continue;
                }
                r.skipUnknownField();
                break;

              case -1335741375:
                if (r.isAtField(FieldKeys.debugOption4)) {
                    scalar3 = (float) r.readDouble();
                    bitField0_ |= (1 << 3);
                    continue;
                }
                r.skipUnknownField();
                break;

              case -1335741374:
                if (r.isAtField(FieldKeys.debugOption5)) {
                    scalar4 = (float) r.readDouble();
                    bitField0_ |= (1 << 4);
                    continue;
                }
                r.skipUnknownField();
                break;

              case -1335741373:
                if (r.isAtField(FieldKeys.debugOption6)) {
                    scalar5 = (float) r.readDouble();
                    bitField0_ |= (1 << 5);
                    continue;
                }
                r.skipUnknownField();
                break;

              case -1335741372:
                if (r.isAtField(FieldKeys.debugOption7)) {
                    scalar6 = (float) r.readDouble();
                    bitField0_ |= (1 << 6);
                    continue;
                }
                r.skipUnknownField();
                break;

              case -1335741371:
                if (r.isAtField(FieldKeys.debugOption8)) {
                    scalar7 = (float) r.readDouble();
                    bitField0_ |= (1 << 7);
                    continue;
                }
                r.skipUnknownField();
                break;

              case -1335741370:
                if (r.isAtField(FieldKeys.debugOption9)) {
                    scalar8 = (float) r.readDouble();
                    bitField0_ |= (1 << 8);
                    continue;
                }
                r.skipUnknownField();
                break;

              // Two hashes lead to the same field; isAtField decides whether the key really is
              // databaseAccess.
              case 519704744:
              case 822307519:
                if (r.isAtField(FieldKeys.databaseAccess)) {
                    subMessage.mergeFrom(r);
                    bitField0_ |= (1 << 9);
                    continue;
                }
                r.skipUnknownField();
                break;

              // Like the other list cases, it reads into the existing list via readRepeated and
              // then marks the field present.
              case 111433517:
                if (r.isAtField(FieldKeys.unitOption1)) {
                    r.readRepeated(entries1);
                    bitField0_ |= (1 << 10);
                    continue;
                }
                r.skipUnknownField();
                break;

              case 111433518:
                if (r.isAtField(FieldKeys.unitOption2)) {
                    r.readRepeated(entries2);
                    bitField0_ |= (1 << 11);
                    continue;
                }
                r.skipUnknownField();
                break;

              case 111433519:
                if (r.isAtField(FieldKeys.unitOption3)) {
                    r.readRepeated(entries3);
                    bitField0_ |= (1 << 12);
                    continue;
                }
                r.skipUnknownField();
                break;

              case 111433520:
                if (r.isAtField(FieldKeys.unitOption4)) {
                    r.readRepeated(entries4);
                    bitField0_ |= (1 << 13);
                    continue;
                }
                r.skipUnknownField();
                break;

              case 111433521:
                if (r.isAtField(FieldKeys.unitOption5)) {
                    r.readRepeated(entries5);
                    bitField0_ |= (1 << 14);
                    continue;
                }
                r.skipUnknownField();
                break;

              case 111433522:
                if (r.isAtField(FieldKeys.unitOption6)) {
                    r.readRepeated(entries6);
                    bitField0_ |= (1 << 15);
                    continue;
                }
                r.skipUnknownField();
                break;

              case 111433523:
                if (r.isAtField(FieldKeys.unitOption7)) {
                    r.readRepeated(entries7);
                    bitField0_ |= (1 << 16);
                    continue;
                }
                r.skipUnknownField();
                break;

              case 111433524:
                if (r.isAtField(FieldKeys.unitOption8)) {
                    r.readRepeated(entries8);
                    bitField0_ |= (1 << 17);
                    continue;
                }
                r.skipUnknownField();
                break;

              case 111433525:
                if (r.isAtField(FieldKeys.unitOption9)) {
                    r.readRepeated(entries9);
                    bitField0_ |= (1 << 18);
                    continue;
                }
                r.skipUnknownField();
                break;

              // Two hashes lead to the same field; isAtField decides whether the key really is
              // bytesPayloads.
              case -2108552711:
              case -1162683856:
                if (r.isAtField(FieldKeys.bytesPayloads)) {
                    final MessageList list = items;
                    // Each array element is read into the message that list.next() returns. Bit 19
                    // is set even when no array begins at this point.
                    if (r.beginArray()) {
                        while (!r.isAtEnd()) r.readMessage((ItemMessage) list.next());
                        r.endArray();
                    }
                    bitField0_ |= (1 << 19);
                    continue;
                }
                r.skipUnknownField();
                break;

              default:
                r.skipUnknownField();
                break;
            }
        }
        // Closes the object that was opened at the top. It is reached only after isAtEnd() has
        // reported the end of the fields.
        r.endObject();
        return this;
    }

    /**
     * Reads binary fields until tag 0 is read or skipField fails. The first tag is read before the
     * loop, and every case leaves the next tag in T.
     */
    @Override
    public AbstractMessage mergeFrom(CodedInput e) throws IOException {
        // T always holds the next tag that has not yet been handled. Whenever a case breaks out of
        // the switch, the loop runs the switch again on that tag, so fields may arrive in any
        // order.
        int T = e.readTag();
        while (true) {
            switch (T) {
                case 13: {
                    scalar0 = e.readFloat();
                    bitField0_ |= (1 << 0);
                    // Fast path: if the next tag is the one for the next field, control falls
                    // straight into that case without going round the loop. The chain runs in
                    // ascending tag order: 13…77, 250…314, 962, 2402, then 0.
                    if ((T = e.readTag()) != 21) break;
                }
                case 21: {
                    scalar1 = e.readFloat();
                    bitField0_ |= (1 << 1);
                    if ((T = e.readTag()) != 29) break;
                }
                case 29: {
                    scalar2 = e.readFloat();
                    bitField0_ |= (1 << 2);
                    if ((T = e.readTag()) != 37) break;
                }
                case 37: {
                    scalar3 = e.readFloat();
                    bitField0_ |= (1 << 3);
                    if ((T = e.readTag()) != 45) break;
                }
                case 45: {
                    scalar4 = e.readFloat();
                    bitField0_ |= (1 << 4);
                    if ((T = e.readTag()) != 53) break;
                }
                case 53: {
                    scalar5 = e.readFloat();
                    bitField0_ |= (1 << 5);
                    if ((T = e.readTag()) != 61) break;
                }
                case 61: {
                    scalar6 = e.readFloat();
                    bitField0_ |= (1 << 6);
                    if ((T = e.readTag()) != 69) break;
                }
                case 69: {
                    scalar7 = e.readFloat();
                    bitField0_ |= (1 << 7);
                    if ((T = e.readTag()) != 77) break;
                }
                case 77: {
                    scalar8 = e.readFloat();
                    bitField0_ |= (1 << 8);
                    // The chain moves from the last float straight to 250 (entries1), because
                    // subMessage's tag 2402 is the highest and comes last in this chain.
                    if ((T = e.readTag()) != 250) break;
                }
                case 250: {
                    e.readPacked(entries1);
                    bitField0_ |= (1 << 10);
                    if ((T = e.readTag()) != 258) break;
                }
                case 258: {
                    e.readPacked(entries2);
                    bitField0_ |= (1 << 11);
                    if ((T = e.readTag()) != 266) break;
                }
                case 266: {
                    e.readPacked(entries3);
                    bitField0_ |= (1 << 12);
                    if ((T = e.readTag()) != 274) break;
                }
                case 274: {
                    e.readPacked(entries4);
                    bitField0_ |= (1 << 13);
                    if ((T = e.readTag()) != 282) break;
                }
                case 282: {
                    e.readPacked(entries5);
                    bitField0_ |= (1 << 14);
                    if ((T = e.readTag()) != 290) break;
                }
                case 290: {
                    e.readPacked(entries6);
                    bitField0_ |= (1 << 15);
                    if ((T = e.readTag()) != 298) break;
                }
                case 298: {
                    e.readPacked(entries7);
                    bitField0_ |= (1 << 16);
                    if ((T = e.readTag()) != 306) break;
                }
                case 306: {
                    e.readPacked(entries8);
                    bitField0_ |= (1 << 17);
                    if ((T = e.readTag()) != 314) break;
                }
                case 314: {
                    e.readPacked(entries9);
                    bitField0_ |= (1 << 18);
                    if ((T = e.readTag()) != 962) break;
                }
                case 962: {
                    // readRepeatedMessage returns the tag that follows the items it consumed, so T
                    // is not read again here.
                    T = e.readRepeatedMessage(items, T);
                    bitField0_ |= (1 << 19);
                    if (T != 2402) break;
                }
                case 2402: {
                    e.readMessage(subMessage);
                    bitField0_ |= (1 << 9);
                    // A tag of 0 after the nested message falls through to the return below.
                    if ((T = e.readTag()) != 0) break;
                }
                // A tag of 0 ends the message, and the message is returned with whatever has been
                // read.
                case 0: {
                    return this;
                }
                default: {
                    // When skipField reports that it could not skip this tag, parsing stops and
                    // the message is returned as it stands.
                    if (!e.skipField(T)) {
                        return this;
                    }
                    T = e.readTag();
                }
            }
        }
    }

    /**
     * Delegates to clearFields(), so the presence bits are reset while the scalar values stay in
     * place.
     */
    @Override
    public AbstractMessage clearQuick() {
        return clearFields();
    }

    /**
     * The cast throws ClassCastException for any message that is not a Layout; otherwise this is
     * the same copy-style merge as mergeFrom(Layout).
     */
    @Override
    public AbstractMessage mergeFrom(AbstractMessage o) {
        return mergeFrom((Layout) o);
    }

    /**
     * Returns a new Layout built by copy(), not by Object.clone().
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }
}

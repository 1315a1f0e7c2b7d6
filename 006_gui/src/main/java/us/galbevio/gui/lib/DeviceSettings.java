/*
 * Holds one settings message made of a float, three int32 values, eleven enum numbers and eight
 * float lists, together with a 23-bit mask that records which of them are set. The mask is the
 * shared state: copyFrom, mergeFrom, clear, equals, the size count and both writers all read or
 * change it, and no value counts unless its bit is set. The binary writer and getSerializedSize
 * must agree field by field, and the binary reader's fall-through chain expects tags in the order
 * writeTo emits them. Both readers merge into the current state, so a caller wanting a fresh
 * result clears the instance first.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * Final message type whose copy, merge, clear and I/O are spelled out per field rather than done
 * by reflection, so adding a field means touching every method below.
 */
public final class DeviceSettings extends AbstractMessage implements Cloneable {
    /**
     * One bit per field, laid out by Bitfield0; zero means the message is empty. The scalar fields
     * can hold stale values while their bit is clear, so every reader of a value checks this mask
     * first.
     */
    private int presenceBits;

    // Message fields.
    private float scale;
    /**
     * Plain int32 values, written with writeInt32NoTag and read with readInt32, so negative
     * numbers pass through unchanged.
     */
    private int mode;
    private int index;
    private int count;
    /**
     * Holds an enum number rather than an enum object; the binary reader only stores numbers that
     * CommandType2.fromCode accepts, and the JSON reader stores what its value map returns.
     */
    private int typeCode;
    private int stateCode;
    private int channelCode;
    /**
     * These eight fields (limitA to limitH) all hold SignalType numbers, checked with
     * SignalType.forNumber when read from binary.
     */
    private int limitA;
    private int limitB;
    private int limitC;
    private int limitD;
    private int limitE;
    private int limitF;
    private int limitG;
    private int limitH;
    /**
     * Final lists created once with the instance; copy, merge and clear change their contents in
     * place, so a reference taken from one stays valid across those calls.
     */
    private final FloatList listA = FloatList.create();
    private final FloatList listB = FloatList.create();
    private final FloatList listC = FloatList.create();
    private final FloatList listD = FloatList.create();
    private final FloatList listE = FloatList.create();
    private final FloatList listF = FloatList.create();
    private final FloatList listG = FloatList.create();
    private final FloatList listH = FloatList.create();

    // Field presence bitmask.
    private static final class Bitfield0 {
        /**
         * Bits run from 0x1 up to 0x400000, 23 in all, in the same order as the field
         * declarations; a new field would take 0x800000 and still fit in the int.
         */
        private static final int SCALE = 0x00000001;
        private static final int MODE = 0x00000002;
        private static final int INDEX = 0x00000004;
        private static final int COUNT = 0x00000008;
        private static final int TYPE_CODE = 0x00000010;
        private static final int STATE_CODE = 0x00000020;
        private static final int CHANNEL_CODE = 0x00000040;
        private static final int LIMIT_A = 0x00000080;
        private static final int LIMIT_B = 0x00000100;
        private static final int LIMIT_C = 0x00000200;
        private static final int LIMIT_D = 0x00000400;
        private static final int LIMIT_E = 0x00000800;
        private static final int LIMIT_F = 0x00001000;
        private static final int LIMIT_G = 0x00002000;
        private static final int LIMIT_H = 0x00004000;
        private static final int LIST_A = 0x00008000;
        private static final int LIST_B = 0x00010000;
        private static final int LIST_C = 0x00020000;
        private static final int LIST_D = 0x00040000;
        private static final int LIST_E = 0x00080000;
        private static final int LIST_F = 0x00100000;
        private static final int LIST_G = 0x00200000;
        private static final int LIST_H = 0x00400000;
    }


    /**
     * Package-private constructor; the copy and clone paths build instances through it before
     * filling them with copyFrom.
     */
    DeviceSettings() {

    }


    // ========================================================================
    //   accessors
    // ========================================================================


    private boolean hasScale() { return (presenceBits & Bitfield0.SCALE) != 0; }

    /**
     * These private tests are used by mergeFrom (on the other message) and by equals, while
     * writeTo and getSerializedSize test the mask inline with the same constants.
     */
    private boolean hasMode() { return (presenceBits & Bitfield0.MODE) != 0; }

    private boolean hasIndex() { return (presenceBits & Bitfield0.INDEX) != 0; }

    private boolean hasCount() { return (presenceBits & Bitfield0.COUNT) != 0; }

    private boolean hasTypeCode() { return (presenceBits & Bitfield0.TYPE_CODE) != 0; }

    private boolean hasStateCode() { return (presenceBits & Bitfield0.STATE_CODE) != 0; }

    private boolean hasChannelCode() { return (presenceBits & Bitfield0.CHANNEL_CODE) != 0; }

    private boolean hasLimitA() { return (presenceBits & Bitfield0.LIMIT_A) != 0; }

    private boolean hasLimitB() { return (presenceBits & Bitfield0.LIMIT_B) != 0; }

    private boolean hasLimitC() { return (presenceBits & Bitfield0.LIMIT_C) != 0; }

    private boolean hasLimitD() { return (presenceBits & Bitfield0.LIMIT_D) != 0; }

    private boolean hasLimitE() { return (presenceBits & Bitfield0.LIMIT_E) != 0; }

    private boolean hasLimitF() { return (presenceBits & Bitfield0.LIMIT_F) != 0; }

    private boolean hasLimitG() { return (presenceBits & Bitfield0.LIMIT_G) != 0; }

    private boolean hasLimitH() { return (presenceBits & Bitfield0.LIMIT_H) != 0; }

    /**
     * A list bit can be set while the list is empty, for instance after a packed field with no
     * elements is read, so the bit and the length are separate facts.
     */
    private boolean hasListA() { return (presenceBits & Bitfield0.LIST_A) != 0; }

    private boolean hasListB() { return (presenceBits & Bitfield0.LIST_B) != 0; }

    private boolean hasListC() { return (presenceBits & Bitfield0.LIST_C) != 0; }

    private boolean hasListD() { return (presenceBits & Bitfield0.LIST_D) != 0; }

    private boolean hasListE() { return (presenceBits & Bitfield0.LIST_E) != 0; }

    private boolean hasListF() { return (presenceBits & Bitfield0.LIST_F) != 0; }

    private boolean hasListG() { return (presenceBits & Bitfield0.LIST_G) != 0; }

    private boolean hasListH() { return (presenceBits & Bitfield0.LIST_H) != 0; }


    // ========================================================================
    //   mutators
    // ========================================================================


    /**
     * Copies the contents of another DeviceSettings message.
     * All data contained in this message will be overwritten.
     */
    public final DeviceSettings copyFrom(final DeviceSettings other) {
        // The cached size is taken over as well, since after the copy this message has the same
        // content the other's size was computed for.
        cachedSize = other.cachedSize;
        // The copy is skipped only when both messages are empty; then neither side's values are
        // visible, and a clearQuick leftover in this message stays behind a zero mask.
        if ((presenceBits | other.presenceBits) != 0) {
            // The whole mask is replaced, not ORed, so fields set here but absent in other end up
            // unset.
            presenceBits = other.presenceBits;
            // Every scalar is copied whether or not its bit is set, which is harmless because
            // unset values are never read.
            scale = other.scale;
            mode = other.mode;
            index = other.index;
            count = other.count;
            typeCode = other.typeCode;
            stateCode = other.stateCode;
            channelCode = other.channelCode;
            limitA = other.limitA;
            limitB = other.limitB;
            limitC = other.limitC;
            limitD = other.limitD;
            limitE = other.limitE;
            limitF = other.limitF;
            limitG = other.limitG;
            limitH = other.limitH;
            // The list contents are copied into this message's own FloatList instances. The final
            // fields are never replaced.
            listA.copyFrom(other.listA);
            listB.copyFrom(other.listB);
            listC.copyFrom(other.listC);
            listD.copyFrom(other.listD);
            listE.copyFrom(other.listE);
            listF.copyFrom(other.listF);
            listG.copyFrom(other.listG);
            listH.copyFrom(other.listH);
        }
        // Returns this so a fresh instance can be built and filled in one expression, as
        // copyInstance does.
        return this;
    }

    /**
     * Merges the contents of another DeviceSettings message.
     * Values are not overwritten with empty data.
     */
    public final DeviceSettings mergeFrom(final DeviceSettings other) {
        // An empty source changes nothing, so cachedSize stays valid in that case.
        if (other.isEmpty()) return this;
        // Any merge may change the encoded length, so the cached size is marked unknown with -1.
        cachedSize = -1;
        // Scalars follow a last-writer-wins rule: a field set in other replaces this one's value,
        // and a field unset in other leaves this one's value and bit untouched.
        if (other.hasScale()) {
            presenceBits |= Bitfield0.SCALE;
            scale = other.scale;
        }
        if (other.hasMode()) {
            presenceBits |= Bitfield0.MODE;
            mode = other.mode;
        }
        if (other.hasIndex()) {
            presenceBits |= Bitfield0.INDEX;
            index = other.index;
        }
        if (other.hasCount()) {
            presenceBits |= Bitfield0.COUNT;
            count = other.count;
        }
        if (other.hasTypeCode()) {
            presenceBits |= Bitfield0.TYPE_CODE;
            typeCode = other.typeCode;
        }
        if (other.hasStateCode()) {
            presenceBits |= Bitfield0.STATE_CODE;
            stateCode = other.stateCode;
        }
        if (other.hasChannelCode()) {
            presenceBits |= Bitfield0.CHANNEL_CODE;
            channelCode = other.channelCode;
        }
        if (other.hasLimitA()) {
            presenceBits |= Bitfield0.LIMIT_A;
            limitA = other.limitA;
        }
        if (other.hasLimitB()) {
            presenceBits |= Bitfield0.LIMIT_B;
            limitB = other.limitB;
        }
        if (other.hasLimitC()) {
            presenceBits |= Bitfield0.LIMIT_C;
            limitC = other.limitC;
        }
        if (other.hasLimitD()) {
            presenceBits |= Bitfield0.LIMIT_D;
            limitD = other.limitD;
        }
        if (other.hasLimitE()) {
            presenceBits |= Bitfield0.LIMIT_E;
            limitE = other.limitE;
        }
        if (other.hasLimitF()) {
            presenceBits |= Bitfield0.LIMIT_F;
            limitF = other.limitF;
        }
        if (other.hasLimitG()) {
            presenceBits |= Bitfield0.LIMIT_G;
            limitG = other.limitG;
        }
        if (other.hasLimitH()) {
            presenceBits |= Bitfield0.LIMIT_H;
            limitH = other.limitH;
        }
        // Lists are not replaced; other's elements are combined into the existing list by
        // FloatList.mergeFrom, and the bit is set even when other's list is empty.
        if (other.hasListA()) {
            presenceBits |= Bitfield0.LIST_A;
            listA.mergeFrom(other.listA);
        }
        if (other.hasListB()) {
            presenceBits |= Bitfield0.LIST_B;
            listB.mergeFrom(other.listB);
        }
        if (other.hasListC()) {
            presenceBits |= Bitfield0.LIST_C;
            listC.mergeFrom(other.listC);
        }
        if (other.hasListD()) {
            presenceBits |= Bitfield0.LIST_D;
            listD.mergeFrom(other.listD);
        }
        if (other.hasListE()) {
            presenceBits |= Bitfield0.LIST_E;
            listE.mergeFrom(other.listE);
        }
        if (other.hasListF()) {
            presenceBits |= Bitfield0.LIST_F;
            listF.mergeFrom(other.listF);
        }
        if (other.hasListG()) {
            presenceBits |= Bitfield0.LIST_G;
            listG.mergeFrom(other.listG);
        }
        if (other.hasListH()) {
            presenceBits |= Bitfield0.LIST_H;
            listH.mergeFrom(other.listH);
        }
        return this;
    }

    /**
     * Clears all data, leaving an empty message instance.
     */
    @Override
    public final DeviceSettings clear() {
        // An empty message returns at once, which also means a clear after clearQuick leaves the
        // old scalar values in place; with the mask at zero nothing reads them.
        if (isEmpty()) return this;
        cachedSize = -1;
        presenceBits = 0;
        // Unlike clearQuick, every scalar is reset to zero so no old value remains in memory.
        scale = 0;
        mode = 0;
        index = 0;
        count = 0;
        typeCode = 0;
        stateCode = 0;
        channelCode = 0;
        limitA = 0;
        limitB = 0;
        limitC = 0;
        limitD = 0;
        limitE = 0;
        limitF = 0;
        limitG = 0;
        limitH = 0;
        // Lists are emptied in place; the final fields keep the same FloatList objects.
        listA.clear();
        listB.clear();
        listC.clear();
        listD.clear();
        listE.clear();
        listF.clear();
        listG.clear();
        listH.clear();
        return this;
    }

    /**
     * Clears the presence bits and empties the repeated fields;
     * scalar values are left as they are.
     */
    @Override
    public final DeviceSettings clearQuick() {
        // Same early return as clear: an already empty message keeps its cachedSize.
        if (isEmpty()) return this;
        cachedSize = -1;
        // Dropping the mask is enough to hide every scalar, because equals, the writers and the
        // size count all test bits before reading values.
        presenceBits = 0;
        listA.clear();
        listB.clear();
        listC.clear();
        listD.clear();
        listE.clear();
        listF.clear();
        listG.clear();
        listH.clear();
        return this;
    }


    // ========================================================================
    //   overrides
    // ========================================================================


    @Override
    public final boolean equals(Object other) {
        // Same reference is equal without comparing fields.
        if (other == this) return true;
        // Any other type, including null, is unequal; instanceof is false for null.
        if (!(other instanceof DeviceSettings)) return false;

        // The cast cannot fail here because the instanceof test above passed.
        final DeviceSettings o = (DeviceSettings) other;
        // Presence bits are compared first. After that, a value counts only when its bit is set,
        // so leftovers from clearQuick never affect the result.
        return presenceBits == o.presenceBits
            && (!hasScale() || Strings.isEqual(scale, o.scale))
            && (!hasMode() || mode == o.mode)
            && (!hasIndex() || index == o.index)
            && (!hasCount() || count == o.count)
            && (!hasTypeCode() || typeCode == o.typeCode)
            && (!hasStateCode() || stateCode == o.stateCode)
            && (!hasChannelCode() || channelCode == o.channelCode)
            && (!hasLimitA() || limitA == o.limitA)
            && (!hasLimitB() || limitB == o.limitB)
            && (!hasLimitC() || limitC == o.limitC)
            && (!hasLimitD() || limitD == o.limitD)
            && (!hasLimitE() || limitE == o.limitE)
            && (!hasLimitF() || limitF == o.limitF)
            && (!hasLimitG() || limitG == o.limitG)
            && (!hasLimitH() || limitH == o.limitH)
            && (!hasListA() || listA.equals(o.listA))
            && (!hasListB() || listB.equals(o.listB))
            && (!hasListC() || listC.equals(o.listC))
            && (!hasListD() || listD.equals(o.listD))
            && (!hasListE() || listE.equals(o.listE))
            && (!hasListF() || listF.equals(o.listF))
            && (!hasListG() || listG.equals(o.listG))
            && (!hasListH() || listH.equals(o.listH));
    }


    // ========================================================================
    //   io
    // ========================================================================

    @Override
    public final void writeTo(final CodedOutput output) throws IOException {
        // Tags are written as their raw varint bytes (one byte, or two as a little-endian short).
        if ((presenceBits & Bitfield0.SCALE) != 0) {
            // Example: 45 has low three bits 5, the protobuf 32-bit fixed wire type, matching the
            // four bytes writeFloatNoTag emits; mergeFrom reads the same tag in case 45.
            output.writeRawByte((byte) 45);
            output.writeFloatNoTag(scale);
        }
        if ((presenceBits & Bitfield0.MODE) != 0) {
            // 32 has low three bits 0, the varint wire type used for int32 and enum fields; the
            // reader's case 32 is the same number.
            output.writeRawByte((byte) 32);
            output.writeInt32NoTag(mode);
        }
        if ((presenceBits & Bitfield0.INDEX) != 0) {
            output.writeRawByte((byte) 48);
            output.writeInt32NoTag(index);
        }
        if ((presenceBits & Bitfield0.COUNT) != 0) {
            output.writeRawByte((byte) 56);
            output.writeInt32NoTag(count);
        }
        if ((presenceBits & Bitfield0.TYPE_CODE) != 0) {
            // Fields go out in the order scale, mode, index, count, then the enums; mergeFrom's
            // fall-through chain expects exactly this sequence, so reordering these blocks would
            // only slow reading down, not break it.
            output.writeRawByte((byte) 8);
            // The stored number is written as is; checking it against CommandType2 happens only
            // when reading.
            output.writeEnumNoTag(typeCode);
        }
        if ((presenceBits & Bitfield0.STATE_CODE) != 0) {
            output.writeRawByte((byte) 16);
            output.writeEnumNoTag(stateCode);
        }
        if ((presenceBits & Bitfield0.CHANNEL_CODE) != 0) {
            output.writeRawByte((byte) 24);
            output.writeEnumNoTag(channelCode);
        }
        if ((presenceBits & Bitfield0.LIMIT_A) != 0) {
            output.writeRawByte((byte) 88);
            output.writeEnumNoTag(limitA);
        }
        if ((presenceBits & Bitfield0.LIMIT_B) != 0) {
            output.writeRawByte((byte) 96);
            output.writeEnumNoTag(limitB);
        }
        if ((presenceBits & Bitfield0.LIMIT_C) != 0) {
            output.writeRawByte((byte) 104);
            output.writeEnumNoTag(limitC);
        }
        if ((presenceBits & Bitfield0.LIMIT_D) != 0) {
            output.writeRawByte((byte) 112);
            output.writeEnumNoTag(limitD);
        }
        if ((presenceBits & Bitfield0.LIMIT_E) != 0) {
            output.writeRawByte((byte) 120);
            output.writeEnumNoTag(limitE);
        }
        if ((presenceBits & Bitfield0.LIMIT_F) != 0) {
            // Tags above 127 need two varint bytes. Example: 384 is 0x0180, written little-endian
            // as 0x80 then 0x01; as a varint that is 0 + 1 × 128 = 128, the value mergeFrom's case
            // 128 matches. Likewise 392 gives 136 and 400 gives 144.
            output.writeRawLittleEndian16((short) 384);
            output.writeEnumNoTag(limitF);
        }
        if ((presenceBits & Bitfield0.LIMIT_G) != 0) {
            output.writeRawLittleEndian16((short) 392);
            output.writeEnumNoTag(limitG);
        }
        if ((presenceBits & Bitfield0.LIMIT_H) != 0) {
            output.writeRawLittleEndian16((short) 400);
            output.writeEnumNoTag(limitH);
        }
        // The lists are written unpacked, with one tag per element. The mergeFrom for
        // CodedInput reads both packed and unpacked forms.
        if ((presenceBits & Bitfield0.LIST_A) != 0) {
            for (int i = 0; i < listA.length(); ++i) {
                // Example: 429 is 0x01AD, bytes 0xAD 0x01, which decode as a varint to 45 + 128 =
                // 173, the reader's unpacked case for listA. Each element repeats the two tag
                // bytes before its four float bytes.
                output.writeRawLittleEndian16((short) 429);
                output.writeFloatNoTag(listA.array[i]);
            }
        }
        if ((presenceBits & Bitfield0.LIST_B) != 0) {
            for (int i = 0; i < listB.length(); ++i) {
                // 437 gives bytes 0xB5 0x01, decoding to 53 + 128 = 181, the reader's case for
                // listB; each following list adds 8 to the short and to the decoded tag.
                output.writeRawLittleEndian16((short) 437);
                output.writeFloatNoTag(listB.array[i]);
            }
        }
        if ((presenceBits & Bitfield0.LIST_C) != 0) {
            for (int i = 0; i < listC.length(); ++i) {
                output.writeRawLittleEndian16((short) 445);
                output.writeFloatNoTag(listC.array[i]);
            }
        }
        if ((presenceBits & Bitfield0.LIST_D) != 0) {
            for (int i = 0; i < listD.length(); ++i) {
                output.writeRawLittleEndian16((short) 453);
                output.writeFloatNoTag(listD.array[i]);
            }
        }
        if ((presenceBits & Bitfield0.LIST_E) != 0) {
            for (int i = 0; i < listE.length(); ++i) {
                output.writeRawLittleEndian16((short) 461);
                output.writeFloatNoTag(listE.array[i]);
            }
        }
        if ((presenceBits & Bitfield0.LIST_F) != 0) {
            for (int i = 0; i < listF.length(); ++i) {
                output.writeRawLittleEndian16((short) 469);
                output.writeFloatNoTag(listF.array[i]);
            }
        }
        if ((presenceBits & Bitfield0.LIST_G) != 0) {
            for (int i = 0; i < listG.length(); ++i) {
                output.writeRawLittleEndian16((short) 477);
                output.writeFloatNoTag(listG.array[i]);
            }
        }
        if ((presenceBits & Bitfield0.LIST_H) != 0) {
            for (int i = 0; i < listH.length(); ++i) {
                output.writeRawLittleEndian16((short) 485);
                output.writeFloatNoTag(listH.array[i]);
            }
        }
    }

    @Override
    public final int getSerializedSize() {
        // Each field adds its tag bytes (one or two); a float takes four bytes.
        int size = 0;
        if ((presenceBits & Bitfield0.SCALE) != 0) {
            // Five bytes: the one-byte tag 45 plus a four-byte float, matching the writeRawByte
            // and writeFloatNoTag pair in writeTo.
            size += 5;
        }
        if ((presenceBits & Bitfield0.MODE) != 0) {
            // One tag byte plus the varint length of the value; this count must stay in step with
            // writeTo or a caller that sizes a buffer from it would get the wrong length.
            size += 1 + CodedOutput.computeInt32SizeNoTag(mode);
        }
        if ((presenceBits & Bitfield0.INDEX) != 0) {
            size += 1 + CodedOutput.computeInt32SizeNoTag(index);
        }
        if ((presenceBits & Bitfield0.COUNT) != 0) {
            size += 1 + CodedOutput.computeInt32SizeNoTag(count);
        }
        if ((presenceBits & Bitfield0.TYPE_CODE) != 0) {
            size += 1 + CodedOutput.computeEnumSizeNoTag(typeCode);
        }
        if ((presenceBits & Bitfield0.STATE_CODE) != 0) {
            size += 1 + CodedOutput.computeEnumSizeNoTag(stateCode);
        }
        if ((presenceBits & Bitfield0.CHANNEL_CODE) != 0) {
            size += 1 + CodedOutput.computeEnumSizeNoTag(channelCode);
        }
        if ((presenceBits & Bitfield0.LIMIT_A) != 0) {
            size += 1 + CodedOutput.computeEnumSizeNoTag(limitA);
        }
        if ((presenceBits & Bitfield0.LIMIT_B) != 0) {
            size += 1 + CodedOutput.computeEnumSizeNoTag(limitB);
        }
        if ((presenceBits & Bitfield0.LIMIT_C) != 0) {
            size += 1 + CodedOutput.computeEnumSizeNoTag(limitC);
        }
        if ((presenceBits & Bitfield0.LIMIT_D) != 0) {
            size += 1 + CodedOutput.computeEnumSizeNoTag(limitD);
        }
        if ((presenceBits & Bitfield0.LIMIT_E) != 0) {
            size += 1 + CodedOutput.computeEnumSizeNoTag(limitE);
        }
        if ((presenceBits & Bitfield0.LIMIT_F) != 0) {
            // Two tag bytes here, matching the writeRawLittleEndian16 calls in writeTo for these
            // three fields.
            size += 2 + CodedOutput.computeEnumSizeNoTag(limitF);
        }
        if ((presenceBits & Bitfield0.LIMIT_G) != 0) {
            size += 2 + CodedOutput.computeEnumSizeNoTag(limitG);
        }
        if ((presenceBits & Bitfield0.LIMIT_H) != 0) {
            size += 2 + CodedOutput.computeEnumSizeNoTag(limitH);
        }
        if ((presenceBits & Bitfield0.LIST_A) != 0) {
            // Six bytes per element: two tag bytes plus four float bytes. Example: 100 samples in
            // listA add 600 bytes; an empty list with its bit set adds 0, just as writeTo then
            // writes nothing.
            size += 6 * listA.length();
        }
        if ((presenceBits & Bitfield0.LIST_B) != 0) {
            size += 6 * listB.length();
        }
        if ((presenceBits & Bitfield0.LIST_C) != 0) {
            size += 6 * listC.length();
        }
        if ((presenceBits & Bitfield0.LIST_D) != 0) {
            size += 6 * listD.length();
        }
        if ((presenceBits & Bitfield0.LIST_E) != 0) {
            size += 6 * listE.length();
        }
        if ((presenceBits & Bitfield0.LIST_F) != 0) {
            size += 6 * listF.length();
        }
        if ((presenceBits & Bitfield0.LIST_G) != 0) {
            size += 6 * listG.length();
        }
        if ((presenceBits & Bitfield0.LIST_H) != 0) {
            size += 6 * listH.length();
        }
        // The total is returned but not stored; cachedSize is only copied or reset by the methods
        // above.
        return size;
    }

    @Override
    public final void writeTo(StructWriter writer) throws IOException {
        // Writes one object with a member only for each field whose bit is set; unset fields are
        // left out rather than written as defaults.
        writer.beginObject();
        if ((presenceBits & Bitfield0.SCALE) != 0) {
            // The member keys come from FieldNames and differ from the Java field names, e.g.
            // scale is written under triggerThresholdKey and count under windowSizeKey.
            writer.writeFloat(FieldNames.triggerThresholdKey, scale);
        }
        if ((presenceBits & Bitfield0.MODE) != 0) {
            writer.writeInt32(FieldNames.triggerSelectionKey, mode);
        }
        if ((presenceBits & Bitfield0.INDEX) != 0) {
            writer.writeInt32(FieldNames.triggerLocationKey, index);
        }
        if ((presenceBits & Bitfield0.COUNT) != 0) {
            writer.writeInt32(FieldNames.windowSizeKey, count);
        }
        if ((presenceBits & Bitfield0.TYPE_CODE) != 0) {
            // Enums are written with a value map, which lets the writer turn the stored number
            // into its name; the JSON reader uses the same map for each field.
            writer.writeEnum(FieldNames.actionKey, typeCode, CommandType2.lookup());
        }
        if ((presenceBits & Bitfield0.STATE_CODE) != 0) {
            writer.writeEnum(FieldNames.stateKey, stateCode, CaptureState.valueMap());
        }
        if ((presenceBits & Bitfield0.CHANNEL_CODE) != 0) {
            writer.writeEnum(FieldNames.captureModeKey, channelCode, TriggerMode2.lookup());
        }
        if ((presenceBits & Bitfield0.LIMIT_A) != 0) {
            // All eight channel source fields share the SignalType value map.
            writer.writeEnum(FieldNames.ch1SourceKey, limitA, SignalType.valueMap());
        }
        if ((presenceBits & Bitfield0.LIMIT_B) != 0) {
            writer.writeEnum(FieldNames.ch2SourceKey, limitB, SignalType.valueMap());
        }
        if ((presenceBits & Bitfield0.LIMIT_C) != 0) {
            writer.writeEnum(FieldNames.ch3SourceKey, limitC, SignalType.valueMap());
        }
        if ((presenceBits & Bitfield0.LIMIT_D) != 0) {
            writer.writeEnum(FieldNames.ch4SourceKey, limitD, SignalType.valueMap());
        }
        if ((presenceBits & Bitfield0.LIMIT_E) != 0) {
            writer.writeEnum(FieldNames.ch5SourceKey, limitE, SignalType.valueMap());
        }
        if ((presenceBits & Bitfield0.LIMIT_F) != 0) {
            writer.writeEnum(FieldNames.ch6SourceKey, limitF, SignalType.valueMap());
        }
        if ((presenceBits & Bitfield0.LIMIT_G) != 0) {
            writer.writeEnum(FieldNames.ch7SourceKey, limitG, SignalType.valueMap());
        }
        if ((presenceBits & Bitfield0.LIMIT_H) != 0) {
            writer.writeEnum(FieldNames.ch8SourceKey, limitH, SignalType.valueMap());
        }
        if ((presenceBits & Bitfield0.LIST_A) != 0) {
            // Lists are written as whole arrays, one member per list, unlike the binary form that
            // tags each element.
            writer.writeRepeatedFloat(FieldNames.ch1DataKey, listA);
        }
        if ((presenceBits & Bitfield0.LIST_B) != 0) {
            writer.writeRepeatedFloat(FieldNames.ch2DataKey, listB);
        }
        if ((presenceBits & Bitfield0.LIST_C) != 0) {
            writer.writeRepeatedFloat(FieldNames.ch3DataKey, listC);
        }
        if ((presenceBits & Bitfield0.LIST_D) != 0) {
            writer.writeRepeatedFloat(FieldNames.ch4DataKey, listD);
        }
        if ((presenceBits & Bitfield0.LIST_E) != 0) {
            writer.writeRepeatedFloat(FieldNames.ch5DataKey, listE);
        }
        if ((presenceBits & Bitfield0.LIST_F) != 0) {
            writer.writeRepeatedFloat(FieldNames.ch6DataKey, listF);
        }
        if ((presenceBits & Bitfield0.LIST_G) != 0) {
            writer.writeRepeatedFloat(FieldNames.ch7DataKey, listG);
        }
        if ((presenceBits & Bitfield0.LIST_H) != 0) {
            writer.writeRepeatedFloat(FieldNames.ch8DataKey, listH);
        }
        // Closes the object opened above; every path through this method reaches it because each
        // field block is optional.
        writer.endObject();
    }

    /**
     * Returns a new, independent instance: its own FloatList objects receive copies of the
     * contents through copyFrom.
     */
    public final AbstractMessage copy() {
        return copyInstance();
    }

    private DeviceSettings copyInstance() {
        // Builds an empty instance and fills it, relying on copyFrom returning this.
        return new DeviceSettings().copyFrom(this);
    }

    @Override
    public final AbstractMessage mergeFrom(final AbstractMessage other) {
        // Casts to this type, so passing any other AbstractMessage subclass throws
        // ClassCastException.
        return mergeFrom((DeviceSettings) other);
    }

    public final AbstractMessage copyFrom(final AbstractMessage other) {
        // Same cast rule as the mergeFrom overload above; then the field-by-field copy runs.
        return copyFrom((DeviceSettings) other);
    }

    public final boolean isEmpty() {
        // Emptiness depends only on the mask, so a message whose lists hold elements but whose
        // bits are clear would still count as empty.
        return presenceBits == 0;
    }

    @Override
    public final AbstractMessage mergeFrom(final CodedInput input) throws IOException {
        // Each case reads its field and falls through while the next tag is the expected one.
        int tag = input.readTag();
        // Loops until a tag of 0 or a failed skip returns; each case leaves the next tag to handle
        // in tag.
        for (; ; ) {
            // Every field reached through the switch or the chain is merged, so fields missing
            // from the input keep their earlier values and bits.
            switch (tag) {

                // ========================
                //  Optional Fields
                // ========================

                case 45:
                    // The float is read first and the bit set after, so an IOException thrown
                    // mid-read leaves the bit as it was.
                    scale = input.readFloat();
                    presenceBits |= Bitfield0.SCALE;
                    tag = input.readTag();
                    // If the next tag is not the one writeTo puts after scale, break sends it back
                    // through the switch, which still handles it; any order of fields is accepted.
                    if (tag != 32) {
                        break;
                    }
                case 32:
                    mode = input.readInt32();
                    presenceBits |= Bitfield0.MODE;
                    tag = input.readTag();
                    if (tag != 48) {
                        break;
                    }
                case 48:
                    index = input.readInt32();
                    presenceBits |= Bitfield0.INDEX;
                    tag = input.readTag();
                    if (tag != 56) {
                        break;
                    }
                case 56:
                    count = input.readInt32();
                    presenceBits |= Bitfield0.COUNT;
                    tag = input.readTag();
                    if (tag != 8) {
                        break;
                    }
                case 8: {
                    // Enums travel as plain varints, so the number is read as int32 before it is
                    // checked.
                    int value = input.readInt32();
                    // Unknown numbers are dropped: typeCode and its bit stay as they were and the
                    // value is not kept anywhere.
                    if (CommandType2.fromCode(value) != null) {
                        typeCode = value;
                        presenceBits |= Bitfield0.TYPE_CODE;
                    }
                }
                // This read sits after the case block, so it runs whether the number was accepted
                // or not and the chain continues either way.
                tag = input.readTag();
                if (tag != 16) {
                    break;
                }
                case 16: {
                    int value = input.readInt32();
                    if (CaptureState.forNumber(value) != null) {
                        stateCode = value;
                        presenceBits |= Bitfield0.STATE_CODE;
                    }
                }
                tag = input.readTag();
                if (tag != 24) {
                    break;
                }
                case 24: {
                    int value = input.readInt32();
                    if (TriggerMode2.fromCode(value) != null) {
                        channelCode = value;
                        presenceBits |= Bitfield0.CHANNEL_CODE;
                    }
                }
                tag = input.readTag();
                if (tag != 88) {
                    break;
                }
                case 88: {
                    int value = input.readInt32();
                    // The same rule applies to every SignalType field: only known numbers are
                    // kept.
                    if (SignalType.forNumber(value) != null) {
                        limitA = value;
                        presenceBits |= Bitfield0.LIMIT_A;
                    }
                }
                // Same pattern as above: read the next tag, and fall into the next case only if it
                // is the next SignalType field.
                tag = input.readTag();
                if (tag != 96) {
                    break;
                }
                case 96: {
                    int value = input.readInt32();
                    if (SignalType.forNumber(value) != null) {
                        limitB = value;
                        presenceBits |= Bitfield0.LIMIT_B;
                    }
                }
                tag = input.readTag();
                if (tag != 104) {
                    break;
                }
                case 104: {
                    int value = input.readInt32();
                    if (SignalType.forNumber(value) != null) {
                        limitC = value;
                        presenceBits |= Bitfield0.LIMIT_C;
                    }
                }
                tag = input.readTag();
                if (tag != 112) {
                    break;
                }
                case 112: {
                    int value = input.readInt32();
                    if (SignalType.forNumber(value) != null) {
                        limitD = value;
                        presenceBits |= Bitfield0.LIMIT_D;
                    }
                }
                tag = input.readTag();
                if (tag != 120) {
                    break;
                }
                case 120: {
                    int value = input.readInt32();
                    if (SignalType.forNumber(value) != null) {
                        limitE = value;
                        presenceBits |= Bitfield0.LIMIT_E;
                    }
                }
                tag = input.readTag();
                // readTag returns the decoded number, so this comparison uses 128 while writeTo
                // emits the two-byte short 384 for the same tag.
                if (tag != 128) {
                    break;
                }
                case 128: {
                    int value = input.readInt32();
                    if (SignalType.forNumber(value) != null) {
                        limitF = value;
                        presenceBits |= Bitfield0.LIMIT_F;
                    }
                }
                tag = input.readTag();
                if (tag != 136) {
                    break;
                }
                case 136: {
                    int value = input.readInt32();
                    if (SignalType.forNumber(value) != null) {
                        limitG = value;
                        presenceBits |= Bitfield0.LIMIT_G;
                    }
                }
                tag = input.readTag();
                if (tag != 144) {
                    break;
                }
                case 144: {
                    int value = input.readInt32();
                    if (SignalType.forNumber(value) != null) {
                        limitH = value;
                        presenceBits |= Bitfield0.LIMIT_H;
                    }
                }
                tag = input.readTag();
                // After the last enum the chain expects 170, the packed tag for listA. The writer
                // here sends the unpacked 173 instead, so that path breaks out and the loop
                // dispatches 173 through the switch.
                if (tag != 170) {
                    break;
                }

                // ========================
                //  Packed Repeated Fields
                // ========================

                case 170:
                    // Tags 170 and 173 share the field number 21 (170 >> 3 and 173 >> 3) and
                    // differ only in wire type, 2 for a length-delimited packed block and 5 for a
                    // single float; both cases fill listA.
                    input.readPackedFloat(listA);
                    presenceBits |= Bitfield0.LIST_A;
                    tag = input.readTag();
                    if (tag != 178) {
                        break;
                    }
                case 178:
                    input.readPackedFloat(listB);
                    presenceBits |= Bitfield0.LIST_B;
                    tag = input.readTag();
                    if (tag != 186) {
                        break;
                    }
                case 186:
                    input.readPackedFloat(listC);
                    presenceBits |= Bitfield0.LIST_C;
                    tag = input.readTag();
                    if (tag != 194) {
                        break;
                    }
                case 194:
                    input.readPackedFloat(listD);
                    presenceBits |= Bitfield0.LIST_D;
                    tag = input.readTag();
                    if (tag != 202) {
                        break;
                    }
                case 202:
                    input.readPackedFloat(listE);
                    presenceBits |= Bitfield0.LIST_E;
                    tag = input.readTag();
                    if (tag != 210) {
                        break;
                    }
                case 210:
                    input.readPackedFloat(listF);
                    presenceBits |= Bitfield0.LIST_F;
                    tag = input.readTag();
                    if (tag != 218) {
                        break;
                    }
                case 218:
                    input.readPackedFloat(listG);
                    presenceBits |= Bitfield0.LIST_G;
                    tag = input.readTag();
                    if (tag != 226) {
                        break;
                    }
                case 226:
                    input.readPackedFloat(listH);
                    presenceBits |= Bitfield0.LIST_H;
                    tag = input.readTag();
                    // Tag 0 means no more input here, so the method returns without going back
                    // round the loop.
                    if (tag == 0) {
                        return this;
                    }
                    break;

                // ========================
                //  Unpacked Repeated Fields
                // ========================

                case 173:
                    // Reads this element and, by the returned tag, whatever follows; the loop then
                    // dispatches that tag, which may be another listA element or a different
                    // field.
                    tag = input.readRepeatedFloat(listA, tag);
                    presenceBits |= Bitfield0.LIST_A;
                    break;
                case 181:
                    tag = input.readRepeatedFloat(listB, tag);
                    presenceBits |= Bitfield0.LIST_B;
                    break;
                case 189:
                    tag = input.readRepeatedFloat(listC, tag);
                    presenceBits |= Bitfield0.LIST_C;
                    break;
                case 197:
                    tag = input.readRepeatedFloat(listD, tag);
                    presenceBits |= Bitfield0.LIST_D;
                    break;
                case 205:
                    tag = input.readRepeatedFloat(listE, tag);
                    presenceBits |= Bitfield0.LIST_E;
                    break;
                case 213:
                    tag = input.readRepeatedFloat(listF, tag);
                    presenceBits |= Bitfield0.LIST_F;
                    break;
                case 221:
                    tag = input.readRepeatedFloat(listG, tag);
                    presenceBits |= Bitfield0.LIST_G;
                    break;
                case 229:
                    tag = input.readRepeatedFloat(listH, tag);
                    presenceBits |= Bitfield0.LIST_H;
                    break;

                // ========================
                //  Unknown Fields
                // ========================

                case 0:
                    // A tag of 0 ends the message.
                    return this;
                default: {
                    // Unknown tags are skipped, not kept, so a later writeTo will not reproduce
                    // them; a false result from skipField ends the read.
                    if (!input.skipField(tag)) {
                        return this;
                    }
                    // After a successful skip the next tag is fetched here because the default
                    // case has no chain to fall into.
                    tag = input.readTag();
                    break;
                }
            }
        }
    }

    @Override
    public final AbstractMessage mergeFrom(JsonReader input) throws IOException {
        // Reads one object and merges each recognised member into the current state, leaving other
        // fields unchanged.
        input.beginObject();
        // Runs until the object has no more members; each case consumes its value or skips it, so
        // the reader always moves forward.
        while (!input.isAtEnd()) {
            // Fields are matched by hash, then confirmed with isAtField.
            switch (input.readFieldHash()) {
                // Two different hash values lead to this field; either way isAtField must confirm
                // the name, so a different member with a clashing hash is skipped rather than
                // misread.
                case -1892049517:
                case 1408265892:
                    if (input.isAtField(FieldNames.triggerThresholdKey)) {
                        // A JSON null is consumed and ignored, leaving scale and its bit as they
                        // were.
                        if (!input.trySkipNullValue()) {
                            // The number is read as a double and narrowed to float, so extra
                            // precision is lost, e.g. 0.1 becomes the nearest float value.
                            scale = (float) input.readDouble();
                            presenceBits |= Bitfield0.SCALE;
                        }
                    } else {
                        // A hash match with the wrong name skips the member just like an unknown
                        // key.
                        input.skipUnknownField();
                    }
                    break;
                case -2062538060:
                case 1237777349:
                    if (input.isAtField(FieldNames.triggerSelectionKey)) {
                        if (!input.trySkipNullValue()) {
                            // Values are read as int32. Out-of-range handling depends on
                            // JsonReader.
                            mode = input.readInt32();
                            presenceBits |= Bitfield0.MODE;
                        }
                    } else {
                        input.skipUnknownField();
                    }
                    break;
                case -358978980:
                case -49798771:
                    if (input.isAtField(FieldNames.triggerLocationKey)) {
                        if (!input.trySkipNullValue()) {
                            index = input.readInt32();
                            presenceBits |= Bitfield0.INDEX;
                        }
                    } else {
                        input.skipUnknownField();
                    }
                    break;
                case 1862514705:
                case 1914745584:
                    if (input.isAtField(FieldNames.windowSizeKey)) {
                        if (!input.trySkipNullValue()) {
                            count = input.readInt32();
                            presenceBits |= Bitfield0.COUNT;
                        }
                    } else {
                        input.skipUnknownField();
                    }
                    break;
                // Only one hash value reaches this field; isAtField still confirms the name.
                case -1422950858: {
                    if (input.isAtField(FieldNames.actionKey)) {
                        if (!input.trySkipNullValue()) {
                            final EnumValue value;
                            // readEnum returns null when the map does not know the value, and then
                            // nothing is stored.
                            if ((value = input.readEnum(CommandType2.lookup())) != null) {
                                typeCode = value.getNumber();
                                presenceBits |= Bitfield0.TYPE_CODE;
                            } else {
                                // An unknown enum value is consumed so the reader stays positioned
                                // at the next member; typeCode and its bit do not change.
                                input.skipUnknownEnumValue();
                            }
                        }
                    } else {
                        input.skipUnknownField();
                    }
                    break;
                }
                case 109757585: {
                    if (input.isAtField(FieldNames.stateKey)) {
                        if (!input.trySkipNullValue()) {
                            final EnumValue value;
                            if ((value = input.readEnum(CaptureState.valueMap())) != null) {
                                stateCode = value.getNumber();
                                presenceBits |= Bitfield0.STATE_CODE;
                            } else {
                                input.skipUnknownEnumValue();
                            }
                        }
                    } else {
                        input.skipUnknownField();
                    }
                    break;
                }
                case 162750985:
                case 766887676: {
                    if (input.isAtField(FieldNames.captureModeKey)) {
                        if (!input.trySkipNullValue()) {
                            final EnumValue value;
                            if ((value = input.readEnum(TriggerMode2.lookup())) != null) {
                                channelCode = value.getNumber();
                                presenceBits |= Bitfield0.CHANNEL_CODE;
                            } else {
                                input.skipUnknownEnumValue();
                            }
                        }
                    } else {
                        input.skipUnknownField();
                    }
                    break;
                }
                // Same shape for each SignalType field: confirm the name, skip null, look the
                // value up in SignalType.valueMap, and set the bit only when the lookup succeeds.
                case 633750147:
                case 1039651751: {
                    if (input.isAtField(FieldNames.ch1SourceKey)) {
                        if (!input.trySkipNullValue()) {
                            final EnumValue value;
                            if ((value = input.readEnum(SignalType.valueMap())) != null) {
                                limitA = value.getNumber();
                                presenceBits |= Bitfield0.LIMIT_A;
                            } else {
                                input.skipUnknownEnumValue();
                            }
                        }
                    } else {
                        input.skipUnknownField();
                    }
                    break;
                }
                case -1918406814:
                case 1927155432: {
                    if (input.isAtField(FieldNames.ch2SourceKey)) {
                        if (!input.trySkipNullValue()) {
                            final EnumValue value;
                            if ((value = input.readEnum(SignalType.valueMap())) != null) {
                                limitB = value.getNumber();
                                presenceBits |= Bitfield0.LIMIT_B;
                            } else {
                                input.skipUnknownEnumValue();
                            }
                        }
                    } else {
                        input.skipUnknownField();
                    }
                    break;
                }
                case -1480308183:
                case -175596479: {
                    if (input.isAtField(FieldNames.ch3SourceKey)) {
                        if (!input.trySkipNullValue()) {
                            final EnumValue value;
                            if ((value = input.readEnum(SignalType.valueMap())) != null) {
                                limitC = value.getNumber();
                                presenceBits |= Bitfield0.LIMIT_C;
                            } else {
                                input.skipUnknownEnumValue();
                            }
                        }
                    } else {
                        input.skipUnknownField();
                    }
                    break;
                }
                case -592804502:
                case 1567213856: {
                    if (input.isAtField(FieldNames.ch4SourceKey)) {
                        if (!input.trySkipNullValue()) {
                            final EnumValue value;
                            if ((value = input.readEnum(SignalType.valueMap())) != null) {
                                limitD = value.getNumber();
                                presenceBits |= Bitfield0.LIMIT_D;
                            } else {
                                input.skipUnknownEnumValue();
                            }
                        }
                    } else {
                        input.skipUnknownField();
                    }
                    break;
                }
                case -984943105:
                case 294699179: {
                    if (input.isAtField(FieldNames.ch5SourceKey)) {
                        if (!input.trySkipNullValue()) {
                            final EnumValue value;
                            if ((value = input.readEnum(SignalType.valueMap())) != null) {
                                limitE = value.getNumber();
                                presenceBits |= Bitfield0.LIMIT_E;
                            } else {
                                input.skipUnknownEnumValue();
                            }
                        }
                    } else {
                        input.skipUnknownField();
                    }
                    break;
                }
                case 757867230:
                case 1182202860: {
                    if (input.isAtField(FieldNames.ch6SourceKey)) {
                        if (!input.trySkipNullValue()) {
                            final EnumValue value;
                            if ((value = input.readEnum(SignalType.valueMap())) != null) {
                                limitF = value.getNumber();
                                presenceBits |= Bitfield0.LIMIT_F;
                            } else {
                                input.skipUnknownEnumValue();
                            }
                        }
                    } else {
                        input.skipUnknownField();
                    }
                    break;
                }
                case -1794289731:
                case 2069706541: {
                    if (input.isAtField(FieldNames.ch7SourceKey)) {
                        if (!input.trySkipNullValue()) {
                            final EnumValue value;
                            if ((value = input.readEnum(SignalType.valueMap())) != null) {
                                limitG = value.getNumber();
                                presenceBits |= Bitfield0.LIMIT_G;
                            } else {
                                input.skipUnknownEnumValue();
                            }
                        }
                    } else {
                        input.skipUnknownField();
                    }
                    break;
                }
                case -1337757074:
                case -51479396: {
                    if (input.isAtField(FieldNames.ch8SourceKey)) {
                        if (!input.trySkipNullValue()) {
                            final EnumValue value;
                            if ((value = input.readEnum(SignalType.valueMap())) != null) {
                                limitH = value.getNumber();
                                presenceBits |= Bitfield0.LIMIT_H;
                            } else {
                                input.skipUnknownEnumValue();
                            }
                        }
                    } else {
                        input.skipUnknownField();
                    }
                    break;
                }
                // List members follow the same name check; the bit is set after the array has been
                // read, even if it was empty.
                case -2073541614:
                case 693358134:
                    if (input.isAtField(FieldNames.ch1DataKey)) {
                        if (!input.trySkipNullValue()) {
                            // The floats are read into the existing list object; listA itself is
                            // never replaced.
                            input.readFloats(listA);
                            presenceBits |= Bitfield0.LIST_A;
                        }
                    } else {
                        input.skipUnknownField();
                    }
                    break;
                case -2044912463:
                case 694281655:
                    if (input.isAtField(FieldNames.ch2DataKey)) {
                        if (!input.trySkipNullValue()) {
                            input.readFloats(listB);
                            presenceBits |= Bitfield0.LIST_B;
                        }
                    } else {
                        input.skipUnknownField();
                    }
                    break;
                case -2016283312:
                case 695205176:
                    if (input.isAtField(FieldNames.ch3DataKey)) {
                        if (!input.trySkipNullValue()) {
                            input.readFloats(listC);
                            presenceBits |= Bitfield0.LIST_C;
                        }
                    } else {
                        input.skipUnknownField();
                    }
                    break;
                case -1987654161:
                case 696128697:
                    if (input.isAtField(FieldNames.ch4DataKey)) {
                        if (!input.trySkipNullValue()) {
                            input.readFloats(listD);
                            presenceBits |= Bitfield0.LIST_D;
                        }
                    } else {
                        input.skipUnknownField();
                    }
                    break;
                case -1959025010:
                case 697052218:
                    if (input.isAtField(FieldNames.ch5DataKey)) {
                        if (!input.trySkipNullValue()) {
                            input.readFloats(listE);
                            presenceBits |= Bitfield0.LIST_E;
                        }
                    } else {
                        input.skipUnknownField();
                    }
                    break;
                case -1930395859:
                case 697975739:
                    if (input.isAtField(FieldNames.ch6DataKey)) {
                        if (!input.trySkipNullValue()) {
                            input.readFloats(listF);
                            presenceBits |= Bitfield0.LIST_F;
                        }
                    } else {
                        input.skipUnknownField();
                    }
                    break;
                case -1901766708:
                case 698899260:
                    if (input.isAtField(FieldNames.ch7DataKey)) {
                        if (!input.trySkipNullValue()) {
                            input.readFloats(listG);
                            presenceBits |= Bitfield0.LIST_G;
                        }
                    } else {
                        input.skipUnknownField();
                    }
                    break;
                case -1873137557:
                case 699822781:
                    if (input.isAtField(FieldNames.ch8DataKey)) {
                        if (!input.trySkipNullValue()) {
                            input.readFloats(listH);
                            presenceBits |= Bitfield0.LIST_H;
                        }
                    } else {
                        input.skipUnknownField();
                    }
                    break;
                // Members whose hash matches no case are skipped whole.
                default:
                    input.skipUnknownField();
            }
        }
        // Closes the object after the last member; the result is this message with the read fields
        // merged in.
        input.endObject();
        return this;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // Builds the copy through copyInstance instead of Object.clone, so the new instance gets
        // its own FloatList objects rather than sharing this one's.
        return copyInstance();
    }

}

package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * ADC offsets of the motor driver board. Fields: offset_ia = 1, offset_ib = 2, offset_ic = 3,
 * offset_i_bus = 4, offset_va = 5, offset_vb = 6, offset_vc = 7. Presence bits in that order from
 * 0x1.
 */
public final class CalibrationMessage extends AbstractMessage implements Cloneable {

    CalibrationMessage() {
    }

    public float offsetIa = Float.NaN;
    public float offsetIb = Float.NaN;
    public float offsetIc = Float.NaN;
    public float offsetIBus = Float.NaN;
    public float offsetVa = Float.NaN;
    public float offsetVb = Float.NaN;
    public float offsetVc = Float.NaN;

    public final boolean hasOffsetIa() {
        return (bitField & 0x1) != 0;
    }

    public final CalibrationMessage setOffsetIa(float value) {
        bitField |= 0x1;
        offsetIa = value;
        return this;
    }

    public final boolean hasOffsetIb() {
        return (bitField & 0x2) != 0;
    }

    public final CalibrationMessage setOffsetIb(float value) {
        bitField |= 0x2;
        offsetIb = value;
        return this;
    }

    public final boolean hasOffsetIc() {
        return (bitField & 0x4) != 0;
    }

    public final CalibrationMessage setOffsetIc(float value) {
        bitField |= 0x4;
        offsetIc = value;
        return this;
    }

    public final boolean hasOffsetIBus() {
        return (bitField & 0x8) != 0;
    }

    public final CalibrationMessage setOffsetIBus(float value) {
        bitField |= 0x8;
        offsetIBus = value;
        return this;
    }

    public final boolean hasOffsetVa() {
        return (bitField & 0x10) != 0;
    }

    public final CalibrationMessage setOffsetVa(float value) {
        bitField |= 0x10;
        offsetVa = value;
        return this;
    }

    public final boolean hasOffsetVb() {
        return (bitField & 0x20) != 0;
    }

    public final CalibrationMessage setOffsetVb(float value) {
        bitField |= 0x20;
        offsetVb = value;
        return this;
    }

    public final boolean hasOffsetVc() {
        return (bitField & 0x40) != 0;
    }

    public final CalibrationMessage setOffsetVc(float value) {
        bitField |= 0x40;
        offsetVc = value;
        return this;
    }

    public final CalibrationMessage mergeFrom(CalibrationMessage other) {
        cachedSize = other.cachedSize;
        bitField = other.bitField;
        offsetIa = other.offsetIa;
        offsetIb = other.offsetIb;
        offsetIc = other.offsetIc;
        offsetIBus = other.offsetIBus;
        offsetVa = other.offsetVa;
        offsetVb = other.offsetVb;
        offsetVc = other.offsetVc;
        return this;
    }

    @Override
    public final CalibrationMessage mergeFrom(AbstractMessage other) {
        return mergeFrom((CalibrationMessage) other);
    }

    @Override
    public final CalibrationMessage clear() {
        cachedSize = -1;
        bitField = 0;
        offsetIa = Float.NaN;
        offsetIb = Float.NaN;
        offsetIc = Float.NaN;
        offsetIBus = Float.NaN;
        offsetVa = Float.NaN;
        offsetVb = Float.NaN;
        offsetVc = Float.NaN;
        return this;
    }

    @Override
    public final void writeTo(CodedOutput output) throws IOException {
        if ((bitField & 0x1) != 0) {
            output.writeRawByte((byte) 13); // 1 << 3 | 5
            output.writeFloatNoTag(offsetIa);
        }
        if ((bitField & 0x2) != 0) {
            output.writeRawByte((byte) 21); // 2 << 3 | 5
            output.writeFloatNoTag(offsetIb);
        }
        if ((bitField & 0x4) != 0) {
            output.writeRawByte((byte) 29); // 3 << 3 | 5
            output.writeFloatNoTag(offsetIc);
        }
        if ((bitField & 0x8) != 0) {
            output.writeRawByte((byte) 37); // 4 << 3 | 5
            output.writeFloatNoTag(offsetIBus);
        }
        if ((bitField & 0x10) != 0) {
            output.writeRawByte((byte) 45); // 5 << 3 | 5
            output.writeFloatNoTag(offsetVa);
        }
        if ((bitField & 0x20) != 0) {
            output.writeRawByte((byte) 53); // 6 << 3 | 5
            output.writeFloatNoTag(offsetVb);
        }
        if ((bitField & 0x40) != 0) {
            output.writeRawByte((byte) 61); // 7 << 3 | 5
            output.writeFloatNoTag(offsetVc);
        }
    }

    @Override
    public final int getSerializedSize() {
        int size = 0;
        if ((bitField & 0x1) != 0) size += 5;
        if ((bitField & 0x2) != 0) size += 5;
        if ((bitField & 0x4) != 0) size += 5;
        if ((bitField & 0x8) != 0) size += 5;
        if ((bitField & 0x10) != 0) size += 5;
        if ((bitField & 0x20) != 0) size += 5;
        if ((bitField & 0x40) != 0) size += 5;
        return cachedSize = size;
    }

    @Override
    public final CalibrationMessage mergeFrom(CodedInput input) throws IOException {
        int tag = input.readTag();
        while (true) {
            switch (tag) {
                case 0:
                    return this;
                case 13:
                    bitField |= 0x1;
                    offsetIa = input.readFloat();
                    break;
                case 21:
                    bitField |= 0x2;
                    offsetIb = input.readFloat();
                    break;
                case 29:
                    bitField |= 0x4;
                    offsetIc = input.readFloat();
                    break;
                case 37:
                    bitField |= 0x8;
                    offsetIBus = input.readFloat();
                    break;
                case 45:
                    bitField |= 0x10;
                    offsetVa = input.readFloat();
                    break;
                case 53:
                    bitField |= 0x20;
                    offsetVb = input.readFloat();
                    break;
                case 61:
                    bitField |= 0x40;
                    offsetVc = input.readFloat();
                    break;
                default:
                    if (!input.skipField(tag)) return this;
                    break;
            }
            tag = input.readTag();
        }
    }

    @Override
    public final void writeTo(StructWriter output) throws IOException {
        output.beginObject();
        if ((bitField & 0x1) != 0) output.writeFloat(Keys.offsetIa, offsetIa);
        if ((bitField & 0x2) != 0) output.writeFloat(Keys.offsetIb, offsetIb);
        if ((bitField & 0x4) != 0) output.writeFloat(Keys.offsetIc, offsetIc);
        if ((bitField & 0x8) != 0) output.writeFloat(Keys.offsetIBus, offsetIBus);
        if ((bitField & 0x10) != 0) output.writeFloat(Keys.offsetVa, offsetVa);
        if ((bitField & 0x20) != 0) output.writeFloat(Keys.offsetVb, offsetVb);
        if ((bitField & 0x40) != 0) output.writeFloat(Keys.offsetVc, offsetVc);
        output.endObject();
    }

    @Override
    public final AbstractMessage cloneMessage() {
        return new CalibrationMessage().mergeFrom(this);
    }

    @Override
    public final Object clone() {
        return cloneMessage();
    }

    private static final class Keys {
        static final FieldKey offsetIa = FieldKey.ofAliases("offsetIa", "offset_ia");
        static final FieldKey offsetIb = FieldKey.ofAliases("offsetIb", "offset_ib");
        static final FieldKey offsetIc = FieldKey.ofAliases("offsetIc", "offset_ic");
        static final FieldKey offsetIBus = FieldKey.ofAliases("offsetIBus", "offset_i_bus");
        static final FieldKey offsetVa = FieldKey.ofAliases("offsetVa", "offset_va");
        static final FieldKey offsetVb = FieldKey.ofAliases("offsetVb", "offset_vb");
        static final FieldKey offsetVc = FieldKey.ofAliases("offsetVc", "offset_vc");
    }

}

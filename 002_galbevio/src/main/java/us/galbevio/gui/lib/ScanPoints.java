package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * Points of a ScanData (keys in ScanSettingsFields, fields numbered in their order there); presence
 * of each field is tracked in hasBits. The point lists are written packed and read in either form.
 */
public final class ScanPoints extends AbstractMessage implements Cloneable {
    private int hasBits;
    public float maxDistance;
    public float maxAngularDistance;
    public int samplingRate;
    public int maxThicknessSamples;
    public final FloatList x = FloatList.create();
    public final FloatList y = FloatList.create();
    public final FloatList theta = FloatList.create();
    public final FloatList distance = FloatList.create();
    public final FloatList angularDistance = FloatList.create();
    public final VarintList thicknessSamples = VarintList.create();
    public final VarintList msgIndex = VarintList.create();

    ScanPoints() {
    }

    public final boolean hasSamplingRate() {
        return (hasBits & 0x4) != 0;
    }

    private ScanPoints mergeFrom(ScanPoints other) {
        cachedSize = other.cachedSize;
        if ((hasBits | other.hasBits) != 0) {
            hasBits = other.hasBits;
            maxDistance = other.maxDistance;
            maxAngularDistance = other.maxAngularDistance;
            samplingRate = other.samplingRate;
            maxThicknessSamples = other.maxThicknessSamples;
            x.copyFrom(other.x);
            y.copyFrom(other.y);
            theta.copyFrom(other.theta);
            distance.copyFrom(other.distance);
            angularDistance.copyFrom(other.angularDistance);
            thicknessSamples.copyFrom(other.thicknessSamples);
            msgIndex.copyFrom(other.msgIndex);
        }
        return this;
    }

    @Override
    public final ScanPoints clear() {
        if (isEmpty()) {
            return this;
        }
        cachedSize = -1;
        hasBits = 0;
        maxDistance = 0.0f;
        maxAngularDistance = 0.0f;
        samplingRate = 0;
        maxThicknessSamples = 0;
        return clearLists();
    }

    /**
     * Clears presence and the point lists; scalar values stay in their fields.
     */
    public final ScanPoints clearPoints() {
        if (isEmpty()) {
            return this;
        }
        cachedSize = -1;
        hasBits = 0;
        return clearLists();
    }

    private ScanPoints clearLists() {
        x.clear();
        y.clear();
        theta.clear();
        distance.clear();
        angularDistance.clear();
        thicknessSamples.clear();
        msgIndex.clear();
        return this;
    }

    private boolean isEmpty() {
        return hasBits == 0;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ScanPoints)) return false;
        ScanPoints other = (ScanPoints) o;
        if (hasBits != other.hasBits) return false;
        return (!((hasBits & 0x1) != 0) || Strings.floatsEqual(maxDistance, other.maxDistance))
                && (!((hasBits & 0x2) != 0) || Strings.floatsEqual(maxAngularDistance, other.maxAngularDistance))
                && (!((hasBits & 0x4) != 0) || samplingRate == other.samplingRate)
                && (!((hasBits & 0x8) != 0) || maxThicknessSamples == other.maxThicknessSamples)
                && (!((hasBits & 0x10) != 0) || x.equals(other.x))
                && (!((hasBits & 0x20) != 0) || y.equals(other.y))
                && (!((hasBits & 0x40) != 0) || theta.equals(other.theta))
                && (!((hasBits & 0x80) != 0) || distance.equals(other.distance))
                && (!((hasBits & 0x100) != 0) || angularDistance.equals(other.angularDistance))
                && (!((hasBits & 0x200) != 0) || thicknessSamples.equals(other.thicknessSamples))
                && (!((hasBits & 0x400) != 0) || msgIndex.equals(other.msgIndex));
    }

    @Override
    public final int getSerializedSize() {
        int size = 0;
        if ((hasBits & 0x1) != 0) size += 5;
        if ((hasBits & 0x2) != 0) size += 5;
        if ((hasBits & 0x4) != 0) size += 1 + CodedOutput.computeInt32Size(samplingRate);
        if ((hasBits & 0x8) != 0) size += 1 + CodedOutput.computeInt32Size(maxThicknessSamples);
        if ((hasBits & 0x10) != 0) size += packedFloatSize(x);
        if ((hasBits & 0x20) != 0) size += packedFloatSize(y);
        if ((hasBits & 0x40) != 0) size += packedFloatSize(theta);
        if ((hasBits & 0x80) != 0) size += packedFloatSize(distance);
        if ((hasBits & 0x100) != 0) size += packedFloatSize(angularDistance);
        if ((hasBits & 0x200) != 0) size += packedVarintsSize(thicknessSamples);
        if ((hasBits & 0x400) != 0) size += packedVarintsSize(msgIndex);
        return size;
    }

    // One tag byte, the length prefix, then the values.
    private static int packedFloatSize(FloatList values) {
        return 1 + CodedOutput.computeRawVarint32Size(4 * values.length) + 4 * values.length;
    }

    private static int packedVarintsSize(VarintList values) {
        final int dataSize = CodedOutput.computePackedVarintsSize(values);
        return 1 + CodedOutput.computeRawVarint32Size(dataSize) + dataSize;
    }

    @Override
    public final void writeTo(CodedOutput out) throws IOException {
        if ((hasBits & 0x1) != 0) {
            out.writeRawByte((byte) 13);
            out.writeFloat(maxDistance);
        }
        if ((hasBits & 0x2) != 0) {
            out.writeRawByte((byte) 21);
            out.writeFloat(maxAngularDistance);
        }
        if ((hasBits & 0x4) != 0) {
            out.writeRawByte((byte) 24);
            out.writeInt32(samplingRate);
        }
        if ((hasBits & 0x8) != 0) {
            out.writeRawByte((byte) 40);
            out.writeInt32(maxThicknessSamples);
        }
        if ((hasBits & 0x10) != 0) {
            out.writeRawByte((byte) 50);
            out.writePackedFloat(x);
        }
        if ((hasBits & 0x20) != 0) {
            out.writeRawByte((byte) 58);
            out.writePackedFloat(y);
        }
        if ((hasBits & 0x40) != 0) {
            out.writeRawByte((byte) 66);
            out.writePackedFloat(theta);
        }
        if ((hasBits & 0x80) != 0) {
            out.writeRawByte((byte) 74);
            out.writePackedFloat(distance);
        }
        if ((hasBits & 0x100) != 0) {
            out.writeRawByte((byte) 82);
            out.writePackedFloat(angularDistance);
        }
        if ((hasBits & 0x200) != 0) {
            out.writeRawByte((byte) 90);
            out.writePackedVarints(thicknessSamples);
        }
        if ((hasBits & 0x400) != 0) {
            out.writeRawByte((byte) 98);
            out.writePackedVarints(msgIndex);
        }
    }

    @Override
    public final ScanPoints mergeFrom(CodedInput input) throws IOException {
        int tag = input.readTag();
        while (true) {
            switch (tag) {
                case 0:
                    return this;
                case 13: maxDistance = input.readFloat(); hasBits |= 0x1; tag = input.readTag(); break;
                case 21: maxAngularDistance = input.readFloat(); hasBits |= 0x2; tag = input.readTag(); break;
                case 24: samplingRate = input.readInt32(); hasBits |= 0x4; tag = input.readTag(); break;
                case 40: maxThicknessSamples = input.readInt32(); hasBits |= 0x8; tag = input.readTag(); break;
                case 50: input.readPackedFloat(x); hasBits |= 0x10; tag = input.readTag(); break;
                case 53: tag = input.readRepeatedFloat(x, tag); hasBits |= 0x10; break;
                case 58: input.readPackedFloat(y); hasBits |= 0x20; tag = input.readTag(); break;
                case 61: tag = input.readRepeatedFloat(y, tag); hasBits |= 0x20; break;
                case 66: input.readPackedFloat(theta); hasBits |= 0x40; tag = input.readTag(); break;
                case 69: tag = input.readRepeatedFloat(theta, tag); hasBits |= 0x40; break;
                case 74: input.readPackedFloat(distance); hasBits |= 0x80; tag = input.readTag(); break;
                case 77: tag = input.readRepeatedFloat(distance, tag); hasBits |= 0x80; break;
                case 82: input.readPackedFloat(angularDistance); hasBits |= 0x100; tag = input.readTag(); break;
                case 85: tag = input.readRepeatedFloat(angularDistance, tag); hasBits |= 0x100; break;
                case 90: input.readPackedVarints(thicknessSamples); hasBits |= 0x200; tag = input.readTag(); break;
                case 88: tag = input.readRepeatedVarints(thicknessSamples, tag); hasBits |= 0x200; break;
                case 98: input.readPackedVarints(msgIndex); hasBits |= 0x400; tag = input.readTag(); break;
                case 96: tag = input.readRepeatedVarints(msgIndex, tag); hasBits |= 0x400; break;
                default: {
                    if (!input.skipField(tag)) {
                        return this;
                    }
                    tag = input.readTag();
                    break;
                }
            }
        }
    }

    @Override
    public final void writeTo(StructWriter writer) throws IOException {
        writer.beginObject();
        if ((hasBits & 0x1) != 0) writer.writeFloat(ScanSettingsFields.distanceMax, maxDistance);
        if ((hasBits & 0x2) != 0) writer.writeFloat(ScanSettingsFields.angularDistanceMax, maxAngularDistance);
        if ((hasBits & 0x4) != 0) writer.writeInt32(ScanSettingsFields.samplingRate, samplingRate);
        if ((hasBits & 0x8) != 0) writer.writeInt32(ScanSettingsFields.thicknessSamplesMax, maxThicknessSamples);
        if ((hasBits & 0x10) != 0) writer.writeFloats(ScanSettingsFields.poseX, x);
        if ((hasBits & 0x20) != 0) writer.writeFloats(ScanSettingsFields.poseY, y);
        if ((hasBits & 0x40) != 0) writer.writeFloats(ScanSettingsFields.poseTheta, theta);
        if ((hasBits & 0x80) != 0) writer.writeFloats(ScanSettingsFields.distance, distance);
        if ((hasBits & 0x100) != 0) writer.writeFloats(ScanSettingsFields.angularDistance, angularDistance);
        if ((hasBits & 0x200) != 0) writer.writeVarints(ScanSettingsFields.thicknessSamples, thicknessSamples);
        if ((hasBits & 0x400) != 0) writer.writeVarints(ScanSettingsFields.msgIndex, msgIndex);
        writer.endObject();
    }

    /**
     * Each field accepts the hash of its camelCase and of its snake_case name, confirmed with
     * isAtField.
     */
    @Override
    public final AbstractMessage mergeFrom(JsonReader input) throws IOException {
        if (!input.beginObject()) {
            return this;
        }
        while (!input.isAtEnd()) {
            switch (input.readFieldHash()) {
                case -724623057:
                case -987931110:
                    if (input.isAtField(ScanSettingsFields.distanceMax)) {
                        maxDistance = (float) input.readDouble();
                        hasBits |= 0x1;
                    } else input.skipUnknownField();
                    break;
                case 1170659821:
                case 705304919:
                    if (input.isAtField(ScanSettingsFields.angularDistanceMax)) {
                        maxAngularDistance = (float) input.readDouble();
                        hasBits |= 0x2;
                    } else input.skipUnknownField();
                    break;
                case 127878503:
                case -318239176:
                    if (input.isAtField(ScanSettingsFields.samplingRate)) {
                        samplingRate = input.readInt32();
                        hasBits |= 0x4;
                    } else input.skipUnknownField();
                    break;
                case -365816017:
                case -969560093:
                    if (input.isAtField(ScanSettingsFields.thicknessSamplesMax)) {
                        maxThicknessSamples = input.readInt32();
                        hasBits |= 0x8;
                    } else input.skipUnknownField();
                    break;
                case 120:
                    if (input.isAtField(ScanSettingsFields.poseX)) {
                        input.readFloats(x);
                        hasBits |= 0x10;
                    } else input.skipUnknownField();
                    break;
                case 121:
                    if (input.isAtField(ScanSettingsFields.poseY)) {
                        input.readFloats(y);
                        hasBits |= 0x20;
                    } else input.skipUnknownField();
                    break;
                case 110327454:
                    if (input.isAtField(ScanSettingsFields.poseTheta)) {
                        input.readFloats(theta);
                        hasBits |= 0x40;
                    } else input.skipUnknownField();
                    break;
                case 288459765:
                    if (input.isAtField(ScanSettingsFields.distance)) {
                        input.readFloats(distance);
                        hasBits |= 0x80;
                    } else input.skipUnknownField();
                    break;
                case 271367159:
                case 2140106162:
                    if (input.isAtField(ScanSettingsFields.angularDistance)) {
                        input.readFloats(angularDistance);
                        hasBits |= 0x100;
                    } else input.skipUnknownField();
                    break;
                case 1101157877:
                case 1959012926:
                    if (input.isAtField(ScanSettingsFields.thicknessSamples)) {
                        input.readVarints(thicknessSamples);
                        hasBits |= 0x200;
                    } else input.skipUnknownField();
                    break;
                case -1303897647:
                case -1140601196:
                    if (input.isAtField(ScanSettingsFields.msgIndex)) {
                        input.readVarints(msgIndex);
                        hasBits |= 0x400;
                    } else input.skipUnknownField();
                    break;
                default:
                    input.skipUnknownField();
                    break;
            }
        }
        input.endObject();
        return this;
    }

    public final AbstractMessage mergeFromStream(JsonReader input) throws IOException {
        return mergeFrom(input);
    }

    private ScanPoints copy() {
        return new ScanPoints().mergeFrom(this);
    }

    @Override
    public final AbstractMessage cloneMessage() throws CloneNotSupportedException {
        return copy();
    }

    @Override
    public final AbstractMessage mergeFrom(AbstractMessage other) {
        return mergeFrom((ScanPoints) other);
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return copy();
    }
}

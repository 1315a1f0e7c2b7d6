/*
 * Holds one status report as seventeen optional fields: ten float readings, four int counters and
 * three entry lists. Each field is paired with a bit in bitField0 that marks whether it is
 * present. The binary and JSON readers set a field's bit when they store its value, and writeTo,
 * getSerializedSize and equals look only at fields whose bits are set. mergeFrom, copy and the
 * clone methods replace this state with another message's, while clear and clearSubMessages zero
 * the mask so the message reads as empty. JSON field names come from SystemStatusFields, and the
 * binary form is keyed by tag values.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class SystemStatus extends AbstractMessage implements Cloneable {
    /**
     * Presence mask with one bit per field in declaration order, from 0x1 for ambientTemperature
     * up to 0x10000 for protoTag. A zero mask means the message is empty. Assigning a public field
     * directly leaves its bit unchanged, so writeTo, getSerializedSize and equals keep ignoring
     * that value until a parse sets the bit.
     */
    private int bitField0;

    /**
     * Float readings start as NaN and go back to NaN on clear. Output checks the mask, not the
     * value, so a NaN whose bit is set is still written.
     */
    public float ambientTemperature = Float.NaN;

    public float batteryVoltage = Float.NaN;

    public float pcResidentMemoryUsage = Float.NaN;
    public float pcVirtualMemoryUsage = Float.NaN;
    public float pcUserCpuUsage = Float.NaN;
    public float pcKernelCpuUsage = Float.NaN;
    public float pcTemperature = Float.NaN;
    public float pcVoltage = Float.NaN;

    public float mainCycleTimeMs = Float.NaN;
    public float mainCycleBusyTimeMs = Float.NaN;

    /**
     * Defaults to 0. A 0 with its bit clear counts as absent, and a 0 with its bit set is written
     * out.
     */
    public int cyclesSincePositionSourceData;
    private int releaseMajor;
    private int releaseMinor;
    private int releaseRev;
    /**
     * The three lists are final and reused for the life of the message: clear and clearSubMessages
     * empty them in place, and mergeFrom fills them with copyFrom, so this message keeps its own
     * list objects.
     */
    private final EntryList buildId = new EntryList();
    private final EntryList releaseId = new EntryList();
    private final EntryList protoTag = new EntryList();

    /**
     * Package-private, so code outside this package cannot construct one directly. copy starts
     * from the defaults this leaves: NaN floats, zero ints, empty lists and a zero mask.
     */
    SystemStatus() {
    }

    /**
     * cloneMessage and clone both return a new instance built by copy rather than by Object.clone,
     * so the result has its own list objects.
     */
    @Override
    public final AbstractMessage cloneMessage() throws CloneNotSupportedException {
        return copy();
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return copy();
    }

    /**
     * Builds an empty message and merges this one into it. If this message is non-empty, the copy
     * matches it field for field. If this message's mask is zero, the copy keeps the defaults and
     * takes only cachedSize.
     */
    private SystemStatus copy() {
        SystemStatus copy = new SystemStatus();
        return copy.mergeFrom(this);
    }

    /**
     * Acts as a full overwrite, not a field-by-field merge. When either mask is non-zero, the mask
     * and every field, present or not, are taken from other. For example, merging a message that
     * holds only batteryVoltage into one that holds only ambientTemperature leaves only
     * batteryVoltage present. cachedSize is taken from other even when both masks are zero and
     * nothing else is copied.
     */
    public final SystemStatus mergeFrom(SystemStatus other) {
        cachedSize = other.cachedSize;
        if ((other.bitField0 | bitField0) != 0) {
            bitField0 = other.bitField0;
            this.ambientTemperature = other.ambientTemperature;
            this.batteryVoltage = other.batteryVoltage;
            this.pcResidentMemoryUsage = other.pcResidentMemoryUsage;
            this.pcVirtualMemoryUsage = other.pcVirtualMemoryUsage;
            this.pcUserCpuUsage = other.pcUserCpuUsage;
            this.pcKernelCpuUsage = other.pcKernelCpuUsage;
            this.pcTemperature = other.pcTemperature;
            this.pcVoltage = other.pcVoltage;
            this.mainCycleTimeMs = other.mainCycleTimeMs;
            this.mainCycleBusyTimeMs = other.mainCycleBusyTimeMs;
            this.cyclesSincePositionSourceData = other.cyclesSincePositionSourceData;
            this.releaseMajor = other.releaseMajor;
            this.releaseMinor = other.releaseMinor;
            this.releaseRev = other.releaseRev;
            this.buildId.copyFrom(other.buildId);
            this.releaseId.copyFrom(other.releaseId);
            this.protoTag.copyFrom(other.protoTag);
        }
        return this;
    }

    @Override
    public final AbstractMessage mergeFrom(AbstractMessage other) {
        return mergeFrom((SystemStatus) other);
    }

    @Override
    public final SystemStatus clear() {
        // An empty mask returns at once and leaves field values and cachedSize untouched, so a
        // value assigned directly without its bit survives a clear.
        if (isEmpty()) return this;
        cachedSize = -1;
        bitField0 = 0;
        this.ambientTemperature = Float.NaN;
        this.batteryVoltage = Float.NaN;
        this.pcResidentMemoryUsage = Float.NaN;
        this.pcVirtualMemoryUsage = Float.NaN;
        this.pcUserCpuUsage = Float.NaN;
        this.pcKernelCpuUsage = Float.NaN;
        this.pcTemperature = Float.NaN;
        this.pcVoltage = Float.NaN;
        this.mainCycleTimeMs = Float.NaN;
        this.mainCycleBusyTimeMs = Float.NaN;
        this.cyclesSincePositionSourceData = 0;
        this.releaseMajor = 0;
        this.releaseMinor = 0;
        this.releaseRev = 0;
        this.buildId.clear();
        this.releaseId.clear();
        this.protoTag.clear();
        return this;
    }

    /**
     * Lighter reset, used by clearQuick: it zeroes the mask, sets cachedSize to -1 and empties the
     * three lists, but leaves scalar values in place. The output paths ignore those old values
     * because their bits are now clear, and a later parse overwrites any value it reads while
     * setting the bit again.
     */
    public final SystemStatus clearSubMessages() {
        if (isEmpty()) return this;
        cachedSize = -1;
        bitField0 = 0;
        this.buildId.clear();
        this.releaseId.clear();
        this.protoTag.clear();
        return this;
    }

    @Override
    public final AbstractMessage clearQuick() {
        return clearSubMessages();
    }

    private boolean isEmpty() {
        return bitField0 == 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SystemStatus))
            return false;
        SystemStatus that = (SystemStatus) other;
        // Each clause holds either because the field's bit is clear or because the values match.
        // Floats are compared through Strings.isEqual, ints with ==, and lists with their own
        // equals.
        return (this.bitField0 == that.bitField0) &&
                (((this.bitField0 & 0x00000001) == 0) || Strings.isEqual(this.ambientTemperature, that.ambientTemperature)) &&
                (((this.bitField0 & 0x00000002) == 0) || Strings.isEqual(this.batteryVoltage, that.batteryVoltage)) &&
                (((this.bitField0 & 0x00000004) == 0) || Strings.isEqual(this.pcResidentMemoryUsage, that.pcResidentMemoryUsage)) &&
                (((this.bitField0 & 0x00000008) == 0) || Strings.isEqual(this.pcVirtualMemoryUsage, that.pcVirtualMemoryUsage)) &&
                (((this.bitField0 & 0x00000010) == 0) || Strings.isEqual(this.pcUserCpuUsage, that.pcUserCpuUsage)) &&
                (((this.bitField0 & 0x00000020) == 0) || Strings.isEqual(this.pcKernelCpuUsage, that.pcKernelCpuUsage)) &&
                (((this.bitField0 & 0x00000040) == 0) || Strings.isEqual(this.pcTemperature, that.pcTemperature)) &&
                (((this.bitField0 & 0x00000080) == 0) || Strings.isEqual(this.pcVoltage, that.pcVoltage)) &&
                (((this.bitField0 & 0x00000100) == 0) || Strings.isEqual(this.mainCycleTimeMs, that.mainCycleTimeMs)) &&
                (((this.bitField0 & 0x00000200) == 0) || Strings.isEqual(this.mainCycleBusyTimeMs, that.mainCycleBusyTimeMs)) &&
                (((this.bitField0 & 0x00000400) == 0) || this.cyclesSincePositionSourceData == that.cyclesSincePositionSourceData) &&
                (((this.bitField0 & 0x00000800) == 0) || this.releaseMajor == that.releaseMajor) &&
                (((this.bitField0 & 0x00001000) == 0) || this.releaseMinor == that.releaseMinor) &&
                (((this.bitField0 & 0x00002000) == 0) || this.releaseRev == that.releaseRev) &&
                (((this.bitField0 & 0x00004000) == 0) || this.buildId.equals(that.buildId)) &&
                (((this.bitField0 & 0x00008000) == 0) || this.releaseId.equals(that.releaseId)) &&
                (((this.bitField0 & 0x00010000) == 0) || this.protoTag.equals(that.protoTag));
    }


    @Override
    public final void writeTo(CodedOutput output) throws IOException {
        if ((bitField0 & 0x00000001) != 0) {
            // For the one-byte tags, the tag written here is the same number mergeFrom(CodedInput)
            // switches on for that field, here 13 for ambientTemperature.
            output.writeRawByte((byte) 13);
            output.writeFloat(this.ambientTemperature);
        }
        if ((bitField0 & 0x00000002) != 0) {
            output.writeRawByte((byte) 21);
            output.writeFloat(this.batteryVoltage);
        }
        if ((bitField0 & 0x00000004) != 0) {
            output.writeRawByte((byte) 29);
            output.writeFloat(this.pcResidentMemoryUsage);
        }
        if ((bitField0 & 0x00000008) != 0) {
            output.writeRawByte((byte) 37);
            output.writeFloat(this.pcVirtualMemoryUsage);
        }
        if ((bitField0 & 0x00000010) != 0) {
            output.writeRawByte((byte) 45);
            output.writeFloat(this.pcUserCpuUsage);
        }
        if ((bitField0 & 0x00000020) != 0) {
            output.writeRawByte((byte) 53);
            output.writeFloat(this.pcKernelCpuUsage);
        }
        if ((bitField0 & 0x00000040) != 0) {
            output.writeRawByte((byte) 61);
            output.writeFloat(this.pcTemperature);
        }
        if ((bitField0 & 0x00000080) != 0) {
            output.writeRawByte((byte) 69);
            output.writeFloat(this.pcVoltage);
        }
        if ((bitField0 & 0x00000100) != 0) {
            output.writeRawByte((byte) 77);
            output.writeFloat(this.mainCycleTimeMs);
        }
        if ((bitField0 & 0x00000200) != 0) {
            output.writeRawByte((byte) 85);
            output.writeFloat(this.mainCycleBusyTimeMs);
        }
        if ((bitField0 & 0x00000400) != 0) {
            output.writeRawByte((byte) 88);
            output.writeInt32(this.cyclesSincePositionSourceData);
        }
        if ((bitField0 & 0x00000800) != 0) {
            output.writeRawByte((byte) 120);
            output.writeInt32(this.releaseMajor);
        }
        if ((bitField0 & 0x00001000) != 0) {
            // releaseMinor and releaseRev are the only fields whose tag is written as a short.
            // getSerializedSize therefore counts 2 tag bytes for them instead of 1.
            output.writeRawShort((short) 384);
            output.writeInt32(this.releaseMinor);
        }
        if ((bitField0 & 0x00002000) != 0) {
            output.writeRawShort((short) 392);
            output.writeInt32(this.releaseRev);
        }
        if ((bitField0 & 0x00004000) != 0) {
            // Lists are written tag first, then whatever writeLengthDelimited emits for the list.
            output.writeRawByte((byte) 98);
            output.writeLengthDelimited(this.buildId);
        }
        if ((bitField0 & 0x00008000) != 0) {
            output.writeRawByte((byte) 106);
            output.writeLengthDelimited(this.releaseId);
        }
        if ((bitField0 & 0x00010000) != 0) {
            output.writeRawByte((byte) 114);
            output.writeLengthDelimited(this.protoTag);
        }
    }

    @Override
    public final int getSerializedSize() {
        int s = 0;
        if ((bitField0 & 0x00000001) != 0) {
            // Each float costs 5: one tag byte plus a four-byte float, whatever the value is.
            s += 5;
        }
        if ((bitField0 & 0x00000002) != 0) {
            s += 5;
        }
        if ((bitField0 & 0x00000004) != 0) {
            s += 5;
        }
        if ((bitField0 & 0x00000008) != 0) {
            s += 5;
        }
        if ((bitField0 & 0x00000010) != 0) {
            s += 5;
        }
        if ((bitField0 & 0x00000020) != 0) {
            s += 5;
        }
        if ((bitField0 & 0x00000040) != 0) {
            s += 5;
        }
        if ((bitField0 & 0x00000080) != 0) {
            s += 5;
        }
        if ((bitField0 & 0x00000100) != 0) {
            s += 5;
        }
        if ((bitField0 & 0x00000200) != 0) {
            s += 5;
        }
        if ((bitField0 & 0x00000400) != 0) {
            // Int fields vary in size with their value, so the cost is one tag byte plus
            // computeInt32Size of the value.
            s += 1 + CodedOutput.computeInt32Size(this.cyclesSincePositionSourceData);
        }
        if ((bitField0 & 0x00000800) != 0) {
            s += 1 + CodedOutput.computeInt32Size(this.releaseMajor);
        }
        if ((bitField0 & 0x00001000) != 0) {
            s += 2 + CodedOutput.computeInt32Size(this.releaseMinor);
        }
        if ((bitField0 & 0x00002000) != 0) {
            s += 2 + CodedOutput.computeInt32Size(this.releaseRev);
        }
        if ((bitField0 & 0x00004000) != 0) {
            // Lists cost one tag byte plus computeLengthDelimitedSize, which has to agree with
            // what writeLengthDelimited writes.
            s += 1 + CodedOutput.computeLengthDelimitedSize(this.buildId);
        }
        if ((bitField0 & 0x00008000) != 0) {
            s += 1 + CodedOutput.computeLengthDelimitedSize(this.releaseId);
        }
        if ((bitField0 & 0x00010000) != 0) {
            s += 1 + CodedOutput.computeLengthDelimitedSize(this.protoTag);
        }
        return s;
    }

    @Override
    public final AbstractMessage mergeFrom(JsonReader input) throws IOException {
        // If the input does not open an object at this point, nothing is read and the message is
        // returned unchanged.
        if (!input.tryBeginObject()) {
            return this;
        }
        // Every branch below consumes the current field's value, by reading it or by calling
        // skipValue, before the next hash is read.
        while (!input.isAtEnd()) {
            // each field is matched by the hashes of both of its names
            switch (input.readFieldHash()) {
                case -663858388:
                case -730346351:
                    // A hash match does not by itself prove the name, so isAtField checks the
                    // field against its key before reading. On a mismatch the value is skipped
                    // rather than stored.
                    if (input.isAtField(SystemStatusFields.batteryVoltageKey)) {
                        // JSON numbers are read as double and narrowed to float, so any precision
                        // beyond float is lost.
                        this.batteryVoltage = (float) input.readDouble();
                        bitField0 |= 0x00000002;
                    } else {
                        input.skipValue();
                    }
                    break;
                case -70460120:
                case -912508543:
                    if (input.isAtField(SystemStatusFields.pcTemperatureKey)) {
                        this.pcTemperature = (float) input.readDouble();
                        bitField0 |= 0x00000040;
                    } else {
                        input.skipValue();
                    }
                    break;
                case 1966205433:
                case 95855200:
                    if (input.isAtField(SystemStatusFields.mainCycleTimeMsKey)) {
                        this.mainCycleTimeMs = (float) input.readDouble();
                        bitField0 |= 0x00000100;
                    } else {
                        input.skipValue();
                    }
                    break;
                case 741656765:
                case 365649446:
                    if (input.isAtField(SystemStatusFields.pcResidentMemoryUsageKey)) {
                        this.pcResidentMemoryUsage = (float) input.readDouble();
                        bitField0 |= 0x00000004;
                    } else {
                        input.skipValue();
                    }
                    break;
                case 734194953:
                case -631178348:
                    if (input.isAtField(SystemStatusFields.pcKernelCpuUsageKey)) {
                        this.pcKernelCpuUsage = (float) input.readDouble();
                        bitField0 |= 0x00000020;
                    } else {
                        input.skipValue();
                    }
                    break;
                case -388403950:
                case -1829839381:
                    if (input.isAtField(SystemStatusFields.pcVoltageKey)) {
                        this.pcVoltage = (float) input.readDouble();
                        bitField0 |= 0x00000080;
                    } else {
                        input.skipValue();
                    }
                    break;
                case -803676287:
                case -1982559758:
                    if (input.isAtField(SystemStatusFields.releaseMajorKey)) {
                        this.releaseMajor = input.readInt();
                        bitField0 |= 0x00000800;
                    } else {
                        input.skipValue();
                    }
                    break;
                case 213693547:
                case -1517140196:
                    if (input.isAtField(SystemStatusFields.releaseRevKey)) {
                        this.releaseRev = input.readInt();
                        bitField0 |= 0x00002000;
                    } else {
                        input.skipValue();
                    }
                    break;
                case 649352783:
                case -1094123973:
                    if (input.isAtField(SystemStatusFields.cyclesSincePositionSourceDataKey)) {
                        this.cyclesSincePositionSourceData = input.readInt();
                        bitField0 |= 0x00000400;
                    } else {
                        input.skipValue();
                    }
                    break;
                case 118634327:
                case -628833118:
                    if (input.isAtField(SystemStatusFields.pcUserCpuUsageKey)) {
                        this.pcUserCpuUsage = (float) input.readDouble();
                        bitField0 |= 0x00000010;
                    } else {
                        input.skipValue();
                    }
                    break;
                case -1188929432:
                case -1958756253:
                    if (input.isAtField(SystemStatusFields.pcVirtualMemoryUsageKey)) {
                        this.pcVirtualMemoryUsage = (float) input.readDouble();
                        bitField0 |= 0x00000008;
                    } else {
                        input.skipValue();
                    }
                    break;
                case -1982317586:
                case -803434115:
                    if (input.isAtField(SystemStatusFields.releaseMinorKey)) {
                        this.releaseMinor = input.readInt();
                        bitField0 |= 0x00001000;
                    } else {
                        input.skipValue();
                    }
                    break;
                case -1806537796:
                case -2015563187:
                    if (input.isAtField(SystemStatusFields.ambientTemperatureKey)) {
                        this.ambientTemperature = (float) input.readDouble();
                        bitField0 |= 0x00000001;
                    } else {
                        input.skipValue();
                    }
                    break;
                case -1916439751:
                case -1976237295:
                    if (input.isAtField(SystemStatusFields.mainCycleBusyTimeMsKey)) {
                        this.mainCycleBusyTimeMs = (float) input.readDouble();
                        bitField0 |= 0x00000200;
                    } else {
                        input.skipValue();
                    }
                    break;
                case 89607042:
                case -1517127597:
                    if (input.isAtField(SystemStatusFields.releaseIdKey)) {
                        // List fields are filled by readList into this message's existing list
                        // object, and the bit is set after the read returns.
                        input.readList(this.releaseId);
                        bitField0 |= 0x00008000;
                    } else {
                        input.skipValue();
                    }
                    break;
                case -599423805:
                case -989178734:
                    if (input.isAtField(SystemStatusFields.protoTagKey)) {
                        input.readList(this.protoTag);
                        bitField0 |= 0x00010000;
                    } else {
                        input.skipValue();
                    }
                    break;
                case 230943785:
                case -1430655860:
                    if (input.isAtField(SystemStatusFields.buildIdKey)) {
                        input.readList(this.buildId);
                        bitField0 |= 0x00004000;
                    } else {
                        input.skipValue();
                    }
                    break;
                // Names that match no case are skipped, so extra JSON fields do not stop the
                // parse.
                default:
                    input.skipValue();
            }
        }
        input.endObject();
        return this;
    }

    @Override
    public final void writeTo(StructWriter output) throws IOException {
        output.beginObject();
        if ((bitField0 & 0x00000001) != 0) {
            output.writeFloat(SystemStatusFields.ambientTemperatureKey, this.ambientTemperature);
        }
        if ((bitField0 & 0x00000002) != 0) {
            output.writeFloat(SystemStatusFields.batteryVoltageKey, this.batteryVoltage);
        }
        if ((bitField0 & 0x00000004) != 0) {
            output.writeFloat(SystemStatusFields.pcResidentMemoryUsageKey, this.pcResidentMemoryUsage);
        }
        if ((bitField0 & 0x00000008) != 0) {
            output.writeFloat(SystemStatusFields.pcVirtualMemoryUsageKey, this.pcVirtualMemoryUsage);
        }
        if ((bitField0 & 0x00000010) != 0) {
            output.writeFloat(SystemStatusFields.pcUserCpuUsageKey, this.pcUserCpuUsage);
        }
        if ((bitField0 & 0x00000020) != 0) {
            output.writeFloat(SystemStatusFields.pcKernelCpuUsageKey, this.pcKernelCpuUsage);
        }
        if ((bitField0 & 0x00000040) != 0) {
            output.writeFloat(SystemStatusFields.pcTemperatureKey, this.pcTemperature);
        }
        if ((bitField0 & 0x00000080) != 0) {
            output.writeFloat(SystemStatusFields.pcVoltageKey, this.pcVoltage);
        }
        if ((bitField0 & 0x00000100) != 0) {
            output.writeFloat(SystemStatusFields.mainCycleTimeMsKey, this.mainCycleTimeMs);
        }
        if ((bitField0 & 0x00000200) != 0) {
            output.writeFloat(SystemStatusFields.mainCycleBusyTimeMsKey, this.mainCycleBusyTimeMs);
        }
        if ((bitField0 & 0x00000400) != 0) {
            output.writeInt(SystemStatusFields.cyclesSincePositionSourceDataKey, this.cyclesSincePositionSourceData);
        }
        if ((bitField0 & 0x00000800) != 0) {
            output.writeInt(SystemStatusFields.releaseMajorKey, this.releaseMajor);
        }
        if ((bitField0 & 0x00001000) != 0) {
            output.writeInt(SystemStatusFields.releaseMinorKey, this.releaseMinor);
        }
        if ((bitField0 & 0x00002000) != 0) {
            output.writeInt(SystemStatusFields.releaseRevKey, this.releaseRev);
        }
        if ((bitField0 & 0x00004000) != 0) {
            output.writeList(SystemStatusFields.buildIdKey, this.buildId);
        }
        if ((bitField0 & 0x00008000) != 0) {
            output.writeList(SystemStatusFields.releaseIdKey, this.releaseId);
        }
        if ((bitField0 & 0x00010000) != 0) {
            output.writeList(SystemStatusFields.protoTagKey, this.protoTag);
        }
        output.endObject();
    }

    @Override
    public final AbstractMessage mergeFrom(CodedInput input) throws IOException {
        // The first tag is read before the loop, and each case reads the next tag before continue,
        // so every pass begins with the tag of the field to process.
        int tag = input.readTag();
        while (true) {
            switch (tag) {
                // Tag 0 from readTag ends the parse and returns the message.
                case 0:
                    return this;
                case 13:
                    this.ambientTemperature = input.readFloat();
                    bitField0 |= 0x00000001;
                    tag = input.readTag();
                    continue;
                case 21:
                    this.batteryVoltage = input.readFloat();
                    bitField0 |= 0x00000002;
                    tag = input.readTag();
                    continue;
                case 29:
                    this.pcResidentMemoryUsage = input.readFloat();
                    bitField0 |= 0x00000004;
                    tag = input.readTag();
                    continue;
                case 37:
                    this.pcVirtualMemoryUsage = input.readFloat();
                    bitField0 |= 0x00000008;
                    tag = input.readTag();
                    continue;
                case 45:
                    this.pcUserCpuUsage = input.readFloat();
                    bitField0 |= 0x00000010;
                    tag = input.readTag();
                    continue;
                case 53:
                    this.pcKernelCpuUsage = input.readFloat();
                    bitField0 |= 0x00000020;
                    tag = input.readTag();
                    continue;
                case 61:
                    this.pcTemperature = input.readFloat();
                    bitField0 |= 0x00000040;
                    tag = input.readTag();
                    continue;
                case 69:
                    this.pcVoltage = input.readFloat();
                    bitField0 |= 0x00000080;
                    tag = input.readTag();
                    continue;
                case 77:
                    this.mainCycleTimeMs = input.readFloat();
                    bitField0 |= 0x00000100;
                    tag = input.readTag();
                    continue;
                case 85:
                    this.mainCycleBusyTimeMs = input.readFloat();
                    bitField0 |= 0x00000200;
                    tag = input.readTag();
                    continue;
                case 88:
                    this.cyclesSincePositionSourceData = input.readInt32();
                    bitField0 |= 0x00000400;
                    tag = input.readTag();
                    continue;
                case 120:
                    this.releaseMajor = input.readInt32();
                    bitField0 |= 0x00000800;
                    tag = input.readTag();
                    continue;
                // Tags 128 and 136 are the only cases above 127, and they belong to releaseMinor
                // and releaseRev, the two fields that writeTo gives a two-byte tag.
                case 128:
                    this.releaseMinor = input.readInt32();
                    bitField0 |= 0x00001000;
                    tag = input.readTag();
                    continue;
                case 136:
                    this.releaseRev = input.readInt32();
                    bitField0 |= 0x00002000;
                    tag = input.readTag();
                    continue;
                case 98:
                    input.readList(this.buildId);
                    bitField0 |= 0x00004000;
                    tag = input.readTag();
                    continue;
                case 106:
                    input.readList(this.releaseId);
                    bitField0 |= 0x00008000;
                    tag = input.readTag();
                    continue;
                case 114:
                    input.readList(this.protoTag);
                    bitField0 |= 0x00010000;
                    tag = input.readTag();
                    continue;
                default:
                    // Unknown tags are handed to skipField. When it returns false, the parse stops
                    // quietly and returns what has been read so far, without throwing.
                    if (!input.skipField(tag)) {
                        return this;
                    }
                    tag = input.readTag();
                    continue;
            }
        }
    }

}

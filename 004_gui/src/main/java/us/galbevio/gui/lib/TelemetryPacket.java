/*
 * Immutable protobuf message holding six optional scalar values, a repeated list of unsigned
 * 64-bit samples and any unrecognized fields. The stream constructor reads tags and records in
 * bitField0_ which scalars were present. writeTo, getSerializedSize, equals and hashCode all check
 * those bits, so absent scalars are skipped. writeTo depends on getSerializedSize having cached
 * memoizedListDataSize, the packed length of the samples, so it calls that method first. Instances
 * come from TelemetryPacketBuilder, from the static PARSER or from the shared default instance.
 */
package us.galbevio.gui.lib;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TelemetryPacket extends GeneratedMessage implements BootloaderOrBuilder {
    /**
     * Presence bits: 1 timestamp, 2 temperature, 4 rawX, 8 rawY, 16 latency, 32 duration. Samples
     * has no presence bit here; an empty list counts as absent.
     */
    int bitField0_;
    public long timestamp;
    int temperature;
    int rawX;
    int rawY;
    long latency;
    long duration;
    List<Long> samples;
    /**
     * Byte length of the packed samples payload, without its tag or length prefix; -1 until
     * getSerializedSize fills it in, after which writeTo reads it.
     */
    private int memoizedListDataSize = -1;
    private static final TelemetryPacket DEFAULT_INSTANCE;
    private final UnknownFieldSet unknownFields;
    private byte memoizedIsInitialized = -1;
    /**
     * Cached total encoded size, -1 until first computed; it stays valid only while field values
     * do not change after the first call.
     */
    private int memoizedSerializedSize = -1;

    /**
     * Takes only the unknown fields from the builder; buildPartial assigns the values and presence
     * bits right after construction.
     */
    private TelemetryPacket(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    private TelemetryPacket() {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static TelemetryPacket getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tags until tag 0 (end of input) or until parseUnknownField returns false. Each tag is
     * the field number shifted left three bits, ORed with the wire type.
     */
    private TelemetryPacket(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        int n;
        this.initFields();
        // Local bit 0x40 records that samples was replaced by a fresh ArrayList during this parse,
        // so elements are never added to the empty list set by initFields.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder builder = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                n = codedInputStream.readTag();
                switch (n) {
                    case 0: {
                        done = true;
                        break;
                    }
                    // 80 = 10 << 3 | 0: field 10 as a varint.
                    case 80: {
                        this.bitField0_ |= 1;
                        this.timestamp = codedInputStream.readUInt64();
                        break;
                    }
                    // 165 = 20 << 3 | 5: field 20 as fixed 32-bit; 173 and 181 are fields 21 and
                    // 22 encoded the same way.
                    case 165: {
                        this.bitField0_ |= 2;
                        this.temperature = codedInputStream.readFixed32();
                        break;
                    }
                    case 173: {
                        this.bitField0_ |= 4;
                        this.rawX = codedInputStream.readFixed32();
                        break;
                    }
                    case 181: {
                        this.bitField0_ |= 8;
                        this.rawY = codedInputStream.readFixed32();
                        break;
                    }
                    // 320 and 328 are fields 40 and 41 as varints.
                    case 320: {
                        this.bitField0_ |= 16;
                        this.latency = codedInputStream.readUInt64();
                        break;
                    }
                    case 328: {
                        this.bitField0_ |= 32;
                        this.duration = codedInputStream.readUInt64();
                        break;
                    }
                    // 336 = 42 << 3: one unpacked sample per tag. The list is created on the first
                    // element.
                    case 336: {
                        if ((mutable_bitField0_ & 0x40) != 64) {
                            this.samples = new ArrayList<Long>();
                            mutable_bitField0_ |= 0x40;
                        }
                        this.samples.add(codedInputStream.readUInt64());
                        break;
                    }
                    // 338 = 42 << 3 | 2: packed samples, a varint length followed by varints.
                    // pushLimit confines reads to that length, and n holds the previous limit for
                    // popLimit. An empty run leaves the list untouched.
                    case 338: {
                        n = codedInputStream.pushLimit(codedInputStream.readRawVarint32());
                        if ((mutable_bitField0_ & 0x40) != 64 && codedInputStream.getBytesUntilLimit() > 0) {
                            this.samples = new ArrayList<Long>();
                            mutable_bitField0_ |= 0x40;
                        }
                        while (codedInputStream.getBytesUntilLimit() > 0) {
                            this.samples.add(codedInputStream.readUInt64());
                        }
                        codedInputStream.popLimit(n);
                        break;
                    }
                    default: {
                        // Unrecognized tags are kept in the unknown-field builder; a false return
                        // ends the loop.
                        if (this.parseUnknownField(codedInputStream, builder, extensionRegistryLite, n)) break;
                        done = true;
                    }
                }
            }
        }
        catch (InvalidProtocolBufferException invalidProtocolBufferException) {
            // Attaches the partly read message so a caller such as the builder's mergeFromStream
            // can still merge the fields read before the failure.
            throw invalidProtocolBufferException.setUnfinishedMessage(this);
        }
        catch (IOException iOException) {
            throw new InvalidProtocolBufferException(iOException.getMessage()).setUnfinishedMessage(this);
        }
        finally {
            // Runs on success and on failure, so even the partial message attached to an exception
            // has a read-only list and its unknown fields set.
            if ((mutable_bitField0_ & 0x40) == 64) {
                this.samples = Collections.unmodifiableList(this.samples);
            }
            this.unknownFields = builder.build();
            this.makeExtensionsImmutable();
        }
    }

    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return CoreDescriptors.ethernetInfoFieldAccessorTable.ensureFieldAccessorsInitialized(TelemetryPacket.class, TelemetryPacketBuilder.class);
    }

    public final Parser<TelemetryPacket> getParserForType() {
        return PARSER;
    }

    public final boolean hasTimestamp() {
        if ((this.bitField0_ & 1) == 1) {
            return true;
        }
        return false;
    }

    public final boolean hasTemperature() {
        if ((this.bitField0_ & 2) == 2) {
            return true;
        }
        return false;
    }

    public final boolean hasRawX() {
        if ((this.bitField0_ & 4) == 4) {
            return true;
        }
        return false;
    }

    public final boolean hasRawY() {
        if ((this.bitField0_ & 8) == 8) {
            return true;
        }
        return false;
    }

    public final boolean hasLatency() {
        if ((this.bitField0_ & 0x10) == 16) {
            return true;
        }
        return false;
    }

    public final boolean hasDuration() {
        if ((this.bitField0_ & 0x20) == 32) {
            return true;
        }
        return false;
    }

    /**
     * Default values used by the stream constructor before reading and by DEFAULT_INSTANCE.
     */
    private void initFields() {
        this.timestamp = 0L;
        this.temperature = 0;
        this.rawX = 0;
        this.rawY = 0;
        this.latency = 0L;
        this.duration = 0L;
        this.samples = Collections.emptyList();
    }

    /**
     * No required fields are checked, so the first call stores 1 and returns true.
     */
    public final boolean isInitialized() {
        byte by = this.memoizedIsInitialized;
        if (by == 1) {
            return true;
        }
        if (by == 0) {
            return false;
        }
        this.memoizedIsInitialized = (byte)1;
        return true;
    }

    /**
     * Writes present fields in ascending field-number order, then all samples as one packed
     * record, then the unknown fields.
     */
    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Needed for its side effect: it sets memoizedListDataSize, which the packed length prefix
        // below uses.
        this.getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            codedOutputStream.writeUInt64(10, this.timestamp);
        }
        if ((this.bitField0_ & 2) == 2) {
            codedOutputStream.writeFixed32(20, this.temperature);
        }
        if ((this.bitField0_ & 4) == 4) {
            codedOutputStream.writeFixed32(21, this.rawX);
        }
        if ((this.bitField0_ & 8) == 8) {
            codedOutputStream.writeFixed32(22, this.rawY);
        }
        if ((this.bitField0_ & 0x10) == 16) {
            codedOutputStream.writeUInt64(40, this.latency);
        }
        if ((this.bitField0_ & 0x20) == 32) {
            codedOutputStream.writeUInt64(41, this.duration);
        }
        // Tag 338 is written raw. Example: samples [1, 300] take 1 + 2 = 3 payload bytes, so the
        // output is the two-byte tag, the length 3 and the three payload bytes.
        if (this.samples.size() > 0) {
            codedOutputStream.writeRawVarint32(338);
            codedOutputStream.writeRawVarint32(this.memoizedListDataSize);
        }
        for (int i = 0; i < this.samples.size(); ++i) {
            codedOutputStream.writeUInt64NoTag(this.samples.get(i));
        }
        this.getUnknownFields().writeTo(codedOutputStream);
    }

    /**
     * Adds the tag-plus-value size of each present field. Each size comes from CodedOutputStream,
     * so the total matches what writeTo emits.
     */
    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.bitField0_ & 1) == 1) {
            size = 0 + CodedOutputStream.computeUInt64Size(10, this.timestamp);
        }
        if ((this.bitField0_ & 2) == 2) {
            size += CodedOutputStream.computeFixed32Size(20, this.temperature);
        }
        if ((this.bitField0_ & 4) == 4) {
            size += CodedOutputStream.computeFixed32Size(21, this.rawX);
        }
        if ((this.bitField0_ & 8) == 8) {
            size += CodedOutputStream.computeFixed32Size(22, this.rawY);
        }
        if ((this.bitField0_ & 0x10) == 16) {
            size += CodedOutputStream.computeUInt64Size(40, this.latency);
        }
        if ((this.bitField0_ & 0x20) == 32) {
            size += CodedOutputStream.computeUInt64Size(41, this.duration);
        }
        // Each sample is counted as a bare varint because the packed form has one shared tag.
        int dataSize = 0;
        int i = 0;
        while (i < this.samples.size()) {
            dataSize += CodedOutputStream.computeUInt64SizeNoTag(this.samples.get(i));
            ++i;
        }
        size += dataSize;
        if (!this.samples.isEmpty()) {
            // The 2 is the size of tag 338, which needs two varint bytes because it exceeds 127.
            // Then comes the size of the length prefix. For [1, 300], dataSize is 3, and 2 + 1 is
            // added, so the list costs 6 bytes.
            size = size + 2 + CodedOutputStream.computeInt32SizeNoTag(dataSize);
        }
        this.memoizedListDataSize = dataSize;
        size += this.getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    protected final Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * Presence must match before values are compared, so two packets that both lack a field are
     * equal whatever value each holds. For a non-TelemetryPacket argument, the superclass decides.
     */
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof TelemetryPacket)) {
            return super.equals(object);
        }
        TelemetryPacket telemetryPacket = (TelemetryPacket)object;
        boolean result = this.hasTimestamp() == telemetryPacket.hasTimestamp();
        if (this.hasTimestamp()) {
            result = result && this.timestamp == telemetryPacket.timestamp;
        }
        result = result && this.hasTemperature() == telemetryPacket.hasTemperature();
        if (this.hasTemperature()) {
            result = result && this.temperature == telemetryPacket.temperature;
        }
        result = result && this.hasRawX() == telemetryPacket.hasRawX();
        if (this.hasRawX()) {
            result = result && this.rawX == telemetryPacket.rawX;
        }
        result = result && this.hasRawY() == telemetryPacket.hasRawY();
        if (this.hasRawY()) {
            result = result && this.rawY == telemetryPacket.rawY;
        }
        result = result && this.hasLatency() == telemetryPacket.hasLatency();
        if (this.hasLatency()) {
            result = result && this.latency == telemetryPacket.latency;
        }
        result = result && this.hasDuration() == telemetryPacket.hasDuration();
        if (this.hasDuration()) {
            result = result && this.duration == telemetryPacket.duration;
        }
        if ((result = result && this.samples.equals(telemetryPacket.samples)) && this.getUnknownFields().equals(telemetryPacket.getUnknownFields())) {
            return true;
        }
        return false;
    }

    /**
     * For each present field, mixes in its field number times 37, then its value times 53, using
     * 42 for a non-empty samples list. The inherited memoizedHashCode treats 0 as not computed, so
     * a hash that works out to 0 is recomputed on each call.
     */
    public final int hashCode() {
        if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
        }
        int hash = 779 + this.getDescriptorForType().hashCode();
        if (this.hasTimestamp()) {
            hash = hash * 37 + 10;
            hash = hash * 53 + Internal.hashLong(this.timestamp);
        }
        if (this.hasTemperature()) {
            hash = hash * 37 + 20;
            hash = hash * 53 + this.temperature;
        }
        if (this.hasRawX()) {
            hash = hash * 37 + 21;
            hash = hash * 53 + this.rawX;
        }
        if (this.hasRawY()) {
            hash = hash * 37 + 22;
            hash = hash * 53 + this.rawY;
        }
        if (this.hasLatency()) {
            hash = hash * 37 + 40;
            hash = hash * 53 + Internal.hashLong(this.latency);
        }
        if (this.hasDuration()) {
            hash = hash * 37 + 41;
            hash = hash * 53 + Internal.hashLong(this.duration);
        }
        if (this.samples.size() > 0) {
            hash = hash * 37 + 42;
            hash = hash * 53 + this.samples.hashCode();
        }
        int result = hash * 29 + this.getUnknownFields().hashCode();
        this.memoizedHashCode = result;
        return result;
    }

    /**
     * Copies only the present fields, the samples and the unknown fields into a fresh builder.
     */
    public static TelemetryPacketBuilder newBuilder(TelemetryPacket telemetryPacket) {
        return new TelemetryPacketBuilder().mergePacket(telemetryPacket);
    }

    public final TelemetryPacketBuilder toBuilder() {
        TelemetryPacketBuilder telemetryPacketBuilder = new TelemetryPacketBuilder();
        return telemetryPacketBuilder.mergePacket(this);
    }

    /**
     * The child builder reports its changes to the parent through the markDirty method reference.
     */
    protected final Message.Builder newBuilderForType(GeneratedMessage.BuilderParent builderParent) {
        return new TelemetryPacketBuilder(builderParent::markDirty, (byte)0);
    }

    public final Message.Builder newBuilderForType() {
        return new TelemetryPacketBuilder();
    }

    public final Message getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    static {
        // The default instance has all-default values and no presence bits. mergePacket returns
        // early when it is given this exact object.
        DEFAULT_INSTANCE = new TelemetryPacket();
        DEFAULT_INSTANCE.initFields();
    }

    /**
     * The unused byte parameter gives TelemetryPacketParser and TelemetryPacketBuilder
     * package-level access to the private constructors.
     */
    TelemetryPacket(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite, byte by) throws InvalidProtocolBufferException {
        this(codedInputStream, extensionRegistryLite);
    }

    TelemetryPacket(GeneratedMessage.Builder builder, byte by) {
        this(builder);
    }

    public static Parser<TelemetryPacket> PARSER = new TelemetryPacketParser();
}

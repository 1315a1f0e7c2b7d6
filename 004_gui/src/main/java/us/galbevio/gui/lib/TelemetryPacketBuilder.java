/*
 * Mutable builder for TelemetryPacket with the same fields and presence bits. It is filled by
 * mergePacket, by mergeFrom from a Message or a stream, and reset by clear. buildPartial and build
 * produce packets. Bit 64 of bitField0_ marks samples as an ArrayList owned by this builder.
 * Without that bit, the list may be shared with a packet and is copied before any addition.
 */
package us.galbevio.gui.lib;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TelemetryPacketBuilder extends GeneratedMessage.Builder<TelemetryPacketBuilder> implements BootloaderOrBuilder {
    /**
     * Bits 1 to 32 match TelemetryPacket's presence bits; bit 64 means samples is a private
     * mutable copy.
     */
    private int bitField0_;
    private long timestamp;
    private int temperature;
    private int rawX;
    private int rawY;
    private long latency;
    private long duration;
    private List<Long> samples;

    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return CoreDescriptors.ethernetInfoFieldAccessorTable.ensureFieldAccessorsInitialized(TelemetryPacket.class, TelemetryPacketBuilder.class);
    }

    TelemetryPacketBuilder() {
        this.samples = Collections.emptyList();
        // The result is unused; the call has no other use in this code.
        boolean bl = BuilderAccess.alwaysUseFieldBuilders();
    }

    private TelemetryPacketBuilder(BuilderAccess.Parent builderParent) {
        super(builderParent);
        this.samples = Collections.emptyList();
        boolean bl = BuilderAccess.alwaysUseFieldBuilders();
    }

    /**
     * Each negative mask clears one bit: -2 is ~1 and -65 is ~64. The result is the state of a new
     * builder.
     */
    private TelemetryPacketBuilder clearBuilder() {
        super.clear();
        this.timestamp = 0L;
        this.bitField0_ &= -2;
        this.temperature = 0;
        this.bitField0_ &= -3;
        this.rawX = 0;
        this.bitField0_ &= -5;
        this.rawY = 0;
        this.bitField0_ &= -9;
        this.latency = 0L;
        this.bitField0_ &= -17;
        this.duration = 0L;
        this.bitField0_ &= -33;
        this.samples = Collections.emptyList();
        this.bitField0_ &= -65;
        return this;
    }

    /**
     * Copies through buildPartial, which also makes this builder's list read-only and gives up its
     * ownership.
     */
    private TelemetryPacketBuilder cloneBuilder() {
        return new TelemetryPacketBuilder().mergePacket(this.buildPartial());
    }

    public final Descriptors.Descriptor getDescriptorForType() {
        return CoreDescriptors.ethernetInfoDescriptor;
    }

    /**
     * Throws only if the built packet reports itself uninitialized, which
     * TelemetryPacket.isInitialized does not do for these fields.
     */
    private TelemetryPacket buildChecked() {
        TelemetryPacket telemetryPacket = this.buildPartial();
        if (!telemetryPacket.isInitialized()) {
            throw newUninitializedMessageException(telemetryPacket);
        }
        return telemetryPacket;
    }

    /**
     * All six values are copied whatever their presence bits, and only to_bitField0_ decides which
     * count as set. Unset fields carry 0 unless something else was stored.
     */
    public final TelemetryPacket buildPartial() {
        TelemetryPacket telemetryPacket = new TelemetryPacket(this, (byte)0);
        int from_bitField0_ = this.bitField0_;
        int to_bitField0_ = 0;
        if ((from_bitField0_ & 1) == 1) {
            to_bitField0_ = 1;
        }
        telemetryPacket.timestamp = this.timestamp;
        if ((from_bitField0_ & 2) == 2) {
            to_bitField0_ |= 2;
        }
        telemetryPacket.temperature = this.temperature;
        if ((from_bitField0_ & 4) == 4) {
            to_bitField0_ |= 4;
        }
        telemetryPacket.rawX = this.rawX;
        if ((from_bitField0_ & 8) == 8) {
            to_bitField0_ |= 8;
        }
        telemetryPacket.rawY = this.rawY;
        if ((from_bitField0_ & 16) == 16) {
            to_bitField0_ |= 16;
        }
        telemetryPacket.latency = this.latency;
        if ((from_bitField0_ & 32) == 32) {
            to_bitField0_ |= 32;
        }
        telemetryPacket.duration = this.duration;
        // The packet and the builder now share one list. Making it read-only and clearing bit 64
        // forces the builder to copy it before any later addition.
        if ((this.bitField0_ & 64) == 64) {
            this.samples = Collections.unmodifiableList(this.samples);
            this.bitField0_ &= -65;
        }
        telemetryPacket.samples = this.samples;
        telemetryPacket.bitField0_ = to_bitField0_;
        this.onBuilt();
        return telemetryPacket;
    }

    private TelemetryPacketBuilder mergeFromMessage(Message message) {
        if (message instanceof TelemetryPacket) {
            return this.mergePacket((TelemetryPacket)message);
        }
        super.mergeFrom(message);
        return this;
    }

    /**
     * Present scalars overwrite this builder's values and set their bits. Samples are appended,
     * never replaced.
     */
    public final TelemetryPacketBuilder mergePacket(TelemetryPacket telemetryPacket) {
        if (telemetryPacket == TelemetryPacket.getDefaultInstance()) {
            return this;
        }
        if (telemetryPacket.hasTimestamp()) {
            this.bitField0_ |= 1;
            this.timestamp = telemetryPacket.timestamp;
            this.onChanged();
        }
        if (telemetryPacket.hasTemperature()) {
            this.bitField0_ |= 2;
            this.temperature = telemetryPacket.temperature;
            this.onChanged();
        }
        if (telemetryPacket.hasRawX()) {
            this.bitField0_ |= 4;
            this.rawX = telemetryPacket.rawX;
            this.onChanged();
        }
        if (telemetryPacket.hasRawY()) {
            this.bitField0_ |= 8;
            this.rawY = telemetryPacket.rawY;
            this.onChanged();
        }
        if (telemetryPacket.hasLatency()) {
            this.bitField0_ |= 16;
            this.latency = telemetryPacket.latency;
            this.onChanged();
        }
        if (telemetryPacket.hasDuration()) {
            this.bitField0_ |= 32;
            this.duration = telemetryPacket.duration;
            this.onChanged();
        }
        if (!telemetryPacket.samples.isEmpty()) {
            // An empty builder adopts the packet's list without copying. Example: the builder
            // holds the shared list [1, 2] and merges [5]. It first copies into an ArrayList, sets
            // bit 64 and then adds, giving [1, 2, 5].
            if (this.samples.isEmpty()) {
                this.samples = telemetryPacket.samples;
                this.bitField0_ &= -65;
            } else {
                if ((this.bitField0_ & 64) != 64) {
                    this.samples = new ArrayList<Long>(this.samples);
                    this.bitField0_ |= 64;
                }
                this.samples.addAll(telemetryPacket.samples);
            }
            this.onChanged();
        }
        this.mergeUnknownFields(telemetryPacket.getUnknownFields());
        return this;
    }

    public final boolean isInitialized() {
        return true;
    }

    /**
     * On a parse error, the partly read packet is merged in the finally block before the exception
     * propagates.
     */
    private TelemetryPacketBuilder mergeFromStream(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        TelemetryPacket telemetryPacket = null;
        try {
            telemetryPacket = TelemetryPacket.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
        }
        catch (InvalidProtocolBufferException invalidProtocolBufferException) {
            telemetryPacket = (TelemetryPacket)invalidProtocolBufferException.getUnfinishedMessage();
            throw invalidProtocolBufferException;
        }
        finally {
            if (telemetryPacket != null) {
                this.mergePacket(telemetryPacket);
            }
        }
        return this;
    }

    public final Message build() {
        return this.buildChecked();
    }

    public final TelemetryPacketBuilder mergeFrom(Message message) {
        return this.mergeFromMessage(message);
    }

    public final TelemetryPacketBuilder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return this.mergeFromStream(codedInputStream, extensionRegistryLite);
    }

    public final TelemetryPacketBuilder clear() {
        return this.clearBuilder();
    }

    public final Message getDefaultInstanceForType() {
        return TelemetryPacket.getDefaultInstance();
    }

    public final TelemetryPacketBuilder clone() {
        return this.cloneBuilder();
    }

    TelemetryPacketBuilder(BuilderAccess.Parent builderParent, byte by) {
        this(builderParent);
    }
}

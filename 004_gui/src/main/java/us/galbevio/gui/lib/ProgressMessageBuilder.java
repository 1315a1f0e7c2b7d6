/*
 * Provides the mutable builder for Record messages described by CoreDescriptors.echoDescriptor. It
 * keeps timestamp, sequence and payload values with presence bits. buildPartial stores timestamp
 * in Record.startTime, sequence in endTime and payload in payload; mergeValue maps the same pairs
 * back. Stream merging parses through Record.PARSER and merges even a partial result, and build
 * checks isInitialized, which always returns true.
 */
package us.galbevio.gui.lib;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.IOException;

public final class ProgressMessageBuilder
extends GeneratedMessage.Builder<ProgressMessageBuilder>
implements HighResPositionOrBuilder {

    ProgressMessageBuilder() {
        // Reads the field-builder switch as generated builders do; nothing depends on it here.
        boolean forceFieldBuilders = BuilderAccess.alwaysUseFieldBuilders();
    }

    ProgressMessageBuilder(BuilderAccess.Parent parent) {
        super(parent);
        boolean forceFieldBuilders = BuilderAccess.alwaysUseFieldBuilders();
    }

    /**
     * super.clear runs first and resets the base builder state; each field then returns to 0 or
     * empty bytes with its bit cleared.
     */
    private ProgressMessageBuilder resetFields() {
        super.clear();
        timestamp = 0L;
        bitField0 = (bitField0 & ~0x00000001);
        sequence = 0L;
        bitField0 = (bitField0 & ~0x00000002);
        payload = ByteString.EMPTY;
        bitField0 = (bitField0 & ~0x00000004);
        return this;
    }

    /**
     * Snapshots the current state as a Record and merges it into a fresh builder, carrying over
     * only fields whose bit is set.
     */
    private ProgressMessageBuilder copyBuilder() {
        return new ProgressMessageBuilder().mergeValue(buildPartial());
    }

    @Override
    public final Descriptors.Descriptor getDescriptorForType() {
        return CoreDescriptors.echoDescriptor;
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return Record.getDefaultInstance();
    }

    private Record buildChecked() {
        Record msg = buildPartial();
        if (!msg.isInitialized())
            throw newUninitializedMessageException(msg);

        return msg;
    }

    /**
     * Copies all three values whatever the bits say; only set bits become presence. For example,
     * with only 0x2 set, endTime receives sequence and is the only field reported present.
     */
    @Override public final Record buildPartial() {
        Record retval = new Record(this, (byte) 0);
        int from_bitField0 = bitField0;
        int to_bitField0 = 0x00000000;
        if ((from_bitField0 & 0x00000001) == 0x00000001)
            to_bitField0 |= 0x00000001;

        retval.startTime = timestamp;
        if ((from_bitField0 & 0x00000002) == 0x00000002)
            to_bitField0 |= 0x00000002;

        retval.endTime = sequence;
        if ((from_bitField0 & 0x00000004) == 0x00000004)
            to_bitField0 |= 0x00000004;

        retval.payload = payload;
        retval.bitField0 = to_bitField0;
        onBuilt();
        return retval;
    }

    /**
     * A Record takes the direct path; any other Message uses the base class's descriptor-driven
     * merge.
     */
    private ProgressMessageBuilder mergeMessage(Message other) {
        if (other instanceof Record)
            return mergeValue((Record) other);
        else {
            super.mergeFrom(other);
            return this;
        }
    }

    /**
     * Fields absent from other leave this builder unchanged. For example, merging a Record with
     * only startTime 5 sets timestamp to 5 and bit 0x1, leaving sequence and payload as they were.
     */
    public final ProgressMessageBuilder mergeValue(Record other) {
        if (other == Record.getDefaultInstance())
            return this;
        if (other.hasStartTime()) {
            bitField0 |= 0x00000001;
            timestamp = other.startTime;
            onChanged();
        }
        if (other.hasEndTime()) {
            bitField0 |= 0x00000002;
            sequence = other.endTime;
            onChanged();
        }
        if (other.hasPayload()) {
            final ByteString otherPayload = other.payload;
            // A null payload throws before its presence bit is set, so the builder's earlier
            // payload and bit stay as they were.
            if (otherPayload == null)
                throw new NullPointerException();

            bitField0 |= 0x00000004;
            payload = otherPayload;
            onChanged();
        }

        this.mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override public final boolean isInitialized() {
        return true;
    }

    /**
     * On a parse error, the finally block merges the unfinished Record before the exception
     * leaves, keeping the fields read before the failure.
     */
    private ProgressMessageBuilder mergeFromStream(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) throws IOException {
        Record parsedMessage = null;
        try {
            parsedMessage = Record.PARSER.parsePartialFrom(
                    input,
                    extensionRegistry
            );
        }
        catch (InvalidProtocolBufferException e) {
            parsedMessage = (Record) e.getUnfinishedMessage();
            throw e;
        }
        finally {
            if (parsedMessage != null) mergeValue(parsedMessage);

        }

        return this;
    }

    @Override
    public final ProgressMessageBuilder clear() {
        return resetFields();
    }

    @Override
    public final ProgressMessageBuilder clone() {
        return copyBuilder();
    }

    @Override
    public final ProgressMessageBuilder mergeFrom(Message other) {
        return mergeMessage(other);
    }

    @Override
    public final ProgressMessageBuilder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) throws IOException {
        return mergeFromStream(input, extensionRegistry);
    }

    @Override
    public final Message build() {
        return buildChecked();
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {

        return CoreDescriptors.echoFieldAccessorTable.ensureFieldAccessorsInitialized(
                Record.class,
                ProgressMessageBuilder.class
        );
    }

    // Bit flags marking which optional fields have been set.
    private int bitField0 = 0;

    private long timestamp = 0L;

    private long sequence = 0L;

    /**
     * Starts as empty bytes; mergeValue rejects a null replacement.
     */
    private ByteString payload = ByteString.EMPTY;
}

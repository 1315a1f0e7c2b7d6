/*
 * Builds FeedbackMessage4 instances from its own copy of the six field values, with presence bits
 * in the same layout as the message. Setters and merges set bits and call onChanged. buildPartial
 * copies values and bits into a new message without checks, and build adds the initialized check,
 * which always passes for this type. Stream input is first parsed into a whole message and then
 * merged field by field, so merging from bytes and merging from a message take the same path.
 */
package us.galbevio.gui.lib;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;

import java.io.IOException;

public final class FeedbackMessageBuilder extends GeneratedMessage.Builder<FeedbackMessageBuilder>
        implements BootloaderOrBuilder {
    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return BootloaderProto.readFieldAccessorTable.ensureFieldAccessorsInitialized(FeedbackMessage4.class, FeedbackMessageBuilder.class);
    }

    private FeedbackMessageBuilder(BuilderAccess.Parent parent) {
        super(parent);
        boolean forceBuilders = BuilderAccess.alwaysUseFieldBuilders();
    }

    FeedbackMessageBuilder() {
        boolean forceBuilders = BuilderAccess.alwaysUseFieldBuilders();
    }

    /**
     * Restores the initFields defaults and clears all six presence bits, so a cleared builder
     * builds a message equal to the default instance.
     */
    private FeedbackMessageBuilder resetFields() {
        super.clear();
        this.level = Target.ALL;
        // -2 is ~1, so each step clears one bit, e.g. 0b111111 & -2 gives 0b111110, which leaves
        // level unset.
        this.bitField0_ &= -2;
        this.limit = 0;
        this.bitField0_ &= -3;
        this.offset = 0;
        this.bitField0_ &= -5;
        this.payload = ByteString.EMPTY;
        this.bitField0_ &= ~8;
        this.status = StatusCode4.OK;
        this.bitField0_ &= ~16;
        this.message = "";
        this.bitField0_ &= ~32;
        return this;
    }

    /**
     * Goes through buildPartial, so the copy has the same present fields and unknown fields; this
     * also calls onBuilt on this builder.
     */
    private FeedbackMessageBuilder cloneImpl() {
        return (new FeedbackMessageBuilder()).mergeFeedbackMessage(this.buildPartial());
    }

    @Override
    public final Descriptors.Descriptor getDescriptorForType() {
        return BootloaderProto.readDescriptor;
    }

    /**
     * FeedbackMessage4.isInitialized always returns true, so this never throws.
     */
    private FeedbackMessage4 buildChecked() {
        FeedbackMessage4 result = this.buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public final FeedbackMessage4 buildPartial() {
        FeedbackMessage4 result = new FeedbackMessage4(this, (byte) 0);
        // Every value is copied whether it is set or not, but only the set bits carry over, so
        // unset fields hold this builder's defaults. The two bit layouts match, so toBits ends up
        // equal to the low six bits of fromBits.
        int fromBits = this.bitField0_;
        int toBits = 0;
        if ((fromBits & 1) == 1) {
            toBits = 1;
        }

        result.level = this.level;
        if ((fromBits & 2) == 2) {
            toBits |= 2;
        }

        result.limit = this.limit;
        if ((fromBits & 4) == 4) {
            toBits |= 4;
        }

        result.offset = this.offset;
        if ((fromBits & 8) == 8) {
            toBits |= 8;
        }

        result.payload = this.payload;
        if ((fromBits & 16) == 16) {
            toBits |= 16;
        }

        result.status = this.status;
        if ((fromBits & 32) == 32) {
            toBits |= 32;
        }

        result.message = this.message;
        result.bitField0_ = toBits;
        this.onBuilt();
        return result;
    }

    private FeedbackMessageBuilder mergeFromMessage(Message other) {
        // Other message types go through the base builder's descriptor-based merge.
        if (other instanceof FeedbackMessage4) {
            return this.mergeFeedbackMessage((FeedbackMessage4) other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    public final FeedbackMessageBuilder mergeFeedbackMessage(FeedbackMessage4 other) {
        // An identity check: the default instance has nothing set, so it is skipped.
        if (other == FeedbackMessage4.getDefaultInstance()) {
            return this;
        } else {
            // Only fields present in other overwrite this builder, so merging {limit=5} into
            // {limit=1, offset=2} gives {limit=5, offset=2}.
            if (other.hasLevel()) {
                this.setLevel(other.level);
            }

            if (other.hasLimit()) {
                this.setLimit(other.limit);
            }

            if (other.hasOffset()) {
                this.setOffset(other.offset);
            }

            ByteString otherPayload;
            if (other.hasPayload()) {
                otherPayload = other.payload;
                if (otherPayload == null) {
                    throw new NullPointerException();
                }

                this.bitField0_ |= 8;
                this.payload = otherPayload;
                this.onChanged();
            }

            StatusCode4 otherStatus;
            if (other.hasStatus()) {
                otherStatus = other.status;
                if (otherStatus == null) {
                    throw new NullPointerException();
                }

                this.bitField0_ |= 16;
                this.status = otherStatus;
                this.onChanged();
            }

            if (other.hasMessage()) {
                this.bitField0_ |= 32;
                // Copied as stored, as a String or a ByteString, with no conversion.
                this.message = other.message;
                this.onChanged();
            }

            // Unknown fields are merged too, including unmatched enum numbers.
            this.mergeUnknownFields(other.getUnknownFields());
            return this;
        }
    }

    @Override
    public final boolean isInitialized() {
        // There are no required fields, so a builder can always build.
        return true;
    }

    /**
     * writeTo calls level.getNumber() when the bit is set, so null is rejected here.
     */
    public final FeedbackMessageBuilder setLevel(Target value) {
        if (value == null) {
            throw new NullPointerException();
        } else {
            this.bitField0_ |= 1;
            this.level = value;
            this.onChanged();
            return this;
        }
    }

    /**
     * Any int is accepted; a negative value stands for a uint32 above 2147483647 on the wire.
     */
    public final FeedbackMessageBuilder setLimit(int value) {
        this.bitField0_ |= 2;
        this.limit = value;
        this.onChanged();
        return this;
    }

    public final FeedbackMessageBuilder setOffset(int value) {
        this.bitField0_ |= 4;
        this.offset = value;
        this.onChanged();
        return this;
    }

    @Override
    public final Message build() {
        return this.buildChecked();
    }

    @Override
    public final FeedbackMessageBuilder mergeFrom(Message other) {
        return this.mergeFromMessage(other);
    }

    @Override
    public final FeedbackMessageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return this.mergeFromStream(input, extensionRegistry);
    }

    @Override
    public final FeedbackMessageBuilder clear() {
        return this.resetFields();
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return FeedbackMessage4.getDefaultInstance();
    }

    private FeedbackMessageBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        FeedbackMessage4 parsed = null;

        try {
            // parsePartialFrom is called on a typed parser field, so the cast to FeedbackMessage4
            // is implied by its declared type.
            parsed = FeedbackMessage4.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // The partly read message is taken from the exception before it is rethrown, so the
            // finally block can merge it.
            parsed = (FeedbackMessage4) e.getUnfinishedMessage();
            throw e;
        } finally {
            // Merge whatever was read, even when parsing failed part way.
            if (parsed != null) {
                // Fields read before a failure are merged even though the exception still
                // propagates.
                this.mergeFeedbackMessage(parsed);
            }

        }

        return this;
    }

    @Override
    public final FeedbackMessageBuilder clone() {
        return this.cloneImpl();
    }

    /**
     * Presence bits in the same layout as FeedbackMessage4.bitField0_.
     */
    private int bitField0_;
    private Target level;
    private int limit;
    private int offset;
    private ByteString payload;
    private StatusCode4 status;
    private Object message;

    // Package-private entry point used by FeedbackMessage4.
    FeedbackMessageBuilder(BuilderAccess.Parent parent, byte unused) {
        this(parent);
    }

    {
        // Same defaults as FeedbackMessage4.initFields, so a fresh builder matches the default
        // instance.
        this.level = Target.ALL;
        // limit and offset need no initializer here, because int fields already start at 0.
        this.payload = ByteString.EMPTY;
        this.status = StatusCode4.OK;
        this.message = "";
    }
}

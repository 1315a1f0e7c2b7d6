/*
 * Gathers the four optional integers of IntQuadMessage and turns them into a message through
 * buildPartial. Its own presence bits use the same 0x1 to 0x8 layout. Values come from another
 * message via mergeFromProto or from a stream via mergeFromStream and the shared parser, and clear
 * resets them. Each change calls onChanged, so a parent builder, when one was given, is told.
 * build adds an initialization check on top of buildPartial, and with no required fields that
 * check always passes.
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

public final class IntQuadMessageBuilder extends GeneratedMessage.Builder<IntQuadMessageBuilder> implements BootloaderOrBuilder {
    private int presenceBits;
    private int firstValue;
    private int secondValue;
    private int thirdValue;
    private int fourthValue;

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return SettingsProto.imuFieldAccessorTable.ensureFieldAccessorsInitialized(IntQuadMessage.class, IntQuadMessageBuilder.class);
    }

    IntQuadMessageBuilder() {
        final boolean alwaysUseFieldBuilders = BuilderAccess.alwaysUseFieldBuilders();
    }

    private IntQuadMessageBuilder(final BuilderAccess.Parent parent) {
        super(parent);
        final boolean alwaysUseFieldBuilders = BuilderAccess.alwaysUseFieldBuilders();
    }

    /**
     * Each mask clears one presence bit (0xFFFFFFFE drops 0x1, 0xFFFFFFF7 drops 0x8), so the
     * cleared builder reports every field as unset; super.clear() resets the unknown fields.
     */
    private IntQuadMessageBuilder clearFields() {
        super.clear();
        this.firstValue = 0;
        this.presenceBits &= 0xFFFFFFFE;
        this.secondValue = 0;
        this.presenceBits &= 0xFFFFFFFD;
        this.thirdValue = 0;
        this.presenceBits &= 0xFFFFFFFB;
        this.fourthValue = 0;
        this.presenceBits &= 0xFFFFFFF7;
        return this;
    }

    /**
     * Copies by way of a built message, so only present fields and unknown fields carry over, and
     * the clone has no parent.
     */
    private IntQuadMessageBuilder cloneBuilder() {
        return new IntQuadMessageBuilder().mergeFromProto(this.buildPartial());
    }

    @Override
    public final Descriptors.Descriptor getDescriptorForType() {
        return SettingsProto.imuDescriptor;
    }

    private IntQuadMessage buildChecked() {
        final IntQuadMessage result = this.buildPartial();
        if (result.isInitialized()) {
            return result;
        }
        throw newUninitializedMessageException(result);
    }

    @Override
    public final IntQuadMessage buildPartial() {
        final IntQuadMessage result = new IntQuadMessage(this, (byte) 0);
        // Presence bits are copied bit by bit while values are copied unconditionally; an unset
        // value here is 0, because mergeFromProto, the only writer of values, also sets the
        // matching bit.
        int from_bitField0_ = this.presenceBits;
        int to_bitField0_ = 0;
        if ((from_bitField0_ & 0x1) == 0x1) {
            to_bitField0_ |= 0x1;
        }
        result.firstValue = this.firstValue;
        if ((from_bitField0_ & 0x2) == 0x2) {
            to_bitField0_ |= 0x2;
        }
        result.secondValue = this.secondValue;
        if ((from_bitField0_ & 0x4) == 0x4) {
            to_bitField0_ |= 0x4;
        }
        result.thirdValue = this.thirdValue;
        if ((from_bitField0_ & 0x8) == 0x8) {
            to_bitField0_ |= 0x8;
        }
        result.fourthValue = this.fourthValue;
        result.presenceBits = to_bitField0_;
        // onBuilt marks the builder clean, so its parent is notified again on the next change.
        this.onBuilt();
        return result;
    }

    private IntQuadMessageBuilder mergeFromMessage(final Message other) {
        if (other instanceof IntQuadMessage) {
            return this.mergeFromProto((IntQuadMessage) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public final IntQuadMessageBuilder mergeFromProto(final IntQuadMessage other) {
        // Identity check: merging the shared empty instance is skipped outright.
        if (other == IntQuadMessage.getDefaultInstance()) {
            return this;
        }
        // Only set fields overwrite; merging a message that has only secondValue=5 sets bit 0x2
        // and leaves the other three values and bits untouched.
        if (other.hasFirstValue()) {
            final int firstVal = other.firstValue;
            this.presenceBits |= 0x1;
            this.firstValue = firstVal;
            this.onChanged();
        }
        if (other.hasSecondValue()) {
            final int secondVal = other.secondValue;
            this.presenceBits |= 0x2;
            this.secondValue = secondVal;
            this.onChanged();
        }
        if (other.hasThirdValue()) {
            final int thirdVal = other.thirdValue;
            this.presenceBits |= 0x4;
            this.thirdValue = thirdVal;
            this.onChanged();
        }
        if (other.hasFourthValue()) {
            final int fourthVal = other.fourthValue;
            this.presenceBits |= 0x8;
            this.fourthValue = fourthVal;
            this.onChanged();
        }
        // Unknown fields are merged rather than replaced, so the extras from both sides survive.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    private IntQuadMessageBuilder mergeFromStream(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        IntQuadMessage parsedMessage = null;
        try {
            // parsePartialFrom skips the initialization check, so the message is merged exactly as
            // read.
            parsedMessage = IntQuadMessage.parser.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // keep whatever was read before the failure so it still gets merged
            parsedMessage = (IntQuadMessage) e.getUnfinishedMessage();
            // Rethrown after the finally block merges the partial result, so the caller sees the
            // error while the builder still holds every field read before it.
            throw e;
        } finally {
            if (parsedMessage != null) {
                this.mergeFromProto(parsedMessage);
            }
        }
        return this;
    }

    @Override
    public final IntQuadMessageBuilder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        return this.mergeFromStream(input, extensionRegistry);
    }

    @Override
    public final Message build() {
        return this.buildChecked();
    }

    @Override
    public final IntQuadMessageBuilder mergeFrom(final Message other) {
        return this.mergeFromMessage(other);
    }

    @Override
    public final IntQuadMessageBuilder clear() {
        return this.clearFields();
    }

    @Override
    public final IntQuadMessageBuilder clone() {
        return this.cloneBuilder();
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return IntQuadMessage.getDefaultInstance();
    }

    static IntQuadMessageBuilder create() {
        return new IntQuadMessageBuilder();
    }

    /**
     * The unused byte selects this package-private route to the private parent constructor;
     * IntQuadMessage.newBuilderForType passes its markDirty callback here.
     */
    IntQuadMessageBuilder(final BuilderAccess.Parent builderParent, byte b) {
        this(builderParent);
    }
}

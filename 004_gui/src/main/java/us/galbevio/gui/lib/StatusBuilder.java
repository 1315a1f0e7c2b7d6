/*
 * Holds values for the five StatusMessage4 fields (count, offset, ratio, enabled and visible),
 * each with its own presence bit, and copies both the values and the bits into a new immutable
 * message. Values come in through mergeFromStatus, which copies only the fields present in the
 * source, or through mergeFromStream, which parses with StatusMessage4.PARSER and then merges the
 * result. clearFields returns values and bits to the state of a fresh builder.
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

/**
 * Mutable counterpart of StatusMessage4 using the same presence bits; the overrides
 * all route to clearFields, cloneBuilder, mergeFromMessage, mergeFromStream or buildChecked.
 */
public final class StatusBuilder extends GeneratedMessage.Builder<StatusBuilder> implements BootloaderOrBuilder {
    private boolean enabled;
    /**
     * Presence bits: 0x1 is count, 0x2 offset, 0x4 ratio, 0x8 enabled and 0x10 visible. A value
     * counts as set only while its bit is on.
     */
    private int bitField0_;
    private int offset;
    private int count;
    private boolean visible;
    private float ratio;

    StatusBuilder() {
        boolean alwaysUseFieldBuilders = BuilderAccess.alwaysUseFieldBuilders();
    }

    private StatusBuilder(final BuilderAccess.Parent builderParent) {
        super(builderParent);
        boolean alwaysUseFieldBuilders = BuilderAccess.alwaysUseFieldBuilders();
    }

    /**
     * Each mask keeps every bit except one. For example, 0xFFFFFFFD turns a word of 0x1F into
     * 0x1D, which drops only offset's bit 0x2.
     */
    private StatusBuilder clearFields() {
        super.clear();
        this.count = 0;
        this.bitField0_ &= 0xFFFFFFFE;
        this.offset = 0;
        this.bitField0_ &= 0xFFFFFFFD;
        this.ratio = 0.0f;
        this.bitField0_ &= 0xFFFFFFFB;
        this.enabled = false;
        this.bitField0_ &= 0xFFFFFFF7;
        this.visible = false;
        this.bitField0_ &= 0xFFFFFFEF;
        return this;
    }

    /**
     * Snapshots this builder through buildPartial and merges the snapshot into a fresh builder.
     * Only fields whose bits are set carry over, plus the unknown fields.
     */
    private StatusBuilder cloneBuilder() {
        return new StatusBuilder().mergeFromStatus(this.buildPartial());
    }

    public final Descriptors.Descriptor getDescriptorForType() {
        return CoreDescriptors.databaseAccessDescriptor;
    }

    private StatusMessage4 buildChecked() {
        final StatusMessage4 result = this.buildPartial();
        // Never throws here, as StatusMessage4.isInitialized always returns true, but keeps the
        // contract of build().
        if (!result.isInitialized()) {
            throw newUninitializedMessageException((MessageLite)result);
        }
        return result;
    }

    /**
     * Copies every value whether or not it is present, but rebuilds the presence word one bit at a
     * time. An unset field keeps its builder default and its has method reports false; for
     * example, bitField0_ 0x5 gives a message with count and ratio present.
     */
    public final StatusMessage4 buildPartial() {
        final StatusMessage4 statusMessage = new StatusMessage4(this, (byte)0);
        int bitField0 = 0;
        final int bitField1 = this.bitField0_;
        if ((bitField1 & 0x1) == 0x1) {
            bitField0 = 1;
        }
        statusMessage.count = this.count;
        if ((bitField1 & 0x2) == 0x2) {
            bitField0 |= 0x2;
        }
        statusMessage.offset = this.offset;
        if ((bitField1 & 0x4) == 0x4) {
            bitField0 |= 0x4;
        }
        statusMessage.ratio = this.ratio;
        if ((bitField1 & 0x8) == 0x8) {
            bitField0 |= 0x8;
        }
        statusMessage.enabled = this.enabled;
        if ((bitField1 & 0x10) == 0x10) {
            bitField0 |= 0x10;
        }
        statusMessage.visible = this.visible;
        statusMessage.bitField0_ = bitField0;
        this.onBuilt();
        return statusMessage;
    }

    /**
     * StatusMessage4 takes the typed path. Any other Message goes through the reflective merge in
     * GeneratedMessage.Builder.
     */
    private StatusBuilder mergeFromMessage(final Message message) {
        if (message instanceof StatusMessage4) {
            return this.mergeFromStatus((StatusMessage4)message);
        }
        super.mergeFrom(message);
        return this;
    }

    public final StatusBuilder mergeFromStatus(final StatusMessage4 statusMessage) {
        // This is an identity check only. The shared empty instance has no presence bits set, so
        // merging it would change nothing; an equal but distinct empty message still runs the
        // checks below.
        if (statusMessage == StatusMessage4.getDefaultInstance()) {
            return this;
        }
        // Only fields set in the source overwrite this builder. For example, with count 5 here and
        // a source carrying only offset 7, count stays 5 and offset becomes 7.
        if (statusMessage.hasCount()) {
            final int count = statusMessage.count;
            this.bitField0_ |= 0x1;
            this.count = count;
            this.onChanged();
        }
        if (statusMessage.hasOffset()) {
            final int offset = statusMessage.offset;
            this.bitField0_ |= 0x2;
            this.offset = offset;
            this.onChanged();
        }
        if (statusMessage.hasRatio()) {
            final float ratio = statusMessage.ratio;
            this.bitField0_ |= 0x4;
            this.ratio = ratio;
            this.onChanged();
        }
        if (statusMessage.hasEnabled()) {
            final boolean enabled = statusMessage.enabled;
            this.bitField0_ |= 0x8;
            this.enabled = enabled;
            this.onChanged();
        }
        if (statusMessage.hasVisible()) {
            final boolean visible = statusMessage.visible;
            this.bitField0_ |= 0x10;
            this.visible = visible;
            this.onChanged();
        }
        this.mergeUnknownFields(statusMessage.getUnknownFields());
        return this;
    }

    /**
     * No field is required, so any mix of presence bits counts as complete.
     */
    public final boolean isInitialized() {
        return true;
    }

    private StatusBuilder mergeFromStream(final CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        StatusMessage4 statusMessage = null;
        try {
            statusMessage = (StatusMessage4)StatusMessage4.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
        }
        catch (InvalidProtocolBufferException ex) {
            // On a parse error the partly read message is taken from the exception. The finally
            // block merges it before the exception propagates, so fields read before the bad input
            // stay in this builder.
            statusMessage = (StatusMessage4)ex.getUnfinishedMessage();
            throw ex;
        }
        finally {
            if (statusMessage != null) {
                this.mergeFromStatus(statusMessage);
            }
        }
        return this;
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return CoreDescriptors.databaseAccessFieldAccessorTable.ensureFieldAccessorsInitialized(StatusMessage4.class, StatusBuilder.class);
    }

    /**
     * Package-visible constructor used by StatusMessage4.newBuilderForType; the byte argument is
     * ignored.
     */
    StatusBuilder(BuilderAccess.Parent builderParent, byte b) {
        this(builderParent);
    }

    public final StatusBuilder mergeFrom(final Message message) {
        return this.mergeFromMessage(message);
    }

    public final Message build() {
        return this.buildChecked();
    }

    public final StatusBuilder mergeFrom(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return this.mergeFromStream(codedInputStream, extensionRegistryLite);
    }

    public final StatusBuilder clear() {
        return this.clearFields();
    }

    public final Message getDefaultInstanceForType() {
        return StatusMessage4.getDefaultInstance();
    }

    public final StatusBuilder clone() {
        return this.cloneBuilder();
    }
}

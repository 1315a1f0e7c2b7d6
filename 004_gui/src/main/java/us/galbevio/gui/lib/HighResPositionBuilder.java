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

public final class HighResPositionBuilder extends GeneratedMessage.Builder implements HighResPositionOrBuilder {

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return DataTypesProto.highResPositionFieldAccessorTable.ensureFieldAccessorsInitialized(HighResPosition.class, HighResPositionBuilder.class);
    }

    private int bitField0_;
    private int revolutions;
    private int subRevolutions;
    private int ticks;

    HighResPositionBuilder() {
        // Reads the flag only for its effect on class loading; the local value is never used.
        boolean alwaysUseFieldBuilders = HighResPosition.alwaysUseFieldBuilders;
    }

    private HighResPositionBuilder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        boolean alwaysUseFieldBuilders = HighResPosition.alwaysUseFieldBuilders;
    }

    private HighResPositionBuilder resetFields() {
        super.clear_4();
        this.revolutions = 0;
        // -2, -3 and -5 are ~1, ~2 and ~4; each clears the presence bit of the field just reset.
        this.bitField0_ &= -2;
        this.subRevolutions = 0;
        this.bitField0_ &= -3;
        this.ticks = 0;
        this.bitField0_ &= -5;
        return this;
    }

    private HighResPositionBuilder cloneBuilder() {
        // Copies by building a partial message and merging it into a new builder, so presence bits
        // carry over.
        return new HighResPositionBuilder().mergeFrom(this.buildPartial());
    }

    @Override
    public final Descriptors.Descriptor getDescriptorForType() {
        return DataTypesProto.highResPositionDescriptor;
    }

    private HighResPosition buildChecked() {
        HighResPosition result;
        if (!(result = this.buildPartial()).isInitialized()) {
            // Never thrown in practice, because isInitialized() is always true for this type.
            throw newUninitializedMessageException(result);
        } else {
            return result;
        }
    }

    @Override
    public final HighResPosition buildPartial() {
        HighResPosition result = new HighResPosition(this, (byte) 0);
        int fromBitField = this.bitField0_;
        int toBitField = 0;
        // Values are always copied, but presence bits only for fields set in the builder, so an
        // unset field reads as 0 with has*() false.
        if ((fromBitField & 1) == 1) {
            toBitField = 1;
        }

        result.revolutions = this.revolutions;
        if ((fromBitField & 2) == 2) {
            toBitField |= 2;
        }

        result.subRevolutions = this.subRevolutions;
        if ((fromBitField & 4) == 4) {
            toBitField |= 4;
        }

        result.ticks = this.ticks;
        result.bitField0_ = toBitField;
        // Tells a parent builder, if there is one, that this builder has been built.
        this.onBuilt();
        return result;
    }

    private HighResPositionBuilder mergeFromMessage(Message other) {
        if (other instanceof HighResPosition) {
            return this.mergeFrom((HighResPosition) other);
        } else {
            // Messages of another type are merged field by field through the descriptor.
            super.mergeFrom_5(other);
            return this;
        }
    }

    public final HighResPositionBuilder mergeFrom(HighResPosition other) {
        // The default instance sets nothing, so merging it is skipped.
        if (other == HighResPosition.getDefaultInstance()) {
            return this;
        } else {
            int value;
            HighResPositionBuilder builder;
            if (other.hasRevolutions()) {
                value = other.revolutions;
                builder = this;
                // Presence is only ever added, so merging never clears a field this builder
                // already set.
                this.bitField0_ |= 1;
                builder.revolutions = value;
                // Notifies a parent builder so its cached message is rebuilt.
                this.onChanged();
            }

            if (other.hasSubRevolutions()) {
                value = other.subRevolutions;
                builder = this;
                this.bitField0_ |= 2;
                builder.subRevolutions = value;
                this.onChanged();
            }

            if (other.hasTicks()) {
                value = other.ticks;
                builder = this;
                this.bitField0_ |= 4;
                builder.ticks = value;
                this.onChanged();
            }

            // Unknown fields from other are added to this builder's own unknown fields.
            this.mergeUnknownFields(other.getUnknownFields());
            return this;
        }
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    private HighResPositionBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        HighResPosition parsed = null;

        try {
            parsed = HighResPosition.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            InvalidProtocolBufferException exception = e;
            // Keeps the partial message so the finally block can merge the fields read before the
            // error, and the error is then re-thrown.
            parsed = (HighResPosition) e.getUnfinishedMessage();
            throw exception;
        } finally {
            // parsed is null only if parsing failed without any partial message.
            if (parsed != null) {
                this.mergeFrom(parsed);
            }

        }

        return this;
    }

    /**
     * The numbered overrides all point to one of a few shared helpers, so every interface path
     * behaves the same.
     */
    @Override
    public final GeneratedMessage.Builder clear_4() {
        return this.resetFields();
    }

    @Override
    public final GeneratedMessage.Builder clone_5() {
        return this.cloneBuilder();
    }

    @Override
    public final AbstractMessage.Builder mergeFrom_4(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return this.mergeFromStream(input, extensionRegistry);
    }

    @Override
    public final AbstractMessage.Builder mergeFrom_5(Message other) {
        return this.mergeFromMessage(other);
    }

    @Override
    public final AbstractMessage.Builder clear_2() {
        return this.resetFields();
    }

    @Override
    public final AbstractMessage.Builder clone_6() {
        return this.cloneBuilder();
    }

    @Override
    public final Message.Builder mergeFrom_2(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return this.mergeFromStream(input, extensionRegistry);
    }

    @Override
    public final Message.Builder clone_3() {
        return this.cloneBuilder();
    }

    @Override
    public final Message build() {
        return this.buildChecked();
    }

    @Override
    public final Message.Builder mergeFrom(Message other) {
        return this.mergeFromMessage(other);
    }

    @Override
    public final Message.Builder clear_3() {
        return this.resetFields();
    }

    @Override
    public final MessageLite.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return this.mergeFromStream(input, extensionRegistry);
    }

    @Override
    public final MessageLite.Builder clone_4() {
        return this.cloneBuilder();
    }

    @Override
    public final MessageLite buildPartial_2() {
        return this.buildPartial();
    }

    @Override
    public final MessageLite build_2() {
        return this.buildChecked();
    }

    @Override
    public final MessageLite.Builder clear() {
        return this.resetFields();
    }

    @Override
    public final MessageLite getDefaultInstanceForType_2() {
        return HighResPosition.getDefaultInstance();
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return HighResPosition.getDefaultInstance();
    }

    @Override
    public final AbstractMessageLite.Builder mergeFrom_3(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return this.mergeFromStream(input, extensionRegistry);
    }

    @Override
    public final AbstractMessageLite.Builder clone_2() {
        return this.cloneBuilder();
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return this.cloneBuilder();
    }

    static HighResPositionBuilder create() {
        return new HighResPositionBuilder();
    }

    /**
     * Called from HighResPosition.newBuilderForType(parent); the byte argument only tells the
     * constructors apart.
     */
    HighResPositionBuilder(GeneratedMessage.BuilderParent parent, byte unused) {
        this(parent);
    }
}

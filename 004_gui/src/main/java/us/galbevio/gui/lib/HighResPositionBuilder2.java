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

public final class HighResPositionBuilder2 extends GeneratedMessage.Builder<HighResPositionBuilder2> implements HighResPositionOrBuilder {

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return DataTypesProto.colorFieldAccessorTable.ensureFieldAccessorsInitialized(HighResPosition2.class, HighResPositionBuilder2.class);
    }

    private int bitField0_;
    private int revolutions;
    private int subRevolutions;
    private int ticks;

    HighResPositionBuilder2() {
        // Reads the flag only for its effect on class loading; the local value is never used.
        boolean alwaysUseFieldBuilders = BuilderAccess.alwaysUseFieldBuilders();
    }

    private HighResPositionBuilder2(BuilderAccess.Parent parent) {
        super(parent);
        boolean alwaysUseFieldBuilders = BuilderAccess.alwaysUseFieldBuilders();
    }

    private HighResPositionBuilder2 resetFields() {
        super.clear();
        this.revolutions = 0;
        // -2, -3 and -5 are ~1, ~2 and ~4; each clears the presence bit of the field just reset.
        this.bitField0_ &= -2;
        this.subRevolutions = 0;
        this.bitField0_ &= -3;
        this.ticks = 0;
        this.bitField0_ &= -5;
        return this;
    }

    private HighResPositionBuilder2 cloneBuilder() {
        // Copies by building a partial message and merging it into a new builder, so presence bits
        // carry over.
        return new HighResPositionBuilder2().mergeFrom(this.buildPartial());
    }

    @Override
    public final Descriptors.Descriptor getDescriptorForType() {
        return DataTypesProto.colorDescriptor;
    }

    private HighResPosition2 buildChecked() {
        HighResPosition2 result;
        if (!(result = this.buildPartial()).isInitialized()) {
            // Never thrown in practice, because isInitialized() is always true for this type.
            throw newUninitializedMessageException(result);
        } else {
            return result;
        }
    }

    @Override
    public final HighResPosition2 buildPartial() {
        HighResPosition2 result = new HighResPosition2(this, (byte) 0);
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

    private HighResPositionBuilder2 mergeFromMessage(Message other) {
        if (other instanceof HighResPosition2) {
            return this.mergeFrom((HighResPosition2) other);
        } else {
            // Messages of another type are merged field by field through the descriptor.
            super.mergeFrom(other);
            return this;
        }
    }

    public final HighResPositionBuilder2 mergeFrom(HighResPosition2 other) {
        // The default instance sets nothing, so merging it is skipped.
        if (other == HighResPosition2.getDefaultInstance()) {
            return this;
        } else {
            int value;
            HighResPositionBuilder2 builder;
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

    private HighResPositionBuilder2 mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        HighResPosition2 parsed = null;

        try {
            parsed = HighResPosition2.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // Keeps the partial message so the finally block can merge the fields read before the
            // error, and the error is then re-thrown.
            parsed = (HighResPosition2) e.getUnfinishedMessage();
            throw e;
        } finally {
            // parsed is null only if parsing failed without any partial message.
            if (parsed != null) {
                this.mergeFrom(parsed);
            }

        }

        return this;
    }

    /**
     * The overrides all point to one of a few shared helpers, so every interface path
     * behaves the same.
     */

    @Override
    public final Message build() {
        return this.buildChecked();
    }

    @Override
    public final HighResPositionBuilder2 mergeFrom(Message other) {
        return this.mergeFromMessage(other);
    }

    @Override
    public final HighResPositionBuilder2 mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return this.mergeFromStream(input, extensionRegistry);
    }

    @Override
    public final HighResPositionBuilder2 clear() {
        return this.resetFields();
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return HighResPosition2.getDefaultInstance();
    }

    @Override
    public final HighResPositionBuilder2 clone() {
        return this.cloneBuilder();
    }

    static HighResPositionBuilder2 create() {
        return new HighResPositionBuilder2();
    }

    /**
     * Called from HighResPosition2.newBuilderForType(parent); the byte argument only tells the
     * constructors apart.
     */
    HighResPositionBuilder2(BuilderAccess.Parent parent, byte unused) {
        this(parent);
    }
}

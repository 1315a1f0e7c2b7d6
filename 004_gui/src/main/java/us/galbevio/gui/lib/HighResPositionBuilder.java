/*
 * Accumulates revolutions and offset with their own presence bits and turns them into
 * HighResPosition instances. State arrives by merging another message, by parsing bytes through
 * HighResPosition.PARSER, or is reset by clear; build and buildPartial copy the current state into
 * a new message, so the builder can go on being edited afterwards. Each change calls onChanged,
 * which lets a parent handed to the constructor learn of edits.
 */
package us.galbevio.gui.lib;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.IOException;

/**
 * Builder for protobuf type {@code us.galbevio.gui.lib.HighResPosition}
 */
public final class HighResPositionBuilder extends GeneratedMessage.Builder<HighResPositionBuilder>
        implements HighResPositionOrBuilder {

    @java.lang.Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return DataTypesProto.highResPositionFieldAccessorTable.ensureFieldAccessorsInitialized(
                us.galbevio.gui.lib.HighResPosition.class, us.galbevio.gui.lib.HighResPositionBuilder.class);
    }

    // Construct using us.galbevio.gui.lib.HighResPosition.newBuilderForType()
    HighResPositionBuilder() {
        maybeForceBuilderInitialization();
    }

    /**
     * The parent receives change notices; HighResPosition.newBuilderForType passes its markDirty
     * here.
     */
    HighResPositionBuilder(
            BuilderAccess.Parent parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    private void maybeForceBuilderInitialization() {
        if (us.galbevio.gui.lib.BuilderAccess.alwaysUseFieldBuilders()) {
        }
    }

    /**
     * Each value is reset together with its presence bit, so after clear both has methods report
     * false.
     */
    private HighResPositionBuilder resetFields() {
        super.clear();
        revolutions = 0L;
        bitField &= ~1;
        offset = 0F;
        bitField &= ~2;
        return this;
    }

    private HighResPositionBuilder cloneBuilder() {
        // Snapshots the current state through buildPartial and merges it into a fresh builder,
        // carrying over present fields and unknown fields.
        return new HighResPositionBuilder().mergeFromPosition(buildPartial());
    }

    @java.lang.Override
    public final Descriptors.Descriptor getDescriptorForType() {
        return DataTypesProto.highResPositionDescriptor;
    }

    /**
     * HighResPosition.isInitialized always returns true, so for this type the check never throws.
     */
    private us.galbevio.gui.lib.HighResPosition buildChecked() {
        us.galbevio.gui.lib.HighResPosition result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @java.lang.Override
    public final us.galbevio.gui.lib.HighResPosition buildPartial() {
        us.galbevio.gui.lib.HighResPosition result = new us.galbevio.gui.lib.HighResPosition(this);
        // Presence bits are translated one by one while values are copied unconditionally; an
        // absent value is still copied but the result's has method reports false.
        int from_bitField0_ = bitField;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
        }
        result.revolutions = revolutions;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
            to_bitField0_ |= 0x00000002;
        }
        result.offset = offset;
        result.bitField = to_bitField0_;
        onBuilt();
        return result;
    }

    private HighResPositionBuilder mergeFromMessage(Message other) {
        // A message of the same type merges field by field; any other message goes through the
        // superclass's reflective merge.
        if (other instanceof us.galbevio.gui.lib.HighResPosition) {
            return mergeFromPosition((us.galbevio.gui.lib.HighResPosition) other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    public HighResPositionBuilder mergeFromPosition(us.galbevio.gui.lib.HighResPosition other) {
        // Merging the default instance changes nothing. Present fields overwrite and absent ones
        // keep the builder's values: a builder holding revolutions 5 merged with a message holding
        // only offset 0.5 ends with revolutions 5 and offset 0.5.
        if (other == us.galbevio.gui.lib.HighResPosition.getDefaultInstance()) return this;
        if (other.hasRevolutions()) {
            bitField |= 0x00000001;
            revolutions = other.revolutions;
            onChanged();
        }
        if (other.hasOffset()) {
            bitField |= 0x00000002;
            offset = other.offset;
            onChanged();
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    private HighResPositionBuilder parseAndMerge(final CodedInputStream input,
                                                 final ExtensionRegistryLite extensionRegistry)
            throws IOException {
        us.galbevio.gui.lib.HighResPosition parsedMessage = null;
        try {
            parsedMessage = us.galbevio.gui.lib.HighResPosition.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // The partial message is kept so the finally block merges whatever was read before the
            // error, and the exception is then rethrown.
            parsedMessage = (us.galbevio.gui.lib.HighResPosition) e.getUnfinishedMessage();
            throw e;
        } finally {
            // The merge runs on both the success and the failure path.
            if (parsedMessage != null) {
                mergeFromPosition(parsedMessage);
            }
        }
        return this;
    }

    /**
     * Same bit layout as HighResPosition.bitField: 1 for revolutions, 2 for offset.
     */
    private int bitField;

    private long revolutions;

    private float offset;

    @java.lang.Override
    public final boolean isInitialized() {
        // No field is required, so any state can be built.
        return true;
    }

    @java.lang.Override
    public final HighResPositionBuilder mergeFrom
            (final CodedInputStream input,
             final ExtensionRegistryLite extensionRegistry)
            throws IOException {
        // On a parse failure the fields read so far are already merged in when the exception
        // reaches the caller.
        return parseAndMerge(input, extensionRegistry);
    }

    @java.lang.Override
    public final HighResPositionBuilder mergeFrom(Message other) {
        return mergeFromMessage(other);
    }

    @java.lang.Override
    public final us.galbevio.gui.lib.HighResPosition build() {
        return buildChecked();
    }

    @java.lang.Override
    public final HighResPositionBuilder clear() {
        return resetFields();
    }

    @java.lang.Override
    public final HighResPositionBuilder clone() {
        return cloneBuilder();
    }

    @java.lang.Override
    public final us.galbevio.gui.lib.HighResPosition getDefaultInstanceForType() {
        return us.galbevio.gui.lib.HighResPosition.getDefaultInstance();
    }

}

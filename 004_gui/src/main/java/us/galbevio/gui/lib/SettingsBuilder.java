/*
 * Collects field values for a Reply2 message (mode, width, height, depth, enabled, payload,
 * status, label), keeping one presence bit per field, and copies them into a Reply2 in
 * buildPartial. Values arrive through the setters, through mergeSettings from another Reply2, or
 * by parsing a stream with Reply2.PARSER and merging the result. Each change sets the field's bit
 * and calls onChanged. clear resets the fields to their defaults and drops all eight bits.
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

public final class SettingsBuilder extends GeneratedMessage.Builder<SettingsBuilder> implements HighResPositionOrBuilder {


    /**
     * Bits: 1 mode, 2 width, 4 height, 8 depth, 16 enabled, 32 payload, 64 status, 128 label.
     * buildPartial turns them into Reply2's bitField0_.
     */
    private int bitField;


    private Target mode;

    private int width;

    private int height;

    private int depth;

    private boolean enabled;

    private ByteString payload;

    private StatusCode4 status;

    private Object label;


    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return BootloaderProto.writeFieldAccessorTable.ensureFieldAccessorsInitialized(
                Reply2.class, SettingsBuilder.class);
    }

    /**
     * Reference fields start at their defaults with no presence bits set.
     */
    SettingsBuilder() {
        mode = Target.ALL;
        payload = ByteString.EMPTY;
        status = StatusCode4.OK;
        label = "";
        boolean useFieldBuilders = BuilderAccess.alwaysUseFieldBuilders();
    }

    /**
     * Same defaults as the no-argument constructor, but changes are reported to the given parent.
     */
    private SettingsBuilder(BuilderAccess.Parent parent) {
        super(parent);
        mode = Target.ALL;
        payload = ByteString.EMPTY;
        status = StatusCode4.OK;
        label = "";
        boolean useFieldBuilders = BuilderAccess.alwaysUseFieldBuilders();
    }

    /**
     * super.clear drops the unknown fields. Each mask clears the bit of the field above it
     * together with the previous bit, so the eight steps clear bits 1 through 128 (0xFF becomes
     * 0).
     */
    private SettingsBuilder resetFields() {
        super.clear();
        mode = Target.ALL;
        bitField = bitField & -1 & -2;
        width = 0;
        bitField = bitField & -2 & -3;
        height = 0;
        bitField = bitField & -3 & -5;
        depth = 0;
        bitField = bitField & -5 & -9;
        enabled = false;
        bitField = bitField & -9 & -17;
        payload = ByteString.EMPTY;
        bitField = bitField & -17 & -33;
        status = StatusCode4.OK;
        bitField = bitField & -33 & -65;
        label = "";
        bitField = bitField & -65 & -129;
        return this;
    }

    /**
     * Takes a snapshot through buildPartial and merges it into a new builder, so only fields with
     * presence bits carry over.
     */
    private SettingsBuilder copyBuilder() {
        return (new SettingsBuilder()).mergeSettings(
                buildPartial());
    }

    @Override
    public final Descriptors.Descriptor getDescriptorForType() {
        return BootloaderProto.writeDescriptor;
    }

    @Override
    public final Reply2 build() {
        Reply2 result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public final Reply2 buildPartial() {
        // Values are copied unconditionally, but each presence bit is copied only if it is set.
        // For example, with only width and label set, to ends as 2 | 128 = 130.
        Reply2 result = new Reply2(this, (byte) 0);
        int from = bitField;
        int to = 0;
        if ((from & 1) == 1) {
            to |= 1;
        }
        result.scope = mode;
        if ((from & 2) == 2) {
            to |= 2;
        }
        result.count = width;
        if ((from & 4) == 4) {
            to |= 4;
        }
        result.index = height;
        if ((from & 8) == 8) {
            to |= 8;
        }
        result.total = depth;
        if ((from & 16) == 16) {
            to |= 16;
        }
        result.flag = enabled;
        if ((from & 32) == 32) {
            to |= 32;
        }
        result.payload = payload;
        if ((from & 64) == 64) {
            to |= 64;
        }
        result.status = status;
        if ((from & 128) == 128) {
            to |= 128;
        }
        result.message = label;
        result.bitField0_ = to;
        onBuilt();
        return result;
    }

    private SettingsBuilder mergeSettingsFrom(Message other) {
        // A Reply2 takes the typed field-by-field merge; any other message type falls back to the
        // superclass's reflection-based merge.
        if (other instanceof Reply2) {
            return mergeSettings((Reply2) other);
        }
        else {
            super.mergeFrom(other);
            return this;
        }
    }

    public final SettingsBuilder mergeSettings(Reply2 other) {
        // Merging the shared default instance is skipped entirely.
        if (other == Reply2.getDefaultInstance()) {
            return this;
        }
        // Only fields present in other overwrite this builder; absent ones leave the current
        // values and bits untouched.
        if (other.hasScope()) {
            setMode(other.scope);
        }
        if (other.hasCount()) {
            setWidth(other.count);
        }
        if (other.hasIndex()) {
            setHeight(other.index);
        }
        if (other.hasTotal()) {
            setDepth(other.total);
        }
        if (other.hasFlag()) {
            setEnabled(other.flag);
        }
        if (other.hasPayload()) {
            setPayload(other.payload);
        }
        // Status and label are set inline rather than through setters, but with the same bit, the
        // null check for status, and onChanged.
        if (other.hasStatus()) {
            StatusCode4 value = other.status;
            if (value == null) {
                throw new NullPointerException();
            }
            bitField |= 64;
            status = value;
            onChanged();
        }
        if (other.hasMessage()) {
            bitField |= 128;
            label = other.message;
            onChanged();
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    /**
     * Reports true without inspecting any field; build relies on the check made by Reply2.
     */
    @Override
    public final boolean isInitialized() {
        return true;
    }

    private SettingsBuilder mergeFromStream(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Reply2 parsedMessage = null;
        try {
            parsedMessage = Reply2.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // On a parse error, the partly read message is still merged in the finally block
            // before the exception propagates, so the fields read before the failure stay in the
            // builder.
            parsedMessage = (Reply2) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeSettings(parsedMessage);
            }
        }
        return this;
    }


    /**
     * Null is rejected before the bit is set, so a failed call leaves the builder unchanged;
     * setPayload does the same.
     */
    public final SettingsBuilder setMode(Target value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField |= 1;
        mode = value;
        onChanged();
        return this;
    }

    /**
     * Any int, including 0, marks width as present.
     */
    public final SettingsBuilder setWidth(int value) {
        bitField |= 2;
        width = value;
        onChanged();
        return this;
    }

    public final SettingsBuilder setHeight(int value) {
        bitField |= 4;
        height = value;
        onChanged();
        return this;
    }

    public final SettingsBuilder setDepth(int value) {
        bitField |= 8;
        depth = value;
        onChanged();
        return this;
    }

    public final SettingsBuilder setEnabled(boolean value) {
        bitField |= 16;
        enabled = value;
        onChanged();
        return this;
    }

    public final SettingsBuilder setPayload(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField |= 32;
        payload = value;
        onChanged();
        return this;
    }

    @Override
    public final SettingsBuilder mergeFrom(
            Message other) {
        return mergeSettingsFrom(other);
    }

    @Override
    public final SettingsBuilder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return mergeFromStream(
                input, extensionRegistry);
    }

    @Override
    public final SettingsBuilder clear() {
        return resetFields();
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return Reply2.getDefaultInstance();
    }

    @Override
    public final SettingsBuilder clone() {
        return copyBuilder();
    }

    /**
     * Package-level constructor; the byte only separates it from the private one.
     */
    SettingsBuilder(BuilderAccess.Parent parent, byte ignored) {
        this(parent);
    }

}

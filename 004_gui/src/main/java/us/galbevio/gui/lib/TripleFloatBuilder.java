/*
 * Builds Vector3_4 protobuf messages from three float components and keeps a bit mask of the
 * components that were explicitly set, so built messages can report which ones are present. Values
 * enter only through mergeTriple, either directly, from a generic Message, or from a
 * CodedInputStream parsed by Vector3_4.PARSER. buildPartial then copies the floats and the mask
 * into a new message. clear, clone and build go through private helpers that reuse this same merge
 * and copy path.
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
 * Builder for Vector3_4 with three optional float fields; each set field is tracked by its own bit
 * in bitField0 (x = 0x1, y = 0x2, z = 0x4).
 */
public final class TripleFloatBuilder extends GeneratedMessage.Builder<TripleFloatBuilder>
        implements HighResPositionOrBuilder {

    private int bitField0;
    private float firstValue;
    private float secondValue;
    private float thirdValue;

    @Override
    public final Descriptors.Descriptor getDescriptorForType() {
        return DataTypesProto.vector3Descriptor;
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return DataTypesProto.vector3FieldAccessorTable
                .ensureFieldAccessorsInitialized(Vector3_4.class, TripleFloatBuilder.class);
    }

    TripleFloatBuilder() {
        if (BuilderAccess.alwaysUseFieldBuilders()) {
        }
    }

    private TripleFloatBuilder(BuilderAccess.Parent parent) {
        super(parent);
        if (BuilderAccess.alwaysUseFieldBuilders()) {
        }
    }

    /**
     * Parses a whole message first and merges it afterwards. If parsing fails, the partly read
     * message is taken from the exception and still merged in the finally block before the
     * exception propagates, so fields read before the error stay in this builder.
     */
    private TripleFloatBuilder mergeFromStream(final CodedInputStream input, final ExtensionRegistryLite extensionRegistryLite)
            throws IOException {
        Vector3_4 parsedMessage = null;
        try {
            parsedMessage = Vector3_4.PARSER.parsePartialFrom(input, extensionRegistryLite);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (Vector3_4) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeTriple(parsedMessage);
            }
        }
        return this;
    }

    /**
     * Sets each float back to 0.0 and clears its bit, so a later buildPartial reports none of x, y
     * or z as set.
     */
    private TripleFloatBuilder resetFields() {
        super.clear();
        this.firstValue = 0.0F;
        this.bitField0 &= ~0x00000001;
        this.secondValue = 0.0F;
        this.bitField0 &= ~0x00000002;
        this.thirdValue = 0.0F;
        this.bitField0 &= ~0x00000004;
        return this;
    }

    private TripleFloatBuilder cloneBuilder() {
        // Copies by taking a snapshot of the current state and merging it into a fresh builder;
        // the snapshot's bits decide which values the copy marks as set.
        return new TripleFloatBuilder().mergeTriple(buildPartial());
    }

    private Vector3_4 buildChecked() {
        final Vector3_4 result = buildPartial();
        // Unlike buildPartial, this throws when the built result reports itself uninitialized.
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public final Vector3_4 buildPartial() {
        final Vector3_4 result = new Vector3_4(this);
        // Only the bits that are set carry over into the message mask, but all three floats are
        // copied regardless, and an unset component still holds 0.0. For example, with x and z
        // set, bitField0 is 0x5, so result.bitField becomes 0x5 and y is copied as 0.0.
        int from_bitField0_ = this.bitField0;
        int to_bitField0_ = 0;
        if ((from_bitField0_ & 0x00000001) == 0x00000001) {
            to_bitField0_ |= 0x00000001;
        }
        result.x = this.firstValue;
        if ((from_bitField0_ & 0x00000002) == 0x00000002) {
            to_bitField0_ |= 0x00000002;
        }
        result.y = this.secondValue;
        if ((from_bitField0_ & 0x00000004) == 0x00000004) {
            to_bitField0_ |= 0x00000004;
        }
        result.z = this.thirdValue;
        result.bitField = to_bitField0_;
        onBuilt();
        return result;
    }

    private TripleFloatBuilder mergeFromMessage(Message other) {
        // Only a Vector3_4 takes the typed field-by-field path; any other message type falls back
        // to the base class's generic merge.
        if (other instanceof Vector3_4) {
            return mergeTriple((Vector3_4) other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    public final TripleFloatBuilder mergeTriple(Vector3_4 other) {
        // The default instance is matched by identity and skipped. Otherwise each component
        // present in other overwrites the local value and sets its bit, while absent components
        // leave this builder's value and bit as they were.
        if (other == Vector3_4.getDefaultInstance()) {
            return this;
        }
        if (other.hasX()) {
            float value = other.x;
            bitField0 |= 0x00000001;
            this.firstValue = value;
            onChanged();
        }
        if (other.hasY()) {
            float value = other.y;
            bitField0 |= 0x00000002;
            this.secondValue = value;
            onChanged();
        }
        if (other.hasZ()) {
            float value = other.z;
            bitField0 |= 0x00000004;
            this.thirdValue = value;
            onChanged();
        }
        // Unknown fields from other are merged as well, so data outside the three components
        // survives the copy.
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // Returns true whatever bits are set, so a builder with no component set still counts as
        // complete.
        return true;
    }

    @Override
    public final Message build() {
        return buildChecked();
    }

    @Override
    public final TripleFloatBuilder mergeFrom(Message other) {
        return mergeFromMessage(other);
    }

    @Override
    public final TripleFloatBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistryLite)
            throws IOException {
        return mergeFromStream(input, extensionRegistryLite);
    }

    @Override
    public final TripleFloatBuilder clear() {
        return resetFields();
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return Vector3_4.getDefaultInstance();
    }

    @Override
    public final TripleFloatBuilder clone() {
        return cloneBuilder();
    }

    // Package-visible entry to the private parent constructor
    TripleFloatBuilder(BuilderAccess.Parent parent, byte unused) {
        this(parent);
    }
}

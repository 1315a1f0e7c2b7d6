/*
 * Holds an immutable protobuf message of eight PinType enum fields numbered 1 to 8, each paired
 * with a presence bit in bitField0. The parsing constructor reads varint tags from a
 * CodedInputStream, stores known enum numbers and sets their bits, and keeps unrecognized numbers
 * and unknown tags in unknownFields. StatusParser2 reaches that constructor through the
 * package-private byte-tagged one. writeTo and getSerializedSize emit only fields whose bit is
 * set, followed by the unknown fields, and equals and hashCode likewise look only at set fields.
 * Builders are PinConfigBuilder instances, created either empty or merged from a message.
 */
package us.galbevio.gui.lib;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.ObjectStreamException;

public final class StatusMessage2 extends GeneratedMessage implements BootloaderOrBuilder {

    /**
     * Shared empty message created in the static block; its bitField0 is zero, so no field reports
     * as present.
     */
    private static final StatusMessage2 DEFAULT_INSTANCE;

    public static StatusMessage2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Parser returned by getParserForType; each parse builds a new message through the streaming
     * constructor.
     */
    public static Parser<StatusMessage2> PARSER = new StatusParser2();

    /**
     * Presence mask: bit 0x1 marks enumField1 and each following bit marks the next field, up to
     * 0x80 for enumField8.
     */
    int bitField0;


    /*
     * Unknown Fields
     */
    private final UnknownFieldSet unknownFields;

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    /*
     * Default instance
     */

    static {
        DEFAULT_INSTANCE = new StatusMessage2();
        // initFields sets all eight enums to NOT_AVAILABLE, so reading a field on the default
        // instance yields that value rather than null.
        DEFAULT_INSTANCE.initFields();
    }

    /*
     * Constructors
     */

    private StatusMessage2(GeneratedMessage.Builder<?> builder) {
        super(builder);
        // Unknown fields are taken from the builder; unlike the other two constructors, this one
        // does not call initFields.
        this.unknownFields = builder.getUnknownFields();
    }

    private StatusMessage2() {
        // Called only from the static block for the default instance, which starts with no unknown
        // fields.
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }


    private StatusMessage2(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Defaults are set before reading so that fields absent from the input still hold
        // NOT_AVAILABLE.
        initFields();
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A protobuf tag is the field number shifted left three bits plus the wire type,
                // so varint fields 1 to 8 arrive as tags 8, 16 and so on up to 64; tag 0 means the
                // end of input.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Any other tag is stored in unknownFields or skipped by the base class; a
                        // false return, as for an end-group tag, ends the loop.
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 8: {
                        int value = input.readEnum();
                        // Numbers that PinType.forNumber cannot map are kept as a varint under
                        // field 1 in unknownFields, so they survive a round trip; in that case the
                        // bit stays clear and enumField1 keeps its default. The cases below repeat
                        // this pattern for fields 2 to 8.
                        PinType enumValue = PinType.forNumber(value);
                        if (enumValue == null) {
                            unknownFields.mergeVarintField(1, value);
                        } else {
                            bitField0 |= 0x00000001;
                            enumField1 = enumValue;
                        }
                        break;
                    }
                    case 16: {
                        int value = input.readEnum();
                        PinType enumValue = PinType.forNumber(value);
                        if (enumValue == null) {
                            unknownFields.mergeVarintField(2, value);
                        } else {
                            bitField0 |= 0x00000002;
                            enumField2 = enumValue;
                        }
                        break;
                    }
                    // For example, tag 24 with an unmapped number stores that number under field
                    // 3, leaves bit 0x4 clear, and leaves enumField3 as NOT_AVAILABLE.
                    case 24: {
                        int value = input.readEnum();
                        PinType enumValue = PinType.forNumber(value);
                        if (enumValue == null) {
                            unknownFields.mergeVarintField(3, value);
                        } else {
                            bitField0 |= 0x00000004;
                            enumField3 = enumValue;
                        }
                        break;
                    }
                    case 32: {
                        int value = input.readEnum();
                        PinType enumValue = PinType.forNumber(value);
                        if (enumValue == null) {
                            unknownFields.mergeVarintField(4, value);
                        } else {
                            bitField0 |= 0x00000008;
                            enumField4 = enumValue;
                        }
                        break;
                    }
                    case 40: {
                        int value = input.readEnum();
                        PinType enumValue = PinType.forNumber(value);
                        if (enumValue == null) {
                            unknownFields.mergeVarintField(5, value);
                        } else {
                            bitField0 |= 0x00000010;
                            enumField5 = enumValue;
                        }
                        break;
                    }
                    case 48: {
                        int value = input.readEnum();
                        PinType enumValue = PinType.forNumber(value);
                        if (enumValue == null) {
                            unknownFields.mergeVarintField(6, value);
                        } else {
                            bitField0 |= 0x00000020;
                            enumField6 = enumValue;
                        }
                        break;
                    }
                    case 56: {
                        int value = input.readEnum();
                        PinType enumValue = PinType.forNumber(value);
                        if (enumValue == null) {
                            unknownFields.mergeVarintField(7, value);
                        } else {
                            bitField0 |= 0x00000040;
                            enumField7 = enumValue;
                        }
                        break;
                    }
                    case 64: {
                        int value = input.readEnum();
                        PinType enumValue = PinType.forNumber(value);
                        if (enumValue == null) {
                            unknownFields.mergeVarintField(8, value);
                        } else {
                            bitField0 |= 0x00000080;
                            enumField8 = enumValue;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partially filled message is attached to the exception so that a caller can
            // recover the fields read so far.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O failures are rewrapped as InvalidProtocolBufferException with the same
            // message, again with the partial message attached.
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure alike, so the message has a built unknown-field set
            // before the constructor exits either way.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // The accessor table pairs this message with PinConfigBuilder, the builder type used by
        // the builder methods further down.
        return SettingsProto.pinBankConfigFieldAccessorTable.ensureFieldAccessorsInitialized(
                StatusMessage2.class, PinConfigBuilder.class);
    }

    /*
     * Parser methods
     */

    @Override
    public final Parser<StatusMessage2> getParserForType() {
        return PARSER;
    }

    /*
     * Getters
     */
    public final boolean hasEnumField1() {
        // Presence comes only from bitField0, and the value itself is not inspected, so a field
        // holding NOT_AVAILABLE still reports true when its bit is set.
        return ((bitField0 & 0x00000001)
                == 0x00000001);
    }

    PinType enumField1;


    public final boolean hasEnumField2() {
        return ((bitField0 & 0x00000002)
                == 0x00000002);
    }

    PinType enumField2;


    public final boolean hasEnumField3() {
        return ((bitField0 & 0x00000004)
                == 0x00000004);
    }

    PinType enumField3;


    public final boolean hasEnumField4() {
        return ((bitField0 & 0x00000008)
                == 0x00000008);
    }

    PinType enumField4;


    public final boolean hasEnumField5() {
        return ((bitField0 & 0x00000010)
                == 0x00000010);
    }

    PinType enumField5;


    public final boolean hasEnumField6() {
        return ((bitField0 & 0x00000020)
                == 0x00000020);
    }

    PinType enumField6;


    public final boolean hasEnumField7() {
        return ((bitField0 & 0x00000040)
                == 0x00000040);
    }

    PinType enumField7;


    public final boolean hasEnumField8() {
        return ((bitField0 & 0x00000080)
                == 0x00000080);
    }

    PinType enumField8;


    /*
     * Default field values
     */
    private void initFields() {
        // Sets defaults only; no presence bits are touched here.
        enumField1 = PinType.NOT_AVAILABLE;
        enumField2 = PinType.NOT_AVAILABLE;
        enumField3 = PinType.NOT_AVAILABLE;
        enumField4 = PinType.NOT_AVAILABLE;
        enumField5 = PinType.NOT_AVAILABLE;
        enumField6 = PinType.NOT_AVAILABLE;
        enumField7 = PinType.NOT_AVAILABLE;
        enumField8 = PinType.NOT_AVAILABLE;
    }


    /**
     * Cache for isInitialized: -1 means not yet computed, 1 means true, and 0 means false.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        final byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }

        // No field-level checks apply, so the first call stores 1 and later calls return true from
        // the cache.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(CodedOutputStream output)
            throws IOException {
        // Computes and caches the serialized size before any bytes are written; the returned value
        // is not used here.
        getSerializedSize();
        // Fields are written in field-number order and only when their bit is set, so an unset
        // field costs no bytes even though it holds NOT_AVAILABLE.
        if ((bitField0 & 0x00000001)
                == 0x00000001) {
            output.writeEnum(1, enumField1.getNumber());
        }
        if ((bitField0 & 0x00000002)
                == 0x00000002) {
            output.writeEnum(2, enumField2.getNumber());
        }
        if ((bitField0 & 0x00000004)
                == 0x00000004) {
            output.writeEnum(3, enumField3.getNumber());
        }
        if ((bitField0 & 0x00000008)
                == 0x00000008) {
            output.writeEnum(4, enumField4.getNumber());
        }
        if ((bitField0 & 0x00000010)
                == 0x00000010) {
            output.writeEnum(5, enumField5.getNumber());
        }
        if ((bitField0 & 0x00000020)
                == 0x00000020) {
            output.writeEnum(6, enumField6.getNumber());
        }
        if ((bitField0 & 0x00000040)
                == 0x00000040) {
            output.writeEnum(7, enumField7.getNumber());
        }
        if ((bitField0 & 0x00000080)
                == 0x00000080) {
            output.writeEnum(8, enumField8.getNumber());
        }
        // Unknown fields, including unmapped enum numbers kept during parsing, are appended after
        // the known ones.
        getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    @Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        // The message does not change after construction, so the first computed size is reused.
        if (size != -1) {
            return size;
        }

        size = 0;
        if ((bitField0 & 0x00000001) == 0x00000001) {
            // Each set field adds its tag plus its varint number. With field 1 set to number 3,
            // computeEnumSize gives 2 bytes: one for tag 8 and one for the value.
            size += CodedOutputStream.computeEnumSize(1, enumField1.getNumber());
        }
        if ((bitField0 & 0x00000002) == 0x00000002) {
            size += CodedOutputStream.computeEnumSize(2, enumField2.getNumber());
        }
        if ((bitField0 & 0x00000004) == 0x00000004) {
            size += CodedOutputStream.computeEnumSize(3, enumField3.getNumber());
        }
        if ((bitField0 & 0x00000008) == 0x00000008) {
            size += CodedOutputStream.computeEnumSize(4, enumField4.getNumber());
        }
        if ((bitField0 & 0x00000010) == 0x00000010) {
            size += CodedOutputStream.computeEnumSize(5, enumField5.getNumber());
        }
        if ((bitField0 & 0x00000020) == 0x00000020) {
            size += CodedOutputStream.computeEnumSize(6, enumField6.getNumber());
        }
        if ((bitField0 & 0x00000040) == 0x00000040) {
            size += CodedOutputStream.computeEnumSize(7, enumField7.getNumber());
        }
        if ((bitField0 & 0x00000080) == 0x00000080) {
            size += CodedOutputStream.computeEnumSize(8, enumField8.getNumber());
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }


    @Override
    protected final Object writeReplace()
            throws ObjectStreamException {
        // Delegates to the base class, which supplies the object written in place of this one
        // during Java serialization.
        return super.writeReplace();
    }

    @Override
    public final boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof StatusMessage2)) {
            // Objects that are not StatusMessage2 go to the base comparison instead of returning
            // false directly.
            return super.equals(obj);
        }
        StatusMessage2 other = (StatusMessage2) obj;
        boolean result = true;
        // Two messages match only if the same fields are set with equal values and their unknown
        // fields are equal; a value is compared only when its bit is set, so values in unset
        // fields do not matter.
        result = result && (hasEnumField1() == other.hasEnumField1());
        if (hasEnumField1()) {
            result = result && (enumField1 == other.enumField1);
        }
        result = result && (hasEnumField2() == other.hasEnumField2());
        if (hasEnumField2()) {
            result = result && (enumField2 == other.enumField2);
        }
        result = result && (hasEnumField3() == other.hasEnumField3());
        if (hasEnumField3()) {
            result = result && (enumField3 == other.enumField3);
        }
        result = result && (hasEnumField4() == other.hasEnumField4());
        if (hasEnumField4()) {
            result = result && (enumField4 == other.enumField4);
        }
        result = result && (hasEnumField5() == other.hasEnumField5());
        if (hasEnumField5()) {
            result = result && (enumField5 == other.enumField5);
        }
        result = result && (hasEnumField6() == other.hasEnumField6());
        if (hasEnumField6()) {
            result = result && (enumField6 == other.enumField6);
        }
        result = result && (hasEnumField7() == other.hasEnumField7());
        if (hasEnumField7()) {
            result = result && (enumField7 == other.enumField7);
        }
        result = result && (hasEnumField8() == other.hasEnumField8());
        if (hasEnumField8()) {
            result = result && (enumField8 == other.enumField8);
        }
        result = result && getUnknownFields().equals(other.getUnknownFields());
        return result;
    }

    @Override
    public final int hashCode() {
        // Zero means not yet computed. The value is cached after the first full pass, but a hash
        // that works out to 0 is recomputed on every call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // The hash starts from the descriptor's hash; for each set field it multiplies by 37 and
        // adds the field number, then multiplies by 53 and adds the enum number. With only
        // enumField1 set to number 2, hash becomes 53 * (37 * (779 + d) + 1) + 2 before unknown
        // fields are mixed in, where d is the descriptor hash.
        int hash = 779 + getDescriptorForType().hashCode();
        if (hasEnumField1()) {
            hash = (37 * hash) + 1;
            hash = (53 * hash) + enumField1.getNumber();
        }
        if (hasEnumField2()) {
            hash = (37 * hash) + 2;
            hash = (53 * hash) + enumField2.getNumber();
        }
        if (hasEnumField3()) {
            hash = (37 * hash) + 3;
            hash = (53 * hash) + enumField3.getNumber();
        }
        if (hasEnumField4()) {
            hash = (37 * hash) + 4;
            hash = (53 * hash) + enumField4.getNumber();
        }
        if (hasEnumField5()) {
            hash = (37 * hash) + 5;
            hash = (53 * hash) + enumField5.getNumber();
        }
        if (hasEnumField6()) {
            hash = (37 * hash) + 6;
            hash = (53 * hash) + enumField6.getNumber();
        }
        if (hasEnumField7()) {
            hash = (37 * hash) + 7;
            hash = (53 * hash) + enumField7.getNumber();
        }
        if (hasEnumField8()) {
            hash = (37 * hash) + 8;
            hash = (53 * hash) + enumField8.getNumber();
        }
        hash = hash * 29 + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return memoizedHashCode;
    }

    /**
     * Builder methods
     */
    public static PinConfigBuilder newBuilderFrom(StatusMessage2 prototype) {
        // Returns a new builder already holding the prototype's set fields.
        return PinConfigBuilder.create().mergePinConfig(prototype);
    }

    private PinConfigBuilder toBuilderInternal() {
        return PinConfigBuilder.create().mergePinConfig(this);
    }

    @Override
    protected final Message.Builder newBuilderForType(
            GeneratedMessage.BuilderParent parent) {
        // The parent's markDirty is passed as a method reference so the new builder can report its
        // changes to the parent; the byte argument only selects that constructor.
        return new PinConfigBuilder(parent::markDirty, (byte) 0);
    }

    @Override
    public final Message.Builder toBuilder() {
        return toBuilderInternal();
    }

    @Override
    public final Message.Builder newBuilderForType() {
        // Returns an empty builder, unlike toBuilder, which starts from this message's fields.
        return PinConfigBuilder.create();
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    StatusMessage2(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte unused)
            throws InvalidProtocolBufferException {
        // Package-private entry point to the private parsing constructor, used by StatusParser2;
        // the byte value is ignored.
        this(input, extensionRegistry);
    }

    StatusMessage2(GeneratedMessage.Builder builder, byte unused) {
        // Package-private entry point to the private builder constructor; the byte value is
        // ignored.
        this(builder);
    }
}

/*
 * Protobuf message with four sub-message fields (numbers 1 to 4) and a boolean at field number
 * 1001, whose presence is tracked in presenceBits. Instances come from the static default
 * instance, from SettingsBuilder4.buildPartial through the builder constructor, or from the
 * parsing constructor reached via PARSER. writeTo, getSerializedSize, equals and hashCode consider
 * only fields whose presence bit is set, and the size and hash are cached in memo fields.
 * toBuilder and newBuilder return a SettingsBuilder4 seeded through mergeSettings.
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

public final class SettingsMessage3 extends GeneratedMessage
        implements HighResPositionOrBuilder {
    /**
     * Takes the builder's unknown fields. SettingsBuilder4.buildPartial assigns the field values
     * and presenceBits afterwards.
     */
    private SettingsMessage3(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Used only by the static block for the default instance, which then calls initFields.
     */
    private SettingsMessage3() {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private static final SettingsMessage3 defaultInstance;

    public static SettingsMessage3 getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tag/value pairs until tag 0 (end of input) or until parseUnknownField returns false.
     * Known fields are stored and the rest are collected in an unknown-field set. A tag is the
     * field number shifted left three bits, ORed with the wire type.
     */
    private SettingsMessage3(CodedInputStream input, ExtensionRegistryLite extensions)
            throws InvalidProtocolBufferException {
        initFields();
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    done = true;
                    break;
                // Any unrecognized tag is kept as an unknown field so that writeTo writes it back
                // out. The default label sits before the numbered cases, but Java matches by
                // value, so known tags still reach their own cases.
                default: {
                    if (!parseUnknownField(input, unknownFields,
                            extensions, tag)) {
                        done = true;
                    }
                    break;
                }
                // Tag 10 = (1 << 3) | 2, meaning field 1, length-delimited.
                case 10: {
                    FirstSubMessageBuilder subBuilder = null;
                    // If field 1 already appeared earlier in the same input, the new occurrence is
                    // merged into the earlier one instead of replacing it.
                    if (((this.presenceBits & (1 << 0)) == (1 << 0))) {
                        subBuilder = this.firstMessage.toBuilder();
                    }
                    this.firstMessage =
                            input.readMessage(FirstSubMessage.PARSER, extensions);
                    if (subBuilder != null) {
                        subBuilder.mergeFrom(this.firstMessage);
                        this.firstMessage = subBuilder.buildPartial();
                    }
                    this.presenceBits |= (1 << 0);
                    break;
                }
                // Tag 18 = (2 << 3) | 2, meaning field 2, length-delimited; a repeated occurrence
                // merges just as for field 1.
                case 18: {
                    IntQuadMessageBuilder subBuilder = null;
                    if (((this.presenceBits & (1 << 1)) == (1 << 1))) {
                        subBuilder = this.secondMessage.toBuilder();
                    }
                    this.secondMessage =
                            input.readMessage(IntQuadMessage.parser, extensions);
                    if (subBuilder != null) {
                        subBuilder.mergeFromProto(this.secondMessage);
                        this.secondMessage = subBuilder.buildPartial();
                    }
                    this.presenceBits |= (1 << 1);
                    break;
                }
                // Tag 26 is field 3, length-delimited, read with the DeviceSettings4 parser.
                case 26: {
                    ControlCommandBuilder subBuilder = null;
                    if (((this.presenceBits & (1 << 2)) == (1 << 2))) {
                        subBuilder = this.thirdMessage.toBuilder();
                    }
                    this.thirdMessage =
                            input.readMessage(DeviceSettings4.parser, extensions);
                    if (subBuilder != null) {
                        subBuilder.mergeDeviceSettings(this.thirdMessage);
                        this.thirdMessage = subBuilder.buildPartial();
                    }
                    this.presenceBits |= (1 << 2);
                    break;
                }
                // Tag 34 = (4 << 3) | 2, meaning field 4, length-delimited; a repeated occurrence
                // merges just as for field 1.
                case 34: {
                    ConfigBuilder3 subBuilder = null;
                    if (((this.presenceBits & (1 << 3)) == (1 << 3))) {
                        subBuilder = this.fourthMessage.toBuilder();
                    }
                    this.fourthMessage =
                            input.readMessage(Config2.PARSER, extensions);
                    if (subBuilder != null) {
                        subBuilder.mergeFromConfig(this.fourthMessage);
                        this.fourthMessage = subBuilder.buildPartial();
                    }
                    this.presenceBits |= (1 << 3);
                    break;
                }
                // Tag 8008 = (1001 << 3) | 0, meaning field 1001 as a varint. A repeated
                // occurrence simply overwrites the flag.
                case 8008: {
                    this.presenceBits |= (1 << 4);
                    this.flag = input.readBool();
                    break;
                }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches this half-filled message so that callers such as
            // SettingsBuilder4.parseAndMerge can keep what was read.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Other I/O failures are wrapped in an InvalidProtocolBufferException with the same
            // message, which also carries the unfinished message.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure alike, so even an unfinished message holds the unknown
            // fields read up to the error.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable
    internalGetFieldAccessorTable() {
        return SettingsProto.settingsFieldAccessorTable.ensureFieldAccessorsInitialized(
                SettingsMessage3.class, SettingsBuilder4.class);
    }

    /**
     * Returned by getParserForType and used by SettingsBuilder4.parseAndMerge.
     */
    public static Parser<SettingsMessage3> PARSER = new SettingsParser3();
    private final UnknownFieldSet unknownFields;
    /**
     * Bits 0 to 3 mark fields 1 to 4 present and bit 4 marks field 1001. They are set by the
     * parsing constructor or copied from the builder.
     */
    int presenceBits;

    @Override
    public final Parser<SettingsMessage3> getParserForType() {
        return PARSER;
    }

    FirstSubMessage firstMessage;

    public final boolean hasFirstMessage() {
        return ((this.presenceBits & (1 << 0)) == (1 << 0));
    }

    IntQuadMessage secondMessage;

    public final boolean hasSecondMessage() {
        return ((this.presenceBits & (1 << 1)) == (1 << 1));
    }

    DeviceSettings4 thirdMessage;

    public final boolean hasThirdMessage() {
        return ((this.presenceBits & (1 << 2)) == (1 << 2));
    }

    Config2 fourthMessage;

    public final boolean hasFourthMessage() {
        return ((this.presenceBits & (1 << 3)) == (1 << 3));
    }

    boolean flag;

    public final boolean hasFlag() {
        return ((this.presenceBits & (1 << 4)) == (1 << 4));
    }

    /**
     * Gives every field its type's default, so unset fields never hold null. It is called by the
     * parsing constructor before reading and by the static block.
     */
    private void initFields() {
        this.firstMessage = FirstSubMessage.getDefaultInstance();
        this.secondMessage = IntQuadMessage.getDefaultInstance();
        this.thirdMessage = DeviceSettings4.getDefault();
        this.fourthMessage = Config2.getDefaultInstance();
        this.flag = false;
    }

    /**
     * -1 means not yet computed, 1 means initialized and 0 means not initialized.
     */
    private byte memoizedIsInitialized = -1;

    /**
     * No field is required, so the first call stores 1 and every call returns true.
     */
    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;
        this.memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Writes the present fields in ascending field number, then writes the unknown fields
     * unchanged. Calling getSerializedSize first fills the size cache; its return value is not
     * used here.
     */
    @Override
    public final void writeTo(CodedOutputStream output)
            throws java.io.IOException {
        getSerializedSize();
        if (((this.presenceBits & (1 << 0)) == (1 << 0))) {
            output.writeMessage(1, this.firstMessage);
        }
        if (((this.presenceBits & (1 << 1)) == (1 << 1))) {
            output.writeMessage(2, this.secondMessage);
        }
        if (((this.presenceBits & (1 << 2)) == (1 << 2))) {
            output.writeMessage(3, this.thirdMessage);
        }
        if (((this.presenceBits & (1 << 3)) == (1 << 3))) {
            output.writeMessage(4, this.fourthMessage);
        }
        if (((this.presenceBits & (1 << 4)) == (1 << 4))) {
            output.writeBool(1001, this.flag);
        }
        getUnknownFields().writeTo(output);
    }

    /**
     * -1 means not computed. Nothing in this class clears the cache, so the cached value holds
     * only as long as the fields are not reassigned after the first call.
     */
    private int memoizedSerializedSize = -1;

    /**
     * Sums the encoded size of each present field, including its tag and length prefix, plus the
     * size of the unknown fields. For the default instance, with no bits set and an empty unknown
     * set, the result is 0.
     */
    @Override
    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if (((this.presenceBits & (1 << 0)) == (1 << 0))) {
            size += CodedOutputStream
                    .computeMessageSize(1, this.firstMessage);
        }
        if (((this.presenceBits & (1 << 1)) == (1 << 1))) {
            size += CodedOutputStream
                    .computeMessageSize(2, this.secondMessage);
        }
        if (((this.presenceBits & (1 << 2)) == (1 << 2))) {
            size += CodedOutputStream
                    .computeMessageSize(3, this.thirdMessage);
        }
        if (((this.presenceBits & (1 << 3)) == (1 << 3))) {
            size += CodedOutputStream
                    .computeMessageSize(4, this.fourthMessage);
        }
        if (((this.presenceBits & (1 << 4)) == (1 << 4))) {
            size += CodedOutputStream
                    .computeBoolSize(1001, this.flag);
        }
        size += getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected final Object writeReplace()
            throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * Two messages are equal when each field has the same presence on both sides, each present
     * field is equal, and the unknown fields match; values of unset fields are ignored. Objects of
     * any other type are passed to super.equals.
     */
    @Override
    public final boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SettingsMessage3)) {
            return super.equals(obj);
        }
        SettingsMessage3 other = (SettingsMessage3) obj;

        boolean result = true;
        result = result && (hasFirstMessage() == other.hasFirstMessage());
        if (hasFirstMessage()) {
            result = result && this.firstMessage
                    .equals(other.firstMessage);
        }
        result = result && (hasSecondMessage() == other.hasSecondMessage());
        if (hasSecondMessage()) {
            result = result && this.secondMessage
                    .equals(other.secondMessage);
        }
        result = result && (hasThirdMessage() == other.hasThirdMessage());
        if (hasThirdMessage()) {
            result = result && this.thirdMessage
                    .equals(other.thirdMessage);
        }
        result = result && (hasFourthMessage() == other.hasFourthMessage());
        if (hasFourthMessage()) {
            result = result && this.fourthMessage
                    .equals(other.fourthMessage);
        }
        result = result && (hasFlag() == other.hasFlag());
        if (hasFlag()) {
            result = result && (this.flag
                    == other.flag);
        }
        result = result && getUnknownFields().equals(other.getUnknownFields());
        return result;
    }

    /**
     * Mixes in the descriptor hash, then for each present field its number and its value hash,
     * then the unknown fields. Zero doubles as "not yet computed", so a message whose hash comes
     * out as 0 recomputes it on every call. Example: with only the flag set to true, after the
     * descriptor step h becomes 37*h + 1001, then 53*h + Internal.hashBoolean(true).
     */
    @Override
    public final int hashCode() {
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptorForType().hashCode();
        if (hasFirstMessage()) {
            hash = (37 * hash) + 1;
            hash = (53 * hash) + this.firstMessage.hashCode();
        }
        if (hasSecondMessage()) {
            hash = (37 * hash) + 2;
            hash = (53 * hash) + this.secondMessage.hashCode();
        }
        if (hasThirdMessage()) {
            hash = (37 * hash) + 3;
            hash = (53 * hash) + this.thirdMessage.hashCode();
        }
        if (hasFourthMessage()) {
            hash = (37 * hash) + 4;
            hash = (53 * hash) + this.fourthMessage.hashCode();
        }
        if (hasFlag()) {
            hash = (37 * hash) + 1001;
            hash = (53 * hash) + Internal.hashBoolean(this.flag);
        }
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Returns a new builder preloaded, through mergeSettings, with the prototype's present fields
     * and unknown fields.
     */
    public static SettingsBuilder4 newBuilder(SettingsMessage3 prototype) {
        return new SettingsBuilder4().mergeSettings(prototype);
    }

    private SettingsBuilder4 createBuilder() {
        return new SettingsBuilder4().mergeSettings(this);
    }

    @Override
    protected final Message.Builder
    newBuilderForType(GeneratedMessage.BuilderParent parent) {
        // The parent::markDirty method reference adapts the protobuf BuilderParent into the
        // BuilderAccess.Parent that the builder constructor expects.
        return new SettingsBuilder4(parent::markDirty, (byte) 0);
    }

    @Override
    public final Message.Builder toBuilder() {
        return createBuilder();
    }

    @Override
    public final Message.Builder newBuilderForType() {
        return new SettingsBuilder4();
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return defaultInstance;
    }

    static {
        // The default instance has presenceBits 0 and an empty unknown-field set, so it serialises
        // to zero bytes and every has* method returns false.
        defaultInstance = new SettingsMessage3();
        defaultInstance.initFields();
    }

    /**
     * The byte argument is ignored. This package-visible overload lets SettingsParser3 reach the
     * private parsing constructor.
     */
    SettingsMessage3(CodedInputStream input, ExtensionRegistryLite extensions, byte unused)
            throws InvalidProtocolBufferException {
        this(input, extensions);
    }

    SettingsMessage3(GeneratedMessage.Builder builder, byte unused) {
        this(builder);
    }
}

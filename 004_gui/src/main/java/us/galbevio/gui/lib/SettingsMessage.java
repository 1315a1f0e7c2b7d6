package us.galbevio.gui.lib;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.ObjectStreamException;

/**
 * Message with five optional sub-message sections and two optional booleans. Presence is tracked
 * in bitField0, not by null checks, because unset sections hold default instances.
 */
public final class SettingsMessage extends GeneratedMessage implements BootloaderOrBuilder {

    /**
     * Presence bits: 1..16 mark section1..section5, 32 marks flagA and 64 marks flagB. Every has
     * method, writeTo, getSerializedSize, equals and hashCode read these same bits.
     */
    int bitField0;
    private final UnknownFieldSet unknownFields;

    // Fields
    public FeedbackMessage4 section1;
    public Reply2 section2;
    public ModeMessage section3;
    public ModeDetailMessage section4;
    public Reply section5;
    boolean flagA;
    boolean flagB;

    private SettingsMessage(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    private SettingsMessage() {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static us.galbevio.gui.lib.SettingsMessage getDefaultInstance() {
        return us.galbevio.gui.lib.SettingsMessage.DEFAULT_INSTANCE;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads fields until tag 0 (end of input) or until parseUnknownField reports an end-group tag.
     * Fields may arrive in any order and may repeat.
     */
    private SettingsMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Defaults must be in place before reading, so that sections absent from the input still
        // read as default instances.
        this.initFields();
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

        try {
            boolean done = false;
            while(!done) {
                int tag = input.readTag();
                // A message field that occurs again is merged into the value read before
                switch (tag) {
                    default:
                        if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    case 0:
                        done = true;
                        break;
                    // Tag 10 is field 1 with wire type 2 (1 << 3 | 2). Likewise 18, 26, 34 and 42
                    // are fields 2 to 5, all length-delimited.
                    case 10: {
                        FeedbackMessageBuilder subBuilder = null;
                        // A second occurrence is merged into the earlier value rather than
                        // replacing it. The presence bit shows whether an earlier value exists.
                        if ((bitField0 & 1) == 1)
                            subBuilder = FeedbackMessage4.newBuilder(this.section1);
                        this.section1 = input.readMessage(FeedbackMessage4.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFeedbackMessage(this.section1);
                            this.section1 = subBuilder.buildPartial();
                        }
                        bitField0 |= 0x1;
                        break;
                    }
                    case 18: {
                        SettingsBuilder subBuilder = null;
                        if ((bitField0 & 2) == 2)
                            subBuilder = Reply2.newBuilder(this.section2);
                        this.section2 = input.readMessage(Reply2.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeSettings(this.section2);
                            this.section2 = subBuilder.buildPartial();
                        }
                        bitField0 |= 0x2;
                        break;
                    }
                    case 26: {
                        ModeMessageBuilder subBuilder = null;
                        if ((bitField0 & 4) == 4)
                            subBuilder = ModeMessage.newBuilder(this.section3);
                        this.section3 = input.readMessage(ModeMessage.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFromProto(this.section3);
                            this.section3 = subBuilder.buildPartial();
                        }
                        bitField0 |= 0x4;
                        break;
                    }
                    case 34: {
                        MessageBuilder subBuilder = null;
                        if ((bitField0 & 8) == 8)
                            subBuilder = ModeDetailMessage.newBuilder(this.section4);
                        this.section4 = input.readMessage(ModeDetailMessage.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFromOther(this.section4);
                            this.section4 = subBuilder.buildPartial();
                        }
                        bitField0 |= 0x8;
                        break;
                    }
                    case 42: {
                        ReplyBuilder subBuilder = null;
                        if ((bitField0 & 16) == 16)
                            subBuilder = Reply.newBuilder(this.section5);
                        this.section5 = input.readMessage(Reply.parser, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFromReply(this.section5);
                            this.section5 = subBuilder.buildPartial();
                        }
                        bitField0 |= 0x10;
                        break;
                    }
                    // Tag 80 is field 10 as a varint (10 << 3 | 0), and 88 is field 11. For a
                    // repeated boolean the last value read wins.
                    case 80:
                        bitField0 |= 32;
                        this.flagA = input.readBool();
                        break;
                    case 88:
                        bitField0 |= 64;
                        this.flagB = input.readBool();
                        break;
                }
            }
        }
        catch (InvalidProtocolBufferException e) {
            // The partly filled message is attached to the exception so that callers can inspect
            // what was read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Any other I/O failure is rethrown as a protocol error, which keeps the method's
            // declared exception type.
            throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
        }
        finally {
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
        }
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return BootloaderProto.bootloaderFieldAccessorTable.ensureFieldAccessorsInitialized(us.galbevio.gui.lib.SettingsMessage.class, BootloaderBuilder.class);
    }

    public static Parser<us.galbevio.gui.lib.SettingsMessage> PARSER = new SettingsParser();

    @Override
    public final Parser<us.galbevio.gui.lib.SettingsMessage> getParserForType() {
        return PARSER;
    }

    /**
     * Returns true only when section1 was set. The field itself is never null here, since it falls
     * back to the default instance.
     */
    public final boolean hasSection1() {
        if ((this.bitField0 & 1) == 1) {
            return true;
        }

        return false;
    }

    public final boolean hasSection2() {
        if ((this.bitField0 & 2) == 2) {
            return true;
        }

        return false;
    }

    public final boolean hasSection3() {
        if ((this.bitField0 & 4) == 4) {
            return true;
        }

        return false;
    }

    public final boolean hasSection4() {
        if ((this.bitField0 & 8) == 8) {
            return true;
        }

        return false;
    }

    public final boolean hasSection5() {
        if ((this.bitField0 & 16) == 16) {
            return true;
        }

        return false;
    }

    public final boolean hasFlagA() {
        if ((this.bitField0 & 32) == 32) {
            return true;
        }

        return false;
    }

    public final boolean hasFlagB() {
        if ((this.bitField0 & 64) == 64) {
            return true;
        }

        return false;
    }

    private void initFields() {
        this.section1 = FeedbackMessage4.getDefaultInstance();
        this.section2 = Reply2.getDefaultInstance();
        this.section3 = ModeMessage.getDefaultInstance();
        this.section4 = ModeDetailMessage.getDefaultInstance();
        this.section5 = Reply.getDefaultInstance();
        this.flagA = false;
        this.flagB = false;
    }

    /**
     * -1 means not yet computed. This message has no required fields, so the first check stores 1
     * and every call returns true.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        } else if (isInitialized == 0) {
            return false;
        } else {
            this.memoizedIsInitialized = 1;
            return true;
        }
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Called before writing so that the memoized size is computed. Nested writeMessage calls
        // need the sizes to write length prefixes.
        getSerializedSize();

        // Fields are written in field-number order, then unknown fields. Only set fields are
        // written, so a default section is omitted unless its bit is set.
        if ((this.bitField0 & 1) == 1) {
            output.writeMessage(1, this.section1);
        }

        if ((this.bitField0 & 2) == 2) {
            output.writeMessage(2, this.section2);
        }

        if ((this.bitField0 & 4) == 4) {
            output.writeMessage(3, this.section3);
        }

        if ((this.bitField0 & 8) == 8) {
            output.writeMessage(4, this.section4);
        }

        if ((this.bitField0 & 16) == 16) {
            output.writeMessage(5, this.section5);
        }

        if ((this.bitField0 & 32) == 32) {
            output.writeBool(10, this.flagA);
        }

        if ((this.bitField0 & 64) == 64) {
            output.writeBool(11, this.flagB);
        }

        this.getUnknownFields().writeTo(output);
    }

    /**
     * The cache assumes the message does not change after construction. Changing a field
     * afterwards would leave a stale size.
     */
    private int memoizedSerializedSize = -1;

    @Override
    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;

        if ((this.bitField0 & 1) == 1) {
            size += CodedOutputStream.computeMessageSize(1, this.section1);
        }

        if ((this.bitField0 & 2) == 2) {
            size += CodedOutputStream.computeMessageSize(2, this.section2);
        }

        if ((this.bitField0 & 4) == 4) {
            size += CodedOutputStream.computeMessageSize(3, this.section3);
        }

        if ((this.bitField0 & 8) == 8) {
            size += CodedOutputStream.computeMessageSize(4, this.section4);
        }

        if ((this.bitField0 & 16) == 16) {
            size += CodedOutputStream.computeMessageSize(5, this.section5);
        }

        if ((this.bitField0 & 32) == 32) {
            size += CodedOutputStream.computeBoolSize(10, this.flagA);
        }

        if ((this.bitField0 & 64) == 64) {
            size += CodedOutputStream.computeBoolSize(11, this.flagB);
        }

        // Unknown fields count toward the size, matching what writeTo emits.
        size += this.getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected final Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * Compares presence bits first, then the value only when both sides have the field set. An
     * unset section therefore equals an unset section whatever it holds.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof us.galbevio.gui.lib.SettingsMessage)) {
            // Other message types fall back to the superclass comparison.
            return super.equals(obj);
        }

        us.galbevio.gui.lib.SettingsMessage other = (us.galbevio.gui.lib.SettingsMessage) obj;

        boolean result = true;
        result = result && (this.hasSection1() == other.hasSection1());
        if (this.hasSection1()) {
            result = result && (this.section1.equals(other.section1));
        }
        result = result && (this.hasSection2() == other.hasSection2());
        if (this.hasSection2()) {
            result = result && (this.section2.equals(other.section2));
        }
        result = result && (this.hasSection3() == other.hasSection3());
        if (this.hasSection3()) {
            result = result && (this.section3.equals(other.section3));
        }
        result = result && (this.hasSection4() == other.hasSection4());
        if (this.hasSection4()) {
            result = result && (this.section4.equals(other.section4));
        }
        result = result && (this.hasSection5() == other.hasSection5());
        if (this.hasSection5()) {
            result = result && (this.section5.equals(other.section5));
        }
        result = result && (this.hasFlagA() == other.hasFlagA());
        if (this.hasFlagA()) {
            result = result && (this.flagA == other.flagA);
        }
        result = result && (this.hasFlagB() == other.hasFlagB());
        if (this.hasFlagB()) {
            result = result && (this.flagB == other.flagB);
        }
        result = result && this.getUnknownFields().equals(other.getUnknownFields());
        return result;
    }

    @Override
    public final int hashCode() {
        // Zero is treated as not yet computed, so a hash that happens to be 0 is recomputed on
        // every call.
        if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
        }

        int hash = 41;
        // Mixing in the descriptor keeps messages of different types with equal fields from
        // hashing the same.
        hash = 19 * hash + this.getDescriptorForType().hashCode();
        if (this.hasSection1()) {
            // Each set field contributes its field number and then its value. The same value in a
            // different field therefore yields a different hash.
            hash = 37 * hash + 1;
            hash = 53 * hash + this.section1.hashCode();
        }
        if (this.hasSection2()) {
            hash = 37 * hash + 2;
            hash = 53 * hash + this.section2.hashCode();
        }
        if (this.hasSection3()) {
            hash = 37 * hash + 3;
            hash = 53 * hash + this.section3.hashCode();
        }
        if (this.hasSection4()) {
            hash = 37 * hash + 4;
            hash = 53 * hash + this.section4.hashCode();
        }
        if (this.hasSection5()) {
            hash = 37 * hash + 5;
            hash = 53 * hash + this.section5.hashCode();
        }
        if (this.hasFlagA()) {
            hash = 37 * hash + 10;
            hash = 53 * hash + Internal.hashBoolean(this.flagA);
        }
        if (this.hasFlagB()) {
            hash = 37 * hash + 11;
            hash = 53 * hash + Internal.hashBoolean(this.flagB);
        }
        hash = 29 * hash + this.getUnknownFields().hashCode();
        this.memoizedHashCode = hash;
        return hash;
    }

    public static BootloaderBuilder newBuilder() {
        return BootloaderBuilder.create();
    }

    public static BootloaderBuilder newBuilderFrom(SettingsMessage prototype) {
        return newBuilder().mergeBootloader(prototype);
    }

    @Override
    public final BootloaderBuilder toBuilder() {
        return newBuilderFrom(this);
    }

    @Override
    protected final Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new BootloaderBuilder(parent::markDirty, (byte) 0);
    }

    @Override
    public final Message.Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Shared empty instance with no presence bits set. Every section in it is a default instance
     * and both flags are false.
     */
    private static final us.galbevio.gui.lib.SettingsMessage DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new us.galbevio.gui.lib.SettingsMessage();
        DEFAULT_INSTANCE.initFields();
    }

    /**
     * The byte argument is not used. It only gives SettingsParser a package-visible constructor
     * with a distinct signature.
     */
    SettingsMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte bi) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    SettingsMessage(GeneratedMessage.Builder builder, byte bi) {
        this(builder);
    }
}

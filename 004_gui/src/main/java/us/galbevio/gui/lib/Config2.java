/*
 * Immutable message holding six optional StatusMessage2 sub-messages, numbered 1 to 6, whose
 * presence is tracked by one bit each in presenceBits (0x1 for field 1 up to 0x20 for field 6).
 * Instances come either from ConfigParser2 through the stream constructor, which reads tagged
 * fields and keeps unrecognised ones in unknownFields, or from ConfigBuilder3, which fills the
 * package-private fields and presence bits directly. writeTo, getSerializedSize, equals and
 * hashCode all consult the presence bits, so an absent field is never written, sized, compared or
 * hashed even though it still holds a value. Size and hash are cached after their first
 * computation, which relies on the object not changing once built.
 */
package us.galbevio.gui.lib;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.ObjectStreamException;

public final class Config2 extends GeneratedMessage implements BootloaderOrBuilder {
    /**
     * Shared empty instance built in the static block with no presence bits set;
     * ConfigBuilder3.mergeFromConfig compares against it by identity to skip merging.
     */
    private static final Config2 defaultInstance;
    /**
     * Fields whose tags the parse loop does not handle, kept so that writeTo and getSerializedSize
     * reproduce them.
     */
    private final UnknownFieldSet unknownFields;
    /**
     * Used by ConfigBuilder3.mergeFromStream and getParserForType; each parse creates a new
     * Config2 through the stream constructor.
     */
    public static Parser<Config2> PARSER = new ConfigParser2();
    /**
     * Bit n-1 set means field n was parsed or copied in by a builder; for example 0x5 means first
     * and third are present.
     */
    int presenceBits;
    /**
     * Fields 1 to 6; when absent they hold the StatusMessage2 default rather than null, because
     * initFields or ConfigBuilder3.buildPartial assigns all six.
     */
    StatusMessage2 first;
    StatusMessage2 second;
    StatusMessage2 third;
    StatusMessage2 fourth;
    StatusMessage2 fifth;
    StatusMessage2 sixth;
    /**
     * Cache for isInitialized: -1 means not yet computed, 1 means true, 0 means false.
     */
    private byte memoizedIsInitialized;
    /**
     * Cached byte size from getSerializedSize; -1 means not yet computed.
     */
    private int memoizedSerializedSize;

    /**
     * Reached from ConfigBuilder3.buildPartial through the two-argument overload; only the unknown
     * fields are taken here, the six values and presenceBits are written by the builder
     * afterwards.
     */
    private Config2(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Used only for the default instance, whose unknown fields are the empty set.
     */
    private Config2() {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static Config2 getDefaultInstance() {
        return defaultInstance;
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tags until end of input (tag 0) or until parseUnknownField returns false. Each tag is
     * (field number << 3) | wire type, with wire type 2 for a length-delimited message, so 10, 18,
     * 26, 34, 42 and 50 are fields 1 to 6; for example 34 = (4 << 3) | 2. A field seen twice is
     * merged into the earlier value rather than replaced, following protobuf's rule for repeated
     * occurrences of a message field.
     */
    private Config2(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        // Starts every field at the default so fields absent from the input are not null.
        this.initFields();
        UnknownFieldSet.Builder newBuilder = UnknownFieldSet.newBuilder();

        try {
            boolean done = false;
            while (!done) {
                // Stays null unless the field was already present, which chooses between replacing
                // and merging below.
                PinConfigBuilder subBuilder = null;
                int tag;
                switch (tag = codedInputStream.readTag()) {
                    case 0: {
                        done = true;
                        break;
                    }
                    default: {
                        // Unrecognised tags are copied into newBuilder; a false result ends the
                        // loop.
                        if (!this.parseUnknownField(codedInputStream, newBuilder, extensionRegistryLite, tag)) {
                            done = true;
                            break;
                        }
                        break;
                    }
                    case 10: {
                        // A second occurrence of field 1 seeds a builder with the earlier value so
                        // the newly read one is merged on top.
                        if ((this.presenceBits & 0x1) == 0x1) {
                            subBuilder = StatusMessage2.newBuilderFrom(this.first);
                        }
                        this.first = codedInputStream.readMessage(StatusMessage2.PARSER, extensionRegistryLite);
                        if (subBuilder != null) {
                            subBuilder.mergePinConfig(this.first);
                            this.first = subBuilder.buildPartial();
                        }
                        // Marks field 1 present so hasFirst, writeTo and getSerializedSize include
                        // it.
                        presenceBits |= 0x1;
                        break;
                    }
                    case 18: {
                        if ((presenceBits & 0x2) == 0x2) {
                            subBuilder = StatusMessage2.newBuilderFrom(second);
                        }
                        second = codedInputStream.readMessage(StatusMessage2.PARSER, extensionRegistryLite);
                        if (subBuilder != null) {
                            subBuilder.mergePinConfig(second);
                            second = subBuilder.buildPartial();
                        }
                        presenceBits |= 0x2;
                        break;
                    }
                    case 26: {
                        if ((presenceBits & 0x4) == 0x4) {
                            subBuilder = StatusMessage2.newBuilderFrom(third);
                        }
                        third = codedInputStream.readMessage(StatusMessage2.PARSER, extensionRegistryLite);
                        if (subBuilder != null) {
                            subBuilder.mergePinConfig(third);
                            third = subBuilder.buildPartial();
                        }
                        presenceBits |= 0x4;
                        break;
                    }
                    case 34: {
                        if ((presenceBits & 0x8) == 0x8) {
                            subBuilder = StatusMessage2.newBuilderFrom(fourth);
                        }
                        fourth = codedInputStream.readMessage(StatusMessage2.PARSER, extensionRegistryLite);
                        if (subBuilder != null) {
                            subBuilder.mergePinConfig(fourth);
                            fourth = subBuilder.buildPartial();
                        }
                        presenceBits |= 0x8;
                        break;
                    }
                    case 42: {
                        if ((presenceBits & 0x10) == 0x10) {
                            subBuilder = StatusMessage2.newBuilderFrom(fifth);
                        }
                        fifth = codedInputStream.readMessage(StatusMessage2.PARSER, extensionRegistryLite);
                        if (subBuilder != null) {
                            subBuilder.mergePinConfig(fifth);
                            fifth = subBuilder.buildPartial();
                        }
                        presenceBits |= 0x10;
                        break;
                    }
                    case 50: {
                        if ((presenceBits & 0x20) == 0x20) {
                            subBuilder = StatusMessage2.newBuilderFrom(sixth);
                        }
                        sixth = codedInputStream.readMessage(StatusMessage2.PARSER, extensionRegistryLite);
                        if (subBuilder != null) {
                            subBuilder.mergePinConfig(sixth);
                            sixth = subBuilder.buildPartial();
                        }
                        presenceBits |= 0x20;
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly read message so callers such as ConfigBuilder3.mergeFromStream
            // can still merge what was parsed.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O failures are wrapped the same way, so the constructor only throws
            // InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure, so even an unfinished message carries the unknown
            // fields read so far.
            this.unknownFields = newBuilder.build();
            this.makeExtensionsImmutable();
        }
    }

    /**
     * Reflection table linking the descriptor's fields to this class and ConfigBuilder3,
     * initialised on first use.
     */
    protected final FieldAccessorTable internalGetFieldAccessorTable() {
        return SettingsProto.ioConfigFieldAccessorTable.ensureFieldAccessorsInitialized(Config2.class, ConfigBuilder3.class);
    }

    public final Parser<Config2> getParserForType() {
        return Config2.PARSER;
    }

    /**
     * Each presence check tests one bit: first 0x1, second 0x2, doubling up to sixth 0x20.
     */
    public final boolean hasFirst() {
        return (presenceBits & 0x1) == 0x1;
    }

    public final boolean hasSecond() {
        return (presenceBits & 0x2) == 0x2;
    }

    public final boolean hasThird() {
        return (presenceBits & 0x4) == 0x4;
    }

    public final boolean hasFourth() {
        return (presenceBits & 0x8) == 0x8;
    }

    public final boolean hasFifth() {
        return (presenceBits & 0x10) == 0x10;
    }

    public final boolean hasSixth() {
        return (presenceBits & 0x20) == 0x20;
    }

    /**
     * Points all six fields at the shared StatusMessage2 default; run for the default instance and
     * before parsing.
     */
    private void initFields() {
        this.first = StatusMessage2.getDefaultInstance();
        this.second = StatusMessage2.getDefaultInstance();
        this.third = StatusMessage2.getDefaultInstance();
        this.fourth = StatusMessage2.getDefaultInstance();
        this.fifth = StatusMessage2.getDefaultInstance();
        this.sixth = StatusMessage2.getDefaultInstance();
    }

    /**
     * Result is cached in memoizedIsInitialized; no field is checked, so a first call stores 1 and
     * returns true.
     */
    public final boolean isInitialized() {
        byte memoized;
        if ((memoized = this.memoizedIsInitialized) == 1) {
            return true;
        }
        if (memoized == 0) {
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Called for its side effect of computing and caching the size before any bytes are
        // written; the returned value is not used here.
        this.getSerializedSize();
        if ((presenceBits & 0x1) == 0x1) {
            codedOutputStream.writeMessage(1, this.first);
        }
        if ((presenceBits & 0x2) == 0x2) {
            codedOutputStream.writeMessage(2, this.second);
        }
        if ((presenceBits & 0x4) == 0x4) {
            codedOutputStream.writeMessage(3, this.third);
        }
        if ((presenceBits & 0x8) == 0x8) {
            codedOutputStream.writeMessage(4, this.fourth);
        }
        if ((presenceBits & 0x10) == 0x10) {
            codedOutputStream.writeMessage(5, this.fifth);
        }
        if ((presenceBits & 0x20) == 0x20) {
            codedOutputStream.writeMessage(6, this.sixth);
        }
        // Unknown fields kept from parsing go after the six known fields, which are written in
        // field-number order.
        this.getUnknownFields().writeTo(codedOutputStream);
    }

    /**
     * Each present field costs computeMessageSize: one tag byte for field numbers 1 to 6, a varint
     * length, then the sub-message bytes; for example a 3-byte sub-message adds 1 + 1 + 3 = 5.
     * Unknown fields are added last and the total is cached.
     */
    public final int getSerializedSize() {
        int memoizedSerializedSize;
        if ((memoizedSerializedSize = this.memoizedSerializedSize) != -1) {
            return memoizedSerializedSize;
        }
        memoizedSerializedSize = 0;
        if ((presenceBits & 0x1) == 0x1) {
            memoizedSerializedSize += CodedOutputStream.computeMessageSize(1, this.first);
        }
        if ((presenceBits & 0x2) == 0x2) {
            memoizedSerializedSize += CodedOutputStream.computeMessageSize(2, this.second);
        }
        if ((presenceBits & 0x4) == 0x4) {
            memoizedSerializedSize += CodedOutputStream.computeMessageSize(3, this.third);
        }
        if ((presenceBits & 0x8) == 0x8) {
            memoizedSerializedSize += CodedOutputStream.computeMessageSize(4, this.fourth);
        }
        if ((presenceBits & 0x10) == 0x10) {
            memoizedSerializedSize += CodedOutputStream.computeMessageSize(5, this.fifth);
        }
        if ((presenceBits & 0x20) == 0x20) {
            memoizedSerializedSize += CodedOutputStream.computeMessageSize(6, this.sixth);
        }
        memoizedSerializedSize += this.getUnknownFields().getSerializedSize();
        return this.memoizedSerializedSize = memoizedSerializedSize;
    }

    /**
     * Java serialization goes through the superclass's replacement object instead of this object's
     * fields.
     */
    protected final Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * Two Config2 are equal when each of the six fields has the same presence and, where present,
     * equal values, and their unknown fields are equal. Values of absent fields are not compared.
     * Objects of other types are handed to the superclass comparison.
     */
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Config2)) {
            return super.equals(o);
        }
        final Config2 config2 = (Config2) o;
        // Each step folds in the previous result, so one mismatch makes every later flag false.
        boolean firstEqual = true &&
                this.hasFirst() == config2.hasFirst();
        if (this.hasFirst()) {
            firstEqual = (firstEqual && this.first.equals(config2.first));
        }
        boolean secondEqual = firstEqual && this.hasSecond() == config2.hasSecond();
        if (this.hasSecond()) {
            secondEqual = (secondEqual && this.second.equals(config2.second));
        }
        boolean thirdEqual = secondEqual && this.hasThird() == config2.hasThird();
        if (this.hasThird()) {
            thirdEqual = (thirdEqual && this.third.equals(config2.third));
        }
        boolean fourthEqual = thirdEqual && this.hasFourth() == config2.hasFourth();
        if (this.hasFourth()) {
            fourthEqual = (fourthEqual && this.fourth.equals(config2.fourth));
        }
        boolean fifthEqual = fourthEqual && this.hasFifth() == config2.hasFifth();
        if (this.hasFifth()) {
            fifthEqual = (fifthEqual && this.fifth.equals(config2.fifth));
        }
        boolean sixthEqual = fifthEqual && this.hasSixth() == config2.hasSixth();
        if (this.hasSixth()) {
            sixthEqual = (sixthEqual && this.sixth.equals(config2.sixth));
        }
        return sixthEqual && this.getUnknownFields().equals(config2.getUnknownFields());
    }

    /**
     * Cached in the inherited memoizedHashCode, where 0 means not yet computed. Starts at 779 plus
     * the descriptor hash, then for each present field n: h = 53 * (37 * h + n) + value hash; for
     * example with h = 1 and field 1 that is 53 * 38 = 2014 plus the value hash. Finally 29 * h
     * plus the unknown-field hash. Absent fields are skipped, matching equals.
     */
    public final int hashCode() {
        int memoizedHashCode;
        if ((memoizedHashCode = this.memoizedHashCode) != 0) {
            return memoizedHashCode;
        }
        memoizedHashCode = 779 + this.getDescriptorForType().hashCode();
        if (this.hasFirst()) {
            memoizedHashCode = 53 * (memoizedHashCode * 37 + 1) + this.first.hashCode();
        }
        if (this.hasSecond()) {
            memoizedHashCode = 53 * (memoizedHashCode * 37 + 2) + this.second.hashCode();
        }
        if (this.hasThird()) {
            memoizedHashCode = 53 * (memoizedHashCode * 37 + 3) + this.third.hashCode();
        }
        if (this.hasFourth()) {
            memoizedHashCode = 53 * (memoizedHashCode * 37 + 4) + this.fourth.hashCode();
        }
        if (this.hasFifth()) {
            memoizedHashCode = 53 * (memoizedHashCode * 37 + 5) + this.fifth.hashCode();
        }
        if (this.hasSixth()) {
            memoizedHashCode = 53 * (memoizedHashCode * 37 + 6) + this.sixth.hashCode();
        }
        return this.memoizedHashCode = 29 * memoizedHashCode + this.getUnknownFields().hashCode();
    }

    /**
     * Starts a new builder and copies in the present fields and unknown fields of config;
     * toBuilder uses it to get an editable copy.
     */
    public static ConfigBuilder3 newBuilder(final Config2 config) {
        return ConfigBuilder3.create().mergeFromConfig(config);
    }

    public final ConfigBuilder3 toBuilder() {
        return newBuilder(this);
    }

    /**
     * Builder for nested use: the new builder reports its changes by calling the parent's
     * markDirty.
     */
    protected final Message.Builder newBuilderForType(final BuilderParent builderParent) {
        return new ConfigBuilder3(builderParent::markDirty, (byte) 0);
    }

    public final Message.Builder newBuilderForType() {
        return ConfigBuilder3.create();
    }

    public final Message getDefaultInstanceForType() {
        return Config2.defaultInstance;
    }

    /**
     * Package-private entry for ConfigParser2; the byte argument only selects this overload.
     */
    Config2(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite, final byte ignored) throws InvalidProtocolBufferException {
        this(codedInputStream, extensionRegistryLite);
    }

    /**
     * Package-private entry for ConfigBuilder3.buildPartial; the byte argument only selects this
     * overload.
     */
    Config2(final GeneratedMessage.Builder builder, final byte ignored) {
        this(builder);
    }

    static {
        (defaultInstance = new Config2()).initFields();
    }
}

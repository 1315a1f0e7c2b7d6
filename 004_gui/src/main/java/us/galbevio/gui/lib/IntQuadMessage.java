/*
 * Holds a protocol buffer message of four optional 32-bit integers with field numbers 10, 11, 20
 * and 21. Each field has its own bit in presenceBits, so an unset field is told apart from one set
 * to zero. Instances come either from the stream constructor, reached through the shared parser,
 * or from IntQuadMessageBuilder.buildPartial, which assigns the package-private fields right after
 * construction. Serialization, equality and hashing check the presence bits first and then fold in
 * the unknown fields kept from parsing. Serialized size and hash code are cached on first use, so
 * fields must not change once the message is handed out.
 */
package us.galbevio.gui.lib;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.ObjectStreamException;

public final class IntQuadMessage extends GeneratedMessage implements BootloaderOrBuilder {
    private final UnknownFieldSet unknownFields;
    /**
     * Tri-state cache for isInitialized: -1 means not yet computed, 1 means true and 0 means
     * false; with no required fields the shown code only ever stores 1.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * -1 means not yet computed; getSerializedSize fills it once and returns the cached value
     * after that.
     */
    private int memoizedSerializedSize = -1;
    /**
     * Shared empty instance; IntQuadMessageBuilder.mergeFromProto compares against it by identity
     * to skip merging.
     */
    private static final IntQuadMessage defaultInstance = new IntQuadMessage();

    static {
        // initFields zeroes the four values; presenceBits stays 0, so the default instance reports
        // every field as unset.
        defaultInstance.initFields();
    }

    /**
     * Used by buildPartial, which assigns the values and presence bits after this returns; only
     * the builder's unknown fields are taken here.
     */
    private IntQuadMessage(final Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    private IntQuadMessage() {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static IntQuadMessage getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tags until end of input (tag 0), or until parseUnknownField refuses a tag. A field
     * number that appears twice keeps the last value read. Unrecognized tags are kept in
     * unknownFields so writeTo emits them again.
     */
    private IntQuadMessage(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this.initFields();
        final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // each tag is (field number << 3) | wire type; all four fields are varints
                final int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        done = true;
                        continue;
                    }
                    // Tag 80 is field 10 with wire type 0 (10 << 3 = 80); in the same way 88, 160
                    // and 168 are fields 11, 20 and 21.
                    case 80: {
                        this.presenceBits |= 0x1;
                        this.firstValue = input.readInt32();
                        continue;
                    }
                    case 88: {
                        this.presenceBits |= 0x2;
                        this.secondValue = input.readInt32();
                        continue;
                    }
                    case 160: {
                        this.presenceBits |= 0x4;
                        this.thirdValue = input.readInt32();
                        continue;
                    }
                    case 168: {
                        this.presenceBits |= 0x8;
                        this.fourthValue = input.readInt32();
                        continue;
                    }
                    default:
                        // parseUnknownField returns false on an end-group tag, which ends this
                        // message's read loop.
                        if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                            continue;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e2) {
            // Attaching the partly filled message lets IntQuadMessageBuilder.mergeFromStream still
            // merge the fields read before the error.
            throw e2.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O failures are rewrapped so callers see one exception type that still
            // carries the partial message.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure alike, so the partial message attached above also
            // carries the unknown fields gathered so far.
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
        }
    }

    @Override
    protected final FieldAccessorTable internalGetFieldAccessorTable() {
        // Reflective field access maps the descriptor's fields onto this class and its builder;
        // the builder passes the same class pair.
        return SettingsProto.imuFieldAccessorTable.ensureFieldAccessorsInitialized(IntQuadMessage.class, IntQuadMessageBuilder.class);
    }

    /**
     * Shared parser, returned by getParserForType and called directly by
     * IntQuadMessageBuilder.mergeFromStream.
     */
    public static Parser<IntQuadMessage> parser = new IntQuadMessageParser();
    /**
     * Bits 0x1, 0x2, 0x4 and 0x8 mark firstValue through fourthValue as present; they are set by
     * parsing and by buildPartial.
     */
    int presenceBits;
    int firstValue;

    @Override
    public final Parser<IntQuadMessage> getParserForType() {
        return IntQuadMessage.parser;
    }

    public final boolean hasFirstValue() {
        return (this.presenceBits & 0x1) == 0x1;
    }

    int secondValue;

    public final boolean hasSecondValue() {
        return (this.presenceBits & 0x2) == 0x2;
    }

    int thirdValue;

    public final boolean hasThirdValue() {
        return (this.presenceBits & 0x4) == 0x4;
    }

    int fourthValue;

    public final boolean hasFourthValue() {
        return (this.presenceBits & 0x8) == 0x8;
    }

    private void initFields() {
        this.firstValue = 0;
        this.secondValue = 0;
        this.thirdValue = 0;
        this.fourthValue = 0;
    }

    @Override
    public final boolean isInitialized() {
        final byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }
        // No field is required, so once computed the answer is true.
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(final CodedOutputStream output) throws IOException {
        // Computes and caches the total size before any bytes are written.
        this.getSerializedSize();
        if ((this.presenceBits & 0x1) == 0x1) {
            // Only fields whose presence bit is set are written, so a field set to 0 is still sent
            // while an unset one is left out.
            output.writeInt32(10, this.firstValue);
        }
        if ((this.presenceBits & 0x2) == 0x2) {
            output.writeInt32(11, this.secondValue);
        }
        if ((this.presenceBits & 0x4) == 0x4) {
            output.writeInt32(20, this.thirdValue);
        }
        if ((this.presenceBits & 0x8) == 0x8) {
            output.writeInt32(21, this.fourthValue);
        }
        this.getUnknownFields().writeTo(output);
    }

    @Override
    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.presenceBits & 0x1) == 0x1) {
            // Counts the tag plus the varint; a negative value takes ten bytes, so -1 in field 10
            // costs 1 + 10 = 11 bytes, and in field 20 (tag 160 needs two bytes) costs 12.
            size += CodedOutputStream.computeInt32Size(10, this.firstValue);
        }
        if ((this.presenceBits & 0x2) == 0x2) {
            size += CodedOutputStream.computeInt32Size(11, this.secondValue);
        }
        if ((this.presenceBits & 0x4) == 0x4) {
            size += CodedOutputStream.computeInt32Size(20, this.thirdValue);
        }
        if ((this.presenceBits & 0x8) == 0x8) {
            size += CodedOutputStream.computeInt32Size(21, this.fourthValue);
        }
        // The cached total includes unknown fields; since presenceBits and the values are
        // package-private, changing them after this point would leave the size stale.
        this.memoizedSerializedSize = (size += this.getUnknownFields().getSerializedSize());
        return size;
    }

    @Override
    protected final Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public final boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof IntQuadMessage)) {
            // Anything that is not an IntQuadMessage falls back to the superclass's comparison.
            return super.equals(obj);
        }
        final IntQuadMessage other = (IntQuadMessage) obj;
        boolean result = true;
        // Presence must match first and values are compared only when set, so two messages with
        // firstValue unset but different stored numbers are still equal.
        result = (result && this.hasFirstValue() == other.hasFirstValue());
        if (this.hasFirstValue()) {
            result = (result && this.firstValue == other.firstValue);
        }
        result = (result && this.hasSecondValue() == other.hasSecondValue());
        if (this.hasSecondValue()) {
            result = (result && this.secondValue == other.secondValue);
        }
        result = (result && this.hasThirdValue() == other.hasThirdValue());
        if (this.hasThirdValue()) {
            result = (result && this.thirdValue == other.thirdValue);
        }
        result = (result && this.hasFourthValue() == other.hasFourthValue());
        if (this.hasFourthValue()) {
            result = (result && this.fourthValue == other.fourthValue);
        }
        result = (result && this.getUnknownFields().equals(other.getUnknownFields()));
        return result;
    }

    @Override
    public final int hashCode() {
        // memoizedHashCode is inherited, and 0 stands for "not computed", so a hash that works out
        // to 0 is recomputed on every call.
        int hash = this.memoizedHashCode;
        if (hash != 0) {
            return hash;
        }
        hash = 779 + this.getDescriptorForType().hashCode();
        if (this.hasFirstValue()) {
            // Each present field mixes in its field number and then its value, so the same value
            // in different fields gives different hashes.
            hash = hash * 37 + 10;
            hash = hash * 53 + this.firstValue;
        }
        if (this.hasSecondValue()) {
            hash = hash * 37 + 11;
            hash = hash * 53 + this.secondValue;
        }
        if (this.hasThirdValue()) {
            hash = hash * 37 + 20;
            hash = hash * 53 + this.thirdValue;
        }
        if (this.hasFourthValue()) {
            hash = hash * 37 + 21;
            hash = hash * 53 + this.fourthValue;
        }
        hash = hash * 29 + this.getUnknownFields().hashCode();
        this.memoizedHashCode = hash;
        return hash;
    }

    /**
     * Starts a fresh builder and copies the prototype's present fields and unknown fields into it.
     */
    public static IntQuadMessageBuilder newBuilder(final IntQuadMessage prototype) {
        return IntQuadMessageBuilder.create().mergeFromProto(prototype);
    }

    @Override
    public final IntQuadMessageBuilder toBuilder() {
        return IntQuadMessageBuilder.create().mergeFromProto(this);
    }

    @Override
    protected final Message.Builder newBuilderForType(final BuilderParent parent) {
        // The new builder calls the parent's markDirty whenever it changes, so the enclosing
        // builder knows to rebuild.
        return new IntQuadMessageBuilder(parent::markDirty, (byte) 0);
    }

    @Override
    public final Message.Builder newBuilderForType() {
        return IntQuadMessageBuilder.create();
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return IntQuadMessage.getDefaultInstance();
    }

    /**
     * The trailing byte only gives IntQuadMessageParser a package-private route to the private
     * stream constructor.
     */
    IntQuadMessage(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite, byte b) throws InvalidProtocolBufferException {
        this(codedInputStream, extensionRegistryLite);
    }

    /**
     * The trailing byte only gives IntQuadMessageBuilder.buildPartial a package-private route to
     * the private builder constructor.
     */
    IntQuadMessage(final Builder builder, byte b) {
        this((Builder<?>) builder);
    }
}

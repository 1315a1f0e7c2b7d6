/*
 * Immutable protobuf message with two optional length-delimited string fields, name (field 1) and
 * value (field 2), plus any unknown fields. Instances come either from the parsing constructor,
 * which TextPairParser calls, or from FirstSubMessageBuilder, which passes itself to the builder
 * constructor and then fills in the fields. Each field is stored as either a String or a
 * ByteString and converted lazily by its accessors, while bits 1 and 2 of bitField0 record
 * presence. Serialized size and hash code are computed once and cached, so they rely on the fields
 * not changing once the builder has set them.
 */
package us.galbevio.gui.lib;

import com.google.protobuf.ByteString;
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

public final class FirstSubMessage extends

        // (READABLE) IMMUTABLE MESSAGE
        GeneratedMessage

        implements BootloaderOrBuilder {

    /**
     * Unknown fields taken from the builder or collected while parsing; writeTo writes them back
     * unchanged, and equals and hashCode include them.
     */
    private final UnknownFieldSet unknownFields;
    /**
     * Presence bits: 1 means name was set, 2 means value was set.
     */
    int bitField0;
    /**
     * Holds either a String or a ByteString; getValue and getValueBytes replace it with the form
     * they produce, so later calls skip the conversion.
     */
    Object value;
    /**
     * Same String-or-ByteString rule as value, handled by getName and getNameBytes.
     */
    Object name;

    // PRIVATE CONSTRUCTOR - THROUGH BUILDER
    private FirstSubMessage(
            GeneratedMessage.Builder<?> builder) {
        super(builder);
        // Field values and presence bits are not set here; buildPartial assigns them after this
        // constructor returns.
        this.unknownFields = builder.getUnknownFields();
    }

    private FirstSubMessage() {
        // Used for the default instance; name and value stay null until the static block runs
        // initFields.
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    // PROVIDE ACCESS TO STATIC FINAL INSTANCE
    public static FirstSubMessage getDefaultInstance() {
        return defaultInstance;
    }

    // REVEAL UNKNOWN FIELDS
    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        return this.unknownFields;
    }

    // PARSING CONSTRUCTOR - USED BY THE PARSER
    private FirstSubMessage(
            CodedInputStream stream,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Defaults both fields to "" so a field absent from the input reads as empty rather than
        // null.
        initFields();
        UnknownFieldSet.Builder unknown_fields_builder = UnknownFieldSet.newBuilder();

        try {
            boolean finished = false;

            // PARSE KNOWN FIELDS
            while (finished == false) {
                // readTag returns 0 at end of input; otherwise the tag is the field number shifted
                // left by three, OR'd with the wire type.
                int field_number = stream.readTag();
                Object currFieldValue;
                switch (field_number) {
                    case 0:
                        finished = true;
                        break;
                    // 10 is field 1 with wire type 2 (1 << 3 | 2), the length-delimited name.
                    case 10:
                        // Raw bytes are kept as a ByteString; UTF-8 decoding is deferred to
                        // getName.
                        currFieldValue = stream.readBytes();
                        this.bitField0 |= 1;
                        this.name = currFieldValue;
                        break;
                    // 18 is field 2 with wire type 2 (2 << 3 | 2), the value.
                    case 18:
                        currFieldValue = stream.readBytes();
                        this.bitField0 |= 2;
                        this.value = currFieldValue;
                        break;

                    // PARSE UNKNOWN FIELDS
                    default:
                        // Unrecognized tags are stored in unknown_fields_builder; a false return
                        // (an end-group tag) stops the loop.
                        if (this.parseUnknownField(
                                stream, unknown_fields_builder, extensionRegistry, field_number) == false)
                            finished = true;
                        break;
                }
            }
        } catch (InvalidProtocolBufferException ex) {
            // Attaches the partly filled message so callers such as the builder's mergeFromStream
            // can keep what was read before the error.
            throw ex.setUnfinishedMessage(this);
        } catch (IOException ex) {
            // Other I/O failures are rewrapped so callers get an InvalidProtocolBufferException
            // that carries the partial message.
            throw new InvalidProtocolBufferException(ex.getMessage())
                    .setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure alike, so an unfinished message also carries the unknown
            // fields read so far.
            this.unknownFields = unknown_fields_builder.build();
            this.makeExtensionsImmutable();
        }
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable
    internalGetFieldAccessorTable() {
        // Reflection accessors are shared with the builder and bound to both classes on first use.
        return SettingsProto.nameFieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        FirstSubMessage.class, FirstSubMessageBuilder.class);
    }

    /**
     * Shared parser; each parse creates a new message through the parsing constructor.
     */
    public static Parser<FirstSubMessage> PARSER = new TextPairParser();
    private static final FirstSubMessage defaultInstance = new
            FirstSubMessage();

    // DEFAULT INSTANCE STARTS WITH EMPTY FIELD VALUES
    static {
        // Needed because the no-argument constructor leaves name and value null.
        defaultInstance.initFields();
    }

    @Override
    public final Parser<FirstSubMessage> getParserForType() {
        return PARSER;
    }

    public final boolean hasName() {
        // Bit 1 is set by parsing tag 10 or by a builder whose name bit was set.
        if ((this.bitField0 & 1) == 1) {
            return true;
        } else {
            return false;
        }
    }

    private String
    getName() {
        // Example: after parsing, name is a ByteString; if its bytes are valid UTF-8 the decoded
        // String replaces it, otherwise every call decodes again and returns a string with
        // replacement characters.
        Object ref = this.name;
        if (ref instanceof String) {
            String string = (String) ref;
            return string;
        }

        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8())
            this.name = s;
        return s;
    }

    private ByteString
    getNameBytes() {
        Object ref = this.name;
        if (ref instanceof String) {
            // Encodes the String once and caches the ByteString, which serialization then reuses.
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.name = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public final boolean
    hasValue() {
        // Bit 2 is set by parsing tag 18 or by a builder whose value bit was set.
        if ((this.bitField0 & 2) == 2) {
            return true;
        } else {
            return false;
        }
    }

    private String
    getValue() {
        // Same lazy conversion as getName, applied to value.
        Object ref = this.value;
        if (ref instanceof String) {
            String string = (String) ref;
            return string;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.value = s;
        }
        return s;
    }

    private ByteString
    getValueBytes() {
        Object ref = this.value;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.value = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    private void
    initFields() {
        this.name = "";
        this.value = "";
    }

    /**
     * -1 means not yet checked; the check stores 1 once it has run.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean
    isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }
        // There are no required fields, so any message counts as initialized.
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void
    writeTo(CodedOutputStream output)
            throws IOException {
        // Fills memoizedSerializedSize before writing; the returned value itself is not needed
        // here.
        this.getSerializedSize();
        // Only present fields are written, so a name explicitly set to "" is written while an
        // unset name is omitted.
        if ((this.bitField0 & 1) == 1) {
            output.writeBytes(1, this.getNameBytes());
        }
        if ((this.bitField0 & 2) == 2) {
            output.writeBytes(2, this.getValueBytes());
        }
        // Unknown fields are appended after the known ones, preserving what was parsed.
        this.getUnknownFields().writeTo(output);
    }

    /**
     * -1 marks the size as not yet computed, since 0 is a valid size for an empty message.
     */
    private int memoizedSerializedSize = -1;

    @Override
    public final int
    getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if ((this.bitField0 & 1) == 1) {
            // computeBytesSize counts tag, length prefix and bytes; for name "ab" that is 1 + 1 +
            // 2 = 4.
            size += CodedOutputStream
                    .computeBytesSize(1, this.getNameBytes());
        }
        if ((this.bitField0 & 2) == 2) {
            size += CodedOutputStream
                    .computeBytesSize(2, this.getValueBytes());
        }
        // Cached after the first call, which relies on the fields not changing afterwards.
        size += this.getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }
    @Override
    protected final Object
    writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }
    @Override
    public final boolean
    equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        // Any other type falls back to the superclass comparison.
        if (!(obj instanceof FirstSubMessage)) {
            return super.equals(obj);
        }
        FirstSubMessage other = (FirstSubMessage) obj;

        boolean result = true;
        // Presence must match first, and values are compared only when set, so two messages with
        // name unset compare equal whatever their stored name holds.
        result = result && (this.hasName() == other.hasName());
        if (this.hasName()) {
            result = result && this.getName()
                    .equals(other.getName());
        }
        result = result && (this.hasValue() == other.hasValue());
        if (this.hasValue()) {
            result = result && this.getValue()
                    .equals(other.getValue());
        }
        result = result && this.getUnknownFields()
                .equals(other.getUnknownFields());
        return result;
    }

    @Override
    public final int hashCode() {
        // 0 means not yet computed; a hash that happens to be 0 is recomputed on each call.
        if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
        }

        // Mixes the descriptor, then each present field's number and value, then the unknown
        // fields, using the same presence rules as equals so that equal messages hash equally.
        int hash = 779;
        hash = hash + this.getDescriptorForType()
                .hashCode();
        if (this.hasName()) {
            hash = 37 * hash + 1;
            hash = 53 * hash + this.getName()
                    .hashCode();
        }
        if (this.hasValue()) {
            hash = 37 * hash + 2;
            hash = 53 * hash + this.getValue()
                    .hashCode();
        }
        hash = 29 * hash + this.getUnknownFields()
                .hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static FirstSubMessageBuilder
    newBuilder(final FirstSubMessage prototype) {
        // Starts from an empty builder and copies the prototype's set fields and unknown fields.
        return new FirstSubMessageBuilder()
                .mergeFromPrototype(prototype);
    }

    // BUILDER PRE-FILLED WITH THIS MESSAGE
    @Override
    public final FirstSubMessageBuilder
    toBuilder() {
        return new FirstSubMessageBuilder()
                .mergeFromPrototype(this);
    }
    @Override
    protected final Message.Builder newBuilderForType(
            GeneratedMessage.BuilderParent builder_parent) {
        // The parent's markDirty is passed as a method reference, and the byte argument only
        // selects the package-private constructor.
        return new FirstSubMessageBuilder(builder_parent::markDirty, (byte) 0);
    }

    @Override
    public final Message.Builder newBuilderForType() {
        return new FirstSubMessageBuilder();
    }

    @Override
    public final Message
    getDefaultInstanceForType() {
        // Same shared instance as getDefaultInstance.
        return defaultInstance;
    }

    FirstSubMessage(
            CodedInputStream stream,
            ExtensionRegistryLite extensionRegistry,
            byte b0)
            throws InvalidProtocolBufferException {
        // Package-private entry used by TextPairParser; the byte only distinguishes this signature
        // from the private one.
        this(stream, extensionRegistry);
    }

    FirstSubMessage(
            GeneratedMessage.Builder builder, byte b0) {
        // Package-private entry used by the builder's buildPartial.
        this(builder);
    }
}

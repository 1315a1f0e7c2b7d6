/*
 * Defines an immutable protobuf message with three optional fields: name (field 1, text),
 * description (field 2, text) and enabled (field 3, boolean). A bit in bitField0 records whether
 * each field is present. Instances come from two places. One is the parsing constructor, which
 * NamedFlagMessageParser calls and which fills fields and bits straight from a CodedInputStream.
 * The other is NamedFlagMessageBuilder, which builds through the builder constructor and then
 * assigns the package-private fields directly. Serialization writes only the fields whose bit is
 * set, followed by any unknown fields. The serialized size and the hash code are computed once and
 * cached.
 */
package us.galbevio.gui.lib;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

public final class NamedFlagMessage
extends GeneratedMessage
implements HighResPositionOrBuilder {

    /**
     * Takes only the unknown fields from the builder; buildPartial assigns the field values and
     * presence bits after this returns.
     */
    NamedFlagMessage(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Used only for the default instance, so it starts with an empty unknown-field set.
     */
    private NamedFlagMessage() {
        unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * The shared default has every field at its default value and no presence bits set;
     * NamedFlagMessageBuilder.mergeValue checks for it by identity and skips it.
     */
    private static final NamedFlagMessage defaultInstance;
    static {
        defaultInstance = new NamedFlagMessage();

        defaultInstance.initFields();
    }

    public static NamedFlagMessage getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    private final UnknownFieldSet unknownFields;
    /**
     * Parsing constructor: reads tags until the input ends or an end-group tag arrives, setting a
     * field and its presence bit for each known tag.
     */
    NamedFlagMessage(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {

        // Sets the fields to their defaults first, so a field absent from the input reads as "" or
        // false.
        initFields();
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

        try {
            boolean done = false;
            while (done == false) {
                // readTag returns 0 at the end of input, which ends the loop through case 0.
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        done = true;
                        break;
                    }
                    default: {
                        // Keeps unrecognized fields in unknownFields so they are written back out
                        // by writeTo; a false return means an end-group tag, which also stops the
                        // loop.
                        if (parseUnknownField(
                                input,
                                unknownFields,
                                extensionRegistry,
                                tag) == false) {
                            done = true;
                        }
                        break;
                    }

                    // Tag 10 is field 1 with wire type 2 (1 << 3 | 2); the raw bytes are stored
                    // and turned into a String only when getName is called.
                    case 10: {
                        final ByteString name = input.readBytes();
                        bitField0 |= 0x00000001;
                        this.name = name;
                        break;
                    }

                    // Tag 18 is field 2 with wire type 2 (2 << 3 | 2).
                    case 18: {
                        final ByteString description = input.readBytes();
                        bitField0 |= 0x00000002;
                        this.description = description;
                        break;
                    }

                    // Tag 24 is field 3 with wire type 0, a varint (3 << 3 | 0).
                    case 24: {
                        bitField0 |= 0x00000004;
                        this.enabled = input.readBool();
                        break;
                    }

                }
            }
        }
        catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message so that callers such as mergeFromStream can still
            // merge the fields read before the error.
            throw e.setUnfinishedMessage(this);
        }
        catch (java.io.IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage())
            .setUnfinishedMessage(this);
        }
        finally {
            // Runs on success and on failure alike, so an unfinished message still carries the
            // unknown fields gathered so far.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return CoreDescriptors.errorMessageFieldAccessorTable.ensureFieldAccessorsInitialized(
                NamedFlagMessage.class,
                NamedFlagMessageBuilder.class
        );
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return defaultInstance;
    }

    public static Parser<NamedFlagMessage> PARSER = new NamedFlagMessageParser();

    @Override
    public final Parser<NamedFlagMessage> getParserForType() {
        return PARSER;
    }

    // Bit flags marking which optional fields are present.
    int bitField0;

    // Holds either a String or a ByteString; converted lazily on access.
    Object name;

    /**
     * Presence comes from the bit, not from the value, so an explicitly set empty name still
     * counts as present.
     */
    public final boolean hasName() {
        if ((bitField0 & 0x00000001) == 0x00000001)
            return true;

        else
            return false;
    }

    /**
     * If the stored ByteString is valid UTF-8, the decoded String replaces it so later calls skip
     * decoding; invalid bytes stay stored as they are and are decoded again on each call.
     */
    private String getName() {
        Object ref = name;
        if (ref instanceof String)
            return (String) ref;

        else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            if (bs.isValidUtf8())
                name = s;

            return s;
        }
    }

    /**
     * Encodes a stored String once and keeps the ByteString, so writeTo and getSerializedSize
     * reuse the same bytes.
     */
    private ByteString getNameBytes() {
        Object ref = name;
        if (ref instanceof String) {
            final ByteString b = ByteString.copyFromUtf8((String) ref);

            name = b;
            return b;
        }
        else {
            return (ByteString) ref;
        }
    }

    /**
     * Holds a String or a ByteString and follows the same lazy conversion as name.
     */
    Object description;

    public final boolean hasDescription() {
        if ((bitField0 & 0x00000002) == 0x00000002)
            return true;

        else
            return false;
    }

    private String getDescription() {
        Object ref = description;
        if (ref instanceof String)
            return (String) ref;

        else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            if (bs.isValidUtf8())
                description = s;

            return s;
        }
    }

    private ByteString getDescriptionBytes() {
        Object ref = description;
        if (ref instanceof String) {
            final ByteString b = ByteString.copyFromUtf8((String) ref);

            description = b;
            return b;
        }
        else {
            return (ByteString) ref;
        }
    }

    boolean enabled;

    public final boolean hasEnabled() {
        return (bitField0 & 0x00000004) == 0x00000004;
    }

    /**
     * Called only from the private and parsing constructors; instances built through the builder
     * take their values from buildPartial instead.
     */
    private void initFields() {
        name = "";
        description = "";
        enabled = false;
    }

    /**
     * -1 means not yet checked. The only assignment stores 1, so isInitialized always returns true
     * for this message.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1)
            return true;

        if (isInitialized == 0)
            return false;

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(CodedOutputStream output)
            throws java.io.IOException {
        // Computes and caches the size first; through getNameBytes and getDescriptionBytes this
        // also caches the ByteString forms that the writes below use.
        getSerializedSize();
        // Writes fields in field-number order and skips any without a presence bit. For example,
        // with only name "ab" set, the output is tag 10, length 2, then the two bytes: four bytes
        // in all.
        if ((bitField0 & 0x00000001) == 0x00000001)
            output.writeBytes(1, getNameBytes());

        if ((bitField0 & 0x00000002) == 0x00000002)
            output.writeBytes(2, getDescriptionBytes());

        if ((bitField0 & 0x00000004) == 0x00000004)
            output.writeBool(3, enabled);

        getUnknownFields().writeTo(output);
    }

    /**
     * -1 means not computed; caching is possible because the fields do not change after
     * construction.
     */
    private int memoizedSerializedSize = -1;

    @Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1)
            return size;

        // For name "ab" alone, computeBytesSize(1, ...) gives 1 tag byte + 1 length byte + 2 data
        // bytes = 4; an absent field adds nothing.
        size = 0;
        if ((bitField0 & 0x00000001) == 0x00000001)
            size += CodedOutputStream.computeBytesSize(1, getNameBytes());

        if ((bitField0 & 0x00000002) == 0x00000002)
            size += CodedOutputStream.computeBytesSize(2, getDescriptionBytes());

        if ((bitField0 & 0x00000004) == 0x00000004)
            size += CodedOutputStream.computeBoolSize(3, enabled);

        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * Two messages are equal only if they have the same presence bits, equal values for the
     * present fields (text compared after decoding) and equal unknown fields; other types fall
     * back to super.equals.
     */
    @Override
    public final boolean equals(final Object obj) {
        if (obj == this)
            return true;

        if ((obj instanceof NamedFlagMessage) == false)
            return super.equals(obj);

        final NamedFlagMessage other = (NamedFlagMessage) obj;
        boolean result = true;
        result = result && hasName() == other.hasName();
        if (hasName())
            result = result && getName().equals(other.getName());

        result = result && hasDescription() == other.hasDescription();
        if (hasDescription())
            result = result && getDescription().equals(other.getDescription());

        result = result && hasEnabled() == other.hasEnabled();
        if (hasEnabled())
            result = result && (enabled == other.enabled);

        result = result && getUnknownFields().equals(other.getUnknownFields());
        return result;
    }

    @Override
    public final int hashCode() {
        // 0 means not computed, so a hash that really comes out as 0 is recomputed on every call.
        if (memoizedHashCode != 0)
            return memoizedHashCode;

        // Starts from 779 plus the descriptor hash. For each present field it then mixes in 37 *
        // hash + field number and 53 * hash + value hash, with Internal.hashBoolean giving 1231
        // for true and 1237 for false.
        int hash = 779;
        hash = hash + getDescriptorForType().hashCode();
        if (hasName()) {
            hash = (37 * hash) + 1;
            hash = (53 * hash) + getName().hashCode();
        }
        if (hasDescription()) {
            hash = (37 * hash) + 2;
            hash = (53 * hash) + getDescription().hashCode();
        }
        if (hasEnabled()) {
            hash = (37 * hash) + 3;
            hash = (53 * hash) + Internal.hashBoolean(enabled);
        }
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    @Override
    public final Message.Builder newBuilderForType() {
        return new NamedFlagMessageBuilder();
    }

    /**
     * Returns a builder holding only the fields that are present in prototype, plus its unknown
     * fields.
     */
    public static NamedFlagMessageBuilder newBuilderFrom(NamedFlagMessage prototype) {
        return new NamedFlagMessageBuilder().mergeValue(prototype);
    }

    @Override
    public final NamedFlagMessageBuilder toBuilder() {
        return new NamedFlagMessageBuilder().mergeValue(this);
    }

    @Override
    protected final Message.Builder newBuilderForType(
            GeneratedMessage.BuilderParent parent) {

        // Hands the parent's markDirty method to the builder as its BuilderAccess.Parent.
        final Message.Builder retval = new NamedFlagMessageBuilder(parent::markDirty);
        return retval;
    }
}

/*
 * Mutable builder for the SettingsMessage type described by the bootloader descriptor, holding
 * five nested sub-messages, two boolean flags and a presence bit mask. Each sub-message lives
 * either as a plain immutable value or, once a nested builder is requested, inside a
 * SingleFieldBuilder that tracks edits for a parent. Values arrive through setters, nested
 * builders, mergeBootloader from another message, or mergeFromStream from wire data. buildPartial
 * copies the current state and presence bits into a new SettingsMessage, and reflection goes
 * through the accessor table that BootloaderProto creates in its static initializer.
 */
package us.galbevio.gui.lib;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.SingleFieldBuilder;

import java.io.IOException;

public final class BootloaderBuilder extends GeneratedMessage.Builder<BootloaderBuilder>
        implements BootloaderOrBuilder {

    /**
     * Static factory returning a builder created without a parent.
     */
    static BootloaderBuilder create() {
        return new BootloaderBuilder();
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return BootloaderProto.bootloaderFieldAccessorTable.ensureFieldAccessorsInitialized(
                SettingsMessage.class, BootloaderBuilder.class);
    }

    /**
     * Field initializers have already set every sub-message to its default instance before
     * maybeForceBuilderInitialization runs, so any eagerly created field builders start from
     * defaults.
     */
    BootloaderBuilder() {
        maybeForceBuilderInitialization();
    }

    /**
     * Passes the parent to the base class; nested field builders created later get
     * getParentForChildren() as their own parent.
     */
    private BootloaderBuilder(BuilderAccess.Parent builderParent) {
        super(builderParent);
        maybeForceBuilderInitialization();
    }

    // Package-visible way to create a builder attached to a parent.
    BootloaderBuilder(BuilderAccess.Parent builderParent, byte unused) {
        this(builderParent);
    }

    /**
     * When BuilderAccess.alwaysUseFieldBuilders() is true, creates the SingleFieldBuilder for all
     * five sub-messages up front instead of on first request. The write and erase builders are
     * built inline here and the other three through their lazy getters. Each plain field is then
     * set to null because its field builder now owns the value.
     */
    private void maybeForceBuilderInitialization() {
        if (BuilderAccess.alwaysUseFieldBuilders()) {
            getReadFieldBuilder();
            if (writeFieldBuilder == null) {
                // The ternary takes the plain value here because the enclosing check found no
                // builder, so the new builder is seeded with the current write value.
                writeFieldBuilder = new SingleFieldBuilder<Reply2, SettingsBuilder, BootloaderOrBuilder>(
                        writeFieldBuilder == null ? write
                                : (Reply2) writeFieldBuilder.getMessage(),
                        getParentForChildren(),
                        isClean());
                write = null;
            }
            if (eraseFieldBuilder == null) {
                eraseFieldBuilder = new SingleFieldBuilder<ModeMessage, ModeMessageBuilder, BootloaderOrBuilder>(
                        eraseFieldBuilder == null ? erase
                                : (ModeMessage) eraseFieldBuilder.getMessage(),
                        getParentForChildren(),
                        isClean());
                erase = null;
            }
            getPartitionLengthRequestFieldBuilder();
            getSetKeyFieldBuilder();
        }
    }


    // Presence bits, one per field in declaration order.
    private int bitField;


    /**
     * Each sub-message has a plain field and a SingleFieldBuilder: while the builder is null the
     * plain field holds the value, and once the builder exists the plain field is null and reads,
     * writes and merges go through the builder. Presence bits: read 0x01, write 0x02, erase 0x04,
     * partitionLengthRequest 0x08, setKey 0x10, bootApplication 0x20, stayInBootloader 0x40.
     */
    private FeedbackMessage4 read = FeedbackMessage4.getDefaultInstance();
    private SingleFieldBuilder<FeedbackMessage4, FeedbackMessageBuilder, BootloaderOrBuilder> readFieldBuilder = null;


    private Reply2 write = Reply2.getDefaultInstance();
    private SingleFieldBuilder<Reply2, SettingsBuilder, BootloaderOrBuilder> writeFieldBuilder = null;


    private ModeMessage erase = ModeMessage.getDefaultInstance();
    private SingleFieldBuilder<ModeMessage, ModeMessageBuilder, BootloaderOrBuilder> eraseFieldBuilder = null;


    private ModeDetailMessage partitionLengthRequest = ModeDetailMessage.getDefaultInstance();
    private SingleFieldBuilder<ModeDetailMessage, MessageBuilder, BootloaderOrBuilder> partitionLengthRequestFieldBuilder = null;


    private Reply setKey = Reply.getDefaultInstance();
    private SingleFieldBuilder<Reply, ReplyBuilder, BootloaderOrBuilder> setKeyFieldBuilder = null;


    /**
     * Copied into the built message as flagA; apart from clear, it is assigned here only by
     * mergeBootloader, together with bit 0x20.
     */
    private boolean bootApplication;


    /**
     * Copied into the built message as flagB; set through setStayInBootloader, which also raises
     * bit 0x40.
     */
    private boolean stayInBootloader;


    /**
     * Returns every field to its default and drops all presence bits; a field builder that already
     * exists is kept and cleared, so that field stays in builder mode.
     */
    private BootloaderBuilder resetFields() {
        // super.clear() resets the state held by the base class, such as unknown fields, before
        // this class resets its own fields.
        super.clear();
        if (readFieldBuilder == null) {
            read = FeedbackMessage4.getDefaultInstance();
        } else {
            readFieldBuilder.clear();
        }
        // -2 is ~0x01 in two's complement, so this clears only the read bit; the later masks -3,
        // -5, -9, -17, -33 and -65 clear bits 0x02, 0x04, 0x08, 0x10, 0x20 and 0x40 in turn.
        bitField &= -2;
        if (writeFieldBuilder == null) {
            write = Reply2.getDefaultInstance();
        } else {
            writeFieldBuilder.clear();
        }
        bitField &= -3;
        if (eraseFieldBuilder == null) {
            erase = ModeMessage.getDefaultInstance();
        } else {
            eraseFieldBuilder.clear();
        }
        bitField &= -5;
        if (partitionLengthRequestFieldBuilder == null) {
            partitionLengthRequest = ModeDetailMessage.getDefaultInstance();
        } else {
            partitionLengthRequestFieldBuilder.clear();
        }
        bitField &= -9;
        if (setKeyFieldBuilder == null) {
            setKey = Reply.getDefaultInstance();
        } else {
            setKeyFieldBuilder.clear();
        }
        bitField &= -17;
        bootApplication = false;
        bitField &= -33;
        stayInBootloader = false;
        bitField &= -65;
        return this;
    }

    /**
     * Copies by snapshotting the current state with buildPartial and merging it into a new
     * parentless builder; buildPartial also runs onBuilt on this builder.
     */
    private BootloaderBuilder cloneBuilder() {
        return new BootloaderBuilder().mergeBootloader(buildPartial());
    }

    @Override
    public final Descriptors.Descriptor getDescriptorForType() {
        return BootloaderProto.bootloaderDescriptor;
    }

    @Override
    public final SettingsMessage getDefaultInstanceForType() {
        return SettingsMessage.getDefaultInstance();
    }

    @Override
    public final SettingsMessage build() {
        SettingsMessage result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public final SettingsMessage buildPartial() {
        SettingsMessage result = new SettingsMessage(this, (byte) 0);
        int from_bitField = bitField;
        int to_bitField = 0;
        if ((from_bitField & 0x00000001) == 0x00000001) {
            to_bitField |= 0x00000001;
        }
        // With a field builder present the section comes from its build(); otherwise the plain
        // value is used as is.
        if (readFieldBuilder == null) {
            result.section1 = read;
        } else {
            result.section1 = readFieldBuilder.build();
        }
        if ((from_bitField & 0x00000002) == 0x00000002) {
            to_bitField |= 0x00000002;
        }
        if (writeFieldBuilder == null) {
            result.section2 = write;
        } else {
            result.section2 = writeFieldBuilder.build();
        }
        if ((from_bitField & 0x00000004) == 0x00000004) {
            to_bitField |= 0x00000004;
        }
        if (eraseFieldBuilder == null) {
            result.section3 = erase;
        } else {
            result.section3 = eraseFieldBuilder.build();
        }
        if ((from_bitField & 0x00000008) == 0x00000008) {
            to_bitField |= 0x00000008;
        }
        if (partitionLengthRequestFieldBuilder == null) {
            result.section4 = partitionLengthRequest;
        } else {
            result.section4 = partitionLengthRequestFieldBuilder.build();
        }
        if ((from_bitField & 0x00000010) == 0x00000010) {
            to_bitField |= 0x00000010;
        }
        if (setKeyFieldBuilder == null) {
            result.section5 = setKey;
        } else {
            result.section5 = setKeyFieldBuilder.build();
        }
        if ((from_bitField & 0x00000020) == 0x00000020) {
            to_bitField |= 0x00000020;
        }
        result.flagA = bootApplication;
        if ((from_bitField & 0x00000040) == 0x00000040) {
            to_bitField |= 0x00000040;
        }
        result.flagB = stayInBootloader;
        result.bitField0 = to_bitField;
        onBuilt();
        return result;
    }

    /**
     * Takes the typed merge path for SettingsMessage and falls back to the base class's
     * descriptor-driven merge for any other Message.
     */
    private BootloaderBuilder mergeFromMessage(Message other) {
        if (other instanceof SettingsMessage) {
            return mergeBootloader((SettingsMessage) other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    /**
     * Each section present in other is merged field by field into an existing set, non-default
     * value, or else replaces the local value. Flags present in other overwrite the local ones,
     * and unknown fields are merged last. Every section present in other ends with its presence
     * bit set here.
     */
    public final BootloaderBuilder mergeBootloader(SettingsMessage other) {
        // Identity check against the shared default instance: an empty message changes nothing,
        // not even presence bits, so the method returns early.
        if (other == SettingsMessage.getDefaultInstance()) {
            return this;
        }
        if (other.hasSection1()) {
            if (readFieldBuilder == null) {
                // Example: if read was set earlier to a non-default value and other also has
                // section1, the two are combined through a FeedbackMessage4 builder; if read is
                // unset or still the default instance, other's section1 is taken directly.
                if ((bitField & 0x00000001) == 0x00000001
                        && read != FeedbackMessage4.getDefaultInstance()) {
                    read =
                            FeedbackMessage4.newBuilder(read).mergeFeedbackMessage(other.section1).
                                    buildPartial();
                } else {
                    read = other.section1;
                }
                onChanged();
            } else {
                // In builder mode the merge is delegated to the field builder instead of
                // rebuilding the plain value.
                readFieldBuilder.mergeFrom(other.section1);
            }
            bitField |= 0x00000001;
        }
        if (other.hasSection2()) {
            if (writeFieldBuilder == null) {
                if ((bitField & 0x00000002) == 0x00000002
                        && write != Reply2.getDefaultInstance()) {
                    write =
                            Reply2.newBuilder(write).mergeSettings(other.section2).
                                    buildPartial();
                } else {
                    write = other.section2;
                }
                onChanged();
            } else {
                writeFieldBuilder.mergeFrom(other.section2);
            }
            bitField |= 0x00000002;
        }
        if (other.hasSection3()) {
            if (eraseFieldBuilder == null) {
                if ((bitField & 0x00000004) == 0x00000004
                        && erase != ModeMessage.getDefaultInstance()) {
                    erase =
                            ModeMessage.newBuilder(erase).mergeFromProto(other.section3).
                                    buildPartial();
                } else {
                    erase = other.section3;
                }
                onChanged();
            } else {
                eraseFieldBuilder.mergeFrom(other.section3);
            }
            bitField |= 0x00000004;
        }
        if (other.hasSection4()) {
            if (partitionLengthRequestFieldBuilder == null) {
                if ((bitField & 0x00000008) == 0x00000008
                        && partitionLengthRequest != ModeDetailMessage.getDefaultInstance()) {
                    partitionLengthRequest =
                            ModeDetailMessage.newBuilder(partitionLengthRequest)
                                    .mergeFromOther(other.section4).buildPartial();
                } else {
                    partitionLengthRequest = other.section4;
                }
                onChanged();
            } else {
                partitionLengthRequestFieldBuilder.mergeFrom(other.section4);
            }
            bitField |= 0x00000008;
        }
        if (other.hasSection5()) {
            if (setKeyFieldBuilder == null) {
                if ((bitField & 0x00000010) == 0x00000010
                        && setKey != Reply.getDefaultInstance()) {
                    setKey =
                            Reply.newBuilder(setKey).mergeFromReply(other.section5).buildPartial();
                } else {
                    setKey = other.section5;
                }
                onChanged();
            } else {
                setKeyFieldBuilder.mergeFrom(other.section5);
            }
            bitField |= 0x00000010;
        }
        // flagA is written directly with its bit and onChanged, while flagB goes through
        // setStayInBootloader, which performs the same three steps for bit 0x40.
        if (other.hasFlagA()) {
            bootApplication = other.flagA;
            bitField |= 0x00000020;
            onChanged();
        }
        if (other.hasFlagB()) {
            setStayInBootloader(other.flagB);
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // No checks are made on this builder, so build() fails only when the built message itself
        // reports uninitialized.
        return true;
    }

    /**
     * Parses a whole SettingsMessage from the stream and merges it. If parsing fails, the finally
     * block still merges the partly parsed message carried by the exception before rethrowing, so
     * fields read before the error are kept. The null check covers an exception with no unfinished
     * message; any other IOException leaves the builder unchanged.
     */
    private BootloaderBuilder mergeFromStream(CodedInputStream stream,
                                              ExtensionRegistryLite extensionRegistry)
            throws IOException {
        SettingsMessage parsedMessage = null;
        try {
            parsedMessage = SettingsMessage.PARSER.parsePartialFrom(stream, extensionRegistry);
        } catch (InvalidProtocolBufferException err) {
            parsedMessage = (SettingsMessage) err.getUnfinishedMessage();
            throw err;
        } finally {
            if (parsedMessage != null) {
                mergeBootloader(parsedMessage);
            }
        }
        return this;
    }


    /**
     * Sets the read presence bit even if the returned builder is never edited, and switches read
     * to builder mode; buildPartial then takes read from readFieldBuilder.build().
     */
    public final FeedbackMessageBuilder getReadBuilder() {
        bitField |= 0x00000001;
        onChanged();
        return getReadFieldBuilder().getBuilder();
    }


    /**
     * Creates the field builder on first call from the current plain value, then nulls read so
     * later accessors see only the builder; later calls return the same instance.
     */
    private SingleFieldBuilder<FeedbackMessage4, FeedbackMessageBuilder, BootloaderOrBuilder> getReadFieldBuilder() {
        if (readFieldBuilder == null) {
            readFieldBuilder =
                    new SingleFieldBuilder<FeedbackMessage4, FeedbackMessageBuilder, BootloaderOrBuilder>(
                            readFieldBuilder == null ? read
                                    : (FeedbackMessage4) readFieldBuilder.getMessage(),
                            getParentForChildren(),
                            isClean());
            read = null;
        }
        return readFieldBuilder;
    }


    /**
     * Replaces write and marks it present; the explicit null check guards only the plain-field
     * path, while in builder mode the value is handed to setMessage.
     */
    public final BootloaderBuilder setWrite(Reply2 value) {
        if (writeFieldBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            write = value;
            onChanged();
        } else {
            writeFieldBuilder.setMessage(value);
        }
        bitField |= 0x00000002;
        return this;
    }


    /**
     * Same pattern as setWrite, for the erase section and bit 0x04.
     */
    public final BootloaderBuilder setErase(ModeMessage value) {
        if (eraseFieldBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            erase = value;
            onChanged();
        } else {
            eraseFieldBuilder.setMessage(value);
        }
        bitField |= 0x00000004;
        return this;
    }


    /**
     * Same pattern as getReadBuilder, for partitionLengthRequest and bit 0x08.
     */
    public final MessageBuilder getPartitionLengthRequestBuilder() {
        bitField |= 0x00000008;
        onChanged();
        return getPartitionLengthRequestFieldBuilder().getBuilder();
    }


    private SingleFieldBuilder<ModeDetailMessage, MessageBuilder, BootloaderOrBuilder> getPartitionLengthRequestFieldBuilder() {
        if (partitionLengthRequestFieldBuilder == null) {
            partitionLengthRequestFieldBuilder =
                    new SingleFieldBuilder<ModeDetailMessage, MessageBuilder, BootloaderOrBuilder>(
                            partitionLengthRequestFieldBuilder == null ? partitionLengthRequest
                                    : (ModeDetailMessage) partitionLengthRequestFieldBuilder.getMessage(),
                            getParentForChildren(),
                            isClean());
            partitionLengthRequest = null;
        }
        return partitionLengthRequestFieldBuilder;
    }


    /**
     * Same pattern as getReadBuilder, for setKey and bit 0x10.
     */
    public final ReplyBuilder getSetKeyBuilder() {
        bitField |= 0x00000010;
        onChanged();
        return getSetKeyFieldBuilder().getBuilder();
    }


    private SingleFieldBuilder<Reply, ReplyBuilder, BootloaderOrBuilder> getSetKeyFieldBuilder() {
        if (setKeyFieldBuilder == null) {
            setKeyFieldBuilder =
                    new SingleFieldBuilder<Reply, ReplyBuilder, BootloaderOrBuilder>(
                            setKeyFieldBuilder == null ? setKey
                                    : (Reply) setKeyFieldBuilder.getMessage(),
                            getParentForChildren(),
                            isClean());
            setKey = null;
        }
        return setKeyFieldBuilder;
    }


    /**
     * Raises bit 0x40 even when value is false, so an explicit false is recorded as present and
     * reaches the built message's bitField0.
     */
    public final BootloaderBuilder setStayInBootloader(boolean value) {
        bitField |= 0x00000040;
        stayInBootloader = value;
        onChanged();
        return this;
    }


    /**
     * The public overrides delegate to the private helpers above and return this concrete builder
     * type.
     */
    @Override
    public final BootloaderBuilder mergeFrom(Message other) {
        return mergeFromMessage(other);
    }

    @Override
    public final BootloaderBuilder mergeFrom(CodedInputStream input,
                                             ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return mergeFromStream(input, extensionRegistry);
    }

    @Override
    public final BootloaderBuilder clear() {
        return resetFields();
    }

    @Override
    public final BootloaderBuilder clone() {
        return cloneBuilder();
    }

}

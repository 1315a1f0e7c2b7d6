/*
 * Mutable builder that assembles SettingsMessage3 values holding four sub-messages and one
 * boolean. Each sub-message lives either in a plain field or, once maybeForceBuilderInitialization
 * has created one, in a SingleFieldBuilder. The reset, merge and build methods check the builder
 * first to decide which of the two to use. bitField records which of the five values are set, bits
 * 0 to 4 in field order. Data enters mainly through mergeSettings: cloneBuilder,
 * SettingsMessage3.newBuilder and parseAndMerge all pass through it, and buildPartial then copies
 * the fields and bits into a new message.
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
import com.google.protobuf.SingleFieldBuilder;

public final class SettingsBuilder4 extends GeneratedMessage.Builder<SettingsBuilder4>
        implements HighResPositionOrBuilder {
    @Override
    protected final GeneratedMessage.FieldAccessorTable
    internalGetFieldAccessorTable() {
        return SettingsProto.settingsFieldAccessorTable.ensureFieldAccessorsInitialized(
                SettingsMessage3.class, SettingsBuilder4.class);
    }

    SettingsBuilder4() {
        maybeForceBuilderInitialization();
    }

    private SettingsBuilder4(
            BuilderAccess.Parent parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    /**
     * When BuilderAccess.alwaysUseFieldBuilders() is true, moves each sub-message from its plain
     * field into a new SingleFieldBuilder and sets the plain field to null, so from then on only
     * the builder holds the value. When it is false, nothing changes and the plain fields stay in
     * use. The inner null checks make a repeated call leave existing builders alone. Because each
     * builder is null inside its own branch, the ternary always passes the plain field as the
     * initial message.
     */
    private void
    maybeForceBuilderInitialization() {
        if (BuilderAccess.alwaysUseFieldBuilders()) {
            if (firstMessageBuilder == null) {
                firstMessageBuilder = new SingleFieldBuilder<>(
                        firstMessageBuilder == null ? this.firstMessage
                                : (FirstSubMessage) firstMessageBuilder.getMessage(),
                        getParentForChildren(), isClean());
                this.firstMessage = null;
            }
            if (secondMessageBuilder == null) {
                secondMessageBuilder = new SingleFieldBuilder<>(
                        secondMessageBuilder == null ? this.secondMessage
                                : (IntQuadMessage) secondMessageBuilder.getMessage(),
                        getParentForChildren(), isClean());
                this.secondMessage = null;
            }
            if (thirdMessageBuilder == null) {
                thirdMessageBuilder = new SingleFieldBuilder<>(
                        thirdMessageBuilder == null ? this.thirdMessage
                                : (DeviceSettings4) thirdMessageBuilder.getMessage(),
                        getParentForChildren(), isClean());
                this.thirdMessage = null;
            }
            if (fourthMessageBuilder == null) {
                fourthMessageBuilder = new SingleFieldBuilder<>(
                        fourthMessageBuilder == null ? this.fourthMessage
                                : (Config2) fourthMessageBuilder.getMessage(),
                        getParentForChildren(), isClean());
                this.fourthMessage = null;
            }
        }
    }

    /**
     * Returns every value to its default. A plain field gets its type's default instance, while a
     * field builder is cleared in place rather than replaced. Each matching bit 0 to 4 in bitField
     * is cleared, so the next built message reports none of them present.
     */
    private SettingsBuilder4 resetBuilder() {
        super.clear();
        if (firstMessageBuilder == null) {
            this.firstMessage = FirstSubMessage.getDefaultInstance();
        } else {
            firstMessageBuilder.clear();
        }
        this.bitField &= ~(1 << 0);
        if (secondMessageBuilder == null) {
            this.secondMessage = IntQuadMessage.getDefaultInstance();
        } else {
            secondMessageBuilder.clear();
        }
        this.bitField &= ~(1 << 1);
        if (thirdMessageBuilder == null) {
            this.thirdMessage = DeviceSettings4.getDefault();
        } else {
            thirdMessageBuilder.clear();
        }
        this.bitField &= ~(1 << 2);
        if (fourthMessageBuilder == null) {
            this.fourthMessage = Config2.getDefaultInstance();
        } else {
            fourthMessageBuilder.clear();
        }
        this.bitField &= ~(1 << 3);
        this.flag = false;
        this.bitField &= ~(1 << 4);
        return this;
    }

    /**
     * Snapshots the current state with buildPartial and merges that snapshot into a fresh builder.
     * As a side effect, buildPartial also calls onBuilt on this builder.
     */
    private SettingsBuilder4 cloneBuilder() {
        return new SettingsBuilder4().mergeSettings(buildPartial());
    }

    @Override
    public final Descriptors.Descriptor
    getDescriptorForType() {
        return SettingsProto.settingsDescriptor;
    }

    /**
     * Does the same as buildPartial, then throws the exception from
     * newUninitializedMessageException if the result reports itself uninitialized.
     */
    private SettingsMessage3 buildChecked() {
        SettingsMessage3 result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    /**
     * Copies each set bit from bitField into the result's presenceBits. It also copies every field
     * value whether or not its bit is set, so unset fields carry the default instances from the
     * field initialisers or resetBuilder, and has* on the result reads only the bits. Example:
     * bitField 0b10001 (17) gives presenceBits 17, so only hasFirstMessage and hasFlag are true.
     */
    @Override
    public final SettingsMessage3 buildPartial() {
        // The byte argument selects the package-visible SettingsMessage3 constructor that takes a
        // builder.
        SettingsMessage3 result = new SettingsMessage3(this, (byte) 0);
        int from_bitField = this.bitField;
        int to_bitField = 0;
        if ((from_bitField & (1 << 0)) == (1 << 0)) {
            to_bitField |= (1 << 0);
        }
        if (firstMessageBuilder == null) {
            result.firstMessage = this.firstMessage;
        } else {
            result.firstMessage = firstMessageBuilder.build();
        }
        if ((from_bitField & (1 << 1)) == (1 << 1)) {
            to_bitField |= (1 << 1);
        }
        if (secondMessageBuilder == null) {
            result.secondMessage = this.secondMessage;
        } else {
            result.secondMessage = secondMessageBuilder.build();
        }
        if ((from_bitField & (1 << 2)) == (1 << 2)) {
            to_bitField |= (1 << 2);
        }
        if (thirdMessageBuilder == null) {
            result.thirdMessage = this.thirdMessage;
        } else {
            result.thirdMessage = thirdMessageBuilder.build();
        }
        if ((from_bitField & (1 << 3)) == (1 << 3)) {
            to_bitField |= (1 << 3);
        }
        if (fourthMessageBuilder == null) {
            result.fourthMessage = this.fourthMessage;
        } else {
            result.fourthMessage = fourthMessageBuilder.build();
        }
        if ((from_bitField & (1 << 4)) == (1 << 4)) {
            to_bitField |= (1 << 4);
        }
        result.flag = this.flag;
        result.presenceBits = to_bitField;
        onBuilt();
        return result;
    }

    private SettingsBuilder4
    mergeFromMessage(Message other) {
        if (other instanceof SettingsMessage3) {
            return mergeSettings((SettingsMessage3) other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    /**
     * Merges other into this builder field by field, touching only the fields that other marks
     * present. A sub-message already set here and not the default instance is combined with
     * other's value through that type's own builder; otherwise other's value replaces it. The flag
     * is overwritten, and unknown fields are merged last.
     */
    public final SettingsBuilder4
    mergeSettings(SettingsMessage3 other) {
        // Merging the shared default instance changes nothing, so the method returns at once. The
        // test compares identity, not equality.
        if (other == SettingsMessage3.getDefaultInstance()) return this;
        if (other.hasFirstMessage()) {
            FirstSubMessage value = other.firstMessage;
            if (firstMessageBuilder == null) {
                // Combining is needed only when a real value is already held. If the bit is clear
                // or the field is still the default instance, taking other's value directly gives
                // the same result without building a copy.
                if (((this.bitField & (1 << 0)) == (1 << 0)) &&
                        this.firstMessage != FirstSubMessage.getDefaultInstance()) {
                    this.firstMessage =
                            FirstSubMessage.newBuilder(this.firstMessage)
                                    .mergeFrom(value).buildPartial();
                } else {
                    this.firstMessage = value;
                }
                onChanged();
            } else {
                // With a field builder present, the merge goes into it rather than into the plain
                // field, which maybeForceBuilderInitialization left null.
                firstMessageBuilder.mergeFrom(value);
            }
            this.bitField |= (1 << 0);
        }
        if (other.hasSecondMessage()) {
            IntQuadMessage value = other.secondMessage;
            if (secondMessageBuilder == null) {
                if (((this.bitField & (1 << 1)) == (1 << 1)) &&
                        this.secondMessage != IntQuadMessage.getDefaultInstance()) {
                    this.secondMessage =
                            IntQuadMessage.newBuilder(this.secondMessage)
                                    .mergeFromProto(value).buildPartial();
                } else {
                    this.secondMessage = value;
                }
                onChanged();
            } else {
                secondMessageBuilder.mergeFrom(value);
            }
            this.bitField |= (1 << 1);
        }
        if (other.hasThirdMessage()) {
            DeviceSettings4 value = other.thirdMessage;
            if (thirdMessageBuilder == null) {
                if (((this.bitField & (1 << 2)) == (1 << 2)) &&
                        this.thirdMessage != DeviceSettings4.getDefault()) {
                    this.thirdMessage =
                            DeviceSettings4.builderFrom(this.thirdMessage)
                                    .mergeDeviceSettings(value).buildPartial();
                } else {
                    this.thirdMessage = value;
                }
                onChanged();
            } else {
                thirdMessageBuilder.mergeFrom(value);
            }
            this.bitField |= (1 << 2);
        }
        if (other.hasFourthMessage()) {
            Config2 value = other.fourthMessage;
            if (fourthMessageBuilder == null) {
                if (((this.bitField & (1 << 3)) == (1 << 3)) &&
                        this.fourthMessage != Config2.getDefaultInstance()) {
                    this.fourthMessage =
                            Config2.newBuilder(this.fourthMessage)
                                    .mergeFromConfig(value).buildPartial();
                } else {
                    this.fourthMessage = value;
                }
                onChanged();
            } else {
                fourthMessageBuilder.mergeFrom(value);
            }
            this.bitField |= (1 << 3);
        }
        // A bool has nothing to combine, so the value from the later merge wins.
        if (other.hasFlag()) {
            boolean value = other.flag;
            this.bitField |= (1 << 4);
            this.flag = value;
            onChanged();
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    /**
     * The builder imposes no required fields, so it reports itself initialized in every state.
     */
    @Override
    public final boolean isInitialized() {
        return true;
    }

    /**
     * Parses one SettingsMessage3 from input and merges it in. If parsing fails, the finally block
     * still merges whatever partial message the exception carried, so fields read before the error
     * stay in this builder, and the exception is then rethrown. If the exception carries no
     * unfinished message, nothing is merged.
     */
    private SettingsBuilder4 parseAndMerge(
            CodedInputStream input, ExtensionRegistryLite extensions)
            throws java.io.IOException {
        SettingsMessage3 parsedMessage = null;
        try {
            parsedMessage = SettingsMessage3.PARSER.parsePartialFrom(input, extensions);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (SettingsMessage3) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeSettings(parsedMessage);
            }
        }
        return this;
    }

    /**
     * Bits 0 to 3 mark the four sub-messages as set and bit 4 marks the flag. buildPartial copies
     * these bits into SettingsMessage3.presenceBits.
     */
    private int bitField;

    /**
     * Holds the first sub-message while firstMessageBuilder is null. It is set to null once that
     * builder takes over, and the same pairing applies to the other three sub-messages.
     */
    private FirstSubMessage firstMessage = FirstSubMessage.getDefaultInstance();

    private SingleFieldBuilder<
            FirstSubMessage, FirstSubMessageBuilder, HighResPositionOrBuilder>
            firstMessageBuilder;

    private IntQuadMessage secondMessage = IntQuadMessage.getDefaultInstance();

    private SingleFieldBuilder<
            IntQuadMessage, IntQuadMessageBuilder, HighResPositionOrBuilder>
            secondMessageBuilder;

    private DeviceSettings4 thirdMessage = DeviceSettings4.getDefault();

    private SingleFieldBuilder<
            DeviceSettings4, ControlCommandBuilder, HighResPositionOrBuilder>
            thirdMessageBuilder;

    private Config2 fourthMessage = Config2.getDefaultInstance();

    private SingleFieldBuilder<
            Config2, ConfigBuilder3, HighResPositionOrBuilder>
            fourthMessageBuilder;

    private boolean flag;

    @Override
    public final Message build() {
        return buildChecked();
    }

    @Override
    public final SettingsBuilder4
    mergeFrom(Message other) {
        return mergeFromMessage(other);
    }

    @Override
    public final SettingsBuilder4
    mergeFrom(CodedInputStream input, ExtensionRegistryLite extensions)
            throws java.io.IOException {
        return parseAndMerge(input, extensions);
    }

    @Override
    public final SettingsBuilder4 clear() {
        return resetBuilder();
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return SettingsMessage3.getDefaultInstance();
    }

    @Override
    public final SettingsBuilder4 clone() {
        return cloneBuilder();
    }

    /**
     * The byte argument is ignored. It only gives SettingsMessage3.newBuilderForType a
     * package-visible way to reach the private parent constructor.
     */
    SettingsBuilder4(BuilderAccess.Parent parent, byte unused) {
        this(parent);
    }
}

/*
 * Mutable builder for Config2 that holds each of the six StatusMessage2 fields either as a plain
 * message or, once one is created, inside a SingleFieldBuilder, with bitField0 recording which
 * fields have been set (0x1 for field 1 up to 0x20 for field 6). Values arrive through
 * mergeFromConfig, either from an existing Config2 or from one parsed off a stream by
 * mergeFromStream, and leave through buildPartial, which copies values and presence bits into a
 * new Config2. clear resets every field to the StatusMessage2 default and drops its presence bit,
 * and clone rebuilds a fresh builder from buildPartial.
 */
package us.galbevio.gui.lib;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.SingleFieldBuilder;

import java.io.IOException;

public final class ConfigBuilder3 extends GeneratedMessage.Builder<ConfigBuilder3> implements BootloaderOrBuilder {
    /**
     * Presence of fields 1 to 6, one bit each, copied position for position into
     * Config2.presenceBits.
     */
    private int bitField0;
    /**
     * For each field only one of the pair is in use: while the SingleFieldBuilder is null the
     * plain message holds the value, and once it exists the plain message is set to null and the
     * builder holds it.
     */
    private StatusMessage2 first;
    private SingleFieldBuilder<StatusMessage2, PinConfigBuilder, BootloaderOrBuilder> firstBuilder;
    private StatusMessage2 second;
    private SingleFieldBuilder<StatusMessage2, PinConfigBuilder, BootloaderOrBuilder> secondBuilder;
    private StatusMessage2 third;
    private SingleFieldBuilder<StatusMessage2, PinConfigBuilder, BootloaderOrBuilder> thirdBuilder;
    private StatusMessage2 fourth;
    private SingleFieldBuilder<StatusMessage2, PinConfigBuilder, BootloaderOrBuilder> fourthBuilder;
    private StatusMessage2 fifth;
    private SingleFieldBuilder<StatusMessage2, PinConfigBuilder, BootloaderOrBuilder> fifthBuilder;
    private StatusMessage2 sixth;
    private SingleFieldBuilder<StatusMessage2, PinConfigBuilder, BootloaderOrBuilder> sixthBuilder;

    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return SettingsProto.ioConfigFieldAccessorTable.ensureFieldAccessorsInitialized(Config2.class, ConfigBuilder3.class);
    }

    /**
     * Starts every field at the StatusMessage2 default with no presence bits set.
     */
    ConfigBuilder3() {
        this.first = StatusMessage2.getDefaultInstance();
        this.second = StatusMessage2.getDefaultInstance();
        this.third = StatusMessage2.getDefaultInstance();
        this.fourth = StatusMessage2.getDefaultInstance();
        this.fifth = StatusMessage2.getDefaultInstance();
        this.sixth = StatusMessage2.getDefaultInstance();
        this.maybeForceBuilderInitialization();
    }

    /**
     * Variant whose changes are reported to builderParent through the superclass.
     */
    private ConfigBuilder3(final BuilderAccess.Parent builderParent) {
        super(builderParent);
        this.first = StatusMessage2.getDefaultInstance();
        this.second = StatusMessage2.getDefaultInstance();
        this.third = StatusMessage2.getDefaultInstance();
        this.fourth = StatusMessage2.getDefaultInstance();
        this.fifth = StatusMessage2.getDefaultInstance();
        this.sixth = StatusMessage2.getDefaultInstance();
        this.maybeForceBuilderInitialization();
    }

    /**
     * Moves each plain value into a new SingleFieldBuilder only when
     * BuilderAccess.alwaysUseFieldBuilders() returns true; otherwise the plain fields stay in use.
     */
    private void maybeForceBuilderInitialization() {
        if (BuilderAccess.alwaysUseFieldBuilders()) {
            if (this.firstBuilder == null) {
                // The new field builder reports to this builder's parent-for-children and starts
                // clean if this builder is clean; the plain field is then nulled so the field
                // builder is the only holder.
                this.firstBuilder = new SingleFieldBuilder<>(this.firstBuilder == null ? this.first : this.firstBuilder.getMessage(), this.getParentForChildren(), this.isClean());
                this.first = null;
            }
            if (this.secondBuilder == null) {
                this.secondBuilder = new SingleFieldBuilder<>(this.secondBuilder == null ? this.second : this.secondBuilder.getMessage(), this.getParentForChildren(), this.isClean());
                this.second = null;
            }
            if (this.thirdBuilder == null) {
                this.thirdBuilder = new SingleFieldBuilder<>(this.thirdBuilder == null ? this.third : this.thirdBuilder.getMessage(), this.getParentForChildren(), this.isClean());
                this.third = null;
            }
            if (this.fourthBuilder == null) {
                this.fourthBuilder = new SingleFieldBuilder<>(this.fourthBuilder == null ? this.fourth : this.fourthBuilder.getMessage(), this.getParentForChildren(), this.isClean());
                this.fourth = null;
            }
            if (this.fifthBuilder == null) {
                this.fifthBuilder = new SingleFieldBuilder<>(this.fifthBuilder == null ? this.fifth : this.fifthBuilder.getMessage(), this.getParentForChildren(), this.isClean());
                this.fifth = null;
            }
            if (this.sixthBuilder == null) {
                this.sixthBuilder = new SingleFieldBuilder<>(this.sixthBuilder == null ? this.sixth : this.sixthBuilder.getMessage(), this.getParentForChildren(), this.isClean());
                this.sixth = null;
            }
        }
    }

    /**
     * Resets each field to the default, through its SingleFieldBuilder when one exists, and clears
     * its presence bit. Each mask has one zero bit: 0xFFFFFFFE clears 0x1, 0xFFFFFFFD clears 0x2,
     * through 0xFFFFFFDF clearing 0x20, so bitField0 0x3F ends at 0.
     */
    private ConfigBuilder3 clearBuilder() {
        // Lets the superclass reset its own state, including unknown fields.
        super.clear();
        if (this.firstBuilder == null) {
            this.first = StatusMessage2.getDefaultInstance();
        } else {
            this.firstBuilder.clear();
        }
        this.bitField0 &= 0xFFFFFFFE;
        if (this.secondBuilder == null) {
            this.second = StatusMessage2.getDefaultInstance();
        } else {
            this.secondBuilder.clear();
        }
        this.bitField0 &= 0xFFFFFFFD;
        if (this.thirdBuilder == null) {
            this.third = StatusMessage2.getDefaultInstance();
        } else {
            this.thirdBuilder.clear();
        }
        this.bitField0 &= 0xFFFFFFFB;
        if (this.fourthBuilder == null) {
            this.fourth = StatusMessage2.getDefaultInstance();
        } else {
            this.fourthBuilder.clear();
        }
        this.bitField0 &= 0xFFFFFFF7;
        if (this.fifthBuilder == null) {
            this.fifth = StatusMessage2.getDefaultInstance();
        } else {
            this.fifthBuilder.clear();
        }
        this.bitField0 &= 0xFFFFFFEF;
        if (this.sixthBuilder == null) {
            this.sixth = StatusMessage2.getDefaultInstance();
        } else {
            this.sixthBuilder.clear();
        }
        this.bitField0 &= 0xFFFFFFDF;
        return this;
    }

    /**
     * Copies through an intermediate Config2, so the clone has the same values and presence bits
     * but no parent builder.
     */
    private ConfigBuilder3 cloneBuilder() {
        return new ConfigBuilder3().mergeFromConfig(this.buildPartial());
    }

    public final Descriptors.Descriptor getDescriptorForType() {
        return SettingsProto.ioConfigDescriptor;
    }

    /**
     * Like buildPartial, but throws if the resulting Config2 reports itself uninitialized; build
     * delegates here.
     */
    private Config2 buildPartialChecked() {
        final Config2 result;
        if (!(result = this.buildPartial()).isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    /**
     * Every field value is copied whether present or not, and each presence bit keeps its
     * position; for example bitField0 0x5 gives presenceBits 5, so only hasFirst and hasThird are
     * true. A field held in a SingleFieldBuilder contributes that builder's built message.
     */
    public final Config2 buildPartial() {
        // The byte overload takes this builder's unknown fields.
        final Config2 config2 = new Config2(this, (byte) 0);
        final int fromBits = bitField0;
        int toBits = 0;
        if ((fromBits & 0x1) == 0x1) {
            toBits = 1;
        }
        if (this.firstBuilder == null) {
            config2.first = this.first;
        } else {
            config2.first = this.firstBuilder.build();
        }
        if ((fromBits & 0x2) == 0x2) {
            toBits |= 2;
        }
        if (this.secondBuilder == null) {
            config2.second = this.second;
        } else {
            config2.second = this.secondBuilder.build();
        }
        if ((fromBits & 0x4) == 0x4) {
            toBits |= 4;
        }
        if (this.thirdBuilder == null) {
            config2.third = this.third;
        } else {
            config2.third = this.thirdBuilder.build();
        }
        if ((fromBits & 0x8) == 0x8) {
            toBits |= 8;
        }
        if (this.fourthBuilder == null) {
            config2.fourth = this.fourth;
        } else {
            config2.fourth = this.fourthBuilder.build();
        }
        if ((fromBits & 0x10) == 0x10) {
            toBits |= 16;
        }
        if (this.fifthBuilder == null) {
            config2.fifth = this.fifth;
        } else {
            config2.fifth = this.fifthBuilder.build();
        }
        if ((fromBits & 0x20) == 0x20) {
            toBits |= 32;
        }
        if (this.sixthBuilder == null) {
            config2.sixth = this.sixth;
        } else {
            config2.sixth = this.sixthBuilder.build();
        }
        config2.presenceBits = toBits;
        // Tells the superclass that a message was built from this builder.
        this.onBuilt();
        return config2;
    }

    /**
     * Config2 values go through the field-by-field merge; other messages use the superclass merge.
     */
    public final ConfigBuilder3 mergeFrom(final Message message) {
        if (message instanceof Config2) {
            return this.mergeFromConfig((Config2) message);
        }
        super.mergeFrom(message);
        return this;
    }

    /**
     * Merges each present field of config2: if this builder already has the field set to a
     * non-default value, the two are combined through a StatusMessage2 builder, otherwise the
     * incoming value replaces it. The field's presence bit is then set, and unknown fields are
     * merged at the end. The shared default instance returns at once, since it has no presence
     * bits set.
     */
    public final ConfigBuilder3 mergeFromConfig(final Config2 config2) {
        if (config2 == Config2.getDefaultInstance()) {
            return this;
        }
        if (config2.hasFirst()) {
            final StatusMessage2 first = config2.first;
            if (this.firstBuilder == null) {
                // A field whose bit is set but which still holds the default needs no combining,
                // so the incoming value simply replaces it.
                if ((this.bitField0 & 0x1) == 0x1 && this.first != StatusMessage2.getDefaultInstance()) {
                    this.first = StatusMessage2.newBuilderFrom(this.first).mergePinConfig(first).buildPartial();
                } else {
                    this.first = first;
                }
                // Reports the change to any parent builder.
                this.onChanged();
            } else {
                this.firstBuilder.mergeFrom(first);
            }
            this.bitField0 |= 0x1;
        }
        if (config2.hasSecond()) {
            final StatusMessage2 second = config2.second;
            if (this.secondBuilder == null) {
                if ((this.bitField0 & 0x2) == 0x2 && this.second != StatusMessage2.getDefaultInstance()) {
                    this.second = StatusMessage2.newBuilderFrom(this.second).mergePinConfig(second).buildPartial();
                } else {
                    this.second = second;
                }
                this.onChanged();
            } else {
                this.secondBuilder.mergeFrom(second);
            }
            this.bitField0 |= 0x2;
        }
        if (config2.hasThird()) {
            final StatusMessage2 third = config2.third;
            if (this.thirdBuilder == null) {
                if ((this.bitField0 & 0x4) == 0x4 && this.third != StatusMessage2.getDefaultInstance()) {
                    this.third = StatusMessage2.newBuilderFrom(this.third).mergePinConfig(third).buildPartial();
                } else {
                    this.third = third;
                }
                this.onChanged();
            } else {
                this.thirdBuilder.mergeFrom(third);
            }
            this.bitField0 |= 0x4;
        }
        if (config2.hasFourth()) {
            final StatusMessage2 fourth = config2.fourth;
            if (this.fourthBuilder == null) {
                if ((this.bitField0 & 0x8) == 0x8 && this.fourth != StatusMessage2.getDefaultInstance()) {
                    this.fourth = StatusMessage2.newBuilderFrom(this.fourth).mergePinConfig(fourth).buildPartial();
                } else {
                    this.fourth = fourth;
                }
                this.onChanged();
            } else {
                this.fourthBuilder.mergeFrom(fourth);
            }
            this.bitField0 |= 0x8;
        }
        if (config2.hasFifth()) {
            final StatusMessage2 fifth = config2.fifth;
            if (this.fifthBuilder == null) {
                if ((this.bitField0 & 0x10) == 0x10 && this.fifth != StatusMessage2.getDefaultInstance()) {
                    this.fifth = StatusMessage2.newBuilderFrom(this.fifth).mergePinConfig(fifth).buildPartial();
                } else {
                    this.fifth = fifth;
                }
                this.onChanged();
            } else {
                this.fifthBuilder.mergeFrom(fifth);
            }
            this.bitField0 |= 0x10;
        }
        if (config2.hasSixth()) {
            final StatusMessage2 sixth = config2.sixth;
            if (this.sixthBuilder == null) {
                if ((this.bitField0 & 0x20) == 0x20 && this.sixth != StatusMessage2.getDefaultInstance()) {
                    this.sixth = StatusMessage2.newBuilderFrom(this.sixth).mergePinConfig(sixth).buildPartial();
                } else {
                    this.sixth = sixth;
                }
                this.onChanged();
            } else {
                this.sixthBuilder.mergeFrom(sixth);
            }
            this.bitField0 |= 0x20;
        }
        this.mergeUnknownFields(config2.getUnknownFields());
        return this;
    }

    /**
     * Returns true without checking any field.
     */
    public final boolean isInitialized() {
        return true;
    }

    /**
     * Parses a whole Config2 from the stream and merges it in. If parsing fails, the partly read
     * message carried by the exception is merged before the exception propagates, so fields read
     * before the failure still reach this builder. The finally block does the merge in both cases,
     * after the return value has been chosen.
     */
    private ConfigBuilder3 mergeFromStream(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
        Config2 parsePartialFrom = null;
        try {
            parsePartialFrom = Config2.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
            return this;
        }
        catch (InvalidProtocolBufferException ex) {
            // May be null when the exception carries no message, in which case nothing is merged.
            parsePartialFrom = (Config2) ex.getUnfinishedMessage();
            throw ex;
        }
        finally {
            if (parsePartialFrom != null) {
                this.mergeFromConfig(parsePartialFrom);
            }
        }
    }

    public final ConfigBuilder3 clear() {
        return this.clearBuilder();
    }

    public final ConfigBuilder3 clone() {
        return this.cloneBuilder();
    }

    public final ConfigBuilder3 mergeFrom(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return this.mergeFromStream(codedInputStream, extensionRegistryLite);
    }

    /**
     * Checked build that throws if the result reports itself uninitialized.
     */
    public final Message build() {
        return this.buildPartialChecked();
    }

    public final Message getDefaultInstanceForType() {
        return Config2.getDefaultInstance();
    }

    /**
     * Factory behind Config2.newBuilder and the no-argument newBuilderForType.
     */
    static ConfigBuilder3 create() {
        return new ConfigBuilder3();
    }

    /**
     * Package-private entry for Config2.newBuilderForType(BuilderParent); the byte argument only
     * selects this overload.
     */
    ConfigBuilder3(final BuilderAccess.Parent builderParent, final byte b) {
        this(builderParent);
    }
}

/*
 * Assembles a SectionSet message from eight optional Sample sections and a presence bit mask. Each
 * section is held either as a plain immutable Sample field or, once a SingleFieldBuilder exists
 * for it, only inside that builder, and every method checks which holder is active before reading
 * or writing. Merging from another SectionSet, from a generic Message or from a coded stream fills
 * sections and sets their bits. buildPartial then copies the current values and bits into a new
 * SectionSet. Bit 1 marks section 1, bit 2 section 2, and so on, doubling up to bit 128 for
 * section 8.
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

import java.io.IOException;

/**
 * Mutable builder for SectionSet; reflection-based access resolves through the pinBank descriptor
 * and accessor table in ControlDescriptors.
 */
public final class FrameBuilder extends GeneratedMessage.Builder<FrameBuilder> implements BootloaderOrBuilder {
    /**
     * Presence mask for the eight sections: the bit 1 << (n - 1) is set once section n has been
     * merged in, and clear() drops it again. Only the low eight bits are ever read or written
     * here.
     */
    private int bits;
    private Sample firstSample;
    /**
     * Nested builder for section 1. While it is null, firstSample holds the value; once it is
     * created it owns the value and firstSample is null. The seven pairs below follow the same
     * rule.
     */
    private SingleFieldBuilder<Sample, ProtoMessageBuilder, BootloaderOrBuilder> firstSampleBuilder;
    private Sample secondSample;
    private SingleFieldBuilder<Sample, ProtoMessageBuilder, BootloaderOrBuilder> secondSampleBuilder;
    private Sample thirdSample;
    private SingleFieldBuilder<Sample, ProtoMessageBuilder, BootloaderOrBuilder> thirdSampleBuilder;
    private Sample fourthSample;
    private SingleFieldBuilder<Sample, ProtoMessageBuilder, BootloaderOrBuilder> fourthSampleBuilder;
    private Sample fifthSample;
    private SingleFieldBuilder<Sample, ProtoMessageBuilder, BootloaderOrBuilder> fifthSampleBuilder;
    private Sample sixthSample;
    private SingleFieldBuilder<Sample, ProtoMessageBuilder, BootloaderOrBuilder> sixthSampleBuilder;
    private Sample seventhSample;
    private SingleFieldBuilder<Sample, ProtoMessageBuilder, BootloaderOrBuilder> seventhSampleBuilder;
    private Sample eighthSample;
    private SingleFieldBuilder<Sample, ProtoMessageBuilder, BootloaderOrBuilder> eighthSampleBuilder;

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ControlDescriptors.pinBankFieldAccessorTable.ensureFieldAccessorsInitialized(SectionSet.class, FrameBuilder.class);
    }

    /**
     * Every section starts at the shared Sample default instance, so a read before any merge sees
     * an empty Sample rather than null. initFieldBuilders must run last because it may move these
     * defaults into nested builders.
     */
    FrameBuilder() {
        this.firstSample = Sample.getDefaultInstance();
        this.secondSample = Sample.getDefaultInstance();
        this.thirdSample = Sample.getDefaultInstance();
        this.fourthSample = Sample.getDefaultInstance();
        this.fifthSample = Sample.getDefaultInstance();
        this.sixthSample = Sample.getDefaultInstance();
        this.seventhSample = Sample.getDefaultInstance();
        this.eighthSample = Sample.getDefaultInstance();
        this.initFieldBuilders();
    }

    /**
     * Builder nested under a parent builder; the parent goes to the superclass so this builder's
     * changes can be reported to it. Section setup is the same as in the no-argument constructor.
     */
    private FrameBuilder(BuilderAccess.Parent parent) {
        super(parent);
        this.firstSample = Sample.getDefaultInstance();
        this.secondSample = Sample.getDefaultInstance();
        this.thirdSample = Sample.getDefaultInstance();
        this.fourthSample = Sample.getDefaultInstance();
        this.fifthSample = Sample.getDefaultInstance();
        this.sixthSample = Sample.getDefaultInstance();
        this.seventhSample = Sample.getDefaultInstance();
        this.eighthSample = Sample.getDefaultInstance();
        this.initFieldBuilders();
    }

    /**
     * Only when BuilderAccess.alwaysUseFieldBuilders() is on, each section's value moves into a nested
     * builder and the plain field is set to null. After that, every path must go through the
     * builder.
     */
    private void initFieldBuilders() {
        if (BuilderAccess.alwaysUseFieldBuilders()) {
            if (this.firstSampleBuilder == null) {
                // Passing getParentForChildren links the nested builder back to this one, so edits
                // made through it mark this builder as changed.
                this.firstSampleBuilder = new SingleFieldBuilder<Sample, ProtoMessageBuilder, BootloaderOrBuilder>(this.firstSampleBuilder == null ? this.firstSample : this.firstSampleBuilder.getMessage(), this.getParentForChildren(), this.isClean());
                // Nulling the plain field leaves the nested builder as the single holder of
                // section 1. Every later branch on firstSampleBuilder == null depends on this.
                this.firstSample = null;
            }

            if (this.secondSampleBuilder == null) {
                this.secondSampleBuilder = new SingleFieldBuilder<Sample, ProtoMessageBuilder, BootloaderOrBuilder>(this.secondSampleBuilder == null ? this.secondSample : this.secondSampleBuilder.getMessage(), this.getParentForChildren(), this.isClean());
                this.secondSample = null;
            }

            if (this.thirdSampleBuilder == null) {
                this.thirdSampleBuilder = new SingleFieldBuilder<Sample, ProtoMessageBuilder, BootloaderOrBuilder>(this.thirdSampleBuilder == null ? this.thirdSample : this.thirdSampleBuilder.getMessage(), this.getParentForChildren(), this.isClean());
                this.thirdSample = null;
            }

            if (this.fourthSampleBuilder == null) {
                this.fourthSampleBuilder = new SingleFieldBuilder<Sample, ProtoMessageBuilder, BootloaderOrBuilder>(this.fourthSampleBuilder == null ? this.fourthSample : this.fourthSampleBuilder.getMessage(), this.getParentForChildren(), this.isClean());
                this.fourthSample = null;
            }

            if (this.fifthSampleBuilder == null) {
                this.fifthSampleBuilder = new SingleFieldBuilder<Sample, ProtoMessageBuilder, BootloaderOrBuilder>(this.fifthSampleBuilder == null ? this.fifthSample : this.fifthSampleBuilder.getMessage(), this.getParentForChildren(), this.isClean());
                this.fifthSample = null;
            }

            if (this.sixthSampleBuilder == null) {
                this.sixthSampleBuilder = new SingleFieldBuilder<Sample, ProtoMessageBuilder, BootloaderOrBuilder>(this.sixthSampleBuilder == null ? this.sixthSample : this.sixthSampleBuilder.getMessage(), this.getParentForChildren(), this.isClean());
                this.sixthSample = null;
            }

            if (this.seventhSampleBuilder == null) {
                this.seventhSampleBuilder = new SingleFieldBuilder<Sample, ProtoMessageBuilder, BootloaderOrBuilder>(this.seventhSampleBuilder == null ? this.seventhSample : this.seventhSampleBuilder.getMessage(), this.getParentForChildren(), this.isClean());
                this.seventhSample = null;
            }

            if (this.eighthSampleBuilder == null) {
                this.eighthSampleBuilder = new SingleFieldBuilder<Sample, ProtoMessageBuilder, BootloaderOrBuilder>(this.eighthSampleBuilder == null ? this.eighthSample : this.eighthSampleBuilder.getMessage(), this.getParentForChildren(), this.isClean());
                this.eighthSample = null;
            }

        }
    }

    private FrameBuilder clearFields() {
        // The superclass clear resets the unknown fields before each section is reset below.
        super.clear();
        if (this.firstSampleBuilder == null) {
            this.firstSample = Sample.getDefaultInstance();
        } else {
            // When a nested builder exists, its value is reset in place and the builder object is
            // kept, so anyone holding it sees the cleared state.
            this.firstSampleBuilder.clear();
        }

        // -2 is every bit except bit 1, so this drops section 1's presence flag; for example bits
        // 0b101 (5) becomes 0b100 (4). The later masks -3, -5, -9 up to -129 clear bits 2, 4, 8 up
        // to 128 in the same way.
        this.bits &= -2;
        if (this.secondSampleBuilder == null) {
            this.secondSample = Sample.getDefaultInstance();
        } else {
            this.secondSampleBuilder.clear();
        }

        this.bits &= -3;
        if (this.thirdSampleBuilder == null) {
            this.thirdSample = Sample.getDefaultInstance();
        } else {
            this.thirdSampleBuilder.clear();
        }

        this.bits &= -5;
        if (this.fourthSampleBuilder == null) {
            this.fourthSample = Sample.getDefaultInstance();
        } else {
            this.fourthSampleBuilder.clear();
        }

        this.bits &= -9;
        if (this.fifthSampleBuilder == null) {
            this.fifthSample = Sample.getDefaultInstance();
        } else {
            this.fifthSampleBuilder.clear();
        }

        this.bits &= -17;
        if (this.sixthSampleBuilder == null) {
            this.sixthSample = Sample.getDefaultInstance();
        } else {
            this.sixthSampleBuilder.clear();
        }

        this.bits &= -33;
        if (this.seventhSampleBuilder == null) {
            this.seventhSample = Sample.getDefaultInstance();
        } else {
            this.seventhSampleBuilder.clear();
        }

        this.bits &= -65;
        if (this.eighthSampleBuilder == null) {
            this.eighthSample = Sample.getDefaultInstance();
        } else {
            this.eighthSampleBuilder.clear();
        }

        this.bits &= -129;
        return this;
    }

    private FrameBuilder cloneBuilder() {
        // Copies by building a partial SectionSet from this builder and merging it into a fresh
        // builder. Only sections that the built message reports as present through hasSectionN are
        // carried across. Calling buildPartial also fires onBuilt on this builder.
        return (new FrameBuilder()).mergeFrame(this.buildPartial());
    }

    @Override
    public final Descriptors.Descriptor getDescriptorForType() {
        return ControlDescriptors.pinBankDescriptor;
    }

    /**
     * Builds exactly as buildPartial does, but throws the uninitialized-message exception when the
     * resulting SectionSet reports itself not initialized.
     */
    private SectionSet buildChecked() {
        SectionSet result;
        if (!(result = this.buildPartial()).isInitialized()) {
            throw newUninitializedMessageException(result);
        } else {
            return result;
        }
    }

    @Override
    public final SectionSet buildPartial() {
        // Each section is taken from its active holder: the plain field as it is, or a fresh
        // build() of its nested builder. The message stores these references directly.
        SectionSet result = new SectionSet(this, (byte) 0);
        // Presence bits are copied one at a time from a snapshot of bits, so bits above the low
        // eight never reach the message. For example, bits 0x85 yields presenceBits 0x85, marking
        // sections 1, 3 and 8 as present.
        int bitField0 = this.bits;
        int to_bitField0 = 0;
        if ((bitField0 & 1) == 1) {
            to_bitField0 |= 1;
        }

        if (this.firstSampleBuilder == null) {
            result.section1 = this.firstSample;
        } else {
            result.section1 = this.firstSampleBuilder.build();
        }

        if ((bitField0 & 2) == 2) {
            to_bitField0 |= 2;
        }

        if (this.secondSampleBuilder == null) {
            result.section2 = this.secondSample;
        } else {
            result.section2 = this.secondSampleBuilder.build();
        }

        if ((bitField0 & 4) == 4) {
            to_bitField0 |= 4;
        }

        if (this.thirdSampleBuilder == null) {
            result.section3 = this.thirdSample;
        } else {
            result.section3 = this.thirdSampleBuilder.build();
        }

        if ((bitField0 & 8) == 8) {
            to_bitField0 |= 8;
        }

        if (this.fourthSampleBuilder == null) {
            result.section4 = this.fourthSample;
        } else {
            result.section4 = this.fourthSampleBuilder.build();
        }

        if ((bitField0 & 16) == 16) {
            to_bitField0 |= 16;
        }

        if (this.fifthSampleBuilder == null) {
            result.section5 = this.fifthSample;
        } else {
            result.section5 = this.fifthSampleBuilder.build();
        }

        if ((bitField0 & 32) == 32) {
            to_bitField0 |= 32;
        }

        if (this.sixthSampleBuilder == null) {
            result.section6 = this.sixthSample;
        } else {
            result.section6 = this.sixthSampleBuilder.build();
        }

        if ((bitField0 & 64) == 64) {
            to_bitField0 |= 64;
        }

        if (this.seventhSampleBuilder == null) {
            result.section7 = this.seventhSample;
        } else {
            result.section7 = this.seventhSampleBuilder.build();
        }

        if ((bitField0 & 128) == 128) {
            to_bitField0 |= 128;
        }

        if (this.eighthSampleBuilder == null) {
            result.section8 = this.eighthSample;
        } else {
            result.section8 = this.eighthSampleBuilder.build();
        }

        result.presenceBits = to_bitField0;
        // onBuilt lets the library record that this builder's current state has been built.
        this.onBuilt();
        return result;
    }

    /**
     * A SectionSet input takes the typed field-by-field merge. Any other Message falls back to the
     * superclass's descriptor-driven merge.
     */
    private FrameBuilder mergeFromMessage(Message input) {
        if (input instanceof SectionSet) {
            return this.mergeFrame((SectionSet) input);
        } else {
            super.mergeFrom(input);
            return this;
        }
    }

    // A set section is merged into the current one only if that was already set before.
    public final FrameBuilder mergeFrame(SectionSet other) {
        // Identity check against the default instance. Merging it would change nothing, so the
        // method returns at once without touching bits, unknown fields or change listeners.
        if (other == SectionSet.getDefaultInstance()) {
            return this;
        } else {
            if (other.hasSection1()) {
                Sample value = other.section1;
                if (this.firstSampleBuilder == null) {
                    // A nested merge happens only when section 1 is flagged and holds a
                    // non-default Sample. In that case the current Sample becomes a builder, the
                    // incoming one is merged over it field by field, and a new Sample is built.
                    // Otherwise the incoming Sample simply replaces the stored one; for example,
                    // an unset section 1 just takes the other message's value.
                    if ((this.bits & 1) == 1 && this.firstSample != Sample.getDefaultInstance()) {
                        this.firstSample = Sample.newBuilderFrom(this.firstSample).mergeFromCore(value).buildPartial();
                    } else {
                        this.firstSample = value;
                    }

                    // On the plain-field path this builder must report the change itself; on the
                    // nested-builder path the SingleFieldBuilder does the notifying.
                    this.onChanged();
                } else {
                    this.firstSampleBuilder.mergeFrom(value);
                }
                // The bit is set on both paths, so after a merge section 1 counts as present even
                // when the incoming Sample is empty.
                this.bits |= 1;
            }

            if (other.hasSection2()) {
                Sample value = other.section2;
                if (this.secondSampleBuilder == null) {
                    if ((this.bits & 2) == 2 && this.secondSample != Sample.getDefaultInstance()) {
                        this.secondSample = Sample.newBuilderFrom(this.secondSample).mergeFromCore(value).buildPartial();
                    } else {
                        this.secondSample = value;
                    }

                    this.onChanged();
                } else {
                    this.secondSampleBuilder.mergeFrom(value);
                }
                this.bits |= 2;
            }

            if (other.hasSection3()) {
                Sample value = other.section3;
                if (this.thirdSampleBuilder == null) {
                    if ((this.bits & 4) == 4 && this.thirdSample != Sample.getDefaultInstance()) {
                        this.thirdSample = Sample.newBuilderFrom(this.thirdSample).mergeFromCore(value).buildPartial();
                    } else {
                        this.thirdSample = value;
                    }

                    this.onChanged();
                } else {
                    this.thirdSampleBuilder.mergeFrom(value);
                }
                this.bits |= 4;
            }

            if (other.hasSection4()) {
                Sample value = other.section4;
                if (this.fourthSampleBuilder == null) {
                    if ((this.bits & 8) == 8 && this.fourthSample != Sample.getDefaultInstance()) {
                        this.fourthSample = Sample.newBuilderFrom(this.fourthSample).mergeFromCore(value).buildPartial();
                    } else {
                        this.fourthSample = value;
                    }

                    this.onChanged();
                } else {
                    this.fourthSampleBuilder.mergeFrom(value);
                }
                this.bits |= 8;
            }

            if (other.hasSection5()) {
                Sample value = other.section5;
                if (this.fifthSampleBuilder == null) {
                    if ((this.bits & 16) == 16 && this.fifthSample != Sample.getDefaultInstance()) {
                        this.fifthSample = Sample.newBuilderFrom(this.fifthSample).mergeFromCore(value).buildPartial();
                    } else {
                        this.fifthSample = value;
                    }

                    this.onChanged();
                } else {
                    this.fifthSampleBuilder.mergeFrom(value);
                }
                this.bits |= 16;
            }

            if (other.hasSection6()) {
                Sample value = other.section6;
                if (this.sixthSampleBuilder == null) {
                    if ((this.bits & 32) == 32 && this.sixthSample != Sample.getDefaultInstance()) {
                        this.sixthSample = Sample.newBuilderFrom(this.sixthSample).mergeFromCore(value).buildPartial();
                    } else {
                        this.sixthSample = value;
                    }

                    this.onChanged();
                } else {
                    this.sixthSampleBuilder.mergeFrom(value);
                }
                this.bits |= 32;
            }

            if (other.hasSection7()) {
                Sample value = other.section7;
                if (this.seventhSampleBuilder == null) {
                    if ((this.bits & 64) == 64 && this.seventhSample != Sample.getDefaultInstance()) {
                        this.seventhSample = Sample.newBuilderFrom(this.seventhSample).mergeFromCore(value).buildPartial();
                    } else {
                        this.seventhSample = value;
                    }

                    this.onChanged();
                } else {
                    this.seventhSampleBuilder.mergeFrom(value);
                }
                this.bits |= 64;
            }

            if (other.hasSection8()) {
                Sample value = other.section8;
                if (this.eighthSampleBuilder == null) {
                    if ((this.bits & 128) == 128 && this.eighthSample != Sample.getDefaultInstance()) {
                        this.eighthSample = Sample.newBuilderFrom(this.eighthSample).mergeFromCore(value).buildPartial();
                    } else {
                        this.eighthSample = value;
                    }

                    this.onChanged();
                } else {
                    this.eighthSampleBuilder.mergeFrom(value);
                }
                this.bits |= 128;
            }

            // Unknown fields from the other message are merged last, after all eight sections.
            this.mergeUnknownFields(other.getUnknownFields());
            return this;
        }
    }

    /**
     * This builder reports itself complete unconditionally; buildChecked still asks the built
     * SectionSet separately.
     */
    @Override
    public final boolean isInitialized() {
        return true;
    }

    /**
     * Parses a whole SectionSet from the stream and merges it in. If parsing fails, the partially
     * read message attached to the exception is captured before the exception is rethrown. The
     * finally block then merges it, so fields read before the error still land in this builder.
     */
    private FrameBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        SectionSet parsedMessage = null;

        try {
             // On success parsedMessage stays null, so the finally block skips its merge and the
             // parsed message is merged only once.
             return this.mergeFrame((SectionSet) SectionSet.PARSER.parsePartialFrom(input, extensionRegistry));
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (SectionSet) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                this.mergeFrame(parsedMessage);
            }

        }
    }

    /**
     * The overrides below all forward to the same few private methods, so clear, clone,
     * merge and build behave the same whichever builder interface they are called through.
     */

    @Override
    public final Message build() {
        // Goes through buildChecked rather than buildPartial, so an uninitialized result throws
        // instead of being returned.
        return this.buildChecked();
    }

    @Override
    public final FrameBuilder mergeFrom(Message input) {
        return this.mergeFromMessage(input);
    }

    @Override
    public final FrameBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return this.mergeFromStream(input, extensionRegistry);
    }

    @Override
    public final FrameBuilder clear() {
        return this.clearFields();
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return SectionSet.getDefaultInstance();
    }

    @Override
    public final FrameBuilder clone() {
        return this.cloneBuilder();
    }

    /**
     * Factory for a builder with no parent, with all sections at their defaults and no bits set.
     */
    static FrameBuilder newBuilder() {
        return new FrameBuilder();
    }

    /**
     * The byte argument is ignored; this package-visible constructor forwards to the private
     * parent constructor.
     */
    FrameBuilder(BuilderAccess.Parent parent, byte unused) {
        this(parent);
    }
}

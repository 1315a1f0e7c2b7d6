/*
 * A protobuf message that holds up to eight nested Sample messages on field numbers 1 to 8, with
 * one bit per field in presenceBits recording which were set. The stream constructor reads tags
 * until the input ends or parseUnknownField returns false. A repeated occurrence of a field is
 * merged into the earlier value, and unmatched tags go to an unknown-field set. writeTo,
 * getSerializedSize, equals and hashCode all consult the same bits, so only present sections are
 * written, sized, compared and hashed. Size and hash are cached after their first computation, and
 * builders come from FrameBuilder seeded with a message.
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

/**
 * A message with eight optional Sample fields, numbered 1 to 8.
 */
public final class SectionSet extends GeneratedMessage implements BootloaderOrBuilder
{

    /**
     * Takes only the unknown fields from the builder; nothing here assigns the sections or
     * presenceBits, so they keep their Java defaults (null and 0) unless set elsewhere.
     */
    private SectionSet(final GeneratedMessage.Builder<?> builder)
    {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Called only by the static block below, which then runs initFields; presenceBits stays 0, so
     * no section of the default instance reports as present.
     */
    private SectionSet()
    {
        unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Shared empty message, assigned once in the static block at the end of the class; all eight
     * sections hold the Sample default and no bit is set.
     */
    private static final SectionSet defaultInstance;

    public static SectionSet getDefaultInstance()
    {
        return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;

    @Override
    public final UnknownFieldSet getUnknownFields()
    {
        return this.unknownFields;
    }

    /**
     * Tags pack the field number and wire type as (number << 3) | 2 for embedded messages, so
     * field 1 arrives as 10, field 2 as 18 and field 8 as 66; tag 0 means the input is exhausted.
     */
    private SectionSet(
            final CodedInputStream input,
            final ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException
    {
        // Sections start at the Sample default, so a field absent from the input never reads as
        // null.
        initFields();
        // Collects every tag not matched below; it is built into this.unknownFields in the finally
        // block.
        final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try
        {
            boolean done = false;
            while (!done)
            {
                final int tag = input.readTag();
                switch (tag)
                {
                    case 0:
                        done = true;
                        break;
                    // Case order inside the switch has no effect. Any unlisted tag lands here,
                    // including a known field number sent with another wire type (for example
                    // field 1 as a varint, tag 8).
                    default:
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag))
                        {
                            // A false return ends parsing at this tag, and the message keeps
                            // whatever was read before it.
                            done = true;
                        }
                        break;
                    // If field 1 was already seen, the earlier value is wrapped in a builder and
                    // the new one is merged into it, so repeats combine rather than replace. Cases
                    // 18 to 66 repeat this for fields 2 to 8 with bits 0x02 to 0x80.
                    case 10:
                    {
                        ProtoMessageBuilder subBuilder = null;
                        if ((presenceBits & 0x00000001) == 0x00000001)
                        {
                            subBuilder = Sample.newBuilderFrom(section1);
                        }
                        section1 = input.readMessage(
                                Sample.PARSER, extensionRegistry);
                        if (subBuilder != null)
                        {
                            subBuilder.mergeFromCore(section1);
                            section1 = subBuilder.buildPartial();
                        }
                        // The bit is set even when the embedded message is empty, so hasSection1
                        // turns true and writeTo emits the field again.
                        presenceBits |= 0x00000001;
                        break;
                    }
                    case 18:
                    {
                        ProtoMessageBuilder subBuilder = null;
                        if ((presenceBits & 0x00000002) == 0x00000002)
                        {
                            subBuilder = Sample.newBuilderFrom(section2);
                        }
                        section2 = input.readMessage(
                                Sample.PARSER, extensionRegistry);
                        if (subBuilder != null)
                        {
                            subBuilder.mergeFromCore(section2);
                            section2 = subBuilder.buildPartial();
                        }
                        presenceBits |= 0x00000002;
                        break;
                    }
                    case 26:
                    {
                        ProtoMessageBuilder subBuilder = null;
                        if ((presenceBits & 0x00000004) == 0x00000004)
                        {
                            subBuilder = Sample.newBuilderFrom(section3);
                        }
                        section3 = input.readMessage(
                                Sample.PARSER, extensionRegistry);
                        if (subBuilder != null)
                        {
                            subBuilder.mergeFromCore(section3);
                            section3 = subBuilder.buildPartial();
                        }
                        presenceBits |= 0x00000004;
                        break;
                    }
                    case 34:
                    {
                        ProtoMessageBuilder subBuilder = null;
                        if ((presenceBits & 0x00000008) == 0x00000008)
                        {
                            subBuilder = Sample.newBuilderFrom(section4);
                        }
                        section4 = input.readMessage(
                                Sample.PARSER, extensionRegistry);
                        if (subBuilder != null)
                        {
                            subBuilder.mergeFromCore(section4);
                            section4 = subBuilder.buildPartial();
                        }
                        presenceBits |= 0x00000008;
                        break;
                    }
                    case 42:
                    {
                        ProtoMessageBuilder subBuilder = null;
                        if ((presenceBits & 0x00000010) == 0x00000010)
                        {
                            subBuilder = Sample.newBuilderFrom(section5);
                        }
                        section5 = input.readMessage(
                                Sample.PARSER, extensionRegistry);
                        if (subBuilder != null)
                        {
                            subBuilder.mergeFromCore(section5);
                            section5 = subBuilder.buildPartial();
                        }
                        presenceBits |= 0x00000010;
                        break;
                    }
                    case 50:
                    {
                        ProtoMessageBuilder subBuilder = null;
                        if ((presenceBits & 0x00000020) == 0x00000020)
                        {
                            subBuilder = Sample.newBuilderFrom(section6);
                        }
                        section6 = input.readMessage(
                                Sample.PARSER, extensionRegistry);
                        if (subBuilder != null)
                        {
                            subBuilder.mergeFromCore(section6);
                            section6 = subBuilder.buildPartial();
                        }
                        presenceBits |= 0x00000020;
                        break;
                    }
                    case 58:
                    {
                        ProtoMessageBuilder subBuilder = null;
                        if ((presenceBits & 0x00000040) == 0x00000040)
                        {
                            subBuilder = Sample.newBuilderFrom(section7);
                        }
                        section7 = input.readMessage(
                                Sample.PARSER, extensionRegistry);
                        if (subBuilder != null)
                        {
                            subBuilder.mergeFromCore(section7);
                            section7 = subBuilder.buildPartial();
                        }
                        presenceBits |= 0x00000040;
                        break;
                    }
                    case 66:
                    {
                        ProtoMessageBuilder subBuilder = null;
                        if ((presenceBits & 0x00000080) == 0x00000080)
                        {
                            subBuilder = Sample.newBuilderFrom(section8);
                        }
                        section8 = input.readMessage(
                                Sample.PARSER, extensionRegistry);
                        if (subBuilder != null)
                        {
                            subBuilder.mergeFromCore(section8);
                            section8 = subBuilder.buildPartial();
                        }
                        presenceBits |= 0x00000080;
                        break;
                    }
                }
            }
        }
        catch (final InvalidProtocolBufferException e)
        {
            // Attaches the partly filled message so callers can inspect what was read before the
            // error.
            throw e.setUnfinishedMessage(this);
        }
        catch (final java.io.IOException e)
        {
            // Other I/O failures are rethrown as InvalidProtocolBufferException with the same
            // text, so parsing surfaces a single checked exception type.
            throw
                    new InvalidProtocolBufferException(
                            e.getMessage()).setUnfinishedMessage(this);
        }
        finally
        {
            // Runs on both success and failure, so the unfinished message attached to an exception
            // still carries its unknown fields.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
    {
        // Reflection-based field access pairs this class with FrameBuilder as its builder;
        // ensureFieldAccessorsInitialized sets the table up lazily on first use.
        return ControlDescriptors.pinBankFieldAccessorTable.ensureFieldAccessorsInitialized(
                SectionSet.class, FrameBuilder.class);
    }

    /**
     * Returned by getParserForType; parsing builds instances through SectionSetParser, which calls
     * the stream constructor.
     */
    public static Parser<SectionSet> PARSER = new SectionSetParser();

    /**
     * When a section's presence bit is clear, its value is the Sample default from initFields, and
     * writeTo, equals and hashCode ignore it.
     */
    Sample section1;
    Sample section2;
    Sample section3;
    Sample section4;
    Sample section5;
    Sample section6;
    Sample section7;
    Sample section8;
    /**
     * Bit n-1 marks field n: 0x01 for section1 up to 0x80 for section8. For example, 0x05 means
     * sections 1 and 3 are present.
     */
    int presenceBits;

    @Override
    public final Parser<SectionSet> getParserForType()
    {
        return PARSER;
    }

    /**
     * Tests bit 0x01; the following has methods test 0x02 through 0x80 the same way.
     */
    public final boolean hasSection1()
    {
        return (presenceBits & 0x00000001) == 0x00000001;
    }

    public final boolean hasSection2()
    {
        return (presenceBits & 0x00000002) == 0x00000002;
    }

    public final boolean hasSection3()
    {
        return (presenceBits & 0x00000004) == 0x00000004;
    }

    public final boolean hasSection4()
    {
        return (presenceBits & 0x00000008) == 0x00000008;
    }

    public final boolean hasSection5()
    {
        return (presenceBits & 0x00000010) == 0x00000010;
    }

    public final boolean hasSection6()
    {
        return (presenceBits & 0x00000020) == 0x00000020;
    }

    public final boolean hasSection7()
    {
        return (presenceBits & 0x00000040) == 0x00000040;
    }

    public final boolean hasSection8()
    {
        return (presenceBits & 0x00000080) == 0x00000080;
    }

    /**
     * Resets all eight sections without touching presenceBits; the parser and the static block
     * call it.
     */
    private void initFields()
    {
        section1 = Sample.getDefaultInstance();
        section2 = Sample.getDefaultInstance();
        section3 = Sample.getDefaultInstance();
        section4 = Sample.getDefaultInstance();
        section5 = Sample.getDefaultInstance();
        section6 = Sample.getDefaultInstance();
        section7 = Sample.getDefaultInstance();
        section8 = Sample.getDefaultInstance();
    }

    /**
     * -1 means not yet checked, 1 means initialized and 0 means not initialized.
     */
    private byte memoizedIsInitialized = -1;

    /**
     * No section is checked here, so the first call stores 1 and later calls return the cached
     * value.
     */
    @Override
    public final boolean isInitialized()
    {
        final byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1)
        {
            return true;
        }
        else if (isInitialized == 0)
        {
            return false;
        }

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(final CodedOutputStream output)
            throws IOException
    {
        // Fills the size cache before writing, since each section is written with a length prefix
        // derived from its size.
        getSerializedSize();
        // Fields go out in ascending number order, each only when its bit is set, followed by the
        // unknown fields.
        if ((presenceBits & 0x00000001) == 0x00000001)
        {
            output.writeMessage(1, section1);
        }
        if ((presenceBits & 0x00000002) == 0x00000002)
        {
            output.writeMessage(2, section2);
        }
        if ((presenceBits & 0x00000004) == 0x00000004)
        {
            output.writeMessage(3, section3);
        }
        if ((presenceBits & 0x00000008) == 0x00000008)
        {
            output.writeMessage(4, section4);
        }
        if ((presenceBits & 0x00000010) == 0x00000010)
        {
            output.writeMessage(5, section5);
        }
        if ((presenceBits & 0x00000020) == 0x00000020)
        {
            output.writeMessage(6, section6);
        }
        if ((presenceBits & 0x00000040) == 0x00000040)
        {
            output.writeMessage(7, section7);
        }
        if ((presenceBits & 0x00000080) == 0x00000080)
        {
            output.writeMessage(8, section8);
        }
        getUnknownFields().writeTo(output);
    }

    /**
     * -1 marks the size as not yet computed; once set, later calls return it without recounting
     * the fields.
     */
    private int memoizedSerializedSize = -1;

    @Override
    public final int getSerializedSize()
    {
        int size = memoizedSerializedSize;
        if (size != -1)
        {
            return size;
        }

        size = 0;
        if ((presenceBits & 0x00000001) == 0x00000001)
        {
            // computeMessageSize counts the tag, the length varint and the body. Tags for fields 1
            // to 8 fit in one byte, so a section with a 3-byte body costs 1 + 1 + 3 = 5 bytes.
            size += CodedOutputStream
                    .computeMessageSize(1, section1);
        }
        if ((presenceBits & 0x00000002) == 0x00000002)
        {
            size += CodedOutputStream
                    .computeMessageSize(2, section2);
        }
        if ((presenceBits & 0x00000004) == 0x00000004)
        {
            size += CodedOutputStream
                    .computeMessageSize(3, section3);
        }
        if ((presenceBits & 0x00000008) == 0x00000008)
        {
            size += CodedOutputStream
                    .computeMessageSize(4, section4);
        }
        if ((presenceBits & 0x00000010) == 0x00000010)
        {
            size += CodedOutputStream
                    .computeMessageSize(5, section5);
        }
        if ((presenceBits & 0x00000020) == 0x00000020)
        {
            size += CodedOutputStream
                    .computeMessageSize(6, section6);
        }
        if ((presenceBits & 0x00000040) == 0x00000040)
        {
            size += CodedOutputStream
                    .computeMessageSize(7, section7);
        }
        if ((presenceBits & 0x00000080) == 0x00000080)
        {
            size += CodedOutputStream
                    .computeMessageSize(8, section8);
        }
        // Unknown fields are included so that the total matches what writeTo emits.
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected final Object writeReplace()
            throws java.io.ObjectStreamException
    {
        return super.writeReplace();
    }

    @Override
    public final boolean equals(final Object obj)
    {
        // An object of another type falls back to the superclass comparison. For two SectionSets,
        // each field must have the same presence, and values are compared only when present, so
        // unused defaults never decide the result.
        if (obj == this)
        {
            return true;
        }
        if (!(obj instanceof SectionSet))
        {
            return super.equals(obj);
        }
        final SectionSet other = (SectionSet) obj;

        boolean result = true;
        result = result && (hasSection1() == other.hasSection1());
        if (hasSection1())
        {
            result = result && section1.equals(other.section1);
        }
        result = result && (hasSection2() == other.hasSection2());
        if (hasSection2())
        {
            result = result && section2.equals(other.section2);
        }
        result = result && (hasSection3() == other.hasSection3());
        if (hasSection3())
        {
            result = result && section3.equals(other.section3);
        }
        result = result && (hasSection4() == other.hasSection4());
        if (hasSection4())
        {
            result = result && section4.equals(other.section4);
        }
        result = result && (hasSection5() == other.hasSection5());
        if (hasSection5())
        {
            result = result && section5.equals(other.section5);
        }
        result = result && (hasSection6() == other.hasSection6());
        if (hasSection6())
        {
            result = result && section6.equals(other.section6);
        }
        result = result && (hasSection7() == other.hasSection7());
        if (hasSection7())
        {
            result = result && section7.equals(other.section7);
        }
        result = result && (hasSection8() == other.hasSection8());
        if (hasSection8())
        {
            result = result && section8.equals(other.section8);
        }
        // Unknown fields must match too, so two messages differing only in unrecognized fields are
        // unequal.
        result = result && getUnknownFields().equals(other.getUnknownFields());
        return result;
    }

    @Override
    public final int hashCode()
    {
        // A cached value of 0 counts as not computed, so a hash that happens to be 0 is recomputed
        // on every call.
        if (memoizedHashCode != 0)
        {
            return memoizedHashCode;
        }
        // Each present field mixes in its number (times 37) and then its value (times 53), so the
        // same Sample in section1 and in section2 hashes differently. Overflow simply wraps
        // around.
        int hash = 779;
        hash = hash + getDescriptorForType().hashCode();
        if (hasSection1())
        {
            hash = hash * 37 + 1;
            hash = hash * 53 + section1.hashCode();
        }
        if (hasSection2())
        {
            hash = hash * 37 + 2;
            hash = hash * 53 + section2.hashCode();
        }
        if (hasSection3())
        {
            hash = hash * 37 + 3;
            hash = hash * 53 + section3.hashCode();
        }
        if (hasSection4())
        {
            hash = hash * 37 + 4;
            hash = hash * 53 + section4.hashCode();
        }
        if (hasSection5())
        {
            hash = hash * 37 + 5;
            hash = hash * 53 + section5.hashCode();
        }
        if (hasSection6())
        {
            hash = hash * 37 + 6;
            hash = hash * 53 + section6.hashCode();
        }
        if (hasSection7())
        {
            hash = hash * 37 + 7;
            hash = hash * 53 + section7.hashCode();
        }
        if (hasSection8())
        {
            hash = hash * 37 + 8;
            hash = hash * 53 + section8.hashCode();
        }
        // Unknown fields are mixed in last, consistent with equals comparing them.
        hash = hash * 29 + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Starts a fresh FrameBuilder and copies the prototype into it through mergeFrame.
     */
    public static FrameBuilder newBuilderFrom(final SectionSet prototype)
    {
        return FrameBuilder.newBuilder().mergeFrame(prototype);
    }

    /**
     * Same as newBuilderFrom applied to this instance; toBuilder uses it.
     */
    private FrameBuilder createBuilder()
    {
        return FrameBuilder.newBuilder()
                           .mergeFrame(SectionSet.this);
    }

    @Override
    protected final Message.Builder newBuilderForType(
            final GeneratedMessage.BuilderParent parent)
    {
        // The parent's markDirty is passed as a callback, so a builder created for nested use can
        // notify its enclosing builder.
        return new FrameBuilder(parent::markDirty, (byte) 0);
    }

    @Override
    public final Message.Builder toBuilder()
    {
        return createBuilder();
    }

    @Override
    public final Message.Builder newBuilderForType()
    {
        // Returns an empty builder, unlike toBuilder, which starts from this message's contents.
        return FrameBuilder.newBuilder();
    }

    @Override
    public final Message getDefaultInstanceForType()
    {
        return defaultInstance;
    }

    // Package-level entry points for the parser and the builder.
    SectionSet(
            final CodedInputStream input,
            final ExtensionRegistryLite extensionRegistry,
            final byte marker)
            throws InvalidProtocolBufferException
    {
        // The marker byte is unused; it only gives these package-visible constructors signatures
        // distinct from the private ones they forward to.
        this(input, extensionRegistry);
    }

    SectionSet(final GeneratedMessage.Builder builder, final byte marker)
    {
        this(builder);
    }

    /**
     * Runs during class initialization. initFields is needed because the no-argument constructor
     * leaves every section null.
     */
    static
    {
        defaultInstance = new SectionSet();
        defaultInstance.initFields();
    }

}

/*
 * Holds up to four optional fields and converts them to and from the binary tag format and a
 * JSON-style object. A bit in bitField0 marks each field as present, and every path reads or
 * writes only the fields whose bit is set: writeTo emits them, getSerializedSize counts them, and
 * equals compares them. The two mergeFrom parsers read values into the existing field objects and
 * set the bits. clear and clearQuick drop the bits and empty the objects. clone goes through copy,
 * which fills a fresh instance with the private mergeFrom. The field objects are final, so they
 * are created once per instance and are only refilled or emptied after that.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * Message with two optional sub-messages, each tracked by one presence bit in bitField0: bit 0x1
 * for feedback, bit 0x2 for settings. As the arm controller's answer to a settings request
 * (FeedbackMessage field 3) it also carries the map it made (bit 0x4, field 3) and an error
 * message (bit 0x8, field 4).
 */
public final class FeedbackSettings
    extends AbstractMessage
    implements Cloneable
{
    /**
     * Presence bits are 0x1 for feedback, 0x2 for settings, 0x4 for map and 0x8 for errorMessage.
     * Only the parsers and mergeFrom set these bits, so filling a field object directly does not
     * make that field serialize.
     */
    private int bitField0;

    /**
     * Private, so outside code gets instances only through newInstance.
     */
    private FeedbackSettings()
    {}

    public static FeedbackSettings newInstance()
    {
        return new FeedbackSettings();
    }

    /** {@code optional .ScanData2 feedback = 1;}*/
    public final ScanData2 feedback =
            new ScanData2();

    /** {@code optional .PautData settings = 2;}*/
    public final PautData settings =
            new PautData();

    /**
     * Field 3, present under bit 0x4; it is emptied before every copy in mergeFrom.
     */
    public final CreationStatusReport map = CreationStatusReport.newInstance();

    /**
     * Field 4, present under bit 0x8; it is written and read as a string rather than as a nested
     * message.
     */
    public final EntryList errorMessage = new EntryList();

    /**
     * Whether the controller refused the request (it then sends an error message).
     */
    public boolean isError()
    {
        // True exactly when the errorMessage bit is set; the text itself is not examined, so a
        // present but empty message still counts as an error.
        return (bitField0 & 0x00000008) != 0;
    }

    /** {@code optional .ScanData2 feedback = 1;}*/
    public boolean hasFeedback()
    {
        return (bitField0 & 0x00000001) != 0;
    }

    /**
     * Copies rather than merges. Once either side has a bit set, this object takes other's bits
     * and the content of all four fields, so fields that are absent in other overwrite this
     * object's fields too.
     */
    private FeedbackSettings mergeFrom(FeedbackSettings other)
    {
        cachedSize = other.cachedSize;
        // When both sides are empty, only cachedSize is taken and the field objects are left
        // untouched.
        if ((bitField0 | other.bitField0) == 0)
        {
            return this;
        }
        bitField0 = other.bitField0;
        feedback.copyFrom(other.feedback);
        settings.copyFrom(other.settings);
        // The map is cleared before merging so that none of this object's old map content survives
        // next to other's.
        map.clear();
        map.mergeFrom(other.map);
        errorMessage.copyFrom(other.errorMessage);
        return this;
    }

    @Override
    public AbstractMessage mergeFrom(AbstractMessage other)
    {
        // The cast throws ClassCastException when other is a different message type.
        return mergeFrom((FeedbackSettings) other);
    }

    @Override
    public AbstractMessage clear()
    {
        // Emptiness is judged by the presence bits alone, so with no bit set the field objects are
        // not touched.
        if (isEmpty())
        {
            return this;
        }
        cachedSize = -1;
        bitField0 = 0;
        feedback.clear();
        settings.clear();
        map.clear();
        errorMessage.clear();
        return this;
    }

    @Override
    public boolean equals(final Object o)
    {
        if (o == this)
        {
            return true;
        }
        if (!(o instanceof FeedbackSettings))
        {
            return false;
        }
        FeedbackSettings other =
                (FeedbackSettings) o;
        // Fields whose bit is clear are skipped, so two instances with equal bits compare equal
        // even if an absent field object still holds content.
        return bitField0 == other.bitField0
            && (!hasFeedback() || feedback.equals(other.feedback))
            && ((bitField0 & 0x00000002) == 0 || settings.equals(other.settings))
            && ((bitField0 & 0x00000004) == 0 || map.equals(other.map))
            && ((bitField0 & 0x00000008) == 0 || errorMessage.equals(other.errorMessage));
    }

    @Override
    public void writeTo(final CodedOutput output) throws IOException
    {
        int has_bits_0;
        has_bits_0 = bitField0;
        if ((has_bits_0 & 0x00000001) != 0) // feedback
        {
            // Each tag byte is (field number << 3) | 2, the length-delimited wire type: 10 for
            // field 1, and 18, 26 and 34 for fields 2 to 4. Fields go out in field-number order.
            output.writeRawByte((byte) 10);
            output.writeMessage(feedback);
        }
        if ((has_bits_0 & 0x00000002) != 0) // settings
        {
            output.writeRawByte((byte) 18);
            output.writeMessage(settings);
        }
        if ((has_bits_0 & 0x00000004) != 0) // map
        {
            output.writeRawByte((byte) 26);
            output.writeMessage(map);
        }
        if ((has_bits_0 & 0x00000008) != 0) // error message
        {
            output.writeRawByte((byte) 34);
            // writeStringNoTag writes no tag of its own, so the raw byte 34 above serves as the
            // error message's tag.
            output.writeStringNoTag(errorMessage);
        }
    }

    @Override
    public int getSerializedSize()
    {
        int size = 0;
        int has_bits_0;
        has_bits_0 = bitField0;
        if ((has_bits_0 & 0x00000001) != 0) // feedback
        {
            // One byte covers each tag, because every tag here is below 128; that byte is added to
            // the size computeMessageSize reports for the field.
            size += 1
                    + CodedOutput.computeMessageSize(feedback);
        }
        if ((has_bits_0 & 0x00000002) != 0) // settings
        {
            size += 1
                    + CodedOutput.computeMessageSize(settings);
        }
        if ((has_bits_0 & 0x00000004) != 0) // map
        {
            size += 1 + CodedOutput.computeMessageSize(map);
        }
        if ((has_bits_0 & 0x00000008) != 0) // error message
        {
            // Uses the no-tag string size to match writeStringNoTag in writeTo; the leading 1 is
            // the tag byte.
            size += 1 + CodedOutput.computeStringSizeNoTag(errorMessage);
        }
        return size;
    }

    @Override
    public void writeTo(final StructWriter output) throws IOException
    {
        // Writes an object that contains only the present fields, each under its
        // FeedbackSettingsFields key.
        output.beginObject();
        int has_bits_0;
        has_bits_0 = bitField0;
        if ((has_bits_0 & 0x00000001) != 0) // feedback
        {
            output.writeMessage(FeedbackSettingsFields.feedbackKey, feedback);
        }
        if ((has_bits_0 & 0x00000002) != 0) // settings
        {
            output.writeMessage(FeedbackSettingsFields.settingsKey, settings);
        }
        if ((has_bits_0 & 0x00000004) != 0) // map
        {
            output.writeMessage(FeedbackSettingsFields.mapKey, map);
        }
        if ((has_bits_0 & 0x00000008) != 0) // error message
        {
            output.writeString(FeedbackSettingsFields.errorMessageKey, errorMessage);
        }
        output.endObject();
    }

    @Override
    public AbstractMessage mergeFrom(JsonReader input) throws IOException
    {
        // If no object opens here, nothing is read and this object is returned unchanged.
        if (!input.beginObject())
        {
            return this;
        }
        while (!input.isAtEnd())
        {
            // The hash only narrows the candidates. isAtField then checks the actual name, and a
            // hash match that carries a different name is skipped.
            final int fieldId = input.readFieldHash();
            switch (fieldId)
            {
                case -191501435: // "feedback"
                    if (input.isAtField(FeedbackSettingsFields.feedbackKey))
                    {
                        feedback.mergeFrom(input);
                        bitField0 |= 0x00000001;
                        break;
                    }
                    else
                    {
                        input.skipValue();
                        break;
                    }
                case 1434631203: // "settings"
                    if (input.isAtField(FeedbackSettingsFields.settingsKey))
                    {
                        settings.mergeFrom(input);
                        bitField0 |= 0x00000002;
                        break;
                    }
                    else
                    {
                        input.skipValue();
                        break;
                    }
                // map and errorMessage have no hash case, so every other hash lands here and is
                // matched against their keys directly; names that match neither key are skipped.
                default:
                    if (input.isAtField(FeedbackSettingsFields.mapKey))
                    {
                        map.mergeFrom(input);
                        bitField0 |= 0x00000004;
                    }
                    else if (input.isAtField(FeedbackSettingsFields.errorMessageKey))
                    {
                        input.readString(errorMessage);
                        bitField0 |= 0x00000008;
                    }
                    else
                    {
                        input.skipValue();
                    }
                    break;
            }
        }
        input.endObject();
        return this;
    }

    @Override
    public AbstractMessage mergeFrom(final CodedInput input) throws IOException
    {
        // Reads tag by tag. Each known tag reads into the existing field object, sets that field's
        // bit and then reads the next tag.
        int tag = input.readTag();
        while (true)
        {
            switch (tag)
            {
                case 0:
                    return this;
                default:
                {
                    // Unknown tags are skipped. If skipField reports false, parsing stops and the
                    // fields read so far are kept.
                    if (!input.skipField(tag))
                    {
                        return this;
                    }
                    tag = input.readTag();
                    break;
                }
                case 10:
                {
                    input.readMessage(feedback);
                    bitField0 |= 0x00000001;
                    tag = input.readTag();
                    break;
                }
                case 18:
                {
                    input.readMessage(settings);
                    bitField0 |= 0x00000002;
                    tag = input.readTag();
                    break;
                }
                case 26:
                {
                    input.readMessage(map);
                    bitField0 |= 0x00000004;
                    tag = input.readTag();
                    break;
                }
                case 34:
                {
                    input.readString(errorMessage);
                    bitField0 |= 0x00000008;
                    tag = input.readTag();
                    break;
                }
            }
        }
    }

    @Override
    public AbstractMessage cloneMessage() throws CloneNotSupportedException
    {
        // copy throws no CloneNotSupportedException, so the declared exception cannot arise here.
        return copy();
    }

    @Override
    public AbstractMessage clearQuick()
    {
        // Performs the same steps as clear.
        if (isEmpty())
        {
            return this;
        }
        cachedSize = -1;
        bitField0 = 0;
        feedback.clear();
        settings.clear();
        map.clear();
        errorMessage.clear();
        return this;
    }

    @Override
    public Object clone() throws CloneNotSupportedException
    {
        return copy();
    }

    /**
     * A fresh instance filled by mergeFrom holds its own field objects; an empty source yields a
     * fresh empty instance.
     */
    private FeedbackSettings copy()
    {
        return new FeedbackSettings().mergeFrom(this);
    }

    private boolean isEmpty()
    {
        if (bitField0 != 0)
        {
            return false;
        }
        return true;
    }

}

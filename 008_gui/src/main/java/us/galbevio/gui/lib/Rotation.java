/*
 * Holds a rotation as a long count of revolutions plus a float offset, each tracked by a presence
 * bit in bitField (revolutions 1, offset 2). Copy, merge, clear and equals act only on present
 * fields. The binary form, written with CodedOutput and read with CodedInput, stores revolutions
 * as a zigzag varint and offset as a four-byte float. The named form is written with StructWriter
 * and read with JsonReader. Both readers merge into the existing fields.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class Rotation extends MessageBase implements Cloneable
{
    /**
     * Starts as NaN and clear puts NaN back, while revolutions_ goes back to 0; clearQuick drops
     * only the bits and leaves both values as they were.
     */
    public float offset_ = Float.NaN;

    public long revolutions_;

    public boolean hasRevolutions()
    {
        return (bitField & 0x00000001) != 0;
    }

    /**
     * Unsets only bit 1 and zeroes the count, so any offset and its bit stay as they were.
     */
    public Rotation clearRevolutions()
    {
        bitField &= ~0x00000001;
        revolutions_ = 0L;
        return this;
    }

    public Rotation setRevolutions(long value)
    {
        bitField |= 0x00000001;
        revolutions_ = value;
        return this;
    }

    public boolean hasOffset()
    {
        return (bitField & 0x00000002) != 0;
    }

    public Rotation setOffset(float value)
    {
        bitField |= 0x00000002;
        offset_ = value;
        return this;
    }

    public MessageBase copyFrom(MessageBase other)
    {
        return copyFrom((Rotation) other);
    }

    /**
     * cachedSize always follows other; when either side has bits set, the bits and both values are
     * overwritten, so offset_ may come over as NaN or as a hidden stale value.
     */
    public Rotation copyFrom(Rotation other)
    {
        cachedSize = other.cachedSize;
        if ((bitField | other.bitField) != 0)
        {
            bitField = other.bitField;
            revolutions_ = other.revolutions_;
            offset_ = other.offset_;
        }
        return this;
    }

    @Override
    public MessageBase mergeFrom(MessageBase other)
    {
        return mergeFrom((Rotation) other);
    }

    /**
     * Copies through the setters only the fields present in other: merging from an object that
     * holds just offset=1.5 changes offset_ and bit 2 and keeps revolutions_. An empty other
     * returns before cachedSize is reset.
     */
    public Rotation mergeFrom(Rotation other)
    {
        if (other.isEmpty())
            return this;
        cachedSize = -1;
        if (other.hasRevolutions())
        {
            setRevolutions(other.revolutions_);
        }
        if (other.hasOffset())
        {
            setOffset(other.offset_);
        }
        return this;
    }

    @Override
    public Rotation clear()
    {
        if (isEmpty())
            return this;
        cachedSize = -1;
        revolutions_ = 0L;
        offset_ = Float.NaN;
        bitField = 0;
        return this;
    }

    /**
     * Like clear, but drops only the bits; the old revolutions_ and offset_ stay in memory, hidden
     * from equals and the writers.
     */
    @Override
    public Rotation clearQuick()
    {
        if (isEmpty())
            return this;
        cachedSize = -1;
        bitField = 0;
        return this;
    }

    /**
     * Requires identical bitfields and then compares only present values, so a hidden value, such
     * as the NaN default, takes no part.
     */
    @Override
    public boolean equals(final Object o)
    {
        if (o == this)
            return true;
        if (!(o instanceof Rotation))
            return false;
        final Rotation other = (Rotation) o;
        return bitField == other.bitField &&
                (!hasRevolutions() || revolutions_ == other.revolutions_) &&
                (!hasOffset() || Strings.isEqual(offset_, other.offset_));
    }

    /**
     * Writes revolutions as a zigzag varint after tag byte 8 and then offset as a float after tag
     * byte 21, the order that mergeFrom(CodedInput) falls through.
     */
    @Override
    public void writeTo(final CodedOutput output) throws IOException
    {
        if ((bitField & 0x00000001) != 0)
        {
            output.writeRawByte((byte) 8);
            output.writeSInt64NoTag(revolutions_);
        }
        if ((bitField & 0x00000002) != 0)
        {
            output.writeRawByte((byte) 21);
            output.writeFloatNoTag(offset_);
        }
    }

    /**
     * Mirrors writeTo: revolutions costs one tag byte plus the varint length of its zigzag form.
     * For example -1 zigzags to 1, a single byte, so it takes 2 bytes; with an offset also present
     * the total is 7.
     */
    @Override
    public int computeSerializedSize()
    {
        int size = 0;
        if ((bitField & 0x00000001) != 0)
        {
            size += 1 + CodedOutput.computeRawVarint64Size(CodedOutput.encodeZigZag64(revolutions_));
        }
        if ((bitField & 0x00000002) != 0)
        {
            // one tag byte plus four bytes of float
            size += 5;
        }
        return size;
    }

    /**
     * Writes one object with revolutions and offset entries named by RotationKeys, each only when
     * its bit is set.
     */
    @Override
    public void writeTo(final StructWriter writer) throws IOException
    {
        writer.beginObject();
        if ((bitField & 0x00000001) != 0)
        {
            writer.writeInt64(RotationKeys.revolutionsKey, this.revolutions_);
        }
        if ((bitField & 0x00000002) != 0)
        {
            writer.writeFloat(RotationKeys.offsetKey, this.offset_);
        }
        writer.endObject();
    }

    private Rotation duplicate()
    {
        return new Rotation().copyFrom(this);
    }

    public MessageBase copy()
    {
        return duplicate();
    }

    public boolean isEmpty()
    {
        return bitField == 0;
    }

    /**
     * Reads one object and sets each recognized non-null field together with its bit; names that
     * are unknown, or that match a hash but not the key, are skipped.
     */
    @Override
    public MessageBase mergeFrom(final JsonReader input) throws IOException
    {
        input.beginObject();
        while (!input.isAtEnd())
        {
            // cases are the hashes of the field names
            switch (input.readFieldHash())
            {
                default:
                {
                    input.skipUnknownField();
                    break;
                }
                case -1019779949:
                {
                    if (input.isAtField(RotationKeys.offsetKey))
                    {
                        if (!input.trySkipNull())
                        {
                            // The number is read as a double and narrowed to float, so any
                            // precision beyond float is lost.
                            offset_ = (float) input.readDouble();
                            bitField |= 0x00000002;
                        }
                        break;
                    }
                    input.skipUnknownField();
                    break;
                }
                case 811264586:
                {
                    if (input.isAtField(RotationKeys.revolutionsKey))
                    {
                        // A null entry is skipped and leaves revolutions_ and bit 1 as they were.
                        if (!input.trySkipNull())
                        {
                            revolutions_ = input.readInt64();
                            bitField |= 0x00000001;
                        }
                        break;
                    }
                    input.skipUnknownField();
                    break;
                }
            }
        }
        input.endObject();
        return this;
    }

    @Override
    public MessageBase mergeFrom(final CodedInput input) throws IOException
    {
        // Tag 0, or a tag that skipField cannot skip, ends the loop, and other unknown tags are
        // skipped. Example: tags 8, 21, 0 read revolutions, fall straight into case 21 for offset,
        // and return from inside case 21.
        int tag = input.readTag();
        while (true)
        {
            // fields arriving in tag order fall through to the next case
            switch (tag)
            {
                default:
                {
                    if (!input.skipField(tag))
                    {
                        return this;
                    }
                    tag = input.readTag();
                    break;
                }
                case 0:
                {
                    return this;
                }
                case 8:
                {
                    // The raw varint is decoded from zigzag form to match writeTo; for example,
                    // raw 3 becomes -2.
                    revolutions_ = CodedInput.decodeZigZag64(input.readRawVarint64());
                    bitField |= 0x00000001;
                    tag = input.readTag();
                    if (tag != 21)
                        break;
                }
                case 21:
                {
                    offset_ = input.readFloat();
                    bitField |= 0x00000002;
                    tag = input.readTag();
                    if (tag == 0)
                    {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException
    {
        // The copy comes from duplicate(), not from Object.clone.
        return duplicate();
    }

}

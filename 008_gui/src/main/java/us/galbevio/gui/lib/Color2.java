/*
 * Holds an RGBA color as four int fields, each with a presence bit in bitField0_ (red 1, green 2,
 * blue 4, alpha 8), so an unset field can be told apart from one set to zero. Copying, merging,
 * comparing and writing all check those bits and act only on present fields. Values go out either
 * as tagged binary through OutputWriter, whose size computeSerializedSize predicts, or as named
 * entries through ObjectWriter. The two stream-reading mergeFrom methods parse those formats back
 * in, merging into the current state rather than replacing it.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class Color2 extends MessageBase implements Cloneable
{
    /**
     * A value counts only while its bit in bitField0_ is set; clearBits leaves old numbers here,
     * and equals and the writers then ignore them.
     */
    public int red_, green_, blue_, alpha_;

    public boolean hasRed()
    {
        return (bitField0_ & 0x00000001) != 0;
    }

    /**
     * Sets the bit along with the value and returns this so calls can chain; red is the only field
     * with a setter, and mergeFrom uses it while it writes the other three fields directly.
     */
    public Color2 setRed(int value)
    {
        bitField0_ |= 0x00000001;
        red_ = value;
        return this;
    }

    public boolean hasGreen()
    {
        return (bitField0_ & 0x00000002) != 0;
    }

    public boolean hasBlue()
    {
        return (bitField0_ & 0x00000004) != 0;
    }

    public boolean hasAlpha()
    {
        return (bitField0_ & 0x00000008) != 0;
    }

    @Override
    public MessageBase copyFrom(MessageBase other)
    {
        return copyFrom((Color2) other);
    }

    /**
     * Makes this an exact copy of other, including cachedSize. When both bitfields are zero the
     * value copy is skipped because neither side has a present field; otherwise all four values
     * and the bits are copied, so a field absent in other ends up absent here too. Example: this
     * has red=5 (bits 1) and other has only blue=9 (bits 4); afterwards the bits are 4 and blue is
     * 9, while red holds other's hidden red_.
     */
    public Color2 copyFrom(Color2 other)
    {
        cachedSize = other.cachedSize;
        if ((bitField0_ | other.bitField0_) != 0)
        {
            bitField0_ = other.bitField0_;
            red_ = other.red_;
            green_ = other.green_;
            blue_ = other.blue_;
            alpha_ = other.alpha_;
        }
        return this;
    }

    @Override
    public MessageBase mergeFrom(MessageBase other)
    {
        return mergeFrom((Color2) other);
    }

    /**
     * Overlays only the fields present in other and keeps this object's remaining fields, then
     * leaves cachedSize at -1 as clear does. Example: this has red=1 and green=2, other has
     * green=7 and alpha=3; the result is red=1, green=7, alpha=3 with bits 1|2|8. An empty other
     * returns early with cachedSize unchanged.
     */
    public Color2 mergeFrom(Color2 other)
    {
        if (other.isEmpty())
            return this;
        cachedSize = -1;
        if (other.hasRed())
        {
            setRed(other.red_);
        }
        if (other.hasGreen())
        {
            bitField0_ |= 0x00000002;
            green_ = other.green_;
        }
        if (other.hasBlue())
        {
            bitField0_ |= 0x00000004;
            blue_ = other.blue_;
        }
        if (other.hasAlpha())
        {
            bitField0_ |= 0x00000008;
            alpha_ = other.alpha_;
        }
        return this;
    }

    @Override
    public Color2 clear()
    {
        // An already empty color returns at once, so cachedSize is not reset.
        if (isEmpty())
            return this;
        cachedSize = -1;
        red_ = 0;
        green_ = 0;
        blue_ = 0;
        alpha_ = 0;
        bitField0_ = 0;
        return this;
    }

    /**
     * Drops only the presence bits and leaves the old values in place; equals, the writers and
     * mergeFrom check the bits before they use a value.
     */
    @Override
    public Color2 clearBits()
    {
        if (isEmpty())
            return this;
        cachedSize = -1;
        bitField0_ = 0;
        return this;
    }

    /**
     * Two colors are equal when their bitfields match and each present field holds the same value.
     * Values behind a cleared bit take no part, so the result of clear() and the result of
     * clearBits() compare equal.
     */
    @Override
    public boolean equals(final Object o)
    {
        if (o == this)
            return true;
        if (!(o instanceof Color2))
            return false;
        final Color2 other = (Color2) o;
        return bitField0_ == other.bitField0_ &&
                (!hasRed() || red_ == other.red_) &&
                (!hasGreen() || green_ == other.green_) &&
                (!hasBlue() || blue_ == other.blue_) &&
                (!hasAlpha() || alpha_ == other.alpha_);
    }

    /**
     * Writes each present field as one tag byte followed by its int32 value, in red, green, blue,
     * alpha order. This order is the fall-through chain that mergeFrom(StreamReader) expects, and
     * an empty color writes no bytes.
     */
    @Override
    public void writeTo(final OutputWriter output) throws IOException
    {
        if ((bitField0_ & 0x00000001) != 0)
        {
            output.writeRawByte((byte) 16);
            output.writeInt32NoTag(red_);
        }
        if ((bitField0_ & 0x00000002) != 0)
        {
            output.writeRawByte((byte) 24);
            output.writeInt32NoTag(green_);
        }
        if ((bitField0_ & 0x00000004) != 0)
        {
            output.writeRawByte((byte) 32);
            output.writeInt32NoTag(blue_);
        }
        if ((bitField0_ & 0x00000008) != 0)
        {
            output.writeRawByte((byte) 40);
            output.writeInt32NoTag(alpha_);
        }
    }

    /**
     * Must agree with writeTo(OutputWriter): one tag byte plus the int32 size of each present
     * value, so an empty color comes to 0.
     */
    @Override
    public int computeSerializedSize()
    {
        int size = 0;
        if ((bitField0_ & 0x00000001) != 0)
        {
            size += 1 + OutputWriter.computeInt32SizeNoTag(red_);
        }
        if ((bitField0_ & 0x00000002) != 0)
        {
            size += 1 + OutputWriter.computeInt32SizeNoTag(green_);
        }
        if ((bitField0_ & 0x00000004) != 0)
        {
            size += 1 + OutputWriter.computeInt32SizeNoTag(blue_);
        }
        if ((bitField0_ & 0x00000008) != 0)
        {
            size += 1 + OutputWriter.computeInt32SizeNoTag(alpha_);
        }
        return size;
    }

    /**
     * Emits one object with an entry under the ColorKeys names for each present field; an empty
     * color becomes an object with no entries.
     */
    @Override
    public void writeTo(final ObjectWriter writer) throws IOException
    {
        writer.beginObject();
        if ((bitField0_ & 0x00000001) != 0)
        {
            writer.writeInt32(ColorKeys.redKey, this.red_);
        }
        if ((bitField0_ & 0x00000002) != 0)
        {
            writer.writeInt32(ColorKeys.greenKey, this.green_);
        }
        if ((bitField0_ & 0x00000004) != 0)
        {
            writer.writeInt32(ColorKeys.blueKey, this.blue_);
        }
        if ((bitField0_ & 0x00000008) != 0)
        {
            writer.writeInt32(ColorKeys.alphaKey, this.alpha_);
        }
        writer.endObject();
    }

    /**
     * Builds the copy by calling copyFrom on a new instance, so copy and clone follow one path and
     * also carry over cachedSize.
     */
    private Color2 duplicate()
    {
        return new Color2().copyFrom(this);
    }

    @Override
    public MessageBase copy()
    {
        return duplicate();
    }

    @Override
    public boolean isEmpty()
    {
        // Empty means that no presence bit is set, whatever values are stored.
        return bitField0_ == 0;
    }

    /**
     * Reads one object, setting each known field it meets along with that field's bit. Fields
     * missing from the input keep their current values, and unrecognized names are skipped rather
     * than causing a failure.
     */
    @Override
    public MessageBase mergeFrom(final InputReader input) throws IOException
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
                // The hash only selects the case; isAtField then checks the full key, and a
                // different name with the same hash is skipped as unknown.
                case 0x72:
                {
                    if (input.isAtField(ColorKeys.redKey))
                    {
                        // A null entry is consumed without setting red_ or its bit, so the field
                        // keeps its earlier state.
                        if (!input.trySkipNull())
                        {
                            red_ = input.readInt32();
                            bitField0_ |= 0x00000001;
                        }
                        break;
                    }
                    input.skipUnknownField();
                    break;
                }
                case 0x67:
                {
                    if (input.isAtField(ColorKeys.greenKey))
                    {
                        if (!input.trySkipNull())
                        {
                            green_ = input.readInt32();
                            bitField0_ |= 0x00000002;
                        }
                        break;
                    }
                    input.skipUnknownField();
                    break;
                }
                case 0x62:
                {
                    if (input.isAtField(ColorKeys.blueKey))
                    {
                        if (!input.trySkipNull())
                        {
                            blue_ = input.readInt32();
                            bitField0_ |= 0x00000004;
                        }
                        break;
                    }
                    input.skipUnknownField();
                    break;
                }
                case 0x61:
                {
                    if (input.isAtField(ColorKeys.alphaKey))
                    {
                        if (!input.trySkipNull())
                        {
                            alpha_ = input.readInt32();
                            bitField0_ |= 0x00000008;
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
    public MessageBase mergeFrom(final StreamReader input) throws IOException
    {
        // Reads tags until tag 0 or until skipField reports that it cannot skip, overwriting each
        // field it meets and setting its bit; if a field repeats, the last value wins. Example
        // with tags 16, 32, 0: case 16 reads red, and because the next tag 32 is not 24 it breaks
        // to the loop; case 32 reads blue, the next tag 0 is not 40, and the loop's case 0
        // returns.
        int tag = input.readTag();
        while (true)
        {
            // fields arriving in tag order fall through to the next case
            switch (tag)
            {
                default:
                {
                    // When skipField returns false, reading stops and the fields read so far stay
                    // set.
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
                case 16:
                {
                    red_ = input.readInt32();
                    bitField0_ |= 0x00000001;
                    tag = input.readTag();
                    if (tag != 24)
                        break;
                }
                case 24:
                {
                    green_ = input.readInt32();
                    bitField0_ |= 0x00000002;
                    tag = input.readTag();
                    if (tag != 32)
                        break;
                }
                case 32:
                {
                    blue_ = input.readInt32();
                    bitField0_ |= 0x00000004;
                    tag = input.readTag();
                    if (tag != 40)
                        break;
                }
                case 40:
                {
                    alpha_ = input.readInt32();
                    bitField0_ |= 0x00000008;
                    tag = input.readTag();
                    // Alpha is the last case, so there is nothing to fall into; any tag other than
                    // 0 goes back through the switch.
                    if (tag == 0)
                    {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Does not call Object.clone; the copy comes from duplicate().
     */
    @Override
    public Object clone() throws CloneNotSupportedException
    {
        return duplicate();
    }

}

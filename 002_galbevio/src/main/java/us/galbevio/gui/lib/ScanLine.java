/*
 * Holds five repeated 32-bit lists, four of floats and one of fixed32 values, each with a presence
 * bit in bitField0. It converts them to and from the binary tag format and a JSON-style object.
 * Writing emits each present list in packed form, while the binary parser accepts each list both
 * packed and as single values. The JSON parser accepts each field under its camel-case or its
 * snake-case name. Copying, clearing and equality all follow the same presence bits, and clone
 * builds a fresh instance through mergeFrom(ScanLine).
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class ScanLine
    extends AbstractMessage
    implements Cloneable
{
    /**
     * Presence bits are 0x1 for startX, 0x2 for startZ, 0x4 for endX, 0x8 for endZ and 0x10 for
     * pointCounts. The bit order does not follow field numbers: pointCounts is field 1 but has the
     * highest bit.
     */
    private int bitField0;

    /**
     * Package-private, so instances are made inside this package; copy also uses this constructor.
     */
    ScanLine()
    {}

    /** {@code repeated float start_x = 2;}*/
    private final FloatList startX =
            FloatList.create();

    /** {@code repeated float start_z = 3;}*/
    private final FloatList startZ =
            FloatList.create();

    /** {@code repeated float end_x = 4;}*/
    private final FloatList endX =
            FloatList.create();

    /** {@code repeated float end_z = 5;}*/
    private final FloatList endZ =
            FloatList.create();

    /** {@code repeated fixed32 point_counts = 1;}*/
    private final Fixed32List pointCounts =
            Fixed32List.create();

    /**
     * Replaces this line's content with other's whenever either side has a present field. If both
     * sides are empty, only cachedSize is taken.
     */
    public ScanLine mergeFrom(ScanLine other)
    {
        cachedSize = other.cachedSize;
        if ((bitField0 | other.bitField0) == 0)
        {
            return this;
        }
        bitField0 = other.bitField0;
        // Every list is copied even when its bit in other is clear, so an absent list in other
        // still overwrites this object's list.
        startX.copyFrom(other.startX);
        startZ.copyFrom(other.startZ);
        endX.copyFrom(other.endX);
        endZ.copyFrom(other.endZ);
        pointCounts.copyFrom(other.pointCounts);
        return this;
    }

    @Override
    public AbstractMessage mergeFrom(AbstractMessage other)
    {
        // Throws ClassCastException when other is not a ScanLine.
        return mergeFrom((ScanLine) other);
    }

    @Override
    public ScanLine clear()
    {
        // Emptiness depends only on bitField0, so lists that were filled without a bit being set
        // are left alone.
        if (isEmpty())
        {
            return this;
        }
        cachedSize = -1;
        bitField0 = 0;
        startX.clear();
        startZ.clear();
        endX.clear();
        endZ.clear();
        pointCounts.clear();
        return this;
    }

    /**
     * Does exactly what clear does; clearQuick goes through this method.
     */
    public ScanLine clearFields()
    {
        if (isEmpty())
        {
            return this;
        }
        cachedSize = -1;
        bitField0 = 0;
        startX.clear();
        startZ.clear();
        endX.clear();
        endZ.clear();
        pointCounts.clear();
        return this;
    }

    @Override
    public boolean equals(final Object o)
    {
        if (o == this)
        {
            return true;
        }
        if (!(o instanceof ScanLine))
        {
            return false;
        }
        ScanLine other =
                (ScanLine) o;
        // Lists whose bit is clear are not compared, so only present lists have to match.
        return bitField0 == other.bitField0
            && ((bitField0 & 0x00000001) == 0 || startX.equals(other.startX))
            && ((bitField0 & 0x00000002) == 0 || startZ.equals(other.startZ))
            && ((bitField0 & 0x00000004) == 0 || endX.equals(other.endX))
            && ((bitField0 & 0x00000008) == 0 || endZ.equals(other.endZ))
            && ((bitField0 & 0x00000010) == 0 || pointCounts.equals(other.pointCounts));
    }

    @Override
    public void writeTo(final CodedOutput output) throws IOException
    {
        int has_bits_0;
        has_bits_0 = bitField0;
        if ((has_bits_0 & 0x00000001) != 0) // startX
        {
            // Tags 18, 26, 34 and 42 are fields 2 to 5 with the length-delimited wire type ((n <<
            // 3) | 2). pointCounts is field 1 and uses tag 10, but it is written last, after the
            // floats.
            output.writeRawByte((byte) 18);
            output.writePackedFloat(startX);
        }
        if ((has_bits_0 & 0x00000002) != 0) // startZ
        {
            output.writeRawByte((byte) 26);
            output.writePackedFloat(startZ);
        }
        if ((has_bits_0 & 0x00000004) != 0) // endX
        {
            output.writeRawByte((byte) 34);
            output.writePackedFloat(endX);
        }
        if ((has_bits_0 & 0x00000008) != 0) // endZ
        {
            output.writeRawByte((byte) 42);
            output.writePackedFloat(endZ);
        }
        if ((has_bits_0 & 0x00000010) != 0) // pointCounts
        {
            output.writeRawByte((byte) 10);
            output.writePackedFixed32(pointCounts);
        }
    }

    @Override
    public int getSerializedSize()
    {
        int size = 0;
        int has_bits_0;
        has_bits_0 = bitField0;
        if ((has_bits_0 & 0x00000001) != 0) // startX
        {
            // Each float or fixed32 value takes 4 bytes. With 3 values, dataSize is 12 and its
            // varint length is 1, so the field costs 1 + 1 + 12 = 14 bytes. With 32 values,
            // dataSize is 128, which needs a 2-byte varint, giving 131. A present but empty list
            // still costs 2 bytes.
            final int dataSize = 4 * this.startX.length();
            size += 1
                    + CodedOutput.computeVarint32Size(dataSize) + dataSize;
        }
        if ((has_bits_0 & 0x00000002) != 0) // startZ
        {
            final int dataSize = 4 * this.startZ.length();
            size += 1
                    + CodedOutput.computeVarint32Size(dataSize) + dataSize;
        }
        if ((has_bits_0 & 0x00000004) != 0) // endX
        {
            final int dataSize = 4 * this.endX.length();
            size += 1
                    + CodedOutput.computeVarint32Size(dataSize) + dataSize;
        }
        if ((has_bits_0 & 0x00000008) != 0) // endZ
        {
            final int dataSize = 4 * this.endZ.length();
            size += 1
                    + CodedOutput.computeVarint32Size(dataSize) + dataSize;
        }
        if ((has_bits_0 & 0x00000010) != 0) // pointCounts
        {
            // Uses the same packed layout as the float fields, because fixed32 values are also 4
            // bytes each.
            final int dataSize = 4 * this.pointCounts.length();
            size += 1
                    + CodedOutput.computeVarint32Size(dataSize) + dataSize;
        }
        return size;
    }

    @Override
    public void writeTo(final StructWriter output) throws IOException
    {
        // Emits only the present lists, each under its ScanLineFields key, in the same order as
        // the binary writer.
        output.beginObject();
        int has_bits_0;
        has_bits_0 = bitField0;
        if ((has_bits_0 & 0x00000001) != 0) // startX
        {
            output.writeFloats(ScanLineFields.startXKey, startX);
        }
        if ((has_bits_0 & 0x00000002) != 0) // startZ
        {
            output.writeFloats(ScanLineFields.startZKey, startZ);
        }
        if ((has_bits_0 & 0x00000004) != 0) // endX
        {
            output.writeFloats(ScanLineFields.endXKey, endX);
        }
        if ((has_bits_0 & 0x00000008) != 0) // endZ
        {
            output.writeFloats(ScanLineFields.endZKey, endZ);
        }
        if ((has_bits_0 & 0x00000010) != 0) // pointCounts
        {
            output.writeFixed32s(ScanLineFields.pointCountsKey, pointCounts);
        }
        output.endObject();
    }

    @Override
    public AbstractMessage mergeFrom(JsonReader input) throws IOException
    {
        // Returns this object unchanged when no object opens here.
        if (!input.beginObject())
        {
            return this;
        }
        while (!input.isAtEnd())
        {
            // Each field has two hash cases, one for each spelling. isAtField confirms the name
            // before reading, because a hash alone can match a different name.
            final int fieldId = input.readFieldHash();
            switch (fieldId)
            {
                case -1897185317: // "start_x"
                case -892483530: // "startX"
                    if (input.isAtField(ScanLineFields.startXKey))
                    {
                        input.readFloats(startX);
                        bitField0 |= 0x00000001;
                        break;
                    }
                    else
                    {
                        input.skipValue();
                        break;
                    }
                case -1897185315: // "start_z"
                case -892483528: // "startZ"
                    if (input.isAtField(ScanLineFields.startZKey))
                    {
                        input.readFloats(startZ);
                        bitField0 |= 0x00000002;
                        break;
                    }
                    else
                    {
                        input.skipValue();
                        break;
                    }
                case 3117789: // "endX"
                case 96651796: // "end_x"
                    if (input.isAtField(ScanLineFields.endXKey))
                    {
                        input.readFloats(endX);
                        bitField0 |= 0x00000004;
                        break;
                    }
                    else
                    {
                        input.skipValue();
                        break;
                    }
                case 3117791: // "endZ"
                case 96651798: // "end_z"
                    if (input.isAtField(ScanLineFields.endZKey))
                    {
                        input.readFloats(endZ);
                        bitField0 |= 0x00000008;
                        break;
                    }
                    else
                    {
                        input.skipValue();
                        break;
                    }
                case 925112019: // "point_counts"
                case -206330124: // "pointCounts"
                    if (input.isAtField(ScanLineFields.pointCountsKey))
                    {
                        input.readFixed32s(pointCounts);
                        bitField0 |= 0x00000010;
                        break;
                    }
                    else
                    {
                        input.skipValue();
                        break;
                    }
                // Unknown names are skipped, so extra fields do not stop parsing.
                default:
                    input.skipValue();
                    break;
            }
        }
        input.endObject();
        return this;
    }

    @Override
    public AbstractMessage mergeFrom(final CodedInput input) throws IOException
    {
        // every field is accepted both packed (length-delimited) and as single 32-bit values
        int tag = input.readTag();
        while (true)
        {
            switch (tag)
            {
                // A tag of 0 ends the parse.
                case 0:
                    return this;
                default:
                {
                    // Unknown tags are skipped. A false result from skipField stops parsing and
                    // keeps what has been read so far.
                    if (!input.skipField(tag))
                    {
                        return this;
                    }
                    tag = input.readTag();
                    break;
                }
                // Packed form of field 1; the bit is set even when the packed block holds no
                // values.
                case 10:
                {
                    input.readPackedFixed32(pointCounts);
                    bitField0 |= 0x00000010;
                    tag = input.readTag();
                    break;
                }
                // Tag 13 is field 1 with the 32-bit wire type ((1 << 3) | 5), meaning a single
                // value. readRepeatedFixed32 returns the next tag itself, so no readTag follows,
                // unlike in the packed cases.
                case 13:
                {
                    tag = input.readRepeatedFixed32(pointCounts, tag);
                    bitField0 |= 0x00000010;
                    break;
                }
                case 18:
                {
                    input.readPackedFloat(startX);
                    bitField0 |= 0x00000001;
                    tag = input.readTag();
                    break;
                }
                // In the same way, tags 21, 29, 37 and 45 are fields 2 to 5 carried as single
                // 32-bit values.
                case 21:
                {
                    tag = input.readRepeatedFloat(startX, tag);
                    bitField0 |= 0x00000001;
                    break;
                }
                case 26:
                {
                    input.readPackedFloat(startZ);
                    bitField0 |= 0x00000002;
                    tag = input.readTag();
                    break;
                }
                case 29:
                {
                    tag = input.readRepeatedFloat(startZ, tag);
                    bitField0 |= 0x00000002;
                    break;
                }
                case 34:
                {
                    input.readPackedFloat(endX);
                    bitField0 |= 0x00000004;
                    tag = input.readTag();
                    break;
                }
                case 37:
                {
                    tag = input.readRepeatedFloat(endX, tag);
                    bitField0 |= 0x00000004;
                    break;
                }
                case 42:
                {
                    input.readPackedFloat(endZ);
                    bitField0 |= 0x00000008;
                    tag = input.readTag();
                    break;
                }
                case 45:
                {
                    tag = input.readRepeatedFloat(endZ, tag);
                    bitField0 |= 0x00000008;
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
        // Delegates to clearFields, which matches clear step for step.
        return clearFields();
    }

    @Override
    public Object clone() throws CloneNotSupportedException
    {
        return copy();
    }

    private ScanLine copy()
    {
        // A fresh instance filled by mergeFrom(ScanLine); an empty source gives an empty copy.
        return new ScanLine().mergeFrom(this);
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

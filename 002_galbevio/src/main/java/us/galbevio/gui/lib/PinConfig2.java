/*
 * Holds settings for eight pins, each a PinType number plus an EntryList label, and converts them
 * to and from a tag-based binary stream and a keyed object form read through JsonReader and
 * written through StructWriter. The inherited bitField marks which of the sixteen values are
 * present: bits 0x1 to 0x80 for the pin1 to pin8 types and 0x100 to 0x8000 for the pin1 to pin8
 * labels. Both writers, getSerializedSize and equals look only at values whose bit is set, while
 * both readers merge input into the current state and set a bit for each value they accept. Copies
 * and clones go through mergeFrom(PinConfig2), which replaces state as a whole.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class PinConfig2
        extends AbstractMessage
{

    // region: Fields

    private int pin1Type;
    /**
     * pin2Type to pin8Type follow pin1Type: each holds a PinType number and counts only while its
     * presence bit is set, that bit being 1 shifted left by the pin number minus one, so pin4Type
     * uses 1 << 3 = 0x8 and pin8Type uses 0x80.
     */
    private int pin2Type;
    private int pin3Type;
    private int pin4Type;
    private int pin5Type;
    private int pin6Type;
    private int pin7Type;
    private int pin8Type;
    /**
     * The label lists are final and made once per instance, so clearing, merging and reading
     * change their contents in place and never swap the objects; pin N's label uses bit 0x100
     * shifted left by N minus one, for example pin8Label at 0x100 << 7 = 0x8000.
     */
    private final EntryList pin1Label = new EntryList();
    private final EntryList pin2Label = new EntryList();
    private final EntryList pin3Label = new EntryList();
    private final EntryList pin4Label = new EntryList();
    private final EntryList pin5Label = new EntryList();
    private final EntryList pin6Label = new EntryList();
    private final EntryList pin7Label = new EntryList();
    private final EntryList pin8Label = new EntryList();

    // endregion: Field

    PinConfig2()
    {
    }

    /**
     * Replaces rather than combines: when either side has any bit set, this takes other's
     * bitField, all eight type numbers and, through copyContentsFrom, all eight label lists,
     * whether or not their bits are set. Example: this.bitField 0x1 with other.bitField 0 gives
     * (0x1 | 0) != 0, so bitField becomes 0 and pin1Type takes other's value. When both are 0 only
     * cachedSize is copied. A null other throws NullPointerException at its first field access.
     */
    public PinConfig2 mergeFrom(PinConfig2 other)
    {
        this.cachedSize = other.cachedSize;
        if ((this.bitField | other.bitField) != 0)
        {
            this.bitField = other.bitField;
            this.pin1Type = other.pin1Type;
            this.pin2Type = other.pin2Type;
            this.pin3Type = other.pin3Type;
            this.pin4Type = other.pin4Type;
            this.pin5Type = other.pin5Type;
            this.pin6Type = other.pin6Type;
            this.pin7Type = other.pin7Type;
            this.pin8Type = other.pin8Type;
            this.pin1Label.copyContentsFrom(other.pin1Label);
            this.pin2Label.copyContentsFrom(other.pin2Label);
            this.pin3Label.copyContentsFrom(other.pin3Label);
            this.pin4Label.copyContentsFrom(other.pin4Label);
            this.pin5Label.copyContentsFrom(other.pin5Label);
            this.pin6Label.copyContentsFrom(other.pin6Label);
            this.pin7Label.copyContentsFrom(other.pin7Label);
            this.pin8Label.copyContentsFrom(other.pin8Label);
        }
        return this;
    }

    @Override
    public PinConfig2 clear()
    {
        // Returns at once when no bit is set; otherwise sets cachedSize to -1 and zeroes bitField,
        // every type number and every label. Unlike resetLabels, the type fields end at 0, the
        // number PinType gives NOT_AVAILABLE.
        if (this.isEmpty())
        {
            return this;
        }
        // Setting cachedSize to -1 on each real reset matches resetLabels and the clear methods of
        // EmptyMessage4.
        cachedSize = -1;
        bitField = 0;
        pin1Type = 0;
        pin2Type = 0;
        pin3Type = 0;
        pin4Type = 0;
        pin5Type = 0;
        pin6Type = 0;
        pin7Type = 0;
        pin8Type = 0;
        pin1Label.clear();
        pin2Label.clear();
        pin3Label.clear();
        pin4Label.clear();
        pin5Label.clear();
        pin6Label.clear();
        pin7Label.clear();
        pin8Label.clear();
        return this;
    }

    // Clears the presence bits and the labels; the pin type values are left as they are
    public PinConfig2 resetLabels()
    {
        // Shares clear's early return, so with no bits set nothing changes. Type numbers left here
        // stay out of sight because equals, both writeTo methods and getSerializedSize read a type
        // only while its bit is set, and a later read sets the bit and overwrites the number
        // together; copies made by mergeFrom still carry them.
        if (this.isEmpty())
        {
            return this;
        }
        cachedSize = -1;
        bitField = 0;
        pin1Label.clear();
        pin2Label.clear();
        pin3Label.clear();
        pin4Label.clear();
        pin5Label.clear();
        pin6Label.clear();
        pin7Label.clear();
        pin8Label.clear();
        return this;
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == this)
        {
            return true;
        }
        if (!(o instanceof PinConfig2))
        {
            return false;
        }
        PinConfig2 other = (PinConfig2) o;
        // bitField must match exactly before any value is compared, and a value whose bit is clear
        // is never compared. Example: two instances with bitField 0x1 and pin1Type 2 are equal
        // even if one still holds pin2Type 4 from before resetLabels. Labels are compared with
        // EntryList.equals.
        if (this.bitField != other.bitField
                || (bitField & 0x1) != 0 && pin1Type != other.pin1Type
                || (bitField & 0x2) != 0 && pin2Type != other.pin2Type
                || (bitField & 0x4) != 0 && pin3Type != other.pin3Type
                || (bitField & 0x8) != 0 && pin4Type != other.pin4Type
                || (bitField & 0x10) != 0 && pin5Type != other.pin5Type
                || (bitField & 0x20) != 0 && pin6Type != other.pin6Type
                || (bitField & 0x40) != 0 && pin7Type != other.pin7Type
                || (bitField & 0x80) != 0 && pin8Type != other.pin8Type
                || (bitField & 0x100) != 0 && !pin1Label.equals(other.pin1Label)
                || (bitField & 0x200) != 0 && !pin2Label.equals(other.pin2Label)
                || (bitField & 0x400) != 0 && !pin3Label.equals(other.pin3Label)
                || (bitField & 0x800) != 0 && !pin4Label.equals(other.pin4Label)
                || (bitField & 0x1000) != 0 && !pin5Label.equals(other.pin5Label)
                || (bitField & 0x2000) != 0 && !pin6Label.equals(other.pin6Label)
                || (bitField & 0x4000) != 0 && !pin7Label.equals(other.pin7Label)
                || (bitField & 0x8000) != 0 && !pin8Label.equals(other.pin8Label))
        {
            return false;
        }
        return true;
    }

    @Override
    public void writeTo(CodedOutput output) throws IOException
    {
        // Values go out in bit order, the pin1 to pin8 types and then the pin1 to pin8 labels,
        // each as a raw tag byte followed by its value. Each tag must stay identical to its case
        // label in mergeFrom(CodedInput), and each tag's length must match the 1 or 2 bytes
        // counted in getSerializedSize.
        if ((bitField & 0x1) != 0)
        {
            // Type tags run 0x8, 0x10 up to 0x40, rising by 8 per pin, and each value is written
            // by writeEnumNoTag.
            output.writeRawByte((byte) 0x8);
            output.writeEnumNoTag(pin1Type);
        }
        if ((bitField & 0x2) != 0)
        {
            output.writeRawByte((byte) 0x10);
            output.writeEnumNoTag(pin2Type);
        }
        if ((bitField & 0x4) != 0)
        {
            output.writeRawByte((byte) 0x18);
            output.writeEnumNoTag(pin3Type);
        }
        if ((bitField & 0x8) != 0)
        {
            output.writeRawByte((byte) 0x20);
            output.writeEnumNoTag(pin4Type);
        }
        if ((bitField & 0x10) != 0)
        {
            output.writeRawByte((byte) 0x28);
            output.writeEnumNoTag(pin5Type);
        }
        if ((bitField & 0x20) != 0)
        {
            output.writeRawByte((byte) 0x30);
            output.writeEnumNoTag(pin6Type);
        }
        if ((bitField & 0x40) != 0)
        {
            output.writeRawByte((byte) 0x38);
            output.writeEnumNoTag(pin7Type);
        }
        if ((bitField & 0x80) != 0)
        {
            output.writeRawByte((byte) 0x40);
            output.writeEnumNoTag(pin8Type);
        }
        if ((bitField & 0x100) != 0)
        {
            // Label tags continue from 0x4a up to 0x7a, also rising by 8, each followed by the
            // list written through writeMessageNoTag.
            output.writeRawByte((byte) 0x4a);
            output.writeMessageNoTag(pin1Label);
        }
        if ((bitField & 0x200) != 0)
        {
            output.writeRawByte((byte) 0x52);
            output.writeMessageNoTag(pin2Label);
        }
        if ((bitField & 0x400) != 0)
        {
            output.writeRawByte((byte) 0x5a);
            output.writeMessageNoTag(pin3Label);
        }
        if ((bitField & 0x800) != 0)
        {
            output.writeRawByte((byte) 0x62);
            output.writeMessageNoTag(pin4Label);
        }
        if ((bitField & 0x1000) != 0)
        {
            output.writeRawByte((byte) 0x6a);
            output.writeMessageNoTag(pin5Label);
        }
        if ((bitField & 0x2000) != 0)
        {
            output.writeRawByte((byte) 0x72);
            output.writeMessageNoTag(pin6Label);
        }
        if ((bitField & 0x4000) != 0)
        {
            output.writeRawByte((byte) 0x7a);
            output.writeMessageNoTag(pin7Label);
        }
        if ((bitField & 0x8000) != 0)
        {
            // tag 130 takes two bytes
            output.writeRawLittleEndian16((short) 386);
            output.writeMessageNoTag(pin8Label);
        }
    }

    @Override
    public int getSerializedSize()
    {
        // Adds, for each set bit, the tag length plus the value size reported by CodedOutput;
        // every tag counts as 1 byte except pin8Label's, which counts 2 to match
        // writeRawLittleEndian16. Example: bitField 0x8001 gives 1 +
        // computeEnumSizeNoTag(pin1Type) + 2 + computeMessageSizeNoTag(pin8Label), and bitField 0
        // gives 0. The result is returned without being stored in cachedSize.
        int size = 0;
        if ((bitField & 0x1) != 0)
        {
            size += 1 + CodedOutput.computeEnumSizeNoTag(pin1Type);
        }
        if ((bitField & 0x2) != 0)
        {
            size += 1 + CodedOutput.computeEnumSizeNoTag(pin2Type);
        }
        if ((bitField & 0x4) != 0)
        {
            size += 1 + CodedOutput.computeEnumSizeNoTag(pin3Type);
        }
        if ((bitField & 0x8) != 0)
        {
            size += 1 + CodedOutput.computeEnumSizeNoTag(pin4Type);
        }
        if ((bitField & 0x10) != 0)
        {
            size += 1 + CodedOutput.computeEnumSizeNoTag(pin5Type);
        }
        if ((bitField & 0x20) != 0)
        {
            size += 1 + CodedOutput.computeEnumSizeNoTag(pin6Type);
        }
        if ((bitField & 0x40) != 0)
        {
            size += 1 + CodedOutput.computeEnumSizeNoTag(pin7Type);
        }
        if ((bitField & 0x80) != 0)
        {
            size += 1 + CodedOutput.computeEnumSizeNoTag(pin8Type);
        }
        if ((bitField & 0x100) != 0)
        {
            size += 1 + CodedOutput.computeMessageSizeNoTag(pin1Label);
        }
        if ((bitField & 0x200) != 0)
        {
            size += 1 + CodedOutput.computeMessageSizeNoTag(pin2Label);
        }
        if ((bitField & 0x400) != 0)
        {
            size += 1 + CodedOutput.computeMessageSizeNoTag(pin3Label);
        }
        if ((bitField & 0x800) != 0)
        {
            size += 1 + CodedOutput.computeMessageSizeNoTag(pin4Label);
        }
        if ((bitField & 0x1000) != 0)
        {
            size += 1 + CodedOutput.computeMessageSizeNoTag(pin5Label);
        }
        if ((bitField & 0x2000) != 0)
        {
            size += 1 + CodedOutput.computeMessageSizeNoTag(pin6Label);
        }
        if ((bitField & 0x4000) != 0)
        {
            size += 1 + CodedOutput.computeMessageSizeNoTag(pin7Label);
        }
        if ((bitField & 0x8000) != 0)
        {
            size += 2 + CodedOutput.computeMessageSizeNoTag(pin8Label);
        }
        return size;
    }

    @Override
    public void writeTo(StructWriter writer) throws IOException
    {
        // Writes an object with keys from PinKeys, in the same bit order as the binary form; type
        // numbers go through writeEnum together with the PinType registry, and labels are nested
        // with writeMessage. With bitField 0 the object is empty.
        writer.beginObject();
        if ((bitField & 0x1) != 0)
        {
            // writeEnum receives the stored int together with PinType.descriptor(), the same
            // registry readEnum is given when reading.
            writer.writeEnum(PinKeys.pin1Key, pin1Type, PinType.descriptor());
        }
        if ((bitField & 0x2) != 0)
        {
            writer.writeEnum(PinKeys.pin2Key, pin2Type, PinType.descriptor());
        }
        if ((bitField & 0x4) != 0)
        {
            writer.writeEnum(PinKeys.pin3Key, pin3Type, PinType.descriptor());
        }
        if ((bitField & 0x8) != 0)
        {
            writer.writeEnum(PinKeys.pin4Key, pin4Type, PinType.descriptor());
        }
        if ((bitField & 0x10) != 0)
        {
            writer.writeEnum(PinKeys.pin5Key, pin5Type, PinType.descriptor());
        }
        if ((bitField & 0x20) != 0)
        {
            writer.writeEnum(PinKeys.pin6Key, pin6Type, PinType.descriptor());
        }
        if ((bitField & 0x40) != 0)
        {
            writer.writeEnum(PinKeys.pin7Key, pin7Type, PinType.descriptor());
        }
        if ((bitField & 0x80) != 0)
        {
            writer.writeEnum(PinKeys.pin8Key, pin8Type, PinType.descriptor());
        }
        if ((bitField & 0x100) != 0)
        {
            writer.writeMessage(PinKeys.pin1LabelKey, pin1Label);
        }
        if ((bitField & 0x200) != 0)
        {
            writer.writeMessage(PinKeys.pin2LabelKey, pin2Label);
        }
        if ((bitField & 0x400) != 0)
        {
            writer.writeMessage(PinKeys.pin3LabelKey, pin3Label);
        }
        if ((bitField & 0x800) != 0)
        {
            writer.writeMessage(PinKeys.pin4LabelKey, pin4Label);
        }
        if ((bitField & 0x1000) != 0)
        {
            writer.writeMessage(PinKeys.pin5LabelKey, pin5Label);
        }
        if ((bitField & 0x2000) != 0)
        {
            writer.writeMessage(PinKeys.pin6LabelKey, pin6Label);
        }
        if ((bitField & 0x4000) != 0)
        {
            writer.writeMessage(PinKeys.pin7LabelKey, pin7Label);
        }
        if ((bitField & 0x8000) != 0)
        {
            writer.writeMessage(PinKeys.pin8LabelKey, pin8Label);
        }
        writer.endObject();
    }

    private PinConfig2 copy()
    {
        // Builds a new instance and relies on mergeFrom(PinConfig2) replacing its state, so clone
        // and cloneMessage return a separate PinConfig2 whose label lists are its own EntryList
        // objects, filled through copyContentsFrom. An empty source passes only cachedSize, since
        // the new instance's fields are already at their defaults.
        return new PinConfig2().mergeFrom(this);
    }

    private boolean isEmpty()
    {
        // Emptiness depends on bitField alone; type numbers or label entries left behind do not
        // count.
        return bitField == 0;
    }

    @Override
    public AbstractMessage cloneMessage() throws CloneNotSupportedException
    {
        return copy();
    }

    /**
     * Merges rather than replaces: fields absent from the input keep their values and bits, each
     * accepted field ORs in its bit, and a type met twice keeps the number read last.
     */
    @Override
    public AbstractMessage mergeFrom(JsonReader input) throws IOException
    {
        // Nothing to read if no object begins here
        if (!input.tryBeginObject())
        {
            return this;
        }

        // Loop through fields
        while (!input.isAtEnd())
        {
            // readFieldHash only picks a case; isAtField then checks the actual key, so a name
            // that merely shares a hash goes to skipUnknownField. Each handled case ends with
            // continue, returning to the isAtEnd test, and default leaves the switch into that
            // same test.
            switch (input.readFieldHash())
            {
                case 3440956: // pin1
                    if (input.isAtField(PinKeys.pin1Key))
                    {
                        // A null from readEnum sends the value to skipUnknownEnumValue, leaving
                        // pin1Type and bit 0x1 as they were; the seven type cases that follow
                        // repeat this with their own key, field and bit.
                        EnumValue desc = input.readEnum(PinType.descriptor());
                        if (desc != null)
                        {
                            pin1Type = desc.getNumber();
                            bitField |= 0x1;
                        } else
                        {
                            input.skipUnknownEnumValue();
                        }
                    } else
                    {
                        input.skipUnknownField();
                    }
                    continue;
                case 3440957: // pin2
                    if (input.isAtField(PinKeys.pin2Key))
                    {
                        EnumValue desc = input.readEnum(PinType.descriptor());
                        if (desc != null)
                        {
                            pin2Type = desc.getNumber();
                            bitField |= 0x2;
                        } else
                        {
                            input.skipUnknownEnumValue();
                        }
                    } else
                    {
                        input.skipUnknownField();
                    }
                    continue;
                case 3440958: // pin3
                    if (input.isAtField(PinKeys.pin3Key))
                    {
                        EnumValue desc = input.readEnum(PinType.descriptor());
                        if (desc != null)
                        {
                            pin3Type = desc.getNumber();
                            bitField |= 0x4;
                        } else
                        {
                            input.skipUnknownEnumValue();
                        }
                    } else
                    {
                        input.skipUnknownField();
                    }
                    continue;
                case 3440959: // pin4
                    if (input.isAtField(PinKeys.pin4Key))
                    {
                        EnumValue desc = input.readEnum(PinType.descriptor());
                        if (desc != null)
                        {
                            pin4Type = desc.getNumber();
                            bitField |= 0x8;
                        } else
                        {
                            input.skipUnknownEnumValue();
                        }
                    } else
                    {
                        input.skipUnknownField();
                    }
                    continue;
                case 3440960: // pin5
                    if (input.isAtField(PinKeys.pin5Key))
                    {
                        EnumValue desc = input.readEnum(PinType.descriptor());
                        if (desc != null)
                        {
                            pin5Type = desc.getNumber();
                            bitField |= 0x10;
                        } else
                        {
                            input.skipUnknownEnumValue();
                        }
                    } else
                    {
                        input.skipUnknownField();
                    }
                    continue;
                case 3440961: // pin6
                    if (input.isAtField(PinKeys.pin6Key))
                    {
                        EnumValue desc = input.readEnum(PinType.descriptor());
                        if (desc != null)
                        {
                            pin6Type = desc.getNumber();
                            bitField |= 0x20;
                        } else
                        {
                            input.skipUnknownEnumValue();
                        }
                    } else
                    {
                        input.skipUnknownField();
                    }
                    continue;
                case 3440962: // pin7
                    if (input.isAtField(PinKeys.pin7Key))
                    {
                        EnumValue desc = input.readEnum(PinType.descriptor());
                        if (desc != null)
                        {
                            pin7Type = desc.getNumber();
                            bitField |= 0x40;
                        } else
                        {
                            input.skipUnknownEnumValue();
                        }
                    } else
                    {
                        input.skipUnknownField();
                    }
                    continue;
                case 3440963: // pin8
                    if (input.isAtField(PinKeys.pin8Key))
                    {
                        EnumValue desc = input.readEnum(PinType.descriptor());
                        if (desc != null)
                        {
                            pin8Type = desc.getNumber();
                            bitField |= 0x80;
                        } else
                        {
                            input.skipUnknownEnumValue();
                        }
                    } else
                    {
                        input.skipUnknownField();
                    }
                    continue;
                // Each label has two hash cases, one per spelling that pin1LabelKey is built from
                // in PinKeys; both reach the same isAtField check.
                case 457279025: // pin1_label
                case -1942785256: // pin1Label
                    if (input.isAtField(PinKeys.pin1LabelKey))
                    {
                        // readMessage receives the existing pin1Label object instead of a new one,
                        // and bit 0x100 is set only after it returns without an exception; the
                        // other label cases match this pattern.
                        input.readMessage(pin1Label);
                        bitField |= 0x100;
                    } else
                    {
                        input.skipUnknownField();
                    }
                    continue;
                case 1344782706: // pin2_label
                case -1914156105: // pin2Label
                    if (input.isAtField(PinKeys.pin2LabelKey))
                    {
                        input.readMessage(pin2Label);
                        bitField |= 0x200;
                    } else
                    {
                        input.skipUnknownField();
                    }
                    continue;
                case -2062680909: // pin3_label
                case -1885526954: // pin3Label
                    if (input.isAtField(PinKeys.pin3LabelKey))
                    {
                        input.readMessage(pin3Label);
                        bitField |= 0x400;
                    } else
                    {
                        input.skipUnknownField();
                    }
                    continue;
                case -1175177228: // pin4_label
                case -1856897803: // pin4Label
                    if (input.isAtField(PinKeys.pin4LabelKey))
                    {
                        input.readMessage(pin4Label);
                        bitField |= 0x800;
                    } else
                    {
                        input.skipUnknownField();
                    }
                    continue;
                case -287673547: // pin5_label
                case -1828268652: // pin5Label
                    if (input.isAtField(PinKeys.pin5LabelKey))
                    {
                        input.readMessage(pin5Label);
                        bitField |= 0x1000;
                    } else
                    {
                        input.skipUnknownField();
                    }
                    continue;
                case 599830134: // pin6_label
                case -1799639501:  // pin6Label
                    if (input.isAtField(PinKeys.pin6LabelKey))
                    {
                        input.readMessage(pin6Label);
                        bitField |= 0x2000;
                    } else
                    {
                        input.skipUnknownField();
                    }
                    continue;
                case 1487333815: // pin7_label
                case -1771010350: // pin7Label
                    if (input.isAtField(PinKeys.pin7LabelKey))
                    {
                        input.readMessage(pin7Label);
                        bitField |= 0x4000;
                    } else
                    {
                        input.skipUnknownField();
                    }
                    continue;
                case -1920129800:  // pin8_label
                case -1742381199: // pin8Label
                    if (input.isAtField(PinKeys.pin8LabelKey))
                    {
                        input.readMessage(pin8Label);
                        bitField |= 0x8000;
                    } else
                    {
                        input.skipUnknownField();
                    }
                    continue;
                default:
                    input.skipUnknownField(); // ignore unknown
            }
        }

        // Finish the object
        input.finishObject();

        // Reached only after finishObject; an IOException from any read inside the loop propagates
        // before it, leaving the fields accepted so far already applied.
        return this;
    }

    @Override
    public AbstractMessage mergeFrom(CodedInput input) throws IOException
    {
        // Reads tags until 0, which ends the message. The default label sits first, but Java still
        // matches every case label before it, so default handles only tags not listed here,
        // skipping each one and returning this at once if skipField returns false.
        while (true)
        {
            int tag = input.readTag();
            switch (tag)
            {
                case 0:
                    return this;
                default:
                {
                    if (!input.skipField(tag))
                    {
                        return this;
                    }
                    break;
                }
                case 0x8:
                {
                    // Each type number is checked with PinType.forNumber; when that returns null
                    // the number is consumed and dropped, so pin1Type and bit 0x1 stay as before.
                    // Cases 0x10 to 0x40 follow the same pattern for pin2Type to pin8Type with
                    // bits 0x2 to 0x80.
                    int value = input.readEnumNumber();
                    if (PinType.forNumber(value) != null)
                    {
                        pin1Type = value;
                        bitField |= 0x1;
                    }
                    break;
                }
                case 0x10:
                {
                    int value = input.readEnumNumber();
                    if (PinType.forNumber(value) != null)
                    {
                        pin2Type = value;
                        bitField |= 0x2;

                    }
                    break;
                }
                case 0x18:
                {
                    int value = input.readEnumNumber();
                    if (PinType.forNumber(value) != null)
                    {
                        pin3Type = value;
                        bitField |= 0x4;

                    }
                    break;
                }
                case 0x20:
                {
                    int value = input.readEnumNumber();
                    if (PinType.forNumber(value) != null)
                    {
                        pin4Type = value;
                        bitField |= 0x8;
                    }
                    break;
                }
                case 0x28:
                {
                    int value = input.readEnumNumber();
                    if (PinType.forNumber(value) != null)
                    {
                        pin5Type = value;
                        bitField |= 0x10;

                    }
                    break;
                }
                case 0x30:
                {
                    int value = input.readEnumNumber();
                    if (PinType.forNumber(value) != null)
                    {
                        pin6Type = value;
                        bitField |= 0x20;

                    }
                    break;
                }
                case 0x38:
                {
                    int value = input.readEnumNumber();
                    if (PinType.forNumber(value) != null)
                    {
                        pin7Type = value;
                        bitField |= 0x40;

                    }
                    break;
                }
                case 0x40:
                {
                    int value = input.readEnumNumber();
                    if (PinType.forNumber(value) != null)
                    {
                        pin8Type = value;
                        bitField |= 0x80;

                    }
                    break;
                }
                case 0x4a:
                {
                    // readMessageInto fills the existing pin1Label and bit 0x100 is set after it
                    // returns; cases 0x52 to 0x7a do the same for pin2Label to pin7Label.
                    input.readMessageInto(pin1Label);
                    bitField |= 0x100;
                    break;
                }
                case 0x52:
                {
                    input.readMessageInto(pin2Label);
                    bitField |= 0x200;
                    break;
                }
                case 0x5a:
                {
                    input.readMessageInto(pin3Label);
                    bitField |= 0x400;
                    break;
                }
                case 0x62:
                {
                    input.readMessageInto(pin4Label);
                    bitField |= 0x800;
                    break;
                }
                case 0x6a:
                {
                    input.readMessageInto(pin5Label);
                    bitField |= 0x1000;
                    break;
                }
                case 0x72:
                {
                    input.readMessageInto(pin6Label);
                    bitField |= 0x2000;
                    break;
                }
                case 0x7a:
                {
                    input.readMessageInto(pin7Label);
                    bitField |= 0x4000;
                    break;
                }
                // 0x82 is 130, the tag writeTo emits as two bytes for pin8Label, and the only case
                // here above 0x7f.
                case 0x82:
                {
                    input.readMessageInto(pin8Label);
                    bitField |= 0x8000;
                    break;
                }
            }
        }
    }

    @Override
    public AbstractMessage clearQuick()
    {
        // Unlike clear, keeps the type numbers; with bitField at 0 they play no part in equals,
        // the writers or the size.
        return resetLabels();
    }

    @Override
    public AbstractMessage mergeFrom(AbstractMessage other)
    {
        // Only a PinConfig2 passes the cast; any other AbstractMessage throws ClassCastException.
        return mergeFrom((PinConfig2) other);
    }

    @Override
    public Object clone() throws CloneNotSupportedException
    {
        // clone and cloneMessage share copy, so both yield a separate PinConfig2 and neither calls
        // Object.clone.
        return copy();
    }
}

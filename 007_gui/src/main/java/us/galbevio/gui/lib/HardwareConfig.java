/*
 * Holds five nested configuration messages (one board-limits child, one control child and three
 * encoder children) and moves them between an in-memory form, a tagged binary form and a
 * JSON-style object. A presence bit per child in bitField0_ decides which children take part in
 * equality, size, binary output and JSON output, while the children themselves always exist. The
 * binary and JSON readers merge into the existing children and set the matching bit after each
 * read. mergeFrom(HardwareConfig) takes the other message's bits and merges every child. Keys from
 * HardwareConfigKeys name the fields on the JSON side.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class HardwareConfig extends AbstractMessage implements Cloneable
{
    /**
     * One presence bit per child: 0x1 board limits, 0x2 control, 0x4 motor encoder, 0x8 output
     * encoder, 0x10 deflection encoder. A cleared bit hides that child from both writers, from
     * getSerializedSize and from equals.
     */
    private int bitField0_;

    /**
     * Each child is final and created once in the constructor, so it is never null. Readers,
     * mergeFrom and the clear methods change it in place, and a reference to it taken earlier
     * stays valid.
     */
    private final BoardLimits driverHardwareConfig;
    private final ControlConfig driverControlConfig;
    private final EncoderProto motorEncoderConfig;
    private final EncoderProto outputEncoderConfig;
    private final EncoderProto deflectionEncoderConfig;

    /**
     * Package-private, so instances are created only inside us.galbevio.gui.lib, as copyInstance
     * does here. A new instance has bitField0_ at 0, so it counts as empty even though all five
     * children exist.
     */
    HardwareConfig()
    {
        super();
        this.driverHardwareConfig = new BoardLimits();
        this.driverControlConfig = new ControlConfig();
        this.motorEncoderConfig = new EncoderProto();
        this.outputEncoderConfig = new EncoderProto();
        this.deflectionEncoderConfig = new EncoderProto();
    }

    /**
     * Copies cachedSize in every case. Unless both bit fields are zero, it then takes the source's
     * bits as they are and merges each child from the source's matching child, whether or not that
     * child's bit is set. Example: a target with bits 0x1 and a source with 0x6 end with 0x6, not
     * 0x7.
     */
    public final HardwareConfig mergeFrom(final HardwareConfig hardwareConfig)
    {
        this.cachedSize = hardwareConfig.cachedSize;
        // When neither message has a bit set, nothing past cachedSize changes and no child
        // mergeFrom is called.
        if (0 != (this.bitField0_ | hardwareConfig.bitField0_))
        {
            this.bitField0_ = hardwareConfig.bitField0_;
            this.driverHardwareConfig.mergeFrom(hardwareConfig.driverHardwareConfig);
            this.driverControlConfig.mergeFrom(hardwareConfig.driverControlConfig);
            this.motorEncoderConfig.mergeFrom(hardwareConfig.motorEncoderConfig);
            this.outputEncoderConfig.mergeFrom(hardwareConfig.outputEncoderConfig);
            this.deflectionEncoderConfig.mergeFrom(hardwareConfig.deflectionEncoderConfig);
        }
        return this;
    }

    @Override
    public final HardwareConfig clear()
    {
        // With no bits set, this returns at once: cachedSize is not reset and no child's clear is
        // called.
        if (this.isEmpty())
        {
            return this;
        }
        // -1 replaces the cached size, because the cleared content no longer matches it.
        this.cachedSize = -1;
        this.bitField0_ = 0;
        // The children are reset in place because the fields are final, so any holder of a child
        // reference sees the reset.
        this.driverHardwareConfig.clear();
        this.driverControlConfig.clear();
        this.motorEncoderConfig.clear();
        this.outputEncoderConfig.clear();
        this.deflectionEncoderConfig.clear();
        return this;
    }

    /**
     * Used by clearQuick. It drops this message's bits and cachedSize, then calls a different
     * reset method on each child type (clearPresence, clearGainsAndPresence, clearBits) instead of
     * clear. It returns early with no bits set, just as clear does.
     */
    public final HardwareConfig clearBits()
    {
        if (this.isEmpty())
        {
            return this;
        }
        this.cachedSize = -1;
        this.bitField0_ = 0;
        this.driverHardwareConfig.clearPresence();
        this.driverControlConfig.clearGainsAndPresence();
        this.motorEncoderConfig.clearBits();
        this.outputEncoderConfig.clearBits();
        this.deflectionEncoderConfig.clearBits();
        return this;
    }

    @Override
    public final boolean equals(final Object o)
    {
        if (o == this)
        {
            return true;
        }
        // null fails the instanceof test, so equals(null) returns false.
        if (!(o instanceof HardwareConfig))
        {
            return false;
        }
        final HardwareConfig hardwareConfig = (HardwareConfig) o;
        // Equal only when the bit fields match and each child whose bit is set equals its
        // counterpart. Children with a cleared bit are never compared, so two messages with bits
        // 0x1 and equal board limits are equal even if their encoder children differ.
        return this.bitField0_ == hardwareConfig.bitField0_ && ((this.bitField0_ & 0x1) == 0 || this.driverHardwareConfig.equals(hardwareConfig.driverHardwareConfig)) && ((this.bitField0_ & 0x2) == 0 || this.driverControlConfig
                .equals(hardwareConfig.driverControlConfig)) && ((this.bitField0_ & 0x4) == 0 || this.motorEncoderConfig
                .equals(hardwareConfig.motorEncoderConfig)) && ((this.bitField0_ & 0x8) == 0 || this.outputEncoderConfig
                .equals(hardwareConfig.outputEncoderConfig)) && ((this.bitField0_ & 0x10) == 0 || this.deflectionEncoderConfig.equals(hardwareConfig.deflectionEncoderConfig));
    }

    @Override
    public final void writeTo(final CodedOutput binaryWriter) throws IOException
    {
        // Writes only the children whose bit is set, each as one raw tag byte followed by the
        // child via writeMessageNoTag. Each tag byte must match a case in the binary mergeFrom,
        // and this write order is the order that reader's fall-through chain expects.
        if ((this.bitField0_ & 0x1) != 0)
        {
            binaryWriter.writeRawByte((byte) 18);
            binaryWriter.writeMessageNoTag(this.driverHardwareConfig);
        }
        if ((this.bitField0_ & 0x2) != 0)
        {
            binaryWriter.writeRawByte((byte) 26);
            binaryWriter.writeMessageNoTag(this.driverControlConfig);
        }
        if ((this.bitField0_ & 0x4) != 0)
        {
            binaryWriter.writeRawByte((byte) 42);
            binaryWriter.writeMessageNoTag(this.motorEncoderConfig);
        }
        if ((this.bitField0_ & 0x8) != 0)
        {
            binaryWriter.writeRawByte((byte) 50);
            binaryWriter.writeMessageNoTag(this.outputEncoderConfig);
        }
        if ((this.bitField0_ & 0x10) != 0)
        {
            binaryWriter.writeRawByte((byte) 58);
            binaryWriter.writeMessageNoTag(this.deflectionEncoderConfig);
        }
    }

    @Override
    public final int getSerializedSize()
    {
        // Mirrors writeTo bit for bit: each present child adds 1 for its raw tag byte plus
        // computeMessageSizeNoTag of the child. Any change to the bits writeTo checks must be
        // repeated here. With no bits set the result is 0.
        int n = 0;
        if ((this.bitField0_ & 0x1) != 0)
        {
            n += 1 + CodedOutput.computeMessageSizeNoTag(this.driverHardwareConfig);
        }
        if ((this.bitField0_ & 0x2) != 0)
        {
            n += 1 + CodedOutput.computeMessageSizeNoTag(this.driverControlConfig);
        }
        if ((this.bitField0_ & 0x4) != 0)
        {
            n += 1 + CodedOutput.computeMessageSizeNoTag(this.motorEncoderConfig);
        }
        if ((this.bitField0_ & 0x8) != 0)
        {
            n += 1 + CodedOutput.computeMessageSizeNoTag(this.outputEncoderConfig);
        }
        if ((this.bitField0_ & 0x10) != 0)
        {
            n += 1 + CodedOutput.computeMessageSizeNoTag(this.deflectionEncoderConfig);
        }
        return n;
    }

    @Override
    public final void writeTo(final StructWriter jsonWriter) throws IOException
    {
        // Always emits an object, which is empty when no bit is set. Each present child goes
        // through writeMessage under its HardwareConfigKeys key, in the same order as the binary
        // writer.
        jsonWriter.beginObject();
        if ((this.bitField0_ & 0x1) != 0)
        {
            jsonWriter.writeMessage(HardwareConfigKeys.driverHardwareConfigKey, this.driverHardwareConfig);
        }
        if ((this.bitField0_ & 0x2) != 0)
        {
            jsonWriter.writeMessage(HardwareConfigKeys.driverControlConfigKey, this.driverControlConfig);
        }
        if ((this.bitField0_ & 0x4) != 0)
        {
            jsonWriter.writeMessage(HardwareConfigKeys.motorEncoderConfigKey, this.motorEncoderConfig);
        }
        if ((this.bitField0_ & 0x8) != 0)
        {
            jsonWriter.writeMessage(HardwareConfigKeys.outputEncoderConfigKey, this.outputEncoderConfig);
        }
        if ((this.bitField0_ & 0x10) != 0)
        {
            jsonWriter.writeMessage(HardwareConfigKeys.deflectionEncoderConfigKey, this.deflectionEncoderConfig);
        }
        jsonWriter.endObject();
    }

    /**
     * A fresh instance has no bits, so the source alone decides the result. A source with bits
     * hands over its bits and merges each child into the new instance's own children. An empty
     * source yields a fresh empty instance that carries only the source's cachedSize.
     */
    private HardwareConfig copyInstance()
    {
        return new HardwareConfig().mergeFrom(this);
    }

    /**
     * Empty means no presence bits, whatever the children hold.
     */
    private boolean isEmpty()
    {
        return this.bitField0_ == 0;
    }

    /**
     * Returns the result of copyInstance; nothing on this path throws the declared
     * CloneNotSupportedException.
     */
    @Override
    public final AbstractMessage cloneMessage() throws CloneNotSupportedException
    {
        return this.copyInstance();
    }

    @Override
    public final AbstractMessage mergeFrom(final JsonReader jsonReader) throws IOException
    {
        // When hasNext is false, returns at once with no bits changed and without calling
        // endObject.
        if (!jsonReader.hasNext())
        {
            return this;
        }
        // A readFieldHash match only selects a candidate. isAtField must confirm the exact key
        // before the child reads; otherwise the field is skipped like an unknown one. Every branch
        // ends in continue, so only isAtEnd stops the loop.
        while (!jsonReader.isAtEnd())
        {
            switch (jsonReader.readFieldHash())
            {
                default:
                {
                    jsonReader.skipUnknownField();
                    continue;
                }
                case 1065399223:
                case 1710311771:
                {
                    if (!jsonReader.isAtField(HardwareConfigKeys.driverControlConfigKey))
                    {
                        jsonReader.skipUnknownField();
                        continue;
                    }
                    // The child merges into its current state rather than being replaced. The bit
                    // is set only after the child's read returns, so an IOException from the child
                    // leaves the bit as it was. A repeated key merges into the same child a second
                    // time.
                    this.driverControlConfig.mergeFrom(jsonReader);
                    this.bitField0_ |= 0x2;
                    continue;
                }
                case -1952103582:
                case -1278982766:
                {
                    if (!jsonReader.isAtField(HardwareConfigKeys.driverHardwareConfigKey))
                    {
                        jsonReader.skipUnknownField();
                        continue;
                    }
                    this.driverHardwareConfig.mergeFrom(jsonReader);
                    this.bitField0_ |= 0x1;
                    continue;
                }
                case -1682811829:
                case 249950085:
                {
                    if (!jsonReader.isAtField(HardwareConfigKeys.deflectionEncoderConfigKey))
                    {
                        jsonReader.skipUnknownField();
                        continue;
                    }
                    this.deflectionEncoderConfig.mergeFrom(jsonReader);
                    this.bitField0_ |= 0x10;
                    continue;
                }
                case -1865984317:
                case -1345769475:
                {
                    if (!jsonReader.isAtField(HardwareConfigKeys.outputEncoderConfigKey))
                    {
                        jsonReader.skipUnknownField();
                        continue;
                    }
                    this.outputEncoderConfig.mergeFrom(jsonReader);
                    this.bitField0_ |= 0x8;
                    continue;
                }
                case 1144709327:
                case 1919929609:
                {
                    if (!jsonReader.isAtField(HardwareConfigKeys.motorEncoderConfigKey))
                    {
                        jsonReader.skipUnknownField();
                        continue;
                    }
                    this.motorEncoderConfig.mergeFrom(jsonReader);
                    this.bitField0_ |= 0x4;
                    continue;
                }
            }
        }
        // endObject is called once, after isAtEnd reports true.
        jsonReader.endObject();
        return this;
    }

    @Override
    public final AbstractMessage mergeFrom(final CodedInput binaryReader) throws IOException
    {
        // A tag of 0 ends decoding. Example: tags 26, 18, 0 read the control child and break on
        // 18, then case 18 reads the board limits and breaks on 0, then case 0 returns. Decoding
        // then ends holding bits 0x3.
        int n = binaryReader.readTag();
        while (true)
        {
            // fields usually arrive in tag order, so each case falls through to the next expected tag
            switch (n)
            {
                case 0:
                {
                    return this;
                }
                case 18:
                {
                    binaryReader.readMessage(this.driverHardwareConfig);
                    this.bitField0_ |= 0x1;
                    if ((n = binaryReader.readTag()) != 26)
                    {
                        break;
                    }
                }
                case 26:
                {
                    binaryReader.readMessage(this.driverControlConfig);
                    this.bitField0_ |= 0x2;
                    if ((n = binaryReader.readTag()) != 42)
                    {
                        break;
                    }
                }
                case 42:
                {
                    binaryReader.readMessage(this.motorEncoderConfig);
                    this.bitField0_ |= 0x4;
                    if ((n = binaryReader.readTag()) != 50)
                    {
                        break;
                    }
                }
                case 50:
                {
                    binaryReader.readMessage(this.outputEncoderConfig);
                    this.bitField0_ |= 0x8;
                    if ((n = binaryReader.readTag()) != 58)
                    {
                        break;
                    }
                }
                case 58:
                {
                    binaryReader.readMessage(this.deflectionEncoderConfig);
                    this.bitField0_ |= 0x10;
                    // The last child in the chain returns directly on tag 0 instead of going back
                    // through the switch.
                    if ((n = binaryReader.readTag()) == 0)
                    {
                        return this;
                    }
                    break;
                }
                default:
                {
                    // A false from skipField stops decoding, and the children already read keep
                    // their bits.
                    if (!binaryReader.skipField(n))
                    {
                        return this;
                    }
                    // The loop never reads a tag by itself, so after a skip the next tag has to be
                    // fetched here.
                    n = binaryReader.readTag();
                    break;
                }
            }
        }
    }

    /**
     * Maps to clearBits, not clear, so the children get the per-type reset calls listed there.
     */
    @Override
    public final AbstractMessage clearQuick()
    {
        return clearBits();
    }

    @Override
    public final AbstractMessage mergeFrom(final AbstractMessage message)
    {
        // Any other message type throws ClassCastException at the cast. A null argument passes the
        // cast and then fails with NullPointerException on reading cachedSize.
        return this.mergeFrom((HardwareConfig) message);
    }

    /**
     * Returns the same copy as cloneMessage, typed as Object; super.clone is never called.
     */
    @Override
    public final Object clone() throws CloneNotSupportedException
    {
        return copyInstance();
    }
}

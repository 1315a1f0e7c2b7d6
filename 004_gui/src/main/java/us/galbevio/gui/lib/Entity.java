/*
 * Holds one protobuf-style message with three optional nested messages (fields 1, 9 and 10) and an
 * optional int32 rank (field 2), each flagged by one bit of presenceBits from 0x1 to 0x8.
 * mergeFrom parses tags from a CodedInput and sets each field together with its bit. writeTo and
 * computeSerializedSize emit and measure a field just when its bit is set, and equals and hashCode
 * also go by the bits.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class Entity extends MessageBase {

    /**
     * Public, so setting or clearing a bit directly changes what writeTo emits and what equals
     * compares.
     */
    public int presenceBits;
    private Header2 header;
    private int rank;
    private RectMessage details;
    /**
     * Private with no accessor, so within this class it is created and filled only by mergeFrom on
     * tag 82.
     */
    private Scene extras;

    /**
     * @return a reference to the inner Header2 of this Entity, marking it as present
     */
    public final Header2 getHeader() {
        if (header == null) {
            header = new Header2();
        }
        // Reading the header through this getter marks it present, so writeTo emits field 1 from
        // then on, even if nothing was put into it.
        presenceBits |= 1;
        return header;
    }

    /**
     * @return a reference to the inner RectMessage of this Entity
     */
    public final RectMessage getDetails() {
        // Unlike getHeader, this leaves bit 0x4 unset, so edits through the returned object are
        // not written, compared or hashed until that bit is set.
        if (details == null) {
            details = new RectMessage();
        }
        return details;
    }

    public Entity() {
        // clear() sets cachedSize to -1 as well as resetting the fields, so a fresh instance
        // starts with no cached size.
        clear();
    }

    public final Entity clear() {
        presenceBits = 0;

        // Nested messages are cleared in place rather than set to null, so objects already handed
        // out stay attached and the next mergeFrom reuses them.
        if (header != null) header.clear();
        rank = 0;
        if (details != null) details.clear();
        if (extras != null) extras.clear();

        cachedSize = -1;
        return this;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Entity)) {
            return false;
        }
        final Entity other = (Entity) o;

        // optional message Header2 header = 1;
        if ((presenceBits & 0x00000001) != (other.presenceBits & 0x00000001)) return false;
        if ((presenceBits & 0x00000001) != 0) {
            if (!header.equals(other.header)) {
            return false;
            }
        }

        // optional int32 rank = 2;
        if ((presenceBits & 0x00000002) != (other.presenceBits & 0x00000002)) return false;
            // Once the bits agree, rank is compared whether or not bit 0x2 is set; hashCode
            // likewise always adds it.
            if ((rank) != (other.rank)) {
            return false;
            }

        // optional message RectMessage details = 9;
        if ((presenceBits & 0x00000004) != (other.presenceBits & 0x00000004)) return false;
        if ((presenceBits & 0x00000004) != 0) {
            if (!details.equals(other.details)) {
            return false;
            }
        }

        // optional message Scene extras = 10;
        if ((presenceBits & 0x00000008) != (other.presenceBits & 0x00000008)) return false;
        if ((presenceBits & 0x00000008) != 0) {
            if (!extras.equals(other.extras)) {
            return false;
            }
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // 527 is 17 * 31; each field then multiplies by 31 and adds its term, wrapping on
        // overflow, and an absent message adds 0.
        int result = 527 + getClass().getName().hashCode();
        // optional message Header2 header = 1;
        result = (31 * result) + ((presenceBits & 0x00000001) == 0 ? 0 : header.hashCode());

        // optional int32 rank = 2;
        result = (31 * result) + (rank);

        // optional message RectMessage details = 9;
        result = (31 * result) + ((presenceBits & 0x00000004) == 0 ? 0 : details.hashCode());

        // optional message Scene extras = 10;
        result = (31 * result) + ((presenceBits & 0x00000008) == 0 ? 0 : extras.hashCode());
        return result;
    }

    @Override
    public final void writeTo(final CodedOutput output) throws IOException {
        if ((presenceBits & 0x00000001) != 0) {
            output.writeMessage(1, header);
        }

        if ((presenceBits & 0x00000002) != 0) {
            output.writeInt32(2, rank);
        }

        if ((presenceBits & 0x00000004) != 0) {
            output.writeMessage(9, details);
        }

        if ((presenceBits & 0x00000008) != 0) {
            output.writeMessage(10, extras);
        }

        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        // Each branch mirrors one in writeTo with the same bit and field number, or the size will
        // not match the bytes written.
        int size = super.computeSerializedSize();


        if ((presenceBits & 0x00000001) != 0) {
            size += CodedOutput.computeMessageSize(1, header);
        }

        if ((presenceBits & 0x00000002) != 0) {
            size += CodedOutput.computeInt32Size(2, rank);
        }

        if ((presenceBits & 0x00000004) != 0) {
            size += CodedOutput.computeMessageSize(9, details);
        }

        if ((presenceBits & 0x00000008) != 0) {
            size += CodedOutput.computeMessageSize(10, extras);
        }

        return size;
    }

    @Override
    @SuppressWarnings("fallthrough")
    public final MessageBase mergeFrom(final CodedInput input) throws IOException {
        while (true) {
            // A tag is the field number << 3 | wire type: 10 is field 1 length-delimited (1<<3|2),
            // 16 is field 2 as a varint (2<<3|0), 74 is field 9 and 82 is field 10.
            final int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;

                case 10: {
                        // The existing header is read into rather than replaced, and the bit is
                        // set only after readMessage returns, so an IOException here sets no new
                        // bit.
                        if (header == null) header = new Header2();
                        input.readMessage(this.header);
                        presenceBits |= 0x00000001;
                        continue;
                }

                case 16: {
                        // A repeated tag 16 overwrites the earlier rank.
                        this.rank = input.readInt32();
                        presenceBits |= 0x00000002;
                        continue;
                }

                case 74: {
                        if (details == null) details = new RectMessage();
                        input.readMessage(this.details);
                        presenceBits |= 0x00000004;
                        continue;
                }

                case 82: {
                        if (extras == null) extras = new Scene();
                        input.readMessage(this.extras);
                        presenceBits |= 0x00000008;
                        continue;
                }

            }

            // Reached only when no case matched, because each case ends with continue; a false
            // result ends parsing with the fields read so far.
            if (!UnknownFields.mergeFieldFrom(input, tag)) {
            return this;
            }
        }
    }

}

/*
 * Scene is a message of six optional Sector submessages, fields 1 to 6, flagged by presenceBits
 * 0x1 to 0x20 in field order. mergeFrom parses length-delimited tags 10 to 50 into these fields,
 * allocating a Sector the first time its tag appears and then setting its bit. writeTo and
 * computeSerializedSize handle a field just when its bit is set, and equals and hashCode ignore
 * fields whose bit is clear. clear resets the bits and empties the Sectors in place.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class Scene extends MessageBase {

    /**
     * Private while the Sector fields are public, so assigning one of them from outside does not
     * set its bit, and writeTo, equals and hashCode then treat it as absent; in this class only
     * mergeFrom sets bits.
     */
    private int presenceBits;
    /**
     * Bit 0x1; the fields below follow at 0x2, 0x4, 0x8, 0x10 and 0x20.
     */
    public Sector first;
    public Sector second;
    public Sector third;
    public Sector fourth;
    public Sector fifth;
    public Sector sixth;

    public Scene() {
        // No Sector is allocated here; each stays null until mergeFrom meets its tag or a caller
        // assigns one.
        clear();
    }

    public final Scene clear() {
        presenceBits = 0;

        // Existing Sectors are cleared, not dropped, so references held by callers stay tied to
        // this Scene and mergeFrom refills the same objects.
        if (first != null) first.clear();
        if (second != null) second.clear();
        if (third != null) third.clear();
        if (fourth != null) fourth.clear();
        if (fifth != null) fifth.clear();
        if (sixth != null) sixth.clear();

        cachedSize = -1;
        return this;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Scene)) {
            return false;
        }
        final Scene other = (Scene) o;

        // optional message Sector first = 1;
        if ((presenceBits & 0x00000001) != (other.presenceBits & 0x00000001)) return false;
        // Presence is compared first; a field absent on both sides is skipped, so whatever a
        // cleared Sector still holds never affects the result.
        if ((presenceBits & 0x00000001) != 0) {
            if (!first.equals(other.first)) {
            return false;
            }
        }

        // optional message Sector second = 2;
        if ((presenceBits & 0x00000002) != (other.presenceBits & 0x00000002)) return false;
        if ((presenceBits & 0x00000002) != 0) {
            if (!second.equals(other.second)) {
            return false;
            }
        }

        // optional message Sector third = 3;
        if ((presenceBits & 0x00000004) != (other.presenceBits & 0x00000004)) return false;
        if ((presenceBits & 0x00000004) != 0) {
            if (!third.equals(other.third)) {
            return false;
            }
        }

        // optional message Sector fourth = 4;
        if ((presenceBits & 0x00000008) != (other.presenceBits & 0x00000008)) return false;
        if ((presenceBits & 0x00000008) != 0) {
            if (!fourth.equals(other.fourth)) {
            return false;
            }
        }

        // optional message Sector fifth = 5;
        if ((presenceBits & 0x00000010) != (other.presenceBits & 0x00000010)) return false;
        if ((presenceBits & 0x00000010) != 0) {
            if (!fifth.equals(other.fifth)) {
            return false;
            }
        }

        // optional message Sector sixth = 6;
        if ((presenceBits & 0x00000020) != (other.presenceBits & 0x00000020)) return false;
        if ((presenceBits & 0x00000020) != 0) {
            if (!sixth.equals(other.sixth)) {
            return false;
            }
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from 527 plus the class-name hash h, then for each field in order multiplies by
        // 31 and adds its hash, or 0 when absent. With no bits set the result is (527 + h) * 31^6,
        // wrapped to int.
        int result = 527 + getClass().getName().hashCode();
        // optional message Sector first = 1;
        result = (31 * result) + ((presenceBits & 0x00000001) == 0 ? 0 : first.hashCode());

        // optional message Sector second = 2;
        result = (31 * result) + ((presenceBits & 0x00000002) == 0 ? 0 : second.hashCode());

        // optional message Sector third = 3;
        result = (31 * result) + ((presenceBits & 0x00000004) == 0 ? 0 : third.hashCode());

        // optional message Sector fourth = 4;
        result = (31 * result) + ((presenceBits & 0x00000008) == 0 ? 0 : fourth.hashCode());

        // optional message Sector fifth = 5;
        result = (31 * result) + ((presenceBits & 0x00000010) == 0 ? 0 : fifth.hashCode());

        // optional message Sector sixth = 6;
        result = (31 * result) + ((presenceBits & 0x00000020) == 0 ? 0 : sixth.hashCode());
        return result;
    }

    @Override
    public final void writeTo(final CodedOutput output) throws IOException {
        // Fields go out in ascending field-number order, each as a nested message, before
        // MessageBase.writeTo runs.
        if ((presenceBits & 0x00000001) != 0) {
            output.writeMessage(1, first);
        }

        if ((presenceBits & 0x00000002) != 0) {
            output.writeMessage(2, second);
        }

        if ((presenceBits & 0x00000004) != 0) {
            output.writeMessage(3, third);
        }

        if ((presenceBits & 0x00000008) != 0) {
            output.writeMessage(4, fourth);
        }

        if ((presenceBits & 0x00000010) != 0) {
            output.writeMessage(5, fifth);
        }

        if ((presenceBits & 0x00000020) != 0) {
            output.writeMessage(6, sixth);
        }

        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        // Must stay in step with writeTo bit for bit; otherwise the size computed here does not
        // match the bytes that method writes.
        int size = super.computeSerializedSize();


        if ((presenceBits & 0x00000001) != 0) {
            size += CodedOutput.computeMessageSize(1, first);
        }

        if ((presenceBits & 0x00000002) != 0) {
            size += CodedOutput.computeMessageSize(2, second);
        }

        if ((presenceBits & 0x00000004) != 0) {
            size += CodedOutput.computeMessageSize(3, third);
        }

        if ((presenceBits & 0x00000008) != 0) {
            size += CodedOutput.computeMessageSize(4, fourth);
        }

        if ((presenceBits & 0x00000010) != 0) {
            size += CodedOutput.computeMessageSize(5, fifth);
        }

        if ((presenceBits & 0x00000020) != 0) {
            size += CodedOutput.computeMessageSize(6, sixth);
        }

        return size;
    }

    @Override
    @SuppressWarnings("fallthrough")
    public final MessageBase mergeFrom(final CodedInput input) throws IOException {
        while (true) {
            // Every tag here is field << 3 | 2, so 10, 18, 26, 34, 42 and 50 are fields 1 to 6,
            // each length-delimited.
            final int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;

                case 10: {
                        // An already allocated Sector is reused, so a repeated field 1 is read
                        // into the same object.
                        if (first == null) first = new Sector();
                        input.readMessage(this.first);
                        // The bit is set only after readMessage returns, so a read that throws
                        // marks nothing new.
                        presenceBits |= 0x00000001;
                        continue;
                }

                case 18: {
                        if (second == null) second = new Sector();
                        input.readMessage(this.second);
                        presenceBits |= 0x00000002;
                        continue;
                }

                case 26: {
                        if (third == null) third = new Sector();
                        input.readMessage(this.third);
                        presenceBits |= 0x00000004;
                        continue;
                }

                case 34: {
                        if (fourth == null) fourth = new Sector();
                        input.readMessage(this.fourth);
                        presenceBits |= 0x00000008;
                        continue;
                }

                case 42: {
                        if (fifth == null) fifth = new Sector();
                        input.readMessage(this.fifth);
                        presenceBits |= 0x00000010;
                        continue;
                }

                case 50: {
                        if (sixth == null) sixth = new Sector();
                        input.readMessage(this.sixth);
                        presenceBits |= 0x00000020;
                        continue;
                }

            }

            // Only tags that match no case reach here, because each case ends with continue; a
            // false result stops parsing and returns this Scene.
            if (!UnknownFields.mergeFieldFrom(input, tag)) {
            return this;
            }
        }
    }

}

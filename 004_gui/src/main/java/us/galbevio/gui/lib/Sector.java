/*
 * Sector is a message of eight optional Cell submessages, fields 1 to 8, each tied to one
 * presenceBits bit from 0x1 to 0x80 in field order. Data enters through mergeFrom, which allocates
 * a Cell the first time its tag appears and then sets the bit. writeTo and computeSerializedSize
 * walk the same eight bits in the same order, and equals and hashCode compare or mix a field just
 * when its bit is set. clear zeroes the bits and empties existing Cells without releasing them.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class Sector extends MessageBase {

    /**
     * Public like the Cell fields, so a caller who assigns a Cell must also set its bit, for
     * example presenceBits |= 0x10 for fifth, before writeTo, equals and hashCode will see it.
     */
    public int presenceBits;
    /**
     * Holds field 1 under bit 0x1; the fields below run on through eighth at 0x80, the bit
     * doubling at each step.
     */
    public Cell first;
    public Cell second;
    public Cell third;
    public Cell fourth;
    public Cell fifth;
    public Cell sixth;
    public Cell seventh;
    public Cell eighth;

    public Sector() {
        // clear() leaves every bit unset, and each Cell stays null until mergeFrom meets its tag
        // or a caller assigns it.
        clear();
    }

    public final Sector clear() {
        // Bits are reset first; a Cell that is not null is emptied but kept, so later reads refill
        // the same object.
        presenceBits = 0;

        if (first != null) first.clear();
        if (second != null) second.clear();
        if (third != null) third.clear();
        if (fourth != null) fourth.clear();
        if (fifth != null) fifth.clear();
        if (sixth != null) sixth.clear();
        if (seventh != null) seventh.clear();
        if (eighth != null) eighth.clear();

        cachedSize = -1;
        return this;
    }

    @Override
    public final boolean equals(final Object o) {
        // The same instance is always equal, which also skips the eight field comparisons.
        if (o == this) {
            return true;
        }
        if (!(o instanceof Sector)) {
            return false;
        }
        final Sector other = (Sector) o;

        // optional message Cell first = 1;
        if ((presenceBits & 0x00000001) != (other.presenceBits & 0x00000001)) return false;
        // With presence matched, a field set on both sides is compared through Cell.equals; a
        // field unset on both sides is skipped, whatever its object holds.
        if ((presenceBits & 0x00000001) != 0) {
            if (!first.equals(other.first)) {
            return false;
            }
        }

        // optional message Cell second = 2;
        if ((presenceBits & 0x00000002) != (other.presenceBits & 0x00000002)) return false;
        if ((presenceBits & 0x00000002) != 0) {
            if (!second.equals(other.second)) {
            return false;
            }
        }

        // optional message Cell third = 3;
        if ((presenceBits & 0x00000004) != (other.presenceBits & 0x00000004)) return false;
        if ((presenceBits & 0x00000004) != 0) {
            if (!third.equals(other.third)) {
            return false;
            }
        }

        // optional message Cell fourth = 4;
        if ((presenceBits & 0x00000008) != (other.presenceBits & 0x00000008)) return false;
        if ((presenceBits & 0x00000008) != 0) {
            if (!fourth.equals(other.fourth)) {
            return false;
            }
        }

        // optional message Cell fifth = 5;
        if ((presenceBits & 0x00000010) != (other.presenceBits & 0x00000010)) return false;
        if ((presenceBits & 0x00000010) != 0) {
            if (!fifth.equals(other.fifth)) {
            return false;
            }
        }

        // optional message Cell sixth = 6;
        if ((presenceBits & 0x00000020) != (other.presenceBits & 0x00000020)) return false;
        if ((presenceBits & 0x00000020) != 0) {
            if (!sixth.equals(other.sixth)) {
            return false;
            }
        }

        // optional message Cell seventh = 7;
        if ((presenceBits & 0x00000040) != (other.presenceBits & 0x00000040)) return false;
        if ((presenceBits & 0x00000040) != 0) {
            if (!seventh.equals(other.seventh)) {
            return false;
            }
        }

        // optional message Cell eighth = 8;
        if ((presenceBits & 0x00000080) != (other.presenceBits & 0x00000080)) return false;
        if ((presenceBits & 0x00000080) != 0) {
            if (!eighth.equals(other.eighth)) {
            return false;
            }
        }

        // All eight presence bits agreed and every present Cell matched.
        return true;
    }

    @Override
    public final int hashCode() {
        // Seed 527 (17 * 31) plus the class-name hash h, then eight rounds of result = 31 * result
        // + term, where term is 0 for an unset field. If only first is set, with hash c, the
        // result is (527 + h) * 31^8 + c * 31^7, wrapped to int.
        int result = 527 + getClass().getName().hashCode();
        // optional message Cell first = 1;
        result = (31 * result) + ((presenceBits & 0x00000001) == 0 ? 0 : first.hashCode());

        // optional message Cell second = 2;
        result = (31 * result) + ((presenceBits & 0x00000002) == 0 ? 0 : second.hashCode());

        // optional message Cell third = 3;
        result = (31 * result) + ((presenceBits & 0x00000004) == 0 ? 0 : third.hashCode());

        // optional message Cell fourth = 4;
        result = (31 * result) + ((presenceBits & 0x00000008) == 0 ? 0 : fourth.hashCode());

        // optional message Cell fifth = 5;
        result = (31 * result) + ((presenceBits & 0x00000010) == 0 ? 0 : fifth.hashCode());

        // optional message Cell sixth = 6;
        result = (31 * result) + ((presenceBits & 0x00000020) == 0 ? 0 : sixth.hashCode());

        // optional message Cell seventh = 7;
        result = (31 * result) + ((presenceBits & 0x00000040) == 0 ? 0 : seventh.hashCode());

        // optional message Cell eighth = 8;
        result = (31 * result) + ((presenceBits & 0x00000080) == 0 ? 0 : eighth.hashCode());
        return result;
    }

    @Override
    public final void writeTo(final CodedOutput output) throws IOException {
        // Cells are written in field order 1 to 8 as nested messages, and MessageBase.writeTo runs
        // last.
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

        if ((presenceBits & 0x00000040) != 0) {
            output.writeMessage(7, seventh);
        }

        if ((presenceBits & 0x00000080) != 0) {
            output.writeMessage(8, eighth);
        }

        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        // Begins with the count from MessageBase, then adds each present Cell under the same field
        // number writeTo uses; the two must change together.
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

        if ((presenceBits & 0x00000040) != 0) {
            size += CodedOutput.computeMessageSize(7, seventh);
        }

        if ((presenceBits & 0x00000080) != 0) {
            size += CodedOutput.computeMessageSize(8, eighth);
        }

        return size;
    }

    @Override
    @SuppressWarnings("fallthrough")
    public final MessageBase mergeFrom(final CodedInput input) throws IOException {
        while (true) {
            // All tags here are field << 3 | 2: 10, 18, 26, 34, 42, 50, 58 and 66 stand for fields
            // 1 to 8, each length-delimited.
            final int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;

                case 10: {
                        // Allocating only on null keeps an existing Cell, so a second field 1 is
                        // read into the object made for the first.
                        if (first == null) first = new Cell();
                        input.readMessage(this.first);
                        // The bit follows the read, so if readMessage throws, first may already be
                        // allocated but is not marked present.
                        presenceBits |= 0x00000001;
                        // continue starts the next loop pass and skips the unknown-field step
                        // below.
                        continue;
                }

                case 18: {
                        if (second == null) second = new Cell();
                        input.readMessage(this.second);
                        presenceBits |= 0x00000002;
                        continue;
                }

                case 26: {
                        if (third == null) third = new Cell();
                        input.readMessage(this.third);
                        presenceBits |= 0x00000004;
                        continue;
                }

                case 34: {
                        if (fourth == null) fourth = new Cell();
                        input.readMessage(this.fourth);
                        presenceBits |= 0x00000008;
                        continue;
                }

                case 42: {
                        if (fifth == null) fifth = new Cell();
                        input.readMessage(this.fifth);
                        presenceBits |= 0x00000010;
                        continue;
                }

                case 50: {
                        if (sixth == null) sixth = new Cell();
                        input.readMessage(this.sixth);
                        presenceBits |= 0x00000020;
                        continue;
                }

                case 58: {
                        if (seventh == null) seventh = new Cell();
                        input.readMessage(this.seventh);
                        presenceBits |= 0x00000040;
                        continue;
                }

                case 66: {
                        // This is the last known field. Any other tag falls through to
                        // UnknownFields, including one with a known field number but a different
                        // wire type, such as 8 for field 1 as a varint.
                        if (eighth == null) eighth = new Cell();
                        input.readMessage(this.eighth);
                        presenceBits |= 0x00000080;
                        continue;
                }

            }

            // A false result ends the parse and returns this Sector as read so far; true loops on
            // to the next tag.
            if (!UnknownFields.mergeFieldFrom(input, tag)) {
            return this;
            }
        }
    }

}

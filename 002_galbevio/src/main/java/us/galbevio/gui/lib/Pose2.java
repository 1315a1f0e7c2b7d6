/*
 * Holds a pose made of an int delay, a Point3D2 position and a Quaternion orientation, with bits
 * 1, 2 and 4 of bitField0_ marking which are present. The three fields are public, but assigning
 * delay or changing the nested messages directly does not set their bits. Such changes are
 * therefore not written, sized or compared until a bit is set by parsing or copyFrom. Binary and
 * keyed parsing merge into the existing nested objects instead of replacing them.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class Pose2
        extends AbstractMessage
        implements Cloneable {
    /**
     * Presence bits: 1 for delay, 2 for position, 4 for orientation.
     */
    private int bitField0_;

    public int delay;
    /**
     * Final and reused: copyFrom and both parsers merge into this same object.
     */
    public final Point3D2 position;
    public final Quaternion orientation;

    Pose2() {
        this.delay = 0;
        this.position = new Point3D2();
        this.orientation = new Quaternion();
    }

    /**
     * Copies the bits, delay and cached size from other, and merges other's nested messages into
     * this object's own; skipped when both messages are empty.
     */
    public final Pose2 copyFrom(final Pose2 other) {
        this.cachedSize = other.cachedSize;
        if ((this.bitField0_ | other.bitField0_) != 0) {
            this.bitField0_ = other.bitField0_;
            this.delay = other.delay;
            this.position.mergeFrom(other.position);
            this.orientation.mergeFrom(other.orientation);
        }
        return this;
    }

    /**
     * Full clear of the bits, delay and both nested messages; a no-op when no bit is set.
     */
    @Override
    public final Pose2 clear() {
        if (isEmpty())
            return this;
        this.cachedSize = -1;
        this.bitField0_ = 0;
        this.delay = 0;
        this.position.clear();
        this.orientation.clear();
        return this;
    }

    /**
     * Lighter clear: drops the bits and calls the lighter clear of each nested message, leaving
     * delay in place behind its cleared bit.
     */
    public final Pose2 clearFlags() {
        if (isEmpty())
            return this;
        this.cachedSize = -1;
        this.bitField0_ = 0;
        this.position.clearQuick();
        this.orientation.clearFlags();
        return this;
    }

    /**
     * Nested messages are compared with their own equals, and only when their bit is set on both
     * sides.
     */
    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Pose2)) {
            return false;
        }
        final Pose2 other = (Pose2) o;
        if (this.bitField0_ != other.bitField0_)
            return false;
        if ((this.bitField0_ & 1) != 0 && this.delay != other.delay)
            return false;
        if ((this.bitField0_ & 2) != 0 && !this.position.equals(other.position))
            return false;
        if ((this.bitField0_ & 4) != 0 && !this.orientation.equals(other.orientation))
            return false;
        return true;
    }

    /**
     * Writes delay, position and orientation in that order, each after a one-byte tag; nested
     * messages go through writeMessageNoTag.
     */
    @Override
    public final void writeTo(final CodedOutput output)
            throws IOException {

        if ((this.bitField0_ & 1) != 0) {
            output.writeRawByte((byte) 24);
            output.writeInt32NoTag(this.delay);
        }
        if ((this.bitField0_ & 2) != 0) {
            output.writeRawByte((byte) 10);
            output.writeMessageNoTag(this.position);
        }
        if ((this.bitField0_ & 4) != 0) {
            output.writeRawByte((byte) 18);
            output.writeMessageNoTag(this.orientation);
        }
    }

    /**
     * Mirrors writeTo field for field, so a change to one must be made in the other.
     */
    @Override
    public final int getSerializedSize() {
        int size = 0;

        if ((this.bitField0_ & 1) != 0) {
            size += (1 + CodedOutput.computeInt32SizeNoTag(this.delay));
        }
        if ((this.bitField0_ & 2) != 0) {
            size += (1 + CodedOutput.computeMessageSizeNoTag(this.position));
        }
        if ((this.bitField0_ & 4) != 0) {
            size += (1 + CodedOutput.computeMessageSizeNoTag(this.orientation));
        }
        return size;
    }

    /**
     * Absent fields are omitted; nested messages are written through writeMessage under the keys
     * in PoseFieldKeys.
     */
    @Override
    public final void writeTo(final StructWriter writer)
            throws IOException {

        writer.beginObject();

        if ((this.bitField0_ & 1) != 0) {
            writer.writeInt32(PoseFieldKeys.DELAY, this.delay);
        }

        if ((this.bitField0_ & 2) != 0) {
            writer.writeMessage(PoseFieldKeys.POSITION, this.position);
        }

        if ((this.bitField0_ & 4) != 0) {
            writer.writeMessage(PoseFieldKeys.ORIENTATION, this.orientation);
        }

        writer.endObject();
    }

    private Pose2 duplicate() {
        return new Pose2().copyFrom(this);
    }

    private boolean isEmpty() {
        return this.bitField0_ == 0;
    }

    @Override
    public final AbstractMessage cloneMessage()
            throws CloneNotSupportedException {
        return duplicate();
    }

    /**
     * Each key has a single name, hence one hash label per case. Nested messages parse themselves
     * from the same reader, and their bits are set afterwards.
     */
    @Override
    public final AbstractMessage mergeFrom(final JsonReader reader)
            throws IOException {
        if (!reader.beginObject())
            return this;
        while (!reader.isAtEnd()) {
            switch (reader.readFieldHash()) {
                case 95467907: {
                    if (reader.isAtField(PoseFieldKeys.DELAY)) {
                        this.delay = reader.readInt32();
                        this.bitField0_ |= 1;
                    } else {
                        reader.skipUnknownField();
                    }
                    break;
                }
                case 747804969: {
                    if (reader.isAtField(PoseFieldKeys.POSITION)) {
                        this.position.mergeFrom(reader);
                        this.bitField0_ |= 2;
                    } else {
                        reader.skipUnknownField();
                    }
                    break;
                }
                case -1439500848: {
                    if (reader.isAtField(PoseFieldKeys.ORIENTATION)) {
                        this.orientation.mergeFrom(reader);
                        this.bitField0_ |= 4;
                    } else {
                        reader.skipUnknownField();
                    }
                    break;
                }
                default: {
                    reader.skipUnknownField();
                    break;
                }
            }
        }
        reader.endObject();
        return this;
    }

    /**
     * Fields may arrive in any order, and nested messages are read into the existing objects via
     * readMessage. Tag 0 ends parsing, and a false skipField for an unknown tag ends it early.
     */
    @Override
    public final AbstractMessage mergeFrom(final CodedInput input)
            throws IOException {
        int tag;
        tag = input.readTag();
        while (true) {
            switch (tag) {
                case 0: {
                    return this;
                }
                default: {
                    if (!input.skipField(tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    input.readMessage(this.position);
                    this.bitField0_ |= 2;
                    break;
                }
                case 18: {
                    input.readMessage(this.orientation);
                    this.bitField0_ |= 4;
                    break;
                }
                case 24: {
                    this.delay = input.readInt32();
                    this.bitField0_ |= 1;
                    break;
                }
            }
            tag = input.readTag();
        }
    }

    /**
     * Delegates to clearFlags, the lighter clear.
     */
    @Override
    public final AbstractMessage clearQuick() {
        return clearFlags();
    }

    /**
     * Replaces this message's state via copyFrom; other must be a Pose2.
     */
    @Override
    public final AbstractMessage mergeFrom(AbstractMessage other) {
        return copyFrom((Pose2) other);
    }

    @Override
    public final Object clone()
            throws CloneNotSupportedException {
        return duplicate();
    }

}

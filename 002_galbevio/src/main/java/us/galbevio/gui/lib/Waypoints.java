/*
 * Wraps a single Image2 sub-message named waypoints behind one presence bit, with copy, compare,
 * binary and JSON read and write paths. Calling mutableWaypoints marks the field present, and the
 * bit then decides whether it is compared, sized and written.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class Waypoints extends AbstractMessage implements Cloneable {
    private int presenceBits;
    /**
     * Raises bit 1 before returning the live Image2, so the field is serialized from then on even
     * if the caller changes nothing.
     */
    public final Image2 mutableWaypoints() {
        presenceBits |= 1;
        return this.waypoints;
    }

    /**
     * Returns at once when the bit is clear; otherwise drops the bit and fully clears the Image2.
     */
    public final Waypoints clear() {
        if (Waypoints.this.isEmpty()) {
            return Waypoints.this;
        } else {
            Waypoints.this.cachedSize = -1;
            Waypoints.this.presenceBits = 0;
            this.waypoints.clear();
            return Waypoints.this;
        }
    }

    /**
     * Same as clear but resets the Image2 with its clearQuick.
     */
    @Override
    public final Waypoints clearQuick() {
        if (Waypoints.this.isEmpty()) {
            return Waypoints.this;
        } else {
            Waypoints.this.cachedSize = -1;
            Waypoints.this.presenceBits = 0;
            this.waypoints.clearQuick();
            return Waypoints.this;
        }
    }

    private boolean isEmpty() {
        return Waypoints.this.presenceBits == 0;
    }

    /**
     * Equal when the bits match and, if the field is present, the Image2 contents are equal; two
     * empty messages are equal whatever their Image2 objects hold.
     */
    @Override
    public final boolean equals(Object other) {
        if (other == Waypoints.this) {
            return true;
        } else if (!(other instanceof Waypoints)) {
            return false;
        } else {
            Waypoints that = (Waypoints)other;
            if (Waypoints.this.presenceBits == that.presenceBits) {
                boolean hasWaypoints = false;
                if ((Waypoints.this.presenceBits & 1) != 0) {
                    hasWaypoints = true;
                }

                if (!hasWaypoints || this.waypoints.equals(that.waypoints)) {
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Takes the source's bit as is and merges its Image2 into this one; when neither side has the
     * bit set, only cachedSize is copied.
     */
    public final Waypoints mergeFrom(Waypoints message) {
        Waypoints.this.cachedSize = message.cachedSize;
        if ((Waypoints.this.presenceBits | message.presenceBits) != 0) {
            Waypoints.this.presenceBits = message.presenceBits;
            this.waypoints.mergeFrom(message.waypoints);
        }

        return Waypoints.this;
    }

    private Waypoints copy() {
        return (new Waypoints()).mergeFrom(Waypoints.this);
    }

    @Override
    public final AbstractMessage cloneMessage() throws CloneNotSupportedException {
        return Waypoints.this.copy();
    }

    @Override
    public final AbstractMessage mergeFrom(AbstractMessage other) {
        return Waypoints.this.mergeFrom((Waypoints)other);
    }

    /**
     * Returns unchanged if beginMessage returns false; otherwise each matching field is merged
     * into the Image2 and raises bit 1.
     */
    @Override
    public final AbstractMessage mergeFrom(JsonReader reader) throws IOException {
        Waypoints target = Waypoints.this;
        if (!reader.beginMessage()) {
            return target;
        } else {
            while(!reader.isAtEnd()) {
                switch(reader.readFieldHash()) {
                    case 241170578:
                        if (reader.nextFieldIs(WaypointsFields.waypoints)) {
                            target.waypoints.mergeFrom(reader);
                            target.presenceBits |= 1;
                            continue;
                        }
                    // Reached both for unmatched hashes and by fall-through when nextFieldIs
                    // rejects the name above, since that branch has no continue.
                    default:
                        reader.skipValue();
                        break;
                }
            }

            reader.endMessage();
            return target;
        }
    }

    /**
     * Tag byte 10 must match case 10 in mergeFrom(CodedInput) and the one byte counted by
     * getSerializedSize.
     */
    @Override
    public final void writeTo(CodedOutput output) throws IOException {
        if ((Waypoints.this.presenceBits & 1) != 0) {
            output.writeRawByte((byte)10);
            output.writeMessage(this.waypoints);
        }

    }

    /**
     * Each tag 10 is read into the same Image2 object and raises bit 1. Other tags go to
     * skipField, and parsing stops at tag 0 or when skipField returns false.
     */
    @Override
    public final AbstractMessage mergeFrom(CodedInput input) throws IOException {
        Waypoints target = Waypoints.this;
        int tag = input.readTag();

        while(true) {
            switch(tag) {
                case 0:
                    return target;
                case 10:
                    input.readMessage(target.waypoints);
                    target.presenceBits |= 1;
                    tag = input.readTag();
                    if (tag == 0) {
                        return target;
                    }

                    break;
                default:
                    if (!input.skipField(tag)) {
                        return target;
                    }

                    tag = input.readTag();
            }
        }
    }

    @Override
    public final int getSerializedSize() {
        int size = 0;
        if ((Waypoints.this.presenceBits & 1) != 0) {
            size += 1 + CodedOutput.computeMessageSize(this.waypoints);
        }

        return size;
    }

    @Override
    public final void writeTo(StructWriter writer) throws IOException {
        writer.beginMessage();
        if ((Waypoints.this.presenceBits & 1) != 0) {
            writer.writeMessage(WaypointsFields.waypoints, this.waypoints);
        }

        writer.endMessage();
    }

    /**
     * Same as clear(), typed as AbstractMessage.
     */
    public final AbstractMessage clearAll() {
        return Waypoints.this.clear();
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return Waypoints.this.copy();
    }

    /**
     * Package-private; the Image2 field is created by its initializer and reused for the object's
     * lifetime.
     */
    Waypoints() {
    }

    private final Image2 waypoints = new Image2();
}

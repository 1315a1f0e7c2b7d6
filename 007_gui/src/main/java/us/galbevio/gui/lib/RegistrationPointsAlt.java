/*
 * Mirrors RegistrationPoints in layout: one nested Image2 message guarded by presence bit 1, read
 * from and written to binary tag streams and keyed JSON-style objects, here using
 * RegistrationPointsAltKeys. Every read path fills the nested message and then sets the bit.
 * Writing, sizing and equality consult the nested message only when the bit is set, and clones
 * come from merging into a new instance.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class RegistrationPointsAlt extends AbstractMessage implements Cloneable {
    private int bitField0;

    /**
     * Exposed directly; edits through this reference leave bit 1 unchanged, so they are written or
     * compared only once a merge or read has set the bit.
     */
    public final Image2 registrationPoints = new Image2();

    RegistrationPointsAlt() {}

    public final RegistrationPointsAlt mergeFrom(RegistrationPointsAlt other) {
        this.cachedSize = other.cachedSize;

        // The cached size is always taken from other. Other's bit, and a merge of other's nested
        // message into this one, follow only when either side has bit 1 set.
        if (0 != (this.bitField0 | other.bitField0)) {
            this.bitField0 = other.bitField0;

            this.registrationPoints.mergeFrom(other.registrationPoints);

        }

        return this;
    }

    @Override
    public final RegistrationPointsAlt clear() {
        // An unset bit counts as empty, so clear returns at once without touching the nested
        // message or the cached size.
        if (this.isEmpty()) return this;

        this.cachedSize = -1;
        this.bitField0 = 0;

        this.registrationPoints.clear();

        return this;
    }

    public final RegistrationPointsAlt clearFields() {
        if (this.isEmpty()) return this;

        this.cachedSize = -1;
        this.bitField0 = 0;

        this.registrationPoints.clearQuick();

        return this;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) return true;

        if (!(other instanceof RegistrationPointsAlt)) return false;

        RegistrationPointsAlt that = (RegistrationPointsAlt) other;

        if (this.bitField0 != that.bitField0) return false;

        if (((this.bitField0 & 1) != 0) && !this.registrationPoints.equals(that.registrationPoints)) return false;

        return true;
    }

    @Override
    public final void writeTo(CodedOutput output) throws IOException {
        if ((this.bitField0 & 1) != 0) {
            // Writes tag 10 (1*8+2), followed by the nested message.
            output.writeRawByte((byte) 10);
            output.writeMessage(this.registrationPoints);
        }

    }

    @Override
    public final int getSerializedSize() {
        int serializedSize = 0;
        if ((this.bitField0 & 1) != 0) {
            // Matches writeTo(CodedOutput): a single tag byte plus the nested message size, or 0
            // when the field is absent.
            serializedSize += 1 + CodedOutput.computeMessageSize(this.registrationPoints);
        }

        return serializedSize;
    }

    @Override
    public final void writeTo(StructWriter output) throws IOException {
        output.beginObject();

        if ((this.bitField0 & 1) != 0) {
            output.writeMessage(RegistrationPointsAltKeys.registrationPointsKey, this.registrationPoints);
        }

        output.endObject();
    }

    private RegistrationPointsAlt copy() {
        return new RegistrationPointsAlt().mergeFrom(this);
    }

    private boolean isEmpty() {
        if (this.bitField0 != 0) return false;

        return true;
    }

    @Override
    public final AbstractMessage cloneMessage() throws CloneNotSupportedException {
        return copy();
    }

    @Override
    public final AbstractMessage mergeFrom(JsonReader source) throws IOException {
        // Returns at once, unchanged, when beginObject finds no object to enter.
        if (!source.beginObject())
            return this;

        while (!source.isAtEnd()) {
            switch (source.readFieldHash()) {
                case -262349015:
                case 807928572: {
                    // A hash match alone is not trusted; isAtField checks the actual key, and a
                    // mismatch skips the field instead of reading it.
                    if (source.isAtField(RegistrationPointsAltKeys.registrationPointsKey)) {
                        this.registrationPoints.mergeFrom(source);
                        this.bitField0 |= 1;
                    } else
                        source.skipUnknownField();
                    break;
                }

                default:
                    source.skipUnknownField();
                    break;
            }

        }

        source.endObject();
        return this;
    }

    @Override
    public final AbstractMessage mergeFrom(CodedInput source) throws IOException {
        // A zero tag ends the loop, and tag 10 reads the nested message and sets bit 1. Any other
        // tag is skipped, and a failed skip returns early with what was read.
        int next = source.readTag();
        loop:
        for (;;) {
            switch (next) {
                case 0x0:
                    break loop;

                case 0xa: {
                    source.readMessage(this.registrationPoints);
                    this.bitField0 |= 1;
                    next = source.readTag();
                    continue loop;
                }

                default: {
                    if (!source.skipField(next))
                        return this;

                    next = source.readTag();
                    break;
                }

            }
        }

        return this;
    }

    @Override
    public final AbstractMessage clearQuick() {
        return clearFields();
    }

    @Override
    public final AbstractMessage mergeFrom(AbstractMessage other) {
        // Throws ClassCastException if other is a different message type.
        return mergeFrom((RegistrationPointsAlt) other);
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return copy();
    }

}

/*
 * Wraps a single nested Image2 message under presence bit 1 and moves it between binary tag
 * streams and JSON-style objects keyed by RegistrationPointsKeys. Readers fill the nested message
 * in place and then set the bit. Writers, the size computation and equals look at the nested
 * message only while the bit is set, and copies and clones are built by merging into a fresh
 * instance.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class RegistrationPoints extends AbstractMessage implements Cloneable {
    private int bitField0;

    /**
     * Public and final, so callers change its contents rather than replace it. Such changes do not
     * set bit 1, so writeTo and equals ignore them until a merge or read sets the bit.
     */
    public final Image2 registrationPoints = new Image2();

    RegistrationPoints() {}

    public final RegistrationPoints mergeFrom(RegistrationPoints other) {
        this.cachedSize = other.cachedSize;

        // Runs only when either side has bit 1 set; this object then takes other's bit and merges
        // other's nested message into its own.
        if (0 != (this.bitField0 | other.bitField0)) {
            this.bitField0 = other.bitField0;

            this.registrationPoints.mergeFrom(other.registrationPoints);

        }

        return this;
    }

    @Override
    public final RegistrationPoints clear() {
        if (this.isEmpty()) return this;

        this.cachedSize = -1;
        this.bitField0 = 0;

        this.registrationPoints.clear();

        return this;
    }

    /**
     * Differs from clear only in emptying the nested message through clearQuick; clearQuick on
     * this class also ends up here.
     */
    public final RegistrationPoints clearFields() {
        if (this.isEmpty()) return this;

        this.cachedSize = -1;
        this.bitField0 = 0;

        this.registrationPoints.clearQuick();

        return this;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) return true;

        if (!(other instanceof RegistrationPoints)) return false;

        RegistrationPoints that = (RegistrationPoints) other;

        if (this.bitField0 != that.bitField0) return false;

        if (((this.bitField0 & 1) != 0) && !this.registrationPoints.equals(that.registrationPoints)) return false;

        return true;
    }

    @Override
    public final void writeTo(CodedOutput output) throws IOException {
        if ((this.bitField0 & 1) != 0) {
            // Tag byte 10 (field 1 times 8 plus 2) precedes the nested message, whose encoding
            // comes from writeMessage.
            output.writeRawByte((byte) 10);
            output.writeMessage(this.registrationPoints);
        }

    }

    @Override
    public final int getSerializedSize() {
        int serializedSize = 0;
        if ((this.bitField0 & 1) != 0) {
            // One tag byte plus what computeMessageSize reports for the nested message; zero when
            // bit 1 is clear.
            serializedSize += 1 + CodedOutput.computeMessageSize(this.registrationPoints);
        }

        return serializedSize;
    }

    @Override
    public final void writeTo(StructWriter output) throws IOException {
        output.beginObject();

        if ((this.bitField0 & 1) != 0) {
            output.writeMessage(RegistrationPointsKeys.registrationPointsKey, this.registrationPoints);
        }

        output.endObject();
    }

    private RegistrationPoints copy() {
        return new RegistrationPoints().mergeFrom(this);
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
        // When there is no object to enter, nothing is read and the instance is returned as it
        // was.
        if (!source.beginObject())
            return this;

        while (!source.isAtEnd()) {
            switch (source.readFieldHash()) {
                case -262349015:
                case 807928572: {
                    // isAtField confirms the key behind the matching hash. The nested message then
                    // reads the value itself, and the bit is set only after that call returns.
                    if (source.isAtField(RegistrationPointsKeys.registrationPointsKey)) {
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
        // Loops until a zero tag. Tag 10 fills the nested message and sets bit 1; other tags are
        // skipped, and parsing stops early when skipField reports failure.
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
        return mergeFrom((RegistrationPoints) other);
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return copy();
    }

}

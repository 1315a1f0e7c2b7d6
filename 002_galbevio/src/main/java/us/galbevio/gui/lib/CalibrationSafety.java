/*
 * Holds two nested messages, calibrate (field 1) and safety (field 2), and records which are
 * present in bitField0. Both writeTo methods and getSerializedSize handle only fields whose bit is
 * set, and always write calibrate before safety. The CodedInput and JsonReader mergeFrom methods
 * fill the nested messages in place, set the matching bit and skip anything unknown. Copies made
 * by clone and cloneMessage go through newCopy and mergeFrom.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * Message with a calibrate field (number 1) and a safety field (number 2).
 */
public final class CalibrationSafety extends AbstractMessage implements Cloneable {
    /**
     * Presence bits: 0x01 means calibrate is set and 0x02 means safety is set. Zero means the
     * message is empty, which lets clear and clearFields return early.
     */
    private int bitField0;

    /**
     * Marks the calibrate field as present and returns it.
     */
    public final ActuatorCommand getCalibrate() {
        // The bit is set on every call, so even a call that only reads makes writeTo emit
        // calibrate afterwards.
        bitField0 |= 1;
        return calibrate;
    }

    public final ActuatorCommand calibrate = new ActuatorCommand();

    private final MotionStop safety = new MotionStop();

    /**
     * Copies other's cachedSize. When either message has any bit set, this message takes other's
     * presence bits as they are and merges both nested messages from other's.
     */
    public final CalibrationSafety mergeFrom(final CalibrationSafety other) {
        this.cachedSize = other.cachedSize;
        if (((bitField0 | other.bitField0) != 0x0)) {
            bitField0 = other.bitField0;
            (calibrate).mergeFrom(other.calibrate);
            (safety).mergeFrom(other.safety);
        }

        return this;
    }

    public final CalibrationSafety clear() {
        if (isEmpty()) {
            return this;
        }
        cachedSize = -1;
        bitField0 = 0;
        (calibrate).clear();
        (safety).clear();

        return this;
    }

    /**
     * Unlike clear, this resets the nested messages through clearQuick.
     */
    public final CalibrationSafety clearFields() {
        if (isEmpty()) {
            return this;
        }
        cachedSize = -1;
        bitField0 = 0;
        (calibrate).clearQuick();
        (safety).clearQuick();

        return this;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CalibrationSafety)) {
            return false;
        }

        final CalibrationSafety other = (CalibrationSafety) obj;
        // Nested contents count only for fields that are present. With bitField0 == 0x01 on both
        // sides, safety is never compared.
        return (bitField0 == other.bitField0)
                && (((bitField0 & 0x01) == 0) || calibrate.equals(other.calibrate))
                && (((bitField0 & 0x02) == 0) || safety.equals(other.safety));
    }

    @Override
    public final void writeTo(final CodedOutput output) throws IOException {

        if (((bitField0 & 0x01) != 0)) {
            // 0xA is the tag for field 1 with wire type 2 (1 << 3 | 2 = 10), the value
            // mergeFrom(CodedInput) matches. Writing calibrate first lets that parser take its
            // fall-through path.
            output.writeRawByte((byte) 0xA);
            output.writeMessage(calibrate);
        }

        if (((bitField0 & 0x02) != 0)) {
            output.writeRawByte((byte) 0x12);
            output.writeMessage(safety);
        }

    }

    @Override
    public final int getSerializedSize() {
        int size = 0;

        if (((bitField0 & 0x01) != 0)) {
            // One byte for the tag plus what computeMessageSize reports for the nested message.
            // Both tags, 10 and 18, fit in a single byte.
            size += (1 + CodedOutput.computeMessageSize(calibrate));
        }

        if (((bitField0 & 0x02) != 0)) {
            size += (1 + CodedOutput.computeMessageSize(safety));
        }
        return size;
    }

    @Override
    public final void writeTo(final StructWriter output) throws IOException {

        // Field names come from CalibrationSafetyFields, the same keys the JSON parser matches
        // against.
        output.beginObject();

        if (((bitField0 & 0x01) != 0)) {

            output.writeMessage(CalibrationSafetyFields.CALIBRATE, calibrate);

        }
        if (((bitField0 & 0x02) != 0)) {

            output.writeMessage(CalibrationSafetyFields.SAFETY, safety);

        }

        output.endObject();

    }

    private CalibrationSafety newCopy() {
        return new CalibrationSafety().mergeFrom(this);
    }

    private boolean isEmpty() {
        return (0 == bitField0);
    }

    @Override
    public final AbstractMessage cloneMessage() throws CloneNotSupportedException {
        return newCopy();
    }

    @Override
    public final AbstractMessage mergeFrom(final JsonReader input) throws IOException {

        if (!input.beginObject()) {
            return this;
        }
        while (!input.isAtObjectEnd()) {
            // cases are the hashes of the field names
            switch (input.readFieldHash()) {

                // The hash only narrows the candidate. matchesField confirms the name, and on a
                // collision the value is skipped rather than parsed into the wrong field.
                case -1129246009: {
                    if (input.matchesField(CalibrationSafetyFields.CALIBRATE)) {
                        calibrate.mergeFrom(input);
                        bitField0 |= 1;
                    } else {
                        input.skipValue();
                    }
                    break;
                }

                case -909893934: {
                    if (input.matchesField(CalibrationSafetyFields.SAFETY)) {
                        (safety).mergeFrom(input);
                        bitField0 |= 2;
                    } else {
                        input.skipValue();
                    }
                    break;
                }

                default: {
                    input.skipValue();
                }
            }
        }
        input.endObject();

        return this;
    }

    @Override
    public final AbstractMessage mergeFrom(final CodedInput input) throws IOException {
        // The tag read after each field drives the loop: 0 ends parsing, 10 and 18 are calibrate
        // and safety, and anything else is skipped.
        int tag = input.readTag();
        while (true) {
            switch (tag) {

                case 0: {
                    return this;
                }

                case 10: {

                    input.readMessage(calibrate);

                    bitField0 |= 1;
                    // If safety's tag comes next, control falls into case 18 without another pass
                    // through the switch. Otherwise the loop dispatches the tag just read.
                    if ((tag = input.readTag()) != 18) {
                        break;
                    }
                    // fall through to read the safety field
                }

                case 18: {

                    input.readMessage(safety);

                    bitField0 |= 2;
                    if ((tag = input.readTag()) == 0) {
                        return this;
                    }
                    break;
                }

                default: {
                    // Unknown fields are skipped. When skipField returns false, parsing stops and
                    // the message as filled so far is returned.
                    if (!input.skipField(tag)) {
                        return this;
                    }
                    tag = input.readTag();
                    break;
                }

            }
        }
    }

    @Override
    public final AbstractMessage clearQuick() {
        return clear();
    }

    @Override
    public final AbstractMessage mergeFrom(final AbstractMessage other) {
        return mergeFrom((CalibrationSafety) other);
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return newCopy();
    }

}

/*
 * Holds one actuator feedback sample: five float readings and an embedded PositionValue, with one
 * presence bit per field in bitField0_. Setters and getMutablePosition set bits, the has methods
 * test them, and equals, size computation and both writers look only at fields whose bit is set.
 * writeTo(CodedOutput) emits each present field as a one-byte tag plus payload in ascending field
 * number, getSerializedSize predicts that byte count, and mergeFrom(CodedInput) reads such a
 * stream back. reset restores NaN defaults, while clearPresence only drops the bits and leaves
 * stale floats behind, hidden.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * Feedback reported by an actuator
 */
@SuppressWarnings("all")
public final class ActuatorFeedback extends BaseMessage<ActuatorFeedback> implements Cloneable {
    /**
     * Presence bits: 0x01 legacyPosition, 0x02 velocity, 0x04 effort, 0x08 innerEffort, 0x10 pwm,
     * 0x20 position. A value whose bit is clear is ignored by equals, both writers and
     * getSerializedSize, whatever number it holds.
     */
    private int bitField0_;

    /**
     * The float fields are public, but assigning them directly does not set their presence bit, so
     * such a value is neither written nor compared; use the setters.
     */
    public float legacyPosition;

    public float velocity;

    public float effort;

    public float innerEffort;

    public float pwm;

    /**
     * Final, so the same embedded instance lives for the whole message; copying, clearing and
     * parsing all work on it in place.
     */
    public final PositionValue position = new PositionValue();

    ActuatorFeedback() {
        super((byte) 0);
        // NaN marks a value that was never read, distinct from a real reading of 0.
        this.legacyPosition = Float.NaN;
        this.velocity = Float.NaN;
        this.effort = Float.NaN;
        this.innerEffort = Float.NaN;
        this.pwm = Float.NaN;
    }

    /**
     * <code>optional float legacyPosition = 1;</code>
     *
     * @return whether the legacyPosition field is set
     */
    public final boolean hasLegacyPosition() {
        // Each has method tests one bit; the others test 0x02 through 0x20 in field-number order.
        return (bitField0_ & 0x00000001) != 0;
    }

    /**
     * <code>optional float legacyPosition = 1;</code>
     *
     * @return this
     */
    public final ActuatorFeedback setLegacyPosition(final float legacyPosition) {
        // Setting the bit is what makes the stored value count for equals, both writers and the
        // size computation.
        bitField0_ |= 0x00000001;
        this.legacyPosition = legacyPosition;
        return this;
    }

    /**
     * <code>optional float velocity = 2;</code>
     *
     * @return whether the velocity field is set
     */
    public final boolean hasVelocity() {
        return (bitField0_ & 0x00000002) != 0;
    }

    /**
     * <code>optional float velocity = 2;</code>
     *
     * @return this
     */
    public final ActuatorFeedback setVelocity(final float velocity) {
        bitField0_ |= 0x00000002;
        this.velocity = velocity;
        return this;
    }

    /**
     * <code>optional float effort = 3;</code>
     *
     * @return whether the effort field is set
     */
    public final boolean hasEffort() {
        return (bitField0_ & 0x00000004) != 0;
    }

    /**
     * <code>optional float effort = 3;</code>
     *
     * @return this
     */
    public final ActuatorFeedback setEffort(final float effort) {
        bitField0_ |= 0x00000004;
        this.effort = effort;
        return this;
    }

    /**
     * <code>optional float innerEffort = 4;</code>
     *
     * @return whether the innerEffort field is set
     */
    public final boolean hasInnerEffort() {
        return (bitField0_ & 0x00000008) != 0;
    }

    /**
     * <code>optional float pwm = 5;</code>
     *
     * @return whether the pwm field is set
     */
    public final boolean hasPwm() {
        return (bitField0_ & 0x00000010) != 0;
    }

    /**
     * <code>position = 12;</code>
     *
     * @return whether the position field is set
     */
    public final boolean hasPosition() {
        return (bitField0_ & 0x00000020) != 0;
    }

    /**
     * Marks the position field as set and returns it for modification.
     * <code>position = 12;</code>
     *
     * @return the position field
     */
    public final PositionValue getMutablePosition() {
        // The bit is set even if the caller then changes nothing, so after this call position is
        // always serialized, possibly as an empty nested message.
        bitField0_ |= 0x00000020;
        return position;
    }

    /**
     * Copies all fields from another message, including a deep copy of the
     * embedded position message.
     */
    public final ActuatorFeedback mergeFrom(final ActuatorFeedback other) {
        // Copies rather than combines: the other message's bits replace these outright, and its
        // cached size is taken over as well.
        cachedSize = other.cachedSize;
        // Skipped only when neither message has any bit set; then nothing is copied and the floats
        // here keep whatever they held.
        if ((bitField0_ | other.bitField0_) != 0) {
            bitField0_ = other.bitField0_;
            legacyPosition = other.legacyPosition;
            velocity = other.velocity;
            effort = other.effort;
            innerEffort = other.innerEffort;
            pwm = other.pwm;
            // Copies into this message's own PositionValue instead of sharing the other's
            // instance.
            position.copyFrom(other.position);
        }
        return this;
    }

    /**
     * Resets all fields to their default values
     */
    public final ActuatorFeedback reset() {
        // With no bit set there is nothing to undo, so the fields are left as they are.
        if (bitField0_ == 0) {
            return this;
        }
        // -1 drops the cached size that described the old contents.
        cachedSize = -1;
        bitField0_ = 0;
        legacyPosition = Float.NaN;
        velocity = Float.NaN;
        effort = Float.NaN;
        innerEffort = Float.NaN;
        pwm = Float.NaN;
        // Uses the embedded message's clear, whereas clearPresence calls its reset.
        position.clear();
        return this;
    }

    /**
     * Clears the presence bits and quickly clears the embedded message
     * without resetting the float values.
     */
    public final ActuatorFeedback clearPresence() {
        if (bitField0_ == 0) {
            return this;
        }
        // Only the cached size and bits change; the floats keep their old values but are ignored
        // everywhere because their bits are now clear.
        cachedSize = -1;
        bitField0_ = 0;
        position.reset();
        return this;
    }

    /**
     * Equal only with identical presence bits and, for each present field, identical values.
     * floatToIntBits makes NaN equal NaN and tells 0.0 from -0.0, so two messages with velocity
     * set to NaN are equal while 0.0 and -0.0 are not. Values behind clear bits are not compared.
     */
    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ActuatorFeedback)) {
            return false;
        }

        ActuatorFeedback other = (ActuatorFeedback) o;
        return (bitField0_ == other.bitField0_)
                && (!hasLegacyPosition() || (Float.floatToIntBits(legacyPosition) == Float.floatToIntBits(other.legacyPosition)))
                && (!hasVelocity() || (Float.floatToIntBits(velocity) == Float.floatToIntBits(other.velocity)))
                && (!hasEffort() || (Float.floatToIntBits(effort) == Float.floatToIntBits(other.effort)))
                && (!hasInnerEffort() || (Float.floatToIntBits(innerEffort) == Float.floatToIntBits(other.innerEffort)))
                && (!hasPwm() || (Float.floatToIntBits(pwm) == Float.floatToIntBits(other.pwm)))
                && (!hasPosition() || (position.equals(other.position)));
    }

    /**
     * Each tag byte is the protobuf key, field number times eight plus wire type: 13 = 1×8+5 for a
     * 32-bit float, up to 45 = 5×8+5 for pwm, and 98 = 12×8+2 for the length-delimited position.
     * Fields go out in ascending number, the order mergeFrom(CodedInput) follows by falling
     * through.
     */
    @Override
    public final void writeTo(final CodedOutput output) throws IOException {
        if ((bitField0_ & 0x00000001) != 0) {
            output.writeRawByte((byte) 13);
            output.writeFloatNoTag(legacyPosition);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            output.writeRawByte((byte) 21);
            output.writeFloatNoTag(velocity);
        }
        if ((bitField0_ & 0x00000004) != 0) {
            output.writeRawByte((byte) 29);
            output.writeFloatNoTag(effort);
        }
        if ((bitField0_ & 0x00000008) != 0) {
            output.writeRawByte((byte) 37);
            output.writeFloatNoTag(innerEffort);
        }
        if ((bitField0_ & 0x00000010) != 0) {
            output.writeRawByte((byte) 45);
            output.writeFloatNoTag(pwm);
        }
        if ((bitField0_ & 0x00000020) != 0) {
            output.writeRawByte((byte) 98);
            output.writeMessageNoTag(position);
        }
    }

    /**
     * Mirrors writeTo: each present float costs 5 bytes, one tag byte plus four payload bytes, and
     * position costs its tag byte plus what computeMessageSizeNoTag reports. With velocity and
     * effort set the result is 10.
     */
    @Override
    public final int getSerializedSize() {
        int size = 0;
        if ((bitField0_ & 0x00000001) != 0) {
            size += 5;
        }
        if ((bitField0_ & 0x00000002) != 0) {
            size += 5;
        }
        if ((bitField0_ & 0x00000004) != 0) {
            size += 5;
        }
        if ((bitField0_ & 0x00000008) != 0) {
            size += 5;
        }
        if ((bitField0_ & 0x00000010) != 0) {
            size += 5;
        }
        if ((bitField0_ & 0x00000020) != 0) {
            size += 1 + CodedOutput.computeMessageSizeNoTag(position);
        }
        return size;
    }

    /**
     * Emits an object keyed by the ActuatorFeedbackKeys names, holding only present fields in
     * field-number order; with no bit set, beginObject is followed directly by endObject.
     */
    @Override
    public final void writeTo(final StructWriter writer) throws IOException {
        writer.beginObject();
        if ((bitField0_ & 0x00000001) != 0) {
            writer.writeFloat(ActuatorFeedbackKeys.legacyPositionKey, legacyPosition);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            writer.writeFloat(ActuatorFeedbackKeys.velocityKey, velocity);
        }
        if ((bitField0_ & 0x00000004) != 0) {
            writer.writeFloat(ActuatorFeedbackKeys.effortKey, effort);
        }
        if ((bitField0_ & 0x00000008) != 0) {
            writer.writeFloat(ActuatorFeedbackKeys.innerEffortKey, innerEffort);
        }
        if ((bitField0_ & 0x00000010) != 0) {
            writer.writeFloat(ActuatorFeedbackKeys.pwmKey, pwm);
        }
        if ((bitField0_ & 0x00000020) != 0) {
            writer.writeMessage(ActuatorFeedbackKeys.positionKey, position);
        }
        writer.endObject();
    }

    /**
     * Builds a fresh instance with the package-private constructor and copies all state, position
     * included, through mergeFrom; both clone methods return this, and it throws nothing despite
     * their signatures.
     */
    private ActuatorFeedback copyState() {
        return new ActuatorFeedback().mergeFrom(this);
    }

    @Override
    public final ActuatorFeedback cloneMessage() throws CloneNotSupportedException {
        return copyState();
    }

    /**
     * Each case stores its field, sets its bit and reads the next tag; if that tag belongs to the
     * next field, control falls into its case without another switch dispatch, otherwise break
     * loops back to the switch. Example: tags 29 then 13 read effort, break because 13 is not 37,
     * and the loop dispatches case 13. A repeated float tag overwrites the earlier value. Bits are
     * only added here, so fields absent from the stream keep their earlier contents.
     */
    @Override
    public final ActuatorFeedback mergeFrom(final CodedInput input) throws IOException {
        int tag = input.readTag();
        while (true) {
            switch (tag) {
                case 13: // legacyPosition
                    legacyPosition = input.readFloat();
                    bitField0_ |= 0x00000001;
                    tag = input.readTag();

                    if (tag != 21) { // velocity
                        break;
                    }
                case 21: // velocity
                    velocity = input.readFloat();
                    bitField0_ |= 0x00000002;
                    tag = input.readTag();

                    if (tag != 29) { // effort
                        break;
                    }
                case 29: // effort
                    effort = input.readFloat();
                    bitField0_ |= 0x00000004;
                    tag = input.readTag();

                    if (tag != 37) { // innerEffort
                        break;
                    }
                case 37: // innerEffort
                    innerEffort = input.readFloat();
                    bitField0_ |= 0x00000008;
                    tag = input.readTag();

                    if (tag != 45) { // pwm
                        break;
                    }
                case 45: // pwm
                    pwm = input.readFloat();
                    bitField0_ |= 0x00000010;
                    tag = input.readTag();

                    if (tag != 98) { // position
                        break;
                    }
                case 98: // position
                    input.readMessage(position);
                    bitField0_ |= 0x00000020;
                    tag = input.readTag();

                    if (tag != 0) {
                        break;
                    }
                // Tag 0 ends parsing; the position case falls into it when position was the last
                // field read.
                case 0:
                    return this;
                default:
                    // Unknown tags are skipped; if skipField returns false, parsing stops and
                    // returns the fields read so far.
                    if (input.skipField(tag)) {
                        tag = input.readTag();
                        break;
                    }
                    return this;
            }
        }
    }

    /**
     * Full reset to NaN defaults through reset, unlike clearPresence.
     */
    @Override
    public final ActuatorFeedback clear() {
        return reset();
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return copyState();
    }
}

/*
 * Holds a system status record of nine optional fields, eight enum numbers and one boolean, with
 * bits 0 to 8 of the inherited bitField marking which are set. Each field is written to and read
 * from a compact tagged binary stream through CodedOutput and CodedInput. Fields also go to and
 * from named JSON-style objects through StructWriter and JsonReader. Enum values arriving from
 * input are checked against their enum's lookup, and a value that does not resolve is skipped so
 * its flag stays clear. equals, the size count and both writers consult only flagged fields, so a
 * field's value matters only while its bit is set.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * Assigning a public field directly does not set its bit, so the writers and equals ignore that
 * value until a reader or mergeFrom sets the flag.
 */
public final class SystemStatus2 extends AbstractMessage implements Cloneable {

    // optional TempState temperature = 1;
    public int temperature = 0;

    // optional DrivetrainState2 drivetrain = 2;
    public int drivetrain = 0;

    // optional MstopState2 m_stop = 3;
    public int mStop = 0;

    // optional SafetyLimitState position_limits = 4;
    public int positionLimits = 0;

    // optional SafetyLimitState velocity_limits = 5;
    public int velocityLimits = 0;

    // optional SafetyLimitState effort_limits = 6;
    public int effortLimits = 0;

    // optional CommandLifetimeState command_lifetime = 7;
    public int commandLifetime = 0;

    // optional SafetyLimitState motor_velocity_limits = 8;
    private int motorVelocityLimits = 0;

    // optional bool reset_button_pressed = 9;
    public boolean resetButtonPressed = false;

    /**
     * Starts with no bit set and every field at its zero value.
     */
    SystemStatus2() {
    }


    // optional TempState temperature = 1;
    public final boolean hasTemperature() {
        // Each presence test checks bit (field number - 1), here bit 0 for field 1. Field 8 is
        // tested inline as bit 7 elsewhere in this class.
        return (this.bitField & (1 << 0)) != 0;
    }


    // optional DrivetrainState2 drivetrain = 2;
    public final boolean hasDrivetrain() {
        return (this.bitField & (1 << 1)) != 0;
    }


    // optional MstopState2 m_stop = 3;
    public final boolean hasMStop() {
        return (this.bitField & (1 << 2)) != 0;
    }


    // optional SafetyLimitState position_limits = 4;
    public final boolean hasPositionLimits() {
        return (this.bitField & (1 << 3)) != 0;
    }


    // optional SafetyLimitState velocity_limits = 5;
    public final boolean hasVelocityLimits() {
        return (this.bitField & (1 << 4)) != 0;
    }


    // optional SafetyLimitState effort_limits = 6;
    public final boolean hasEffortLimits() {
        return (this.bitField & (1 << 5)) != 0;
    }


    // optional CommandLifetimeState command_lifetime = 7;
    public final boolean hasCommandLifetime() {
        return (this.bitField & (1 << 6)) != 0;
    }


    // optional bool reset_button_pressed = 9;
    public final boolean hasResetButtonPressed() {
        // Bit 8 is used here, because bit 7 belongs to the private motorVelocityLimits field.
        return (this.bitField & (1 << 8)) != 0;
    }


    // Transform

    public final SystemStatus2 mergeFrom(SystemStatus2 other) {
        final SystemStatus2 me = this;
        // Copied first and unconditionally, so the cached size follows other even when no field
        // value changes.
        me.cachedSize = other.cachedSize;

        // Copies only when either side has a flag. All nine values and the whole bitField are then
        // taken from other, so a field flagged only on this ends up unflagged. When both sides are
        // empty, nothing but cachedSize changes.
        if (0 != (me.bitField | other.bitField)) {
            me.bitField = other.bitField;
            me.temperature = other.temperature;
            me.drivetrain = other.drivetrain;
            me.mStop = other.mStop;
            me.positionLimits = other.positionLimits;
            me.velocityLimits = other.velocityLimits;
            me.effortLimits = other.effortLimits;
            me.commandLifetime = other.commandLifetime;
            me.motorVelocityLimits = other.motorVelocityLimits;
            me.resetButtonPressed = other.resetButtonPressed;
        }

        return this;
    }

    /**
     * Resets the flags, sets cachedSize to -1 and sets every field to its zero value. When no flag
     * is set it returns at once, leaving any values assigned directly to the public fields in
     * place.
     */
    @Override
    public final SystemStatus2 clear() {
        if (0 == this.bitField) {
            return this; // Nothing to reset
        }

        final SystemStatus2 me = this;
        me.cachedSize = -1;
        me.bitField = 0;


        me.temperature = 0;


        me.drivetrain = 0;


        me.mStop = 0;


        me.positionLimits = 0;


        me.velocityLimits = 0;


        me.effortLimits = 0;


        me.commandLifetime = 0;


        me.motorVelocityLimits = 0;


        me.resetButtonPressed = false;


        return this;
    }


    /**
     * Drops every flag and sets cachedSize to -1 but keeps the stored values. Since equals, the
     * size count and the writers test flags, the leftover values have no effect there.
     */
    public final SystemStatus2 clearFlags() {
        if (0 == this.bitField) {
            return this; // Nothing to reset
        }

        final SystemStatus2 me = this;
        me.cachedSize = -1;
        me.bitField = 0;
        return this;
    }

    // Logic

    @Override
    public final boolean equals(final Object that) {
        if (that == this) {
            return true;
        }

        if (!(that instanceof SystemStatus2)) {
            return false;
        }

        final SystemStatus2 me = this;
        final SystemStatus2 other = (SystemStatus2) that;

        // Flags must match exactly, and then only fields flagged on this are compared; because the
        // flags are equal, the same fields are flagged on other. For example, two records with
        // only bit 1 set and drivetrain 4 are equal even if their temperature values differ.
        return me.bitField == other.bitField
                && (!me.hasTemperature() || (me.temperature == other.temperature))
                && (!me.hasDrivetrain() || (me.drivetrain == other.drivetrain))
                && (!me.hasMStop() || (me.mStop == other.mStop))
                && (!me.hasPositionLimits() || (me.positionLimits == other.positionLimits))
                && (!me.hasVelocityLimits() || (me.velocityLimits == other.velocityLimits))
                && (!me.hasEffortLimits() || (me.effortLimits == other.effortLimits))
                && (!me.hasCommandLifetime() || (me.commandLifetime == other.commandLifetime))


                && (0 == (me.bitField & (1 << 7)) || (me.motorVelocityLimits == other.motorVelocityLimits))
                && (!me.hasResetButtonPressed() || (me.resetButtonPressed == other.resetButtonPressed));
    }

    /**
     * Writes each flagged field as one tag byte followed by its value, in ascending field number.
     * The binary reader's fall-through chain relies on this order to skip the switch between
     * consecutive fields.
     */
    @Override
    public final void writeTo(final CodedOutput out) throws IOException {
        // field members from lowest to highest field number

        if (0 != (bitField & (1))) {
            // The tag byte is the field number shifted left three bits, with wire type 0 for
            // varints. So field 1 gives 0x8 and field 9 gives 9 * 8 = 0x48.
            out.writeRawByte((byte) 0x8);
            out.writeEnum(temperature);
        }


        if (0 != (bitField & (1 << 1))) {
            out.writeRawByte((byte) 0x10);
            out.writeEnum(drivetrain);
        }


        if (0 != (bitField & (1 << 2))) {
            out.writeRawByte((byte) 0x18);
            out.writeEnum(mStop);
        }


        if (0 != (bitField & (1 << 3))) {
            out.writeRawByte((byte) 0x20);
            out.writeEnum(positionLimits);
        }


        if (0 != (bitField & (1 << 4))) {
            out.writeRawByte((byte) 0x28);
            out.writeEnum(velocityLimits);
        }


        if (0 != (bitField & (1 << 5))) {
            out.writeRawByte((byte) 0x30);
            out.writeEnum(effortLimits);
        }


        if (0 != (bitField & (1 << 6))) {
            out.writeRawByte((byte) 0x38);
            out.writeEnum(commandLifetime);
        }


        if (0 != (bitField & (1 << 7))) {
            // Field 8 is tagged 8 << 3 = 0x40 and guarded by bit 7 directly.
            out.writeRawByte((byte) 0x40);
            out.writeEnum(motorVelocityLimits);
        }

        if (0 != (bitField & (1 << 8))) {
            out.writeRawByte((byte) 0x48);
            out.writeBool(resetButtonPressed);
        }

    }

    /**
     * Counts the same fields writeTo emits. Each tag costs one byte, since every tag here is below
     * 0x80, and each value adds the enum's encoded size or one byte for the boolean. A record with
     * only resetButtonPressed set gives 1 + 1 = 2.
     */
    @Override
    public final int getSerializedSize() {
        int size = 0;

        if (hasTemperature()) {
            size += 1 + CodedOutput.computeEnumSize(temperature);
        }

        if (hasDrivetrain()) {
            size += 1 + CodedOutput.computeEnumSize(drivetrain);
        }

        if (hasMStop()) {
            size += 1 + CodedOutput.computeEnumSize(mStop);
        }

        if (hasPositionLimits()) {
            size += 1 + CodedOutput.computeEnumSize(positionLimits);
        }

        if (hasVelocityLimits()) {
            size += 1 + CodedOutput.computeEnumSize(velocityLimits);
        }

        if (hasEffortLimits()) {
            size += 1 + CodedOutput.computeEnumSize(effortLimits);
        }

        if (hasCommandLifetime()) {
            size += 1 + CodedOutput.computeEnumSize(commandLifetime);
        }

        if (0 != (bitField & (1 << 7))) {
            size += 1 + CodedOutput.computeEnumSize(motorVelocityLimits);
        }

        if (hasResetButtonPressed()) {
            size += 1 + 1;
        }

        return size;
    }

    /**
     * Emits one named entry per flagged field between beginObject and endObject. Each enum number
     * is paired with its type's lookup and named by the matching StatusFields2 key.
     */
    @Override
    public final void writeTo(final StructWriter out) throws IOException {
        out.beginObject();

        if (hasTemperature()) {
            // temperature uses the map from TempState.getMap, while the four limit fields all
            // share the lookup of SafetyLimitStateProto.
            out.writeEnum(StatusFields2.temperatureKey, temperature, TempState.getMap());
        }


        if (hasDrivetrain()) {
            out.writeEnum(StatusFields2.drivetrainKey, drivetrain, DrivetrainState2.converter());
        }

        if (hasMStop()) {
            out.writeEnum(StatusFields2.mStopKey, mStop, MstopState2.converter());
        }
        if (hasPositionLimits()) {
            out.writeEnum(StatusFields2.positionLimitsKey, positionLimits, SafetyLimitStateProto.converter());
        }
        if (hasVelocityLimits()) {
            out.writeEnum(StatusFields2.velocityLimitsKey, velocityLimits, SafetyLimitStateProto.converter());
        }
        if (hasEffortLimits()) {
            out.writeEnum(StatusFields2.effortLimitsKey, effortLimits, SafetyLimitStateProto.converter());
        }
        if (hasCommandLifetime()) {
            out.writeEnum(StatusFields2.commandLifetimeKey, commandLifetime, CommandLifetimeState.converter());
        }


        if (0 != (bitField & (1 << 7))) {

            out.writeEnum(StatusFields2.motorVelocityLimitsKey, motorVelocityLimits, SafetyLimitStateProto.converter());
        }

        if (hasResetButtonPressed()) {
            out.writeBool(StatusFields2.resetButtonPressedKey, resetButtonPressed);
        }


        out.endObject();
    }


    /**
     * A fresh record has no flags, so mergeFrom copies every field whenever this has any flag set;
     * an empty record yields an empty copy.
     */
    private SystemStatus2 copy() {
        return new SystemStatus2().mergeFrom(this);
    }

    private boolean isEmpty() {
        return 0 == this.bitField;
    }

    /**
     * Returns a new record via copy. The declared CloneNotSupportedException cannot arise here,
     * since copy declares no checked exception.
     */
    @Override
    public final AbstractMessage cloneMessage() throws CloneNotSupportedException {
        return this.copy();
    }

    /**
     * Reads one JSON object into this record, adding to whatever is already set. Each known field
     * name overwrites its value and sets its bit, so a repeated name leaves the last value.
     * Unknown names, and enum values the lookup rejects, are skipped without touching any flag.
     */
    @Override
    public final AbstractMessage mergeFrom(final JsonReader in) throws IOException {
        // When beginObject reports no object, the record is returned unchanged and endObject is
        // not called.
        if (!in.beginObject()) {
            return this;
        }

        final SystemStatus2 bld = this;
        integrateLoop:
        while (true) {
            // Exit Switch
            if (in.isAtEnd()) {
                break integrateLoop;
            }

            // The switch narrows by the value readFieldHash returns, and each case confirms with
            // isAtField before reading. A label matched by some other name therefore falls to
            // skipUnknownField.
            switch (in.readFieldHash()) {


                case 321701236:
                    if (in.isAtField(StatusFields2.temperatureKey)) {
                        final EnumValue val = in.readEnum(TempState.getMap());
                        // A null result means the text named no TempState value. That value is
                        // skipped, and the existing temperature and its flag remain.
                        if (null != val) {
                            bld.temperature = val.getNumber();
                            bld.bitField |= (1);
                        } else {
                            in.skipUnknownEnumValue();
                        }
                    } else {
                        in.skipUnknownField();
                    }
                    continue integrateLoop;


                case 597016254:

                    if (in.isAtField(StatusFields2.drivetrainKey)) {
                        final EnumValue val = in.readEnum(DrivetrainState2.converter());
                        if (null != val) {
                            bld.drivetrain = val.getNumber();
                            bld.bitField |= (1 << 1);
                        } else {
                            in.skipUnknownEnumValue();
                        }
                    } else {
                        in.skipUnknownField();
                    }
                    continue integrateLoop;


                case 103251471:
                case -1083114348:

                    if (in.isAtField(StatusFields2.mStopKey)) {
                        final EnumValue val = in.readEnum(MstopState2.converter());
                        if (null != val) {
                            bld.mStop = val.getNumber();
                            bld.bitField |= (1 << 2);
                        } else {
                            in.skipUnknownEnumValue();
                        }
                    } else {
                        in.skipUnknownField();
                    }
                    continue integrateLoop;


                case -1861849439:
                case -2117754898:

                    if (in.isAtField(StatusFields2.positionLimitsKey)) {
                        final EnumValue val = in.readEnum(SafetyLimitStateProto.converter());
                        if (null != val) {
                            bld.positionLimits = val.getNumber();
                            bld.bitField |= (1 << 3);
                        } else {
                            in.skipUnknownEnumValue();
                        }
                    } else {
                        in.skipUnknownField();
                    }
                    continue integrateLoop;


                case -341300806:
                case -419071147:

                    if (in.isAtField(StatusFields2.velocityLimitsKey)) {
                        final EnumValue val = in.readEnum(SafetyLimitStateProto.converter());
                        if (null != val) {
                            bld.velocityLimits = val.getNumber();
                            bld.bitField |= (1 << 4);
                        } else {
                            in.skipUnknownEnumValue();
                        }
                    } else {
                        in.skipUnknownField();
                    }
                    continue integrateLoop;


                case -509040949:
                case -1117218780:

                    if (in.isAtField(StatusFields2.effortLimitsKey)) {
                        final EnumValue val = in.readEnum(SafetyLimitStateProto.converter());
                        if (null != val) {
                            bld.effortLimits = val.getNumber();
                            bld.bitField |= (1 << 5);
                        } else {
                            in.skipUnknownEnumValue();
                        }
                    } else {
                        in.skipUnknownField();
                    }
                    continue integrateLoop;


                case 2058320445:
                case 226421812:

                    if (in.isAtField(StatusFields2.commandLifetimeKey)) {
                        final EnumValue val = in.readEnum(CommandLifetimeState.converter());
                        if (null != val) {
                            bld.commandLifetime = val.getNumber();
                            bld.bitField |= (1 << 6);
                        } else {
                            in.skipUnknownEnumValue();
                        }
                    } else {
                        in.skipUnknownField();
                    }
                    continue integrateLoop;


                case -687468758:
                case -986698256:

                    if (in.isAtField(StatusFields2.motorVelocityLimitsKey)) {
                        final EnumValue val = in.readEnum(SafetyLimitStateProto.converter());
                        if (null != val) {
                            bld.motorVelocityLimits = val.getNumber();
                            bld.bitField |= (1 << 7);
                        } else {
                            in.skipUnknownEnumValue();
                        }
                    } else {
                        in.skipUnknownField();
                    }
                    continue integrateLoop;


                case -2128850683:
                case -467637375:

                    // The boolean needs no lookup, so any value readBool returns is stored and
                    // flagged.
                    if (in.isAtField(StatusFields2.resetButtonPressedKey)) {

                        bld.resetButtonPressed = in.readBool();
                        bld.bitField |= (1 << 8);
                    } else {
                        in.skipUnknownField();
                    }
                    continue integrateLoop;

                // Fields this record does not know are skipped whole, so the loop can continue at
                // the next name.
                default:
                    // Unknown Field
                    in.skipUnknownField();
                    continue integrateLoop;
            }

        }
        // Reached only after isAtEnd reports the object's end, closing the object opened above.
        in.endObject();

        return bld;
    }

    /**
     * Reads tags until a zero tag or a skipField call that returns false, overwriting and flagging
     * each field whose value passes its enum check. Each case reads its value, reads the next tag,
     * and falls into the following case when that tag belongs to the next field. Input written in
     * ascending order, as writeTo emits it, therefore needs no re-dispatch; any other tag goes
     * back through the switch.
     */
    @Override
    public final AbstractMessage mergeFrom(CodedInput in) throws IOException {

        SystemStatus2 bld = this;
        int tag = in.readTag();
        integrateLoop:
        while (true) {
            switch (tag) {
                // An empty stream leaves the record as it was, since this case is taken before any
                // field is read.
                case 0: // Tag == 0 marks the end of input
                    break integrateLoop;

                default: {
                    // Unknown tags are skipped, including unknown field numbers and known numbers
                    // with another wire type. A false result ends reading and keeps the fields
                    // read so far.
                    if (!in.skipField(tag)) {
                        break integrateLoop;
                    }
                    tag = in.readTag();
                    continue integrateLoop;
                }
                case 0x8: {
                    int tmp = in.readEnum();
                    if (null != TempState.fromNumber(tmp)) {
                        bld.temperature = tmp;
                        bld.bitField |= (1);
                    }
                    tag = in.readTag();
                    // For example, after field 1 a next tag of 0x10 falls straight into the
                    // drivetrain case, while 0x48 returns to the switch and jumps to the boolean
                    // case.
                    if (0x10 != tag) {
                        continue integrateLoop;
                    }
                    // fall-through
                }

                case 0x10: {
                    int tmp = (in.readEnum());
                    // Out-of-range numbers are consumed but dropped; for instance, a drivetrain
                    // number of 7 leaves drivetrain and bit 1 as they were.
                    if (null != DrivetrainState2.forNumber(tmp)) {
                        bld.drivetrain = tmp;
                        bld.bitField |= (1 << 1);
                    }
                    tag = in.readTag();
                    if (0x18 != tag) {
                        continue integrateLoop;
                    }
                    // fall-through
                }
                case 0x18: {
                    int tmp = (in.readEnum());
                    if (null != MstopState2.forNumber(tmp)) {
                        bld.mStop = tmp;
                        bld.bitField |= (1 << 2);
                    }
                    tag = in.readTag();
                    if (0x20 != tag) {
                        continue integrateLoop;
                    }
                    // fall-through
                }
                case 0x20: {
                    int tmp = (in.readEnum());
                    if (null != SafetyLimitStateProto.forNumber(tmp)) {
                        bld.positionLimits = tmp;
                        bld.bitField |= (1 << 3);
                    }
                    tag = in.readTag();
                    if (0x28 != tag) {
                        continue integrateLoop;
                    }
                    // fall-through
                }
                case 0x28: {
                    int tmp = (in.readEnum());
                    if (null != SafetyLimitStateProto.forNumber(tmp)) {
                        bld.velocityLimits = tmp;
                        bld.bitField |= (1 << 4);
                    }
                    tag = in.readTag();
                    if (0x30 != tag) {
                        continue integrateLoop;
                    }
                    // fall-through
                }
                case 0x30: {
                    int tmp = (in.readEnum());
                    if (null != SafetyLimitStateProto.forNumber(tmp)) {
                        bld.effortLimits = tmp;
                        bld.bitField |= (1 << 5);
                    }
                    tag = in.readTag();
                    if (0x38 != tag) {
                        continue integrateLoop;
                    }
                    // fall-through
                }
                case 0x38: {
                    int tmp = (in.readEnum());
                    if (null != CommandLifetimeState.forNumber(tmp)) {
                        bld.commandLifetime = tmp;
                        bld.bitField |= (1 << 6);
                    }
                    tag = in.readTag();
                    if (0x40 != tag) {
                        continue integrateLoop;
                    }
                    // fall-through
                }
                case 0x40: {
                    int tmp = (in.readEnum());
                    if (null != SafetyLimitStateProto.forNumber(tmp)) {
                        bld.motorVelocityLimits = tmp;
                        bld.bitField |= (1 << 7);
                    }
                    tag = in.readTag();
                    if (0x48 != tag) {
                        continue integrateLoop;
                    }
                    // fall-through
                }
                case 0x48: {
                    {
                        // The boolean is stored without a range check and always sets bit 8.
                        bld.resetButtonPressed = (in.readBool());
                        bld.bitField |= (1 << 8);
                    }
                    // Both branches end this pass; a zero tag leaves the loop at once instead of
                    // passing through case 0.
                    if (0 == (tag = in.readTag())) {
                        break integrateLoop;
                    } else {
                        continue integrateLoop;
                    }
                }

            }
        }

        return bld;
    }

    /**
     * Only the flags are reset, via clearFlags; the field values stay behind.
     */
    @Override
    public final AbstractMessage clearQuick() {
        return clearFlags();
    }

    /**
     * Casts without a check, so an AbstractMessage of another type throws ClassCastException.
     */
    @Override
    public final AbstractMessage mergeFrom(AbstractMessage other) {
        return mergeFrom((SystemStatus2) other);
    }

    /**
     * Returns a new record built field by field through copy and mergeFrom, rather than through
     * Object.clone.
     */
    @Override
    public final Object clone() throws CloneNotSupportedException {
        return copy();
    }


}

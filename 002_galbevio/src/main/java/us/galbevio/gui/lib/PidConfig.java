/*
 * Holds a PID controller configuration of fourteen float settings and two booleans, each paired
 * with one bit of presenceBits that marks it as set. Setters, including the numbered aliases,
 * store a value and turn its bit on. Both writers, getSerializedSize and equals look only at those
 * bits, so a stored value whose bit is off is never emitted or compared. The binary and JSON
 * parsers merge onto the current state by adding bits, while mergeFrom(PidConfig), and through it
 * copy and clone, replaces the state wholesale. clear resets bits and values, clearPresence resets
 * only the bits, and the JSON form takes its key names from PidFieldKeys.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * Serializable PID config. Can be written in binary form via CodedOutput or as JSON via StructWriter.
 */
public final class PidConfig extends AbstractMessage implements Cloneable {
    /**
     * One bit per field: 0x1 through 0x40 for proportionalGain to punch, 0x80 for dWindowSize,
     * 0x100 through 0x2000 for maxTargetValue to minOutputValue, 0x4000 for enabled and 0x8000 for
     * dOnError. A field counts as set only while its bit is on, whatever value it holds, and bits
     * above 0x8000 are never used.
     */
    private int presenceBits;

    /**
     * Package-private, so instances come from within us.galbevio.gui.lib; copy() uses this constructor
     * before merging.
     */
    PidConfig() {
    }

    // The first generation's names: the thirteen gain terms in the order the fields stand below.

    public final PidConfig setFirstTerm(float value) {
        // Each numbered alias only forwards to the named setter, so it sets the same presence bit
        // and returns this for chaining.
        return setProportionalGain(value);
    }

    public final PidConfig setSecondTerm(float value) {
        return setIntegralGain(value);
    }

    public final PidConfig setThirdTerm(float value) {
        return setDerivativeGain(value);
    }

    public final PidConfig setFourthTerm(float value) {
        return setFeedForward(value);
    }

    public final PidConfig setFifthTerm(float value) {
        return setDeadZone(value);
    }

    public final PidConfig setSixthTerm(float value) {
        return setIClamp(value);
    }

    public final PidConfig setSeventhTerm(float value) {
        return setPunch(value);
    }

    public final PidConfig setEighthTerm(float value) {
        // The eighth alias passes over dWindowSize, which has no public setter, and lands on
        // maxTargetValue with bit 0x100.
        return setMaxTargetValue(value);
    }

    public final PidConfig setNinthTerm(float value) {
        return setMaxOutputValue(value);
    }

    public final PidConfig setTenthTerm(float value) {
        return setTargetLowpassGain(value);
    }

    public final PidConfig setEleventhTerm(float value) {
        return setOutputLowpassGain(value);
    }

    public final PidConfig setTwelfthTerm(float value) {
        return setMinTargetValue(value);
    }

    public final PidConfig setThirteenthTerm(float value) {
        return setMinOutputValue(value);
    }

    /* Proportional gain */
    public float proportionalGain = Float.NaN;

    /**
     * Presence comes from the bit, not the value, so a field still at its NaN default and one
     * explicitly set to NaN differ only in what this returns.
     */
    public boolean hasProportionalGain() {
        return (presenceBits & 0x1) != 0;
    }

    /**
     * The value is stored as given with no range check, so NaN or an infinity sets the bit and is
     * later written like any other number.
     */
    public PidConfig setProportionalGain(float value) {
        presenceBits |= 0x1;
        this.proportionalGain = value;
        return this;
    }

    /* Integral gain */
    public float integralGain = Float.NaN;

    public boolean hasIntegralGain() {
        return (presenceBits & 0x2) != 0;
    }

    public PidConfig setIntegralGain(float value) {
        presenceBits |= 0x2;
        this.integralGain = value;
        return this;
    }

    /* Derivative gain */
    public float derivativeGain = Float.NaN;

    /**
     * This class has no has-method for derivativeGain, feedForward, deadZone, punch or the limit
     * and filter fields; their presence shows only through the writers and equals.
     */
    public PidConfig setDerivativeGain(float value) {
        presenceBits |= 0x4;
        this.derivativeGain = value;
        return this;
    }

    /* Feedforward gain */
    public float feedForward = Float.NaN;

    public PidConfig setFeedForward(float value) {
        presenceBits |= 0x8;
        this.feedForward = value;
        return this;
    }

    public float deadZone = Float.NaN;

    public PidConfig setDeadZone(float value) {
        presenceBits |= 0x10;
        this.deadZone = value;
        return this;
    }

    public float iClamp = Float.NaN;

    public boolean hasIClamp() {
        return (presenceBits & 0x20) != 0;
    }

    public PidConfig setIClamp(float value) {
        presenceBits |= 0x20;
        this.iClamp = value;
        return this;
    }

    public float punch = Float.NaN;

    public PidConfig setPunch(float value) {
        presenceBits |= 0x40;
        this.punch = value;
        return this;
    }

    /**
     * No setter or getter exists for dWindowSize; it gains bit 0x80 only through the two parsers
     * or by being copied in mergeFrom(PidConfig).
     */
    private float dWindowSize = Float.NaN;

    /**
     * The max and min target and output limits are stored independently; nothing in this class
     * checks that a min lies below its max.
     */
    public float maxTargetValue = Float.NaN;

    public PidConfig setMaxTargetValue(float value) {
        presenceBits |= 0x100;
        this.maxTargetValue = value;
        return this;
    }

    public float maxOutputValue = Float.NaN;

    public PidConfig setMaxOutputValue(float value) {
        presenceBits |= 0x200;
        this.maxOutputValue = value;
        return this;
    }

    /* Lowpass filter gain for the target signal */
    public float targetLowpassGain = Float.NaN;

    public PidConfig setTargetLowpassGain(float value) {
        presenceBits |= 0x400;
        this.targetLowpassGain = value;
        return this;
    }

    /* Lowpass filter gain for the output signal */
    public float outputLowpassGain = Float.NaN;

    public PidConfig setOutputLowpassGain(float value) {
        presenceBits |= 0x800;
        this.outputLowpassGain = value;
        return this;
    }

    public float minTargetValue = Float.NaN;

    public PidConfig setMinTargetValue(float value) {
        presenceBits |= 0x1000;
        this.minTargetValue = value;
        return this;
    }

    public float minOutputValue = Float.NaN;

    public PidConfig setMinOutputValue(float value) {
        presenceBits |= 0x2000;
        this.minOutputValue = value;
        return this;
    }

    /**
     * Like dWindowSize, enabled (bit 0x4000) has no accessor and is set only through parsing or
     * mergeFrom(PidConfig).
     */
    private boolean enabled;

    /**
     * Presence bit 0x8000. This is the only field with a clear accessor.
     */
    public boolean dOnError;

    public boolean hasDOnError() {
        return (presenceBits & 0x8000) != 0;
    }
    /**
     * Dropping the bit as well as the value means that afterwards equals ignores dOnError and
     * neither writer emits it.
     */
    public PidConfig clearDOnError() {
        presenceBits &= ~0x8000;
        dOnError = false;
        return this;
    }
    /**
     * Setting false still turns the bit on, so an explicit false is written as a field while an
     * unset dOnError is left out.
     */
    public PidConfig setDOnError(boolean value) {
        presenceBits |= 0x8000;
        dOnError = value;
        return this;
    }

    /**
     * Replaces every field, the presence bits and the cached size with those of other whenever
     * either side has any bit set. Fields absent in other are overwritten too, not kept. If both
     * are empty, only cachedSize is copied.
     */
    public final PidConfig mergeFrom(PidConfig other) {
        // other must not be null, and cachedSize is copied before the presence test. Example: this
        // holds bit 0x1 with proportionalGain 2.0 and other is empty; the OR is 0x1, so this ends
        // with no bits and proportionalGain takes whatever value other stores, NaN for a fresh
        // instance.
        this.cachedSize = other.cachedSize;
        if ((presenceBits | other.presenceBits) != 0) {
            presenceBits = other.presenceBits;

            proportionalGain = other.proportionalGain;
            integralGain = other.integralGain;
            derivativeGain = other.derivativeGain;
            feedForward = other.feedForward;
            deadZone = other.deadZone;
            iClamp = other.iClamp;
            punch = other.punch;
            dWindowSize = other.dWindowSize;
            maxTargetValue = other.maxTargetValue;
            maxOutputValue = other.maxOutputValue;
            targetLowpassGain = other.targetLowpassGain;
            outputLowpassGain = other.outputLowpassGain;
            minTargetValue = other.minTargetValue;
            minOutputValue = other.minOutputValue;
            enabled = other.enabled;
            dOnError = other.dOnError;
        }
        return this;
    }

    public final PidConfig clear() {
        // Because of this early return, values left behind by clearPresence are not put back to
        // NaN; they stay in the fields with no bit set.
        if (isEmpty()) return this;
        cachedSize = -1;
        presenceBits = 0;

        // Each field returns to its initial value, NaN for floats and false for booleans, the same
        // state a new instance starts in.
        proportionalGain = Float.NaN;
        integralGain = Float.NaN;
        derivativeGain = Float.NaN;
        feedForward = Float.NaN;
        deadZone = Float.NaN;
        iClamp = Float.NaN;
        punch = Float.NaN;
        dWindowSize = Float.NaN;
        maxTargetValue = Float.NaN;
        maxOutputValue = Float.NaN;
        targetLowpassGain = Float.NaN;
        outputLowpassGain = Float.NaN;
        minTargetValue = Float.NaN;
        minOutputValue = Float.NaN;
        enabled = false;
        dOnError = false;

        return this;
    }

    /* Only resets the presence bits; field values are left as they are */
    public final PidConfig clearPresence() {
        // The early return skips touching cachedSize when nothing is present.
        if (isEmpty()) return this;
        cachedSize = -1;
        // With no bits, both writers emit no fields and equals treats this as equal to a new
        // instance, even though the old values remain stored.
        presenceBits = 0;
        return this;
    }

    @Override
    public final boolean equals(Object object) {
        // A differing presence mask fails at once; after that only fields whose bit is set are
        // compared. Example: two configs that both have only bit 0x1 set and proportionalGain 1.5
        // are equal even if their integralGain values differ.
        if (object == this) return true;
        if (!(object instanceof PidConfig)) return false;
        PidConfig other = (PidConfig) object;
        // The final term's hasDOnError makes the same 0x8000 test written out for the other
        // fields.
        return (presenceBits == other.presenceBits) &&
                ((presenceBits & 0x1) == 0 || Strings.equalFloats(proportionalGain, other.proportionalGain)) &&
                ((presenceBits & 0x2) == 0 || Strings.equalFloats(integralGain, other.integralGain)) &&
                ((presenceBits & 0x4) == 0 || Strings.equalFloats(derivativeGain, other.derivativeGain)) &&
                ((presenceBits & 0x8) == 0 || Strings.equalFloats(feedForward, other.feedForward)) &&
                ((presenceBits & 0x10) == 0 || Strings.equalFloats(deadZone, other.deadZone)) &&
                ((presenceBits & 0x20) == 0 || Strings.equalFloats(iClamp, other.iClamp)) &&
                ((presenceBits & 0x40) == 0 || Strings.equalFloats(punch, other.punch)) &&
                ((presenceBits & 0x80) == 0 || Strings.equalFloats(dWindowSize, other.dWindowSize)) &&
                ((presenceBits & 0x100) == 0 || Strings.equalFloats(maxTargetValue, other.maxTargetValue)) &&
                ((presenceBits & 0x200) == 0 || Strings.equalFloats(maxOutputValue, other.maxOutputValue)) &&
                ((presenceBits & 0x400) == 0 || Strings.equalFloats(targetLowpassGain, other.targetLowpassGain)) &&
                ((presenceBits & 0x800) == 0 || Strings.equalFloats(outputLowpassGain, other.outputLowpassGain)) &&
                ((presenceBits & 0x1000) == 0 || Strings.equalFloats(minTargetValue, other.minTargetValue)) &&
                ((presenceBits & 0x2000) == 0 || Strings.equalFloats(minOutputValue, other.minOutputValue)) &&
                ((presenceBits & 0x4000) == 0 || enabled == other.enabled) &&
                (!hasDOnError() || dOnError == other.dOnError);
    }

    @Override
    public final void writeTo(CodedOutput output) throws IOException {
        // Only fields whose bit is set are written, each as a tag then its value, floats in bit
        // order 0x1 to 0x2000 and the two booleans last. This order is not the ascending tag order
        // of the parser's fall-through chain, which the parser handles by redispatching. An
        // IOException from output stops midway and leaves the fields already written in the
        // output.
        if ((presenceBits & 0x1) != 0) {
            output.writeRawByte((byte) 13);
            output.writeFloatNoTag(proportionalGain);
        }
        if ((presenceBits & 0x2) != 0) {
            output.writeRawByte((byte) 21);
            output.writeFloatNoTag(integralGain);
        }
        if ((presenceBits & 0x4) != 0) {
            output.writeRawByte((byte) 29);
            output.writeFloatNoTag(derivativeGain);
        }
        if ((presenceBits & 0x8) != 0) {
            output.writeRawByte((byte) 37);
            output.writeFloatNoTag(feedForward);
        }
        if ((presenceBits & 0x10) != 0) {
            output.writeRawByte((byte) 45);
            output.writeFloatNoTag(deadZone);
        }
        if ((presenceBits & 0x20) != 0) {
            output.writeRawByte((byte) 53);
            output.writeFloatNoTag(iClamp);
        }
        if ((presenceBits & 0x40) != 0) {
            output.writeRawByte((byte) 69);
            output.writeFloatNoTag(punch);
        }
        if ((presenceBits & 0x80) != 0) {
            output.writeRawByte((byte) 77);
            output.writeFloatNoTag(dWindowSize);
        }
        if ((presenceBits & 0x100) != 0) {
            output.writeRawByte((byte) 85);
            output.writeFloatNoTag(maxTargetValue);
        }
        if ((presenceBits & 0x200) != 0) {
            output.writeRawByte((byte) 93);
            output.writeFloatNoTag(maxOutputValue);
        }
        if ((presenceBits & 0x400) != 0) {
            output.writeRawByte((byte) 101);
            output.writeFloatNoTag(targetLowpassGain);
        }
        if ((presenceBits & 0x800) != 0) {
            output.writeRawByte((byte) 109);
            output.writeFloatNoTag(outputLowpassGain);
        }
        if ((presenceBits & 0x1000) != 0) {
            output.writeRawByte((byte) 125);
            output.writeFloatNoTag(minTargetValue);
        }
        if ((presenceBits & 0x2000) != 0) {
            // two-byte tag
            output.writeRawLittleEndian16((short) 389);
            output.writeFloatNoTag(minOutputValue);
        }
        if ((presenceBits & 0x4000) != 0) {
            // Booleans go through writeBoolNoTag, which getSerializedSize counts as one byte after
            // the one-byte tag.
            output.writeRawByte((byte) 56);
            output.writeBoolNoTag(enabled);
        }
        if ((presenceBits & 0x8000) != 0) {
            output.writeRawByte((byte) 112);
            output.writeBoolNoTag(dOnError);
        }
    }

    @Override
    public final int getSerializedSize() {
        // tag bytes plus payload
        int size = 0;
        // The sum must match byte for byte what writeTo(CodedOutput) emits, so a change to a tag's
        // width there has to be mirrored here. Each float here costs one tag byte plus four for
        // the float. Example: with bits 0x1, 0x2000 and 0x8000 set the total is 5 + 6 + 2 = 13.
        if ((presenceBits & 0x1) != 0) {
            size += 5;
        }
        if ((presenceBits & 0x2) != 0) {
            size += 5;
        }
        if ((presenceBits & 0x4) != 0) {
            size += 5;
        }
        if ((presenceBits & 0x8) != 0) {
            size += 5;
        }
        if ((presenceBits & 0x10) != 0) {
            size += 5;
        }
        if ((presenceBits & 0x20) != 0) {
            size += 5;
        }
        if ((presenceBits & 0x40) != 0) {
            size += 5;
        }
        if ((presenceBits & 0x80) != 0) {
            size += 5;
        }
        if ((presenceBits & 0x100) != 0) {
            size += 5;
        }
        if ((presenceBits & 0x200) != 0) {
            size += 5;
        }
        if ((presenceBits & 0x400) != 0) {
            size += 5;
        }
        if ((presenceBits & 0x800) != 0) {
            size += 5;
        }
        if ((presenceBits & 0x1000) != 0) {
            size += 5;
        }
        if ((presenceBits & 0x2000) != 0) {
            // minOutputValue's tag is written as two raw bytes, so this field takes 6 instead of
            // 5.
            size += 6;
        }
        if ((presenceBits & 0x4000) != 0) {
            // Each boolean takes one tag byte plus one value byte.
            size += 2;
        }
        if ((presenceBits & 0x8000) != 0) {
            size += 2;
        }
        return size;
    }

    @Override
    public final void writeTo(StructWriter output) throws IOException {
        // Writes a single object whose members are only the fields with their bit set, in the same
        // order as the binary writer, so an empty instance produces an empty object.
        output.beginObject();
        if ((presenceBits & 0x1) != 0) {
            output.writeFloat(PidFieldKeys.proportionalKey, proportionalGain);
        }
        if ((presenceBits & 0x2) != 0) {
            output.writeFloat(PidFieldKeys.integralKey, integralGain);
        }
        if ((presenceBits & 0x4) != 0) {
            output.writeFloat(PidFieldKeys.derivativeKey, derivativeGain);
        }
        if ((presenceBits & 0x8) != 0) {
            output.writeFloat(PidFieldKeys.feedForwardKey, feedForward);
        }
        if ((presenceBits & 0x10) != 0) {
            output.writeFloat(PidFieldKeys.deadZoneKey, deadZone);
        }
        if ((presenceBits & 0x20) != 0) {
            output.writeFloat(PidFieldKeys.iClampKey, iClamp);
        }
        if ((presenceBits & 0x40) != 0) {
            output.writeFloat(PidFieldKeys.punchKey, punch);
        }
        if ((presenceBits & 0x80) != 0) {
            output.writeFloat(PidFieldKeys.dWindowSizeKey, dWindowSize);
        }
        if ((presenceBits & 0x100) != 0) {
            output.writeFloat(PidFieldKeys.maxTargetValueKey, maxTargetValue);
        }
        if ((presenceBits & 0x200) != 0) {
            output.writeFloat(PidFieldKeys.maxOutputValueKey, maxOutputValue);
        }
        if ((presenceBits & 0x400) != 0) {
            output.writeFloat(PidFieldKeys.targetLowpassGainKey, targetLowpassGain);
        }
        if ((presenceBits & 0x800) != 0) {
            output.writeFloat(PidFieldKeys.outputLowpassGainKey, outputLowpassGain);
        }
        if ((presenceBits & 0x1000) != 0) {
            output.writeFloat(PidFieldKeys.minTargetValueKey, minTargetValue);
        }
        if ((presenceBits & 0x2000) != 0) {
            output.writeFloat(PidFieldKeys.minOutputValueKey, minOutputValue);
        }
        if ((presenceBits & 0x4000) != 0) {
            output.writeBool(PidFieldKeys.enabledKey, enabled);
        }
        if ((presenceBits & 0x8000) != 0) {
            output.writeBool(PidFieldKeys.dOnErrorKey, dOnError);
        }
        output.endObject();
    }

    @Override
    public final AbstractMessage cloneMessage() throws CloneNotSupportedException {
        // Both clone paths go through copy, so the result carries the same presence bits and
        // cachedSize and equals this instance.
        return copy();
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return copy();
    }

    /**
     * The new instance is empty, so mergeFrom copies everything, including cachedSize.
     */
    private PidConfig copy() {
        // When this has no bits set, only cachedSize carries over and the copy keeps the default
        // values, yet it still equals this because no field is compared.
        PidConfig copy = new PidConfig();
        return copy.mergeFrom(this);
    }

    private boolean isEmpty() {
        // Empty means no presence bit is set, whatever values the fields still hold.
        return presenceBits == 0;
    }

    @Override
    public final AbstractMessage mergeFrom(CodedInput input) throws IOException {
        // Fields usually arrive in tag order, so each case falls through to the next expected one
        int tag = input.readTag();
        // Each case reads its value, adds its bit and reads the next tag; if that tag belongs to
        // the case below it falls through, otherwise break leaves the switch and the while loop
        // dispatches the new tag. Example: input with tags 13 then 56 makes case 13 read 56, which
        // is not 21, so it breaks, and the loop re-enters at case 56, which then expects 69.
        while (true)
            switch (tag) {

                case 0:
                    return this;

                case 13: {
                    // Bits are only added, never cleared, so parsing merges onto the current
                    // state: fields absent from the input keep their values and presence, and a
                    // repeated tag overwrites the earlier value.
                    proportionalGain = input.readFloat();
                    presenceBits |= 0x1;
                    if ((tag = input.readTag()) != 21) break;
                }
                case 21: {
                    integralGain = input.readFloat();
                    presenceBits |= 0x2;
                    if ((tag = input.readTag()) != 29) break;
                }
                case 29: {
                    derivativeGain = input.readFloat();
                    presenceBits |= 0x4;
                    if ((tag = input.readTag()) != 37) break;
                }
                case 37: {
                    feedForward = input.readFloat();
                    presenceBits |= 0x8;
                    if ((tag = input.readTag()) != 45) break;
                }
                case 45: {
                    deadZone = input.readFloat();
                    presenceBits |= 0x10;
                    if ((tag = input.readTag()) != 53) break;
                }
                case 53: {
                    iClamp = input.readFloat();
                    presenceBits |= 0x20;
                    if ((tag = input.readTag()) != 56) break;
                }
                // enabled sits between iClamp and punch because the chain runs in ascending tag
                // order and 56 falls between 53 and 69; dOnError's 112 is placed the same way.
                case 56: {
                    enabled = input.readBool();
                    presenceBits |= 0x4000;
                    if ((tag = input.readTag()) != 69) break;
                }
                case 69: {
                    punch = input.readFloat();
                    presenceBits |= 0x40;
                    if ((tag = input.readTag()) != 77) break;
                }
                case 77: {
                    dWindowSize = input.readFloat();
                    presenceBits |= 0x80;
                    if ((tag = input.readTag()) != 85) break;
                }
                case 85: {
                    maxTargetValue = input.readFloat();
                    presenceBits |= 0x100;
                    if ((tag = input.readTag()) != 93) break;
                }
                case 93: {
                    maxOutputValue = input.readFloat();
                    presenceBits |= 0x200;
                    if ((tag = input.readTag()) != 101) break;
                }
                case 101: {
                    targetLowpassGain = input.readFloat();
                    presenceBits |= 0x400;
                    if ((tag = input.readTag()) != 109) break;
                }
                case 109: {
                    outputLowpassGain = input.readFloat();
                    presenceBits |= 0x800;
                    if ((tag = input.readTag()) != 112) break;
                }
                case 112: {
                    dOnError = input.readBool();
                    presenceBits |= 0x8000;
                    if ((tag = input.readTag()) != 125) break;
                }
                case 125: {
                    minTargetValue = input.readFloat();
                    presenceBits |= 0x1000;
                    if ((tag = input.readTag()) != 133) break;
                }
                case 133: {
                    minOutputValue = input.readFloat();
                    presenceBits |= 0x2000;
                    // The last case has no case below it, so it returns on tag 0 and otherwise
                    // breaks to let the loop dispatch whatever tag came next.
                    if ((tag = input.readTag()) == 0) return this;
                    break;
                }

                default:
                    // Unknown tags are passed to skipField; when it reports false, parsing stops
                    // and returns what has been merged so far.
                    if (!(input.skipField(tag))) {
                        return this;
                    }
                    // Reading the next tag here is needed, or the loop would dispatch the skipped
                    // tag again and never advance.
                    tag = input.readTag();
                    break;

            }
    }

    @Override
    public final AbstractMessage mergeFrom(JsonReader input) throws IOException {
        // If beginObject returns false nothing is read and this comes back unchanged. Inside, the
        // hash of each field name picks a case and isAtField then checks the actual key, so a
        // different name that shares a hash is skipped instead of being read into the wrong field.
        if (input.beginObject()) {
            for (; !input.isAtEnd(); ) {
                // Keys that PidFieldKeys defines with two names have two case labels here, and
                // single-name keys have one.
                switch (input.readFieldHash()) {

                    case 3429:
                        if (input.isAtField(PidFieldKeys.proportionalKey)) {
                            // JSON numbers are read as double and narrowed to float, so 0.1 is
                            // stored as the nearest float, about 0.10000000149.
                            proportionalGain = (float) input.readDouble();
                            // As in the binary parser, bits are only added, so fields missing from
                            // the JSON keep their current value and presence.
                            presenceBits |= 0x1;
                        } else {
                            input.skipUnknownField();
                        }
                        break;
                    case 3422:
                        if (input.isAtField(PidFieldKeys.integralKey)) {
                            integralGain = (float) input.readDouble();
                            presenceBits |= 0x2;
                        } else {
                            input.skipUnknownField();
                        }
                        break;
                    case 3417:
                        if (input.isAtField(PidFieldKeys.derivativeKey)) {
                            derivativeGain = (float) input.readDouble();
                            presenceBits |= 0x4;
                        } else {
                            input.skipUnknownField();
                        }
                        break;
                    case 3264:
                        if (input.isAtField(PidFieldKeys.feedForwardKey)) {
                            feedForward = (float) input.readDouble();
                            presenceBits |= 0x8;
                        } else {
                            input.skipUnknownField();
                        }
                        break;
                    case -1578697049:
                    case 503104048:
                        if (input.isAtField(PidFieldKeys.deadZoneKey)) {
                            deadZone = (float) input.readDouble();
                            presenceBits |= 0x10;
                        } else {
                            input.skipUnknownField();
                        }
                        break;
                    case -1223716398:
                    case 1513118053:
                        if (input.isAtField(PidFieldKeys.iClampKey)) {
                            iClamp = (float) input.readDouble();
                            presenceBits |= 0x20;
                        } else {
                            input.skipUnknownField();
                        }
                        break;
                    case 107028782:
                        if (input.isAtField(PidFieldKeys.punchKey)) {
                            punch = (float) input.readDouble();
                            presenceBits |= 0x40;
                        } else {
                            input.skipUnknownField();
                        }
                        break;
                    case 254502805:
                    case 2017172373:
                        if (input.isAtField(PidFieldKeys.dWindowSizeKey)) {
                            dWindowSize = (float) input.readDouble();
                            presenceBits |= 0x80;
                        } else {
                            input.skipUnknownField();
                        }
                        break;
                    case 217841244:
                    case 1848302654:
                        if (input.isAtField(PidFieldKeys.maxTargetValueKey)) {
                            maxTargetValue = (float) input.readDouble();
                            presenceBits |= 0x100;
                        } else {
                            input.skipUnknownField();
                        }
                        break;
                    case -2036453458:
                    case 1477999852:
                        if (input.isAtField(PidFieldKeys.maxOutputValueKey)) {
                            maxOutputValue = (float) input.readDouble();
                            presenceBits |= 0x200;
                        } else {
                            input.skipUnknownField();
                        }
                        break;
                    case -870962681:
                    case -748682189:
                        if (input.isAtField(PidFieldKeys.targetLowpassGainKey)) {
                            targetLowpassGain = (float) input.readDouble();
                            presenceBits |= 0x400;
                        } else {
                            input.skipUnknownField();
                        }
                        break;
                    case 1347623063:
                    case 1814517443:
                        if (input.isAtField(PidFieldKeys.outputLowpassGainKey)) {
                            outputLowpassGain = (float) input.readDouble();
                            presenceBits |= 0x800;
                        } else {
                            input.skipUnknownField();
                        }
                        break;
                    case 874757294:
                    case 1784434192:
                        if (input.isAtField(PidFieldKeys.minTargetValueKey)) {
                            minTargetValue = (float) input.readDouble();
                            presenceBits |= 0x1000;
                        } else {
                            input.skipUnknownField();
                        }
                        break;
                    case -2100321920:
                    case 2134915902:
                        if (input.isAtField(PidFieldKeys.minOutputValueKey)) {
                            minOutputValue = (float) input.readDouble();
                            presenceBits |= 0x2000;
                        } else {
                            input.skipUnknownField();
                        }
                        break;
                    case -1609594047:
                        if (input.isAtField(PidFieldKeys.enabledKey)) {
                            enabled = input.readBool();
                            presenceBits |= 0x4000;
                        } else {
                            input.skipUnknownField();
                        }
                        break;
                    case -1497840027:
                    case -544833245:
                        if (input.isAtField(PidFieldKeys.dOnErrorKey)) {
                            dOnError = input.readBool();
                            presenceBits |= 0x8000;
                        } else {
                            input.skipUnknownField();
                        }
                        break;

                    // Names matching no case are skipped so the loop can go on to the next member.
                    default:
                        input.skipUnknownField();
                        break;

                }
            }
            // endObject runs only once isAtEnd has reported the end of the object's members.
            input.endObject();
        }
        return this;
    }

    @Override
    public final AbstractMessage clearQuick() {
        // Only the presence bits are reset; the stored values stay, unlike with clear.
        return clearPresence();
    }

    public final AbstractMessage clearMessagePresence() {
        // Goes through clear, which resets the values as well as the bits unless nothing is set.
        return clear();
    }

    @Override
    public final AbstractMessage mergeFrom(AbstractMessage other) {
        // The cast throws ClassCastException for any other message type; a null passes the cast
        // and then fails on its first field access in mergeFrom(PidConfig).
        return mergeFrom((PidConfig) other);
    }

}

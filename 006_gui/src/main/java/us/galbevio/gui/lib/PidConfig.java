/*
 * Holds sixteen optional settings: fourteen floats and two booleans. Each setting has one presence
 * bit in bitField0. Setters, the two readers and mergeFrom store a value and raise its bit.
 * writeTo, computeSerializedSize, equals and mergeFrom act only on fields whose bit is set. The
 * byte writer and the tag-driven stream reader agree on tag numbers. The FieldWriter output and
 * the hash-driven CodedInput reader instead use the names held in PidKeys. mergeFrom(PidConfig),
 * clear and clearPresence mark cachedSize stale with -1 whenever they change anything.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * Instances come only from create(), copy(), copyMessage() or clone(), because the constructor is
 * private. The last three build a fresh object and fill it through copyFrom rather than through
 * Object.clone.
 */
public final class PidConfig extends AbstractMessage implements Cloneable {

    /**
     * Every float starts as NaN, so an unset value reads as NaN. Assigning a public field directly
     * does not raise its presence bit, so writeTo, equals and mergeFrom treat that value as absent
     * until a setter or reader marks it.
     */
    public float kp = Float.NaN;
    public float ki = Float.NaN;
    public float kd = Float.NaN;
    public float feedForward = Float.NaN;
    public float deadZone = Float.NaN;
    public float iClamp = Float.NaN;
    public float punch = Float.NaN;

    /**
     * dWindowSize has no public setter and no public has-method. It is filled only by copyFrom,
     * mergeFrom and the two readers, under bit 128.
     */
    private float dWindowSize = Float.NaN;
    /**
     * The limit and filter fields follow the same NaN-until-set rule. No method in this class
     * checks a min value against its max.
     */
    public float maxTargetValue = Float.NaN;
    public float maxOutputValue = Float.NaN;
    public float targetLowpassGain = Float.NaN;
    public float outputLowpassGain = Float.NaN;
    public float minTargetValue = Float.NaN;
    public float minOutputValue = Float.NaN;

    /**
     * enabled is private with no setter and uses bit 16384. It and the public dOnError (bit 32768)
     * both default to false.
     */
    private boolean enabled;
    public boolean dOnError;


    /**
     * Private, so callers go through create() and every new object begins with bitField0 at zero.
     */
    private PidConfig() {
    }


    public static PidConfig create() {
        return new PidConfig();
    }


    /**
     * Presence bits are powers of two in declaration order: kp 1, ki 2, kd 4, feedForward 8, up to
     * minOutputValue 8192, then enabled 16384 and dOnError 32768. Several has-methods are private,
     * so outside code can test only kp, ki, iClamp and dOnError.
     */
    public final boolean hasKp() {
        return (bitField0 & 1) != 0;
    }

    /**
     * Setters return this so calls chain. For example, create().setKp(1f).setKi(0.5f) leaves
     * bitField0 at 1 | 2 = 3, with the other fields still NaN and absent.
     */
    public final PidConfig setKp(float kp) {
        this.bitField0 |= 1;
        this.kp = kp;
        return this;
    }


    public final boolean hasKi() {
        return (bitField0 & 2) != 0;
    }

    public final PidConfig setKi(float ki) {
        this.bitField0 |= 2;
        this.ki = ki;
        return this;
    }


    private boolean hasKd() {
        return (bitField0 & 4) != 0;
    }

    public final PidConfig setKd(float kd) {
        this.bitField0 |= 4;
        this.kd = kd;
        return this;
    }


    private boolean hasFeedForward() {
        return (bitField0 & 8) != 0;
    }

    public final PidConfig setFeedForward(float feedForward) {
        this.bitField0 |= 8;
        this.feedForward = feedForward;
        return this;
    }


    private boolean hasDeadZone() {
        return (bitField0 & 16) != 0;
    }

    public final PidConfig setDeadZone(float deadZone) {
        this.bitField0 |= 16;
        this.deadZone = deadZone;
        return this;
    }


    public final boolean hasIClamp() {
        return (bitField0 & 32) != 0;
    }

    public final PidConfig setIClamp(float iClamp) {
        this.bitField0 |= 32;
        this.iClamp = iClamp;
        return this;
    }


    private boolean hasPunch() {
        return (bitField0 & 64) != 0;
    }

    public final PidConfig setPunch(float punch) {
        this.bitField0 |= 64;
        this.punch = punch;
        return this;
    }


    /**
     * Used only by mergeFrom and equals. Outside code cannot ask whether dWindowSize is present.
     */
    private boolean hasDWindowSize() {
        return (bitField0 & 128) != 0;
    }


    private boolean hasMaxTargetValue() {
        return (bitField0 & 256) != 0;
    }

    public final PidConfig setMaxTargetValue(float maxTargetValue) {
        this.bitField0 |= 256;
        this.maxTargetValue = maxTargetValue;
        return this;
    }


    private boolean hasMaxOutputValue() {
        return (bitField0 & 512) != 0;
    }

    public final PidConfig setMaxOutputValue(float maxOutputValue) {
        this.bitField0 |= 512;
        this.maxOutputValue = maxOutputValue;
        return this;
    }


    private boolean hasTargetLowpassGain() {
        return (bitField0 & 1024) != 0;
    }

    public final PidConfig setTargetLowpassGain(float targetLowpassGain) {
        this.bitField0 |= 1024;
        this.targetLowpassGain = targetLowpassGain;
        return this;
    }


    private boolean hasOutputLowpassGain() {
        return (bitField0 & 2048) != 0;
    }

    public final PidConfig setOutputLowpassGain(float outputLowpassGain) {
        this.bitField0 |= 2048;
        this.outputLowpassGain = outputLowpassGain;
        return this;
    }


    private boolean hasMinTargetValue() {
        return (bitField0 & 4096) != 0;
    }

    public final PidConfig setMinTargetValue(float minTargetValue) {
        this.bitField0 |= 4096;
        this.minTargetValue = minTargetValue;
        return this;
    }


    private boolean hasMinOutputValue() {
        return (bitField0 & 8192) != 0;
    }

    public final PidConfig setMinOutputValue(float minOutputValue) {
        this.bitField0 |= 8192;
        this.minOutputValue = minOutputValue;
        return this;
    }


    /**
     * Like hasDWindowSize, this is private and consulted only by mergeFrom and equals.
     */
    private boolean hasEnabled() {
        return (bitField0 & 16384) != 0;
    }


    public final boolean hasDOnError() {
        return (bitField0 & 32768) != 0;
    }

    /**
     * Drops a single field, unlike clear. Bit 32768 is lowered and the value returns to false, so
     * writeTo then omits dOnError and equals ignores it.
     */
    public final PidConfig clearDOnError() {
        this.bitField0 &= ~32768;
        this.dOnError = false;
        return this;
    }

    public final PidConfig setDOnError(boolean dOnError) {
        this.bitField0 |= 32768;
        this.dOnError = dOnError;
        return this;
    }


    /**
     * Overwrites cachedSize, the bits and all sixteen values with other's. When neither object has
     * any bit set, the values are left as they were. writeTo, equals and mergeFrom ignore them
     * anyway while every bit is clear.
     */
    public final PidConfig copyFrom(PidConfig other) {
        this.cachedSize = other.cachedSize;
        if ((this.bitField0 | other.bitField0) != 0) {
            this.bitField0 = other.bitField0;
            this.kp = other.kp;
            this.ki = other.ki;
            this.kd = other.kd;
            this.feedForward = other.feedForward;
            this.deadZone = other.deadZone;
            this.iClamp = other.iClamp;
            this.punch = other.punch;
            this.dWindowSize = other.dWindowSize;
            this.maxTargetValue = other.maxTargetValue;
            this.maxOutputValue = other.maxOutputValue;
            this.targetLowpassGain = other.targetLowpassGain;
            this.outputLowpassGain = other.outputLowpassGain;
            this.minTargetValue = other.minTargetValue;
            this.minOutputValue = other.minOutputValue;
            this.enabled = other.enabled;
            this.dOnError = other.dOnError;
        }
        return this;
    }


    /**
     * Copies only the fields that other marks present and leaves the rest of this unchanged. For
     * example, merging an object holding only ki = 2 into one holding only kp = 1 gives bits 3, kp
     * 1 and ki 2. An empty other returns at once, so cachedSize keeps its value.
     */
    public final PidConfig mergeFrom(PidConfig other) {
        if (other.isEmpty()) {
            return this;
        }
        // A non-empty merge can change content, so the cached size is marked stale before any
        // field is written.
        this.cachedSize = -1;
        if (other.hasKp()) {
            setKp(other.kp);
        }
        if (other.hasKi()) {
            setKi(other.ki);
        }
        if (other.hasKd()) {
            setKd(other.kd);
        }
        if (other.hasFeedForward()) {
            setFeedForward(other.feedForward);
        }
        if (other.hasDeadZone()) {
            setDeadZone(other.deadZone);
        }
        if (other.hasIClamp()) {
            setIClamp(other.iClamp);
        }
        if (other.hasPunch()) {
            setPunch(other.punch);
        }
        if (other.hasDWindowSize()) {
            // dWindowSize has no setter, so its value and bit 128 are written directly here. The
            // same is done for enabled further down.
            float dWindowSize = other.dWindowSize;
            PidConfig pidConfig = this;
            pidConfig.bitField0 |= 128;
            pidConfig.dWindowSize = dWindowSize;
        }
        if (other.hasMaxTargetValue()) {
            setMaxTargetValue(other.maxTargetValue);
        }
        if (other.hasMaxOutputValue()) {
            setMaxOutputValue(other.maxOutputValue);
        }
        if (other.hasTargetLowpassGain()) {
            setTargetLowpassGain(other.targetLowpassGain);
        }
        if (other.hasOutputLowpassGain()) {
            setOutputLowpassGain(other.outputLowpassGain);
        }
        if (other.hasMinTargetValue()) {
            setMinTargetValue(other.minTargetValue);
        }
        if (other.hasMinOutputValue()) {
            setMinOutputValue(other.minOutputValue);
        }
        if (other.hasEnabled()) {
            boolean enabled = other.enabled;
            PidConfig pidConfig = this;
            pidConfig.bitField0 |= 16384;
            pidConfig.enabled = enabled;
        }
        if (other.hasDOnError()) {
            setDOnError(other.dOnError);
        }
        return this;
    }


    /**
     * Restores every value to its initial NaN or false and clears all bits. An object that is
     * already empty returns early, so leftover values from clearPresence survive and cachedSize is
     * not reset.
     */
    public final PidConfig clear() {
        if (isEmpty()) {
            return this;
        }
        this.cachedSize = -1;
        this.bitField0 = 0;
        this.kp = Float.NaN;
        this.ki = Float.NaN;
        this.kd = Float.NaN;
        this.feedForward = Float.NaN;
        this.deadZone = Float.NaN;
        this.iClamp = Float.NaN;
        this.punch = Float.NaN;
        this.dWindowSize = Float.NaN;
        this.maxTargetValue = Float.NaN;
        this.maxOutputValue = Float.NaN;
        this.targetLowpassGain = Float.NaN;
        this.outputLowpassGain = Float.NaN;
        this.minTargetValue = Float.NaN;
        this.minOutputValue = Float.NaN;
        this.enabled = false;
        this.dOnError = false;
        return this;
    }


    /**
     * A lighter reset than clear. Only the bits drop to zero, and the old values stay in the
     * fields. isEmpty, writeTo, equals and mergeFrom then treat every field as absent.
     */
    public final PidConfig clearPresence() {
        if (isEmpty()) {
            return this;
        }
        this.cachedSize = -1;
        this.bitField0 = 0;
        return this;
    }


    /**
     * Two objects are equal only when their bit sets match exactly and each present field compares
     * equal. Absent fields are skipped, so values left behind by clearPresence do not affect the
     * result. Float fields are compared through FloatUtil.floatsEqual rather than ==.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PidConfig)) {
            return false;
        }
        PidConfig other = (PidConfig) obj;
        if (this.bitField0 == other.bitField0 && ((!hasKp() || FloatUtil.floatsEqual(this.kp, other.kp)) && ((!hasKi() || FloatUtil.floatsEqual(this.ki, other.ki)) && ((!hasKd() || FloatUtil.floatsEqual(this.kd, other.kd)) && ((!hasFeedForward() || FloatUtil.floatsEqual(this.feedForward, other.feedForward)) && ((!hasDeadZone() || FloatUtil.floatsEqual(this.deadZone, other.deadZone)) && ((!hasIClamp() || FloatUtil.floatsEqual(this.iClamp, other.iClamp)) && ((!hasPunch() || FloatUtil.floatsEqual(this.punch, other.punch)) && ((!hasDWindowSize() || FloatUtil.floatsEqual(this.dWindowSize, other.dWindowSize)) && ((!hasMaxTargetValue() || FloatUtil.floatsEqual(this.maxTargetValue, other.maxTargetValue)) && ((!hasMaxOutputValue() || FloatUtil.floatsEqual(this.maxOutputValue, other.maxOutputValue)) && ((!hasTargetLowpassGain() || FloatUtil.floatsEqual(this.targetLowpassGain, other.targetLowpassGain)) && ((!hasOutputLowpassGain() || FloatUtil.floatsEqual(this.outputLowpassGain, other.outputLowpassGain)) && ((!hasMinTargetValue() || FloatUtil.floatsEqual(this.minTargetValue, other.minTargetValue)) && ((!hasMinOutputValue() || FloatUtil.floatsEqual(this.minOutputValue, other.minOutputValue)) && ((!hasEnabled() || this.enabled == other.enabled) && (!hasDOnError() || this.dOnError == other.dOnError))))))))))))))))) {
            return true;
        }
        return false;
    }


    /**
     * Writes each present field as a tag followed by its value, in bit order. The tags match the
     * ones the stream reader dispatches on, e.g. 13 for kp and 56 for enabled. An empty object
     * writes nothing.
     */
    @Override
    public final void writeTo(CodedOutput output) throws IOException {
        if ((this.bitField0 & 1) != 0) {
            output.writeRawByte((byte) 13);
            output.writeFloatNoTag(this.kp);
        }
        if ((this.bitField0 & 2) != 0) {
            output.writeRawByte((byte) 21);
            output.writeFloatNoTag(this.ki);
        }
        if ((this.bitField0 & 4) != 0) {
            output.writeRawByte((byte) 29);
            output.writeFloatNoTag(this.kd);
        }
        if ((this.bitField0 & 8) != 0) {
            output.writeRawByte((byte) 37);
            output.writeFloatNoTag(this.feedForward);
        }
        if ((this.bitField0 & 16) != 0) {
            output.writeRawByte((byte) 45);
            output.writeFloatNoTag(this.deadZone);
        }
        if ((this.bitField0 & 32) != 0) {
            output.writeRawByte((byte) 53);
            output.writeFloatNoTag(this.iClamp);
        }
        if ((this.bitField0 & 64) != 0) {
            output.writeRawByte((byte) 69);
            output.writeFloatNoTag(this.punch);
        }
        // dWindowSize is written whenever bit 128 is set, even though it can only have been set by
        // a reader, copyFrom or mergeFrom.
        if ((this.bitField0 & 128) != 0) {
            output.writeRawByte((byte) 77);
            output.writeFloatNoTag(this.dWindowSize);
        }
        if ((this.bitField0 & 256) != 0) {
            output.writeRawByte((byte) 85);
            output.writeFloatNoTag(this.maxTargetValue);
        }
        if ((this.bitField0 & 512) != 0) {
            output.writeRawByte((byte) 93);
            output.writeFloatNoTag(this.maxOutputValue);
        }
        if ((this.bitField0 & 1024) != 0) {
            output.writeRawByte((byte) 101);
            output.writeFloatNoTag(this.targetLowpassGain);
        }
        if ((this.bitField0 & 2048) != 0) {
            output.writeRawByte((byte) 109);
            output.writeFloatNoTag(this.outputLowpassGain);
        }
        if ((this.bitField0 & 4096) != 0) {
            output.writeRawByte((byte) 125);
            output.writeFloatNoTag(this.minTargetValue);
        }
        if ((this.bitField0 & 8192) != 0) {
            // two-byte tag
            output.writeRawShort((short) 389);
            output.writeFloatNoTag(this.minOutputValue);
        }
        // The two booleans come last here, after minOutputValue, even though their tags are
        // numerically smaller.
        if ((this.bitField0 & 16384) != 0) {
            output.writeRawByte((byte) 56);
            output.writeBoolNoTag(this.enabled);
        }
        if ((this.bitField0 & 32768) != 0) {
            output.writeRawByte((byte) 112);
            output.writeBoolNoTag(this.dOnError);
        }
    }


    /**
     * Adds a fixed size per present field, following the tag widths writeTo uses. Each float with
     * a one-byte tag adds 5, minOutputValue adds 6 and each boolean adds 2. For example, kp, ki
     * and enabled set gives 5 + 5 + 2 = 12, and an empty object gives 0.
     */
    @Override
    public final int computeSerializedSize() {
        int computedSizeAsMessage = 0;
        if ((this.bitField0 & 1) != 0) {
            // The first term is assigned rather than added. The result is the same because the
            // total starts at 0.
            computedSizeAsMessage = 0 + 5;
        }
        if ((this.bitField0 & 2) != 0) {
            computedSizeAsMessage += 5;
        }
        if ((this.bitField0 & 4) != 0) {
            computedSizeAsMessage += 5;
        }
        if ((this.bitField0 & 8) != 0) {
            computedSizeAsMessage += 5;
        }
        if ((this.bitField0 & 16) != 0) {
            computedSizeAsMessage += 5;
        }
        if ((this.bitField0 & 32) != 0) {
            computedSizeAsMessage += 5;
        }
        if ((this.bitField0 & 64) != 0) {
            computedSizeAsMessage += 5;
        }
        if ((this.bitField0 & 128) != 0) {
            computedSizeAsMessage += 5;
        }
        if ((this.bitField0 & 256) != 0) {
            computedSizeAsMessage += 5;
        }
        if ((this.bitField0 & 512) != 0) {
            computedSizeAsMessage += 5;
        }
        if ((this.bitField0 & 1024) != 0) {
            computedSizeAsMessage += 5;
        }
        if ((this.bitField0 & 2048) != 0) {
            computedSizeAsMessage += 5;
        }
        if ((this.bitField0 & 4096) != 0) {
            computedSizeAsMessage += 5;
        }
        // One more than the other floats, because writeTo emits this field's tag with
        // writeRawShort.
        if ((this.bitField0 & 8192) != 0) {
            computedSizeAsMessage += 6;
        }
        if ((this.bitField0 & 16384) != 0) {
            computedSizeAsMessage += 2;
        }
        if ((this.bitField0 & 32768) != 0) {
            // The last field returns directly instead of adding and then reaching the final
            // return; the total is the same.
            return computedSizeAsMessage + 2;
        }
        return computedSizeAsMessage;
    }


    /**
     * Writes present fields as named entries between beginObject and endObject, keyed from PidKeys
     * in bit order. An empty object still makes the begin and end calls, so the output is an empty
     * object rather than nothing.
     */
    @Override
    public final void writeTo(FieldWriter output) throws IOException {
        output.beginObject();
        if ((this.bitField0 & 1) != 0) {
            output.writeFloat(PidKeys.kpKey, this.kp);
        }
        if ((this.bitField0 & 2) != 0) {
            output.writeFloat(PidKeys.kiKey, this.ki);
        }
        if ((this.bitField0 & 4) != 0) {
            output.writeFloat(PidKeys.kdKey, this.kd);
        }
        if ((this.bitField0 & 8) != 0) {
            output.writeFloat(PidKeys.feedForwardKey, this.feedForward);
        }
        if ((this.bitField0 & 16) != 0) {
            output.writeFloat(PidKeys.deadZoneKey, this.deadZone);
        }
        if ((this.bitField0 & 32) != 0) {
            output.writeFloat(PidKeys.iClampKey, this.iClamp);
        }
        if ((this.bitField0 & 64) != 0) {
            output.writeFloat(PidKeys.punchKey, this.punch);
        }
        if ((this.bitField0 & 128) != 0) {
            output.writeFloat(PidKeys.dWindowSizeKey, this.dWindowSize);
        }
        if ((this.bitField0 & 256) != 0) {
            output.writeFloat(PidKeys.maxTargetValueKey, this.maxTargetValue);
        }
        if ((this.bitField0 & 512) != 0) {
            output.writeFloat(PidKeys.maxOutputValueKey, this.maxOutputValue);
        }
        if ((this.bitField0 & 1024) != 0) {
            output.writeFloat(PidKeys.targetLowpassGainKey, this.targetLowpassGain);
        }
        if ((this.bitField0 & 2048) != 0) {
            output.writeFloat(PidKeys.outputLowpassGainKey, this.outputLowpassGain);
        }
        if ((this.bitField0 & 4096) != 0) {
            output.writeFloat(PidKeys.minTargetValueKey, this.minTargetValue);
        }
        if ((this.bitField0 & 8192) != 0) {
            output.writeFloat(PidKeys.minOutputValueKey, this.minOutputValue);
        }
        if ((this.bitField0 & 16384) != 0) {
            output.writeBool(PidKeys.enabledKey, this.enabled);
        }
        if ((this.bitField0 & 32768) != 0) {
            output.writeBool(PidKeys.dOnErrorKey, this.dOnError);
        }
        output.endObject();
    }


    /**
     * Shared by copyMessage and clone. The result shares no state with this, because every field
     * is a primitive.
     */
    private PidConfig copy() {
        return new PidConfig().copyFrom(this);
    }


    /**
     * Only presence bits decide emptiness, so values kept by clearPresence do not count.
     */
    @Override
    public final boolean isEmpty() {
        return this.bitField0 == 0;
    }


    @Override
    public final AbstractMessage copyMessage() {
        return copy();
    }


    /**
     * Reads a named-field object and merges it over what is already set, without clearing first.
     * Each key's hash selects a case, and isAtField then confirms the actual key, because distinct
     * names can share a hash. A mismatch is skipped as unknown. Float fields are read as double
     * and narrowed to float.
     */
    @Override
    public final AbstractMessage mergeFrom(CodedInput input) throws IOException {
        PidConfig pidConfig = this;
        CodedInput codedInput = input;
        codedInput.beginObject();
        // Each pass consumes exactly one entry, whether by reading it, skipping a null or skipping
        // an unknown key, so the loop advances until isAtEnd.
        while (!codedInput.isAtEnd()) {
            // cases are hashes of the field's json and proto names
            switch (codedInput.readFieldHash()) {
                // Fields whose key has two names get two cases sharing one body. kp, ki, kd, ff,
                // punch and enabled get one case each, matching the single name given in PidKeys.
                case -2100321920:
                case 2134915902:
                    if (codedInput.isAtField(PidKeys.minOutputValueKey)) {
                        // When trySkipNullValue returns true, nothing is stored, so the field
                        // keeps its earlier value and presence bit.
                        if (!codedInput.trySkipNullValue()) {
                            // Narrowing to float rounds away extra precision, and values beyond
                            // float range become infinity.
                            pidConfig.minOutputValue = (float) codedInput.readDouble();
                            pidConfig.bitField0 |= 8192;
                        }
                    } else {
                        codedInput.skipUnknownField();
                    }
                    break;
                case -2036453458:
                case 1477999852:
                    if (codedInput.isAtField(PidKeys.maxOutputValueKey)) {
                        if (!codedInput.trySkipNullValue()) {
                            pidConfig.maxOutputValue = (float) codedInput.readDouble();
                            pidConfig.bitField0 |= 512;
                        }
                    } else {
                        codedInput.skipUnknownField();
                    }
                    break;
                case -1609594047:
                    if (codedInput.isAtField(PidKeys.enabledKey)) {
                        if (!codedInput.trySkipNullValue()) {
                            // Boolean fields use readBool and are stored without conversion.
                            pidConfig.enabled = codedInput.readBool();
                            pidConfig.bitField0 |= 16384;
                        }
                    } else {
                        codedInput.skipUnknownField();
                    }
                    break;
                case -1578697049:
                case 503104048:
                    if (codedInput.isAtField(PidKeys.deadZoneKey)) {
                        if (!codedInput.trySkipNullValue()) {
                            pidConfig.deadZone = (float) codedInput.readDouble();
                            pidConfig.bitField0 |= 16;
                        }
                    } else {
                        codedInput.skipUnknownField();
                    }
                    break;
                case -1497840027:
                case -544833245:
                    if (codedInput.isAtField(PidKeys.dOnErrorKey)) {
                        if (!codedInput.trySkipNullValue()) {
                            pidConfig.dOnError = codedInput.readBool();
                            pidConfig.bitField0 |= 32768;
                        }
                    } else {
                        codedInput.skipUnknownField();
                    }
                    break;
                case -1223716398:
                case 1513118053:
                    if (codedInput.isAtField(PidKeys.iClampKey)) {
                        if (!codedInput.trySkipNullValue()) {
                            pidConfig.iClamp = (float) codedInput.readDouble();
                            pidConfig.bitField0 |= 32;
                        }
                    } else {
                        codedInput.skipUnknownField();
                    }
                    break;
                case -870962681:
                case -748682189:
                    if (codedInput.isAtField(PidKeys.targetLowpassGainKey)) {
                        if (!codedInput.trySkipNullValue()) {
                            pidConfig.targetLowpassGain = (float) codedInput.readDouble();
                            pidConfig.bitField0 |= 1024;
                        }
                    } else {
                        codedInput.skipUnknownField();
                    }
                    break;
                case 3264:
                    if (codedInput.isAtField(PidKeys.feedForwardKey)) {
                        if (!codedInput.trySkipNullValue()) {
                            pidConfig.feedForward = (float) codedInput.readDouble();
                            pidConfig.bitField0 |= 8;
                        }
                    } else {
                        codedInput.skipUnknownField();
                    }
                    break;
                case 3417:
                    if (codedInput.isAtField(PidKeys.kdKey)) {
                        if (!codedInput.trySkipNullValue()) {
                            pidConfig.kd = (float) codedInput.readDouble();
                            pidConfig.bitField0 |= 4;
                        }
                    } else {
                        codedInput.skipUnknownField();
                    }
                    break;
                case 3422:
                    if (codedInput.isAtField(PidKeys.kiKey)) {
                        if (!codedInput.trySkipNullValue()) {
                            pidConfig.ki = (float) codedInput.readDouble();
                            pidConfig.bitField0 |= 2;
                        }
                    } else {
                        codedInput.skipUnknownField();
                    }
                    break;
                case 3429:
                    if (codedInput.isAtField(PidKeys.kpKey)) {
                        if (!codedInput.trySkipNullValue()) {
                            pidConfig.kp = (float) codedInput.readDouble();
                            pidConfig.bitField0 |= 1;
                        }
                    } else {
                        codedInput.skipUnknownField();
                    }
                    break;
                case 107028782:
                    if (codedInput.isAtField(PidKeys.punchKey)) {
                        if (!codedInput.trySkipNullValue()) {
                            pidConfig.punch = (float) codedInput.readDouble();
                            pidConfig.bitField0 |= 64;
                        }
                    } else {
                        codedInput.skipUnknownField();
                    }
                    break;
                case 217841244:
                case 1848302654:
                    if (codedInput.isAtField(PidKeys.maxTargetValueKey)) {
                        if (!codedInput.trySkipNullValue()) {
                            pidConfig.maxTargetValue = (float) codedInput.readDouble();
                            pidConfig.bitField0 |= 256;
                        }
                    } else {
                        codedInput.skipUnknownField();
                    }
                    break;
                case 254502805:
                case 2017172373:
                    if (codedInput.isAtField(PidKeys.dWindowSizeKey)) {
                        if (!codedInput.trySkipNullValue()) {
                            pidConfig.dWindowSize = (float) codedInput.readDouble();
                            pidConfig.bitField0 |= 128;
                        }
                    } else {
                        codedInput.skipUnknownField();
                    }
                    break;
                case 874757294:
                case 1784434192:
                    if (codedInput.isAtField(PidKeys.minTargetValueKey)) {
                        if (!codedInput.trySkipNullValue()) {
                            pidConfig.minTargetValue = (float) codedInput.readDouble();
                            pidConfig.bitField0 |= 4096;
                        }
                    } else {
                        codedInput.skipUnknownField();
                    }
                    break;
                case 1347623063:
                case 1814517443:
                    if (codedInput.isAtField(PidKeys.outputLowpassGainKey)) {
                        if (!codedInput.trySkipNullValue()) {
                            pidConfig.outputLowpassGain = (float) codedInput.readDouble();
                            pidConfig.bitField0 |= 2048;
                        }
                    } else {
                        codedInput.skipUnknownField();
                    }
                    break;
                // Any hash not listed is skipped, so extra keys in the input do not stop parsing.
                default:
                    codedInput.skipUnknownField();
                    break;
            }
        }
        codedInput.endObject();
        return pidConfig;
    }


    /**
     * The cast throws ClassCastException unless other is a PidConfig. The merge then follows the
     * presence rules of mergeFrom(PidConfig).
     */
    @Override
    public final AbstractMessage mergeFromMessage(AbstractMessage other) {
        return mergeFrom((PidConfig) other);
    }


    /**
     * Reads tagged binary fields into this until tag 0 returns. Each case stores its value and
     * bit, then reads the next tag. If that tag is the one listed next, control falls through
     * without another switch lookup; otherwise break sends the loop back to dispatch it. Fields
     * that arrive in any other order still reach their case.
     */
    @Override
    public final AbstractMessage mergeFrom(CodedInputStream input) throws IOException {
        CodedInputStream codedInputStream = input;
        PidConfig pidConfig = this;
        int readTag = codedInputStream.readTag();
        while (true) {
            // fields are expected in this order; each case falls through to the next expected tag
            switch (readTag) {
                // A zero tag returns the object with whatever has been read so far.
                case 0:
                    return pidConfig;
                case 13:
                    pidConfig.kp = codedInputStream.readFloat();
                    pidConfig.bitField0 |= 1;
                    if ((readTag = codedInputStream.readTag()) != 21) {
                        break;
                    }
                case 21:
                    pidConfig.ki = codedInputStream.readFloat();
                    pidConfig.bitField0 |= 2;
                    if ((readTag = codedInputStream.readTag()) != 29) {
                        break;
                    }
                case 29:
                    pidConfig.kd = codedInputStream.readFloat();
                    pidConfig.bitField0 |= 4;
                    if ((readTag = codedInputStream.readTag()) != 37) {
                        break;
                    }
                case 37:
                    pidConfig.feedForward = codedInputStream.readFloat();
                    pidConfig.bitField0 |= 8;
                    if ((readTag = codedInputStream.readTag()) != 45) {
                        break;
                    }
                case 45:
                    pidConfig.deadZone = codedInputStream.readFloat();
                    pidConfig.bitField0 |= 16;
                    if ((readTag = codedInputStream.readTag()) != 53) {
                        break;
                    }
                case 53:
                    pidConfig.iClamp = codedInputStream.readFloat();
                    pidConfig.bitField0 |= 32;
                    if ((readTag = codedInputStream.readTag()) != 56) {
                        break;
                    }
                // enabled sits here in the chain because its tag, 56, lies between iClamp's 53 and
                // punch's 69. The same numeric ordering puts dOnError's 112 after
                // outputLowpassGain.
                case 56:
                    pidConfig.enabled = codedInputStream.readBool();
                    pidConfig.bitField0 |= 16384;
                    if ((readTag = codedInputStream.readTag()) != 69) {
                        break;
                    }
                case 69:
                    pidConfig.punch = codedInputStream.readFloat();
                    pidConfig.bitField0 |= 64;
                    if ((readTag = codedInputStream.readTag()) != 77) {
                        break;
                    }
                case 77:
                    pidConfig.dWindowSize = codedInputStream.readFloat();
                    pidConfig.bitField0 |= 128;
                    if ((readTag = codedInputStream.readTag()) != 85) {
                        break;
                    }
                case 85:
                    pidConfig.maxTargetValue = codedInputStream.readFloat();
                    pidConfig.bitField0 |= 256;
                    if ((readTag = codedInputStream.readTag()) != 93) {
                        break;
                    }
                case 93:
                    pidConfig.maxOutputValue = codedInputStream.readFloat();
                    pidConfig.bitField0 |= 512;
                    if ((readTag = codedInputStream.readTag()) != 101) {
                        break;
                    }
                case 101:
                    pidConfig.targetLowpassGain = codedInputStream.readFloat();
                    pidConfig.bitField0 |= 1024;
                    if ((readTag = codedInputStream.readTag()) != 109) {
                        break;
                    }
                case 109:
                    pidConfig.outputLowpassGain = codedInputStream.readFloat();
                    pidConfig.bitField0 |= 2048;
                    if ((readTag = codedInputStream.readTag()) != 112) {
                        break;
                    }
                case 112:
                    pidConfig.dOnError = codedInputStream.readBool();
                    pidConfig.bitField0 |= 32768;
                    if ((readTag = codedInputStream.readTag()) != 125) {
                        break;
                    }
                case 125:
                    pidConfig.minTargetValue = codedInputStream.readFloat();
                    pidConfig.bitField0 |= 4096;
                    if ((readTag = codedInputStream.readTag()) != 133) {
                        break;
                    }
                // Last in the chain. A following 0 returns at once, and any other tag goes back
                // through the switch.
                case 133:
                    pidConfig.minOutputValue = codedInputStream.readFloat();
                    pidConfig.bitField0 |= 8192;
                    if ((readTag = codedInputStream.readTag()) == 0) {
                        return pidConfig;
                    }
                    break;
                // Unknown tags are skipped. When skipField returns false, reading stops and the
                // partly filled object is returned.
                default:
                    if (!codedInputStream.skipField(readTag)) {
                        return pidConfig;
                    }
                    // The skip consumed only the unknown field, so the next tag is fetched here
                    // before the switch runs again.
                    readTag = codedInputStream.readTag();
                    break;
            }
        }
    }


    /**
     * The base class's quick clear maps to clearPresence, which leaves the old values in the
     * fields.
     */
    @Override
    public final AbstractMessage clearQuickMessage() {
        return clearPresence();
    }


    /**
     * A full reset, restoring NaN and false values through clear.
     */
    @Override
    public final AbstractMessage clearMessage() {
        return clear();
    }


    /**
     * Like mergeFromMessage, the cast fails unless other is a PidConfig. Its cachedSize is copied
     * along with the fields.
     */
    @Override
    public final AbstractMessage copyFromMessage(AbstractMessage other) {
        return copyFrom((PidConfig) other);
    }


    /**
     * Builds the copy through copy(), so the declared CloneNotSupportedException is never thrown
     * here.
     */
    @Override
    public final Object clone() throws CloneNotSupportedException {
        return copy();
    }
}

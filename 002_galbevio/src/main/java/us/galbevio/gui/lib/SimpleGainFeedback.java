/*
 * Holds one mutable snapshot of controller gain settings for three loops (effort, position and
 * velocity), plus a control strategy and a motion stop strategy, and exposes it through the
 * ControllerSettingsReader getters. Each loop has the same fifteen values: a boolean flag, its
 * double form and thirteen other doubles. The constructor calls clear, which sets every double to
 * NaN, every boolean to false and the two strategies to OFF and NONE. After that, copyFrom
 * overwrites all 47 fields from any reader, and it is the only public way to change the values.
 * equals, hashCode and toString each cover every field, so a copy taken from another
 * SimpleGainFeedback compares equal to its source.
 */
package us.galbevio.gui.lib;

// Implementation is mutable
final public class SimpleGainFeedback implements ControllerSettingsReader {

    /**
     * Starts as ControlStrategy2.OFF through clear, but copyFrom stores whatever the source
     * returns, including null. For that reason equals and hashCode both test it for null before
     * use.
     */
    private ControlStrategy2 controlStrategy;

    /**
     * Effort loop settings. The boolean and its double form are stored separately, and nothing
     * here keeps them in step: after clear the flag is false while the double is NaN, and copyFrom
     * takes each one as the source reports it.
     */
    private boolean effortDOnError;
    private double effortDOnErrorAsDouble;
    /**
     * Every effort double from here down is NaN until copyFrom runs. Because NaN never equals
     * itself under ==, callers must test these values with Double.isNaN, not by comparison.
     */
    private double effortDeadZone;
    private double effortFeedForward;
    private double effortIClamp;
    private double effortKd;
    private double effortKi;
    private double effortKp;
    private double effortMaxOutputValue;
    private double effortMaxTargetValue;
    private double effortMinOutputValue;
    private double effortMinTargetValue;
    private double effortOutputLowpassGain;
    private double effortPunch;
    private double effortTargetLowpassGain;

    /**
     * Set to OperatingMode.NONE by clear and replaced by copyFrom. Like controlStrategy, it may
     * hold null if the source returns null.
     */
    private OperatingMode motionStopStrategy;

    /**
     * Position loop settings, with the same fifteen names, defaults and pairing of the flag with
     * its double form as the effort group.
     */
    private boolean positionDOnError;
    private double positionDOnErrorAsDouble;
    private double positionDeadZone;
    private double positionFeedForward;
    private double positionIClamp;
    private double positionKd;
    private double positionKi;
    private double positionKp;
    private double positionMaxOutputValue;
    private double positionMaxTargetValue;
    private double positionMinOutputValue;
    private double positionMinTargetValue;
    private double positionOutputLowpassGain;
    private double positionPunch;
    private double positionTargetLowpassGain;

    /**
     * Velocity loop settings, matching the effort and position groups field for field.
     */
    private boolean velocityDOnError;
    private double velocityDOnErrorAsDouble;
    private double velocityDeadZone;
    private double velocityFeedForward;
    private double velocityIClamp;
    private double velocityKd;
    private double velocityKi;
    private double velocityKp;
    private double velocityMaxOutputValue;
    private double velocityMaxTargetValue;
    private double velocityMinOutputValue;
    private double velocityMinTargetValue;
    private double velocityOutputLowpassGain;
    private double velocityPunch;
    private double velocityTargetLowpassGain;

    /**
     * Calls clear so that unset doubles start as NaN instead of Java's default 0.0. As a result,
     * any two freshly built instances are equal under equals and share a hashCode.
     */
    public SimpleGainFeedback() {
        clear();
    }

    /**
     * Each getter returns its field directly, with no conversion or check. Before any copyFrom, a
     * getter returns the default that clear assigned.
     */
    @Override
    public final ControlStrategy2 getControlStrategy() {
        return controlStrategy;
    }

    /**
     * Returns false after clear. The double form from getEffortDOnErrorAsDouble is NaN at that
     * point, so neither value can be derived from the other.
     */
    @Override
    public final boolean isEffortDOnError() {
        return effortDOnError;
    }

    @Override
    public final double getEffortDOnErrorAsDouble() {
        return effortDOnErrorAsDouble;
    }

    @Override
    public final double getEffortDeadZone() {
        return effortDeadZone;
    }

    @Override
    public final double getEffortFeedForward() {
        return effortFeedForward;
    }

    @Override
    public final double getEffortIClamp() {
        return effortIClamp;
    }

    @Override
    public final double getEffortKd() {
        return effortKd;
    }

    @Override
    public final double getEffortKi() {
        return effortKi;
    }

    @Override
    public final double getEffortKp() {
        return effortKp;
    }

    @Override
    public final double getEffortMaxOutputValue() {
        return effortMaxOutputValue;
    }

    @Override
    public final double getEffortMaxTargetValue() {
        return effortMaxTargetValue;
    }

    @Override
    public final double getEffortMinOutputValue() {
        return effortMinOutputValue;
    }

    @Override
    public final double getEffortMinTargetValue() {
        return effortMinTargetValue;
    }

    @Override
    public final double getEffortOutputLowpassGain() {
        return effortOutputLowpassGain;
    }

    @Override
    public final double getEffortPunch() {
        return effortPunch;
    }

    @Override
    public final double getEffortTargetLowpassGain() {
        return effortTargetLowpassGain;
    }

    /**
     * Returns OperatingMode.NONE until copyFrom replaces it. It returns null if the copied source
     * reported null.
     */
    @Override
    public final OperatingMode getMotionStopStrategy() {
        return motionStopStrategy;
    }

    /**
     * Defaults to false, while getPositionDOnErrorAsDouble defaults to NaN. As with the effort
     * pair, the two are independent fields.
     */
    @Override
    public final boolean isPositionDOnError() {
        return positionDOnError;
    }

    @Override
    public final double getPositionDOnErrorAsDouble() {
        return positionDOnErrorAsDouble;
    }

    @Override
    public final double getPositionDeadZone() {
        return positionDeadZone;
    }

    @Override
    public final double getPositionFeedForward() {
        return positionFeedForward;
    }

    @Override
    public final double getPositionIClamp() {
        return positionIClamp;
    }

    @Override
    public final double getPositionKd() {
        return positionKd;
    }

    @Override
    public final double getPositionKi() {
        return positionKi;
    }

    @Override
    public final double getPositionKp() {
        return positionKp;
    }

    @Override
    public final double getPositionMaxOutputValue() {
        return positionMaxOutputValue;
    }

    @Override
    public final double getPositionMaxTargetValue() {
        return positionMaxTargetValue;
    }

    @Override
    public final double getPositionMinOutputValue() {
        return positionMinOutputValue;
    }

    @Override
    public final double getPositionMinTargetValue() {
        return positionMinTargetValue;
    }

    @Override
    public final double getPositionOutputLowpassGain() {
        return positionOutputLowpassGain;
    }

    @Override
    public final double getPositionPunch() {
        return positionPunch;
    }

    @Override
    public final double getPositionTargetLowpassGain() {
        return positionTargetLowpassGain;
    }

    /**
     * Defaults to false. Its double partner, getVelocityDOnErrorAsDouble, defaults to NaN.
     */
    @Override
    public final boolean isVelocityDOnError() {
        return velocityDOnError;
    }

    @Override
    public final double getVelocityDOnErrorAsDouble() {
        return velocityDOnErrorAsDouble;
    }

    @Override
    public final double getVelocityDeadZone() {
        return velocityDeadZone;
    }

    @Override
    public final double getVelocityFeedForward() {
        return velocityFeedForward;
    }

    @Override
    public final double getVelocityIClamp() {
        return velocityIClamp;
    }

    @Override
    public final double getVelocityKd() {
        return velocityKd;
    }

    @Override
    public final double getVelocityKi() {
        return velocityKi;
    }

    @Override
    public final double getVelocityKp() {
        return velocityKp;
    }

    @Override
    public final double getVelocityMaxOutputValue() {
        return velocityMaxOutputValue;
    }

    @Override
    public final double getVelocityMaxTargetValue() {
        return velocityMaxTargetValue;
    }

    @Override
    public final double getVelocityMinOutputValue() {
        return velocityMinOutputValue;
    }

    @Override
    public final double getVelocityMinTargetValue() {
        return velocityMinTargetValue;
    }

    @Override
    public final double getVelocityOutputLowpassGain() {
        return velocityOutputLowpassGain;
    }

    @Override
    public final double getVelocityPunch() {
        return velocityPunch;
    }

    @Override
    public final double getVelocityTargetLowpassGain() {
        return velocityTargetLowpassGain;
    }

    /**
     * Reads all 47 values from settings through its getters, in field declaration order, and
     * overwrites every field; nothing of the previous state survives. A null settings throws
     * NullPointerException at the first call, before any field changes. If a getter throws
     * partway, the fields already assigned keep their new values and the rest keep their old ones.
     * Passing this instance itself is harmless, because each getter returns the field it is
     * assigned back into.
     */
    public final void copyFrom(ControllerSettingsReader settings) {
        this.controlStrategy = settings.getControlStrategy();
        this.effortDOnError = settings.isEffortDOnError();
        this.effortDOnErrorAsDouble = settings.getEffortDOnErrorAsDouble();
        this.effortDeadZone = settings.getEffortDeadZone();
        this.effortFeedForward = settings.getEffortFeedForward();
        this.effortIClamp = settings.getEffortIClamp();
        this.effortKd = settings.getEffortKd();
        this.effortKi = settings.getEffortKi();
        this.effortKp = settings.getEffortKp();
        this.effortMaxOutputValue = settings.getEffortMaxOutputValue();
        this.effortMaxTargetValue = settings.getEffortMaxTargetValue();
        this.effortMinOutputValue = settings.getEffortMinOutputValue();
        this.effortMinTargetValue = settings.getEffortMinTargetValue();
        this.effortOutputLowpassGain = settings.getEffortOutputLowpassGain();
        this.effortPunch = settings.getEffortPunch();
        this.effortTargetLowpassGain = settings.getEffortTargetLowpassGain();
        // The motion stop strategy is copied between the effort and position groups, matching
        // where it sits among the fields.
        this.motionStopStrategy = settings.getMotionStopStrategy();
        this.positionDOnError = settings.isPositionDOnError();
        this.positionDOnErrorAsDouble = settings.getPositionDOnErrorAsDouble();
        this.positionDeadZone = settings.getPositionDeadZone();
        this.positionFeedForward = settings.getPositionFeedForward();
        this.positionIClamp = settings.getPositionIClamp();
        this.positionKd = settings.getPositionKd();
        this.positionKi = settings.getPositionKi();
        this.positionKp = settings.getPositionKp();
        this.positionMaxOutputValue = settings.getPositionMaxOutputValue();
        this.positionMaxTargetValue = settings.getPositionMaxTargetValue();
        this.positionMinOutputValue = settings.getPositionMinOutputValue();
        this.positionMinTargetValue = settings.getPositionMinTargetValue();
        this.positionOutputLowpassGain = settings.getPositionOutputLowpassGain();
        this.positionPunch = settings.getPositionPunch();
        this.positionTargetLowpassGain = settings.getPositionTargetLowpassGain();
        this.velocityDOnError = settings.isVelocityDOnError();
        this.velocityDOnErrorAsDouble = settings.getVelocityDOnErrorAsDouble();
        this.velocityDeadZone = settings.getVelocityDeadZone();
        this.velocityFeedForward = settings.getVelocityFeedForward();
        this.velocityIClamp = settings.getVelocityIClamp();
        this.velocityKd = settings.getVelocityKd();
        this.velocityKi = settings.getVelocityKi();
        this.velocityKp = settings.getVelocityKp();
        this.velocityMaxOutputValue = settings.getVelocityMaxOutputValue();
        this.velocityMaxTargetValue = settings.getVelocityMaxTargetValue();
        this.velocityMinOutputValue = settings.getVelocityMinOutputValue();
        this.velocityMinTargetValue = settings.getVelocityMinTargetValue();
        this.velocityOutputLowpassGain = settings.getVelocityOutputLowpassGain();
        this.velocityPunch = settings.getVelocityPunch();
        this.velocityTargetLowpassGain = settings.getVelocityTargetLowpassGain();
    }

    /**
     * Package-private reset that the constructor uses and other code in this package can call.
     * Every double becomes NaN and every boolean false. The strategies get the named defaults OFF
     * and NONE instead of null, so a cleared instance never returns null from its strategy
     * getters.
     */
    final void clear() {
        this.controlStrategy = ControlStrategy2.OFF;
        this.effortDOnError = false;
        this.effortDOnErrorAsDouble = Double.NaN;
        this.effortDeadZone = Double.NaN;
        this.effortFeedForward = Double.NaN;
        this.effortIClamp = Double.NaN;
        this.effortKd = Double.NaN;
        this.effortKi = Double.NaN;
        this.effortKp = Double.NaN;
        this.effortMaxOutputValue = Double.NaN;
        this.effortMaxTargetValue = Double.NaN;
        this.effortMinOutputValue = Double.NaN;
        this.effortMinTargetValue = Double.NaN;
        this.effortOutputLowpassGain = Double.NaN;
        this.effortPunch = Double.NaN;
        this.effortTargetLowpassGain = Double.NaN;
        // NONE is the cleared default, matching the value getMotionStopStrategy reports before any
        // copy.
        this.motionStopStrategy = OperatingMode.NONE;
        this.positionDOnError = false;
        this.positionDOnErrorAsDouble = Double.NaN;
        this.positionDeadZone = Double.NaN;
        this.positionFeedForward = Double.NaN;
        this.positionIClamp = Double.NaN;
        this.positionKd = Double.NaN;
        this.positionKi = Double.NaN;
        this.positionKp = Double.NaN;
        this.positionMaxOutputValue = Double.NaN;
        this.positionMaxTargetValue = Double.NaN;
        this.positionMinOutputValue = Double.NaN;
        this.positionMinTargetValue = Double.NaN;
        this.positionOutputLowpassGain = Double.NaN;
        this.positionPunch = Double.NaN;
        this.positionTargetLowpassGain = Double.NaN;
        this.velocityDOnError = false;
        this.velocityDOnErrorAsDouble = Double.NaN;
        this.velocityDeadZone = Double.NaN;
        this.velocityFeedForward = Double.NaN;
        this.velocityIClamp = Double.NaN;
        this.velocityKd = Double.NaN;
        this.velocityKi = Double.NaN;
        this.velocityKp = Double.NaN;
        this.velocityMaxOutputValue = Double.NaN;
        this.velocityMaxTargetValue = Double.NaN;
        this.velocityMinOutputValue = Double.NaN;
        this.velocityMinTargetValue = Double.NaN;
        this.velocityOutputLowpassGain = Double.NaN;
        this.velocityPunch = Double.NaN;
        this.velocityTargetLowpassGain = Double.NaN;
    }

    /**
     * Compares every field and returns on the first difference. The instanceof check also rejects
     * null. Because the class is final, no subclass can make the comparison asymmetric.
     */
    @Override
    public final boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof SimpleGainFeedback)) return false;
        final SimpleGainFeedback other = (SimpleGainFeedback) o;
        if (this.effortDOnError != other.effortDOnError) return false;
        // Double.compare is used instead of == because it treats NaN as equal to NaN, so cleared
        // fields match. It also treats 0.0 and -0.0 as different. For example, two cleared
        // instances have effortDeadZone NaN on both sides, where == would give false; here the
        // comparison returns 0 and the check passes.
        if (Double.compare(this.effortDOnErrorAsDouble, other.effortDOnErrorAsDouble) != 0) return false;
        if (Double.compare(this.effortDeadZone, other.effortDeadZone) != 0) return false;
        if (Double.compare(this.effortFeedForward, other.effortFeedForward) != 0) return false;
        if (Double.compare(this.effortIClamp, other.effortIClamp) != 0) return false;
        if (Double.compare(this.effortKd, other.effortKd) != 0) return false;
        if (Double.compare(this.effortKi, other.effortKi) != 0) return false;
        if (Double.compare(this.effortKp, other.effortKp) != 0) return false;
        if (Double.compare(this.effortMaxOutputValue, other.effortMaxOutputValue) != 0) return false;
        if (Double.compare(this.effortMaxTargetValue, other.effortMaxTargetValue) != 0) return false;
        if (Double.compare(this.effortMinOutputValue, other.effortMinOutputValue) != 0) return false;
        if (Double.compare(this.effortMinTargetValue, other.effortMinTargetValue) != 0) return false;
        if (Double.compare(this.effortOutputLowpassGain, other.effortOutputLowpassGain) != 0) return false;
        if (Double.compare(this.effortPunch, other.effortPunch) != 0) return false;
        if (Double.compare(this.effortTargetLowpassGain, other.effortTargetLowpassGain) != 0) return false;
        if (this.positionDOnError != other.positionDOnError) return false;
        if (Double.compare(this.positionDOnErrorAsDouble, other.positionDOnErrorAsDouble) != 0) return false;
        if (Double.compare(this.positionDeadZone, other.positionDeadZone) != 0) return false;
        if (Double.compare(this.positionFeedForward, other.positionFeedForward) != 0) return false;
        if (Double.compare(this.positionIClamp, other.positionIClamp) != 0) return false;
        if (Double.compare(this.positionKd, other.positionKd) != 0) return false;
        if (Double.compare(this.positionKi, other.positionKi) != 0) return false;
        if (Double.compare(this.positionKp, other.positionKp) != 0) return false;
        if (Double.compare(this.positionMaxOutputValue, other.positionMaxOutputValue) != 0) return false;
        if (Double.compare(this.positionMaxTargetValue, other.positionMaxTargetValue) != 0) return false;
        if (Double.compare(this.positionMinOutputValue, other.positionMinOutputValue) != 0) return false;
        if (Double.compare(this.positionMinTargetValue, other.positionMinTargetValue) != 0) return false;
        if (Double.compare(this.positionOutputLowpassGain, other.positionOutputLowpassGain) != 0) return false;
        if (Double.compare(this.positionPunch, other.positionPunch) != 0) return false;
        if (Double.compare(this.positionTargetLowpassGain, other.positionTargetLowpassGain) != 0) return false;
        if (this.velocityDOnError != other.velocityDOnError) return false;
        if (Double.compare(this.velocityDOnErrorAsDouble, other.velocityDOnErrorAsDouble) != 0) return false;
        if (Double.compare(this.velocityDeadZone, other.velocityDeadZone) != 0) return false;
        if (Double.compare(this.velocityFeedForward, other.velocityFeedForward) != 0) return false;
        if (Double.compare(this.velocityIClamp, other.velocityIClamp) != 0) return false;
        if (Double.compare(this.velocityKd, other.velocityKd) != 0) return false;
        if (Double.compare(this.velocityKi, other.velocityKi) != 0) return false;
        if (Double.compare(this.velocityKp, other.velocityKp) != 0) return false;
        if (Double.compare(this.velocityMaxOutputValue, other.velocityMaxOutputValue) != 0) return false;
        if (Double.compare(this.velocityMaxTargetValue, other.velocityMaxTargetValue) != 0) return false;
        if (Double.compare(this.velocityMinOutputValue, other.velocityMinOutputValue) != 0) return false;
        if (Double.compare(this.velocityMinTargetValue, other.velocityMinTargetValue) != 0) return false;
        if (Double.compare(this.velocityOutputLowpassGain, other.velocityOutputLowpassGain) != 0) return false;
        if (Double.compare(this.velocityPunch, other.velocityPunch) != 0) return false;
        if (Double.compare(this.velocityTargetLowpassGain, other.velocityTargetLowpassGain) != 0) return false;
        // The two strategies are compared last, in a null-safe way: null equals only null, and any
        // other value delegates to its own equals.
        final Object thisControlStrategy = this.controlStrategy;
        final Object otherControlStrategy = other.controlStrategy;
        if (thisControlStrategy == null ? otherControlStrategy != null : !thisControlStrategy.equals(otherControlStrategy)) return false;
        final Object thisMotionStopStrategy = this.motionStopStrategy;
        final Object otherMotionStopStrategy = other.motionStopStrategy;
        if (thisMotionStopStrategy == null ? otherMotionStopStrategy != null : !thisMotionStopStrategy.equals(otherMotionStopStrategy))
            return false;
        return true;
    }

    /**
     * Builds the hash with the multiply-by-59-and-add pattern across the same fields equals
     * checks, in the same order. A boolean adds 79 for true or 97 for false, and a null strategy
     * adds 43. For example, result starts at 1, and a false effortDOnError makes it 1 * 59 + 97 =
     * 156. Overflow simply wraps around in int arithmetic, which does no harm to a hash.
     */
    @Override
    public final int hashCode() {
        int result = 1;
        result = result * 59 + (this.effortDOnError ? 79 : 97);
        // Each double is turned into its IEEE bit pattern, and the upper 32 bits are XORed into
        // the lower 32 before the cast to int. For 1.0 the bits are 0x3FF0000000000000, which
        // folds to 0x3FF00000. doubleToLongBits collapses every NaN to one pattern and keeps 0.0
        // apart from -0.0, matching Double.compare in equals, so equal objects always hash alike.
        final long effortDOnErrorAsDoubleBits = Double.doubleToLongBits(this.effortDOnErrorAsDouble);
        result = result * 59 + (int) (effortDOnErrorAsDoubleBits >>> 32 ^ effortDOnErrorAsDoubleBits);
        final long effortDeadZoneBits = Double.doubleToLongBits(this.effortDeadZone);
        result = result * 59 + (int) (effortDeadZoneBits >>> 32 ^ effortDeadZoneBits);
        final long effortFeedForwardBits = Double.doubleToLongBits(this.effortFeedForward);
        result = result * 59 + (int) (effortFeedForwardBits >>> 32 ^ effortFeedForwardBits);
        final long effortIClampBits = Double.doubleToLongBits(this.effortIClamp);
        result = result * 59 + (int) (effortIClampBits >>> 32 ^ effortIClampBits);
        final long effortKdBits = Double.doubleToLongBits(this.effortKd);
        result = result * 59 + (int) (effortKdBits >>> 32 ^ effortKdBits);
        final long effortKiBits = Double.doubleToLongBits(this.effortKi);
        result = result * 59 + (int) (effortKiBits >>> 32 ^ effortKiBits);
        final long effortKpBits = Double.doubleToLongBits(this.effortKp);
        result = result * 59 + (int) (effortKpBits >>> 32 ^ effortKpBits);
        final long effortMaxOutputValueBits = Double.doubleToLongBits(this.effortMaxOutputValue);
        result = result * 59 + (int) (effortMaxOutputValueBits >>> 32 ^ effortMaxOutputValueBits);
        final long effortMaxTargetValueBits = Double.doubleToLongBits(this.effortMaxTargetValue);
        result = result * 59 + (int) (effortMaxTargetValueBits >>> 32 ^ effortMaxTargetValueBits);
        final long effortMinOutputValueBits = Double.doubleToLongBits(this.effortMinOutputValue);
        result = result * 59 + (int) (effortMinOutputValueBits >>> 32 ^ effortMinOutputValueBits);
        final long effortMinTargetValueBits = Double.doubleToLongBits(this.effortMinTargetValue);
        result = result * 59 + (int) (effortMinTargetValueBits >>> 32 ^ effortMinTargetValueBits);
        final long effortOutputLowpassGainBits = Double.doubleToLongBits(this.effortOutputLowpassGain);
        result = result * 59 + (int) (effortOutputLowpassGainBits >>> 32 ^ effortOutputLowpassGainBits);
        final long effortPunchBits = Double.doubleToLongBits(this.effortPunch);
        result = result * 59 + (int) (effortPunchBits >>> 32 ^ effortPunchBits);
        final long effortTargetLowpassGainBits = Double.doubleToLongBits(this.effortTargetLowpassGain);
        result = result * 59 + (int) (effortTargetLowpassGainBits >>> 32 ^ effortTargetLowpassGainBits);
        // The position group's flag uses the same 79/97 encoding as the effort flag.
        result = result * 59 + (this.positionDOnError ? 79 : 97);
        final long positionDOnErrorAsDoubleBits = Double.doubleToLongBits(this.positionDOnErrorAsDouble);
        result = result * 59 + (int) (positionDOnErrorAsDoubleBits >>> 32 ^ positionDOnErrorAsDoubleBits);
        final long positionDeadZoneBits = Double.doubleToLongBits(this.positionDeadZone);
        result = result * 59 + (int) (positionDeadZoneBits >>> 32 ^ positionDeadZoneBits);
        final long positionFeedForwardBits = Double.doubleToLongBits(this.positionFeedForward);
        result = result * 59 + (int) (positionFeedForwardBits >>> 32 ^ positionFeedForwardBits);
        final long positionIClampBits = Double.doubleToLongBits(this.positionIClamp);
        result = result * 59 + (int) (positionIClampBits >>> 32 ^ positionIClampBits);
        final long positionKdBits = Double.doubleToLongBits(this.positionKd);
        result = result * 59 + (int) (positionKdBits >>> 32 ^ positionKdBits);
        final long positionKiBits = Double.doubleToLongBits(this.positionKi);
        result = result * 59 + (int) (positionKiBits >>> 32 ^ positionKiBits);
        final long positionKpBits = Double.doubleToLongBits(this.positionKp);
        result = result * 59 + (int) (positionKpBits >>> 32 ^ positionKpBits);
        final long positionMaxOutputValueBits = Double.doubleToLongBits(this.positionMaxOutputValue);
        result = result * 59 + (int) (positionMaxOutputValueBits >>> 32 ^ positionMaxOutputValueBits);
        final long positionMaxTargetValueBits = Double.doubleToLongBits(this.positionMaxTargetValue);
        result = result * 59 + (int) (positionMaxTargetValueBits >>> 32 ^ positionMaxTargetValueBits);
        final long positionMinOutputValueBits = Double.doubleToLongBits(this.positionMinOutputValue);
        result = result * 59 + (int) (positionMinOutputValueBits >>> 32 ^ positionMinOutputValueBits);
        final long positionMinTargetValueBits = Double.doubleToLongBits(this.positionMinTargetValue);
        result = result * 59 + (int) (positionMinTargetValueBits >>> 32 ^ positionMinTargetValueBits);
        final long positionOutputLowpassGainBits = Double.doubleToLongBits(this.positionOutputLowpassGain);
        result = result * 59 + (int) (positionOutputLowpassGainBits >>> 32 ^ positionOutputLowpassGainBits);
        final long positionPunchBits = Double.doubleToLongBits(this.positionPunch);
        result = result * 59 + (int) (positionPunchBits >>> 32 ^ positionPunchBits);
        final long positionTargetLowpassGainBits = Double.doubleToLongBits(this.positionTargetLowpassGain);
        result = result * 59 + (int) (positionTargetLowpassGainBits >>> 32 ^ positionTargetLowpassGainBits);
        // The velocity group's flag, again encoded as 79 for true and 97 for false.
        result = result * 59 + (this.velocityDOnError ? 79 : 97);
        final long velocityDOnErrorAsDoubleBits = Double.doubleToLongBits(this.velocityDOnErrorAsDouble);
        result = result * 59 + (int) (velocityDOnErrorAsDoubleBits >>> 32 ^ velocityDOnErrorAsDoubleBits);
        final long velocityDeadZoneBits = Double.doubleToLongBits(this.velocityDeadZone);
        result = result * 59 + (int) (velocityDeadZoneBits >>> 32 ^ velocityDeadZoneBits);
        final long velocityFeedForwardBits = Double.doubleToLongBits(this.velocityFeedForward);
        result = result * 59 + (int) (velocityFeedForwardBits >>> 32 ^ velocityFeedForwardBits);
        final long velocityIClampBits = Double.doubleToLongBits(this.velocityIClamp);
        result = result * 59 + (int) (velocityIClampBits >>> 32 ^ velocityIClampBits);
        final long velocityKdBits = Double.doubleToLongBits(this.velocityKd);
        result = result * 59 + (int) (velocityKdBits >>> 32 ^ velocityKdBits);
        final long velocityKiBits = Double.doubleToLongBits(this.velocityKi);
        result = result * 59 + (int) (velocityKiBits >>> 32 ^ velocityKiBits);
        final long velocityKpBits = Double.doubleToLongBits(this.velocityKp);
        result = result * 59 + (int) (velocityKpBits >>> 32 ^ velocityKpBits);
        final long velocityMaxOutputValueBits = Double.doubleToLongBits(this.velocityMaxOutputValue);
        result = result * 59 + (int) (velocityMaxOutputValueBits >>> 32 ^ velocityMaxOutputValueBits);
        final long velocityMaxTargetValueBits = Double.doubleToLongBits(this.velocityMaxTargetValue);
        result = result * 59 + (int) (velocityMaxTargetValueBits >>> 32 ^ velocityMaxTargetValueBits);
        final long velocityMinOutputValueBits = Double.doubleToLongBits(this.velocityMinOutputValue);
        result = result * 59 + (int) (velocityMinOutputValueBits >>> 32 ^ velocityMinOutputValueBits);
        final long velocityMinTargetValueBits = Double.doubleToLongBits(this.velocityMinTargetValue);
        result = result * 59 + (int) (velocityMinTargetValueBits >>> 32 ^ velocityMinTargetValueBits);
        final long velocityOutputLowpassGainBits = Double.doubleToLongBits(this.velocityOutputLowpassGain);
        result = result * 59 + (int) (velocityOutputLowpassGainBits >>> 32 ^ velocityOutputLowpassGainBits);
        final long velocityPunchBits = Double.doubleToLongBits(this.velocityPunch);
        result = result * 59 + (int) (velocityPunchBits >>> 32 ^ velocityPunchBits);
        final long velocityTargetLowpassGainBits = Double.doubleToLongBits(this.velocityTargetLowpassGain);
        result = result * 59 + (int) (velocityTargetLowpassGainBits >>> 32 ^ velocityTargetLowpassGainBits);
        // The strategies are hashed last, using their own hashCode, or 43 when null, mirroring the
        // null-safe check in equals.
        final Object controlStrategy = this.controlStrategy;
        result = result * 59 + (controlStrategy == null ? 43 : controlStrategy.hashCode());
        final Object motionStopStrategy = this.motionStopStrategy;
        result = result * 59 + (motionStopStrategy == null ? 43 : motionStopStrategy.hashCode());
        return result;
    }

    /**
     * Prints the class name and every field as name=value, with controlStrategy first and then the
     * fields in declaration order. A cleared double prints as NaN and a null strategy prints as
     * null; the method does not throw on either.
     */
    @Override
    public final String toString() {
        return "SimpleGainFeedback(controlStrategy=" + this.controlStrategy + ", effortDOnError=" + this.effortDOnError
                + ", effortDOnErrorAsDouble=" + this.effortDOnErrorAsDouble + ", effortDeadZone="
                + this.effortDeadZone + ", effortFeedForward=" + this.effortFeedForward + ", effortIClamp="
                + this.effortIClamp + ", effortKd=" + this.effortKd + ", effortKi=" + this.effortKi + ", effortKp="
                + this.effortKp + ", effortMaxOutputValue=" + this.effortMaxOutputValue + ", effortMaxTargetValue="
                + this.effortMaxTargetValue + ", effortMinOutputValue=" + this.effortMinOutputValue
                + ", effortMinTargetValue=" + this.effortMinTargetValue + ", effortOutputLowpassGain="
                + this.effortOutputLowpassGain + ", effortPunch=" + this.effortPunch + ", effortTargetLowpassGain="
                + this.effortTargetLowpassGain + ", motionStopStrategy=" + this.motionStopStrategy
                + ", positionDOnError=" + this.positionDOnError + ", positionDOnErrorAsDouble="
                + this.positionDOnErrorAsDouble + ", positionDeadZone=" + this.positionDeadZone
                + ", positionFeedForward=" + this.positionFeedForward + ", positionIClamp=" + this.positionIClamp
                + ", positionKd=" + this.positionKd + ", positionKi=" + this.positionKi + ", positionKp="
                + this.positionKp + ", positionMaxOutputValue=" + this.positionMaxOutputValue + ", positionMaxTargetValue="
                + this.positionMaxTargetValue + ", positionMinOutputValue=" + this.positionMinOutputValue + ", positionMinTargetValue="
                + this.positionMinTargetValue + ", positionOutputLowpassGain=" + this.positionOutputLowpassGain + ", positionPunch="
                + this.positionPunch + ", positionTargetLowpassGain=" + this.positionTargetLowpassGain + ", velocityDOnError="
                + this.velocityDOnError + ", velocityDOnErrorAsDouble=" + this.velocityDOnErrorAsDouble + ", velocityDeadZone="
                + this.velocityDeadZone + ", velocityFeedForward=" + this.velocityFeedForward + ", velocityIClamp="
                + this.velocityIClamp + ", velocityKd=" + this.velocityKd + ", velocityKi=" + this.velocityKi + ", velocityKp="
                + this.velocityKp + ", velocityMaxOutputValue=" + this.velocityMaxOutputValue + ", velocityMaxTargetValue="
                + this.velocityMaxTargetValue + ", velocityMinOutputValue=" + this.velocityMinOutputValue + ", velocityMinTargetValue="
                + this.velocityMinTargetValue + ", velocityOutputLowpassGain=" + this.velocityOutputLowpassGain + ", velocityPunch="
                + this.velocityPunch + ", velocityTargetLowpassGain=" + this.velocityTargetLowpassGain + ")";
    }

}

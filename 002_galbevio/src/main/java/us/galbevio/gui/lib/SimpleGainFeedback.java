package us.galbevio.gui.lib;

// Implementation is mutable
final public class SimpleGainFeedback implements ControllerSettingsReader {

    private ControlStrategy2 controlStrategy;

    /**
     * The boolean and its ...AsDouble twin are stored and copied separately; nothing here keeps
     * them consistent with each other.
     */
    private boolean effortDOnError;
    private double effortDOnErrorAsDouble;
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

    private OperatingMode motionStopStrategy;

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
     * Starts in the cleared state, so an object that is never filled compares equal to any other
     * cleared instance.
     */
    public SimpleGainFeedback() {
        clear();
    }

    @Override
    public final ControlStrategy2 getControlStrategy() {
        return controlStrategy;
    }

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

    @Override
    public final OperatingMode getMotionStopStrategy() {
        return motionStopStrategy;
    }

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
     * Overwrites every field with the source's values. Nothing is merged and nothing is kept. A
     * null source throws NullPointerException before any field changes. If a getter throws partway
     * through, the earlier fields are already replaced and the object is left mixing old and new
     * values.
     */
    public final void copyFrom(ControllerSettingsReader settings) {
        // Enum references are shared with the source, not copied.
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
     * Resets to the "unset" state: every double becomes NaN, every flag false and both strategies
     * NONE. NaN is the marker for "no value reported", so readers must test with Double.isNaN
     * rather than with ==, because NaN == NaN is false. Only code in this package can call it.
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
     * Every field is part of equality. Because the object is mutable, changing any field after
     * inserting it into a hash-based collection makes it unfindable there.
     */
    @Override
    public final boolean equals(final Object o) {
        if (o == this) return true;
        // The instanceof test lets any SimpleGainFeedback match. Other ControllerSettingsReader
        // implementations never compare equal, even when they report identical values.
        if (!(o instanceof SimpleGainFeedback)) return false;
        final SimpleGainFeedback other = (SimpleGainFeedback) o;
        if (this.effortDOnError != other.effortDOnError) return false;
        // Double.compare is used instead of == so that two unset (NaN) fields count as equal,
        // which keeps a freshly cleared object equal to another cleared one. It also means 0.0 and
        // -0.0 count as different, so a sign flip on a zero gain breaks equality.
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
        // The two strategy fields are compared last and are null-tolerant, because copyFrom stores
        // whatever the source returns, possibly null.
        final Object this$controlStrategy = this.controlStrategy;
        final Object other$controlStrategy = other.controlStrategy;
        if (this$controlStrategy == null ? other$controlStrategy != null : !this$controlStrategy.equals(other$controlStrategy)) return false;
        final Object this$motionStopStrategy = this.motionStopStrategy;
        final Object other$motionStopStrategy = other.motionStopStrategy;
        if (this$motionStopStrategy == null ? other$motionStopStrategy != null : !this$motionStopStrategy.equals(other$motionStopStrategy))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Every field is mixed in with multiplier 59, so the field order affects the result.
        // Adding or removing a field here needs the same change in equals, copyFrom, clear and
        // toString.
        int result = 1;
        // A flag adds 79 when true and 97 when false, so the two states hash differently.
        result = result * 59 + (this.effortDOnError ? 79 : 97);
        // Double.doubleToLongBits folds every NaN into one bit pattern, matching what
        // Double.compare treats as equal in equals. Each 64-bit pattern is reduced to 32 bits by
        // XOR-ing its high and low halves. For example, 1.0 has bits 0x3FF0000000000000, so
        // 0x3FF00000 ^ 0x00000000 = 0x3FF00000.
        final long $effortDOnErrorAsDouble = Double.doubleToLongBits(this.effortDOnErrorAsDouble);
        result = result * 59 + (int) ($effortDOnErrorAsDouble >>> 32 ^ $effortDOnErrorAsDouble);
        final long $effortDeadZone = Double.doubleToLongBits(this.effortDeadZone);
        result = result * 59 + (int) ($effortDeadZone >>> 32 ^ $effortDeadZone);
        final long $effortFeedForward = Double.doubleToLongBits(this.effortFeedForward);
        result = result * 59 + (int) ($effortFeedForward >>> 32 ^ $effortFeedForward);
        final long $effortIClamp = Double.doubleToLongBits(this.effortIClamp);
        result = result * 59 + (int) ($effortIClamp >>> 32 ^ $effortIClamp);
        final long $effortKd = Double.doubleToLongBits(this.effortKd);
        result = result * 59 + (int) ($effortKd >>> 32 ^ $effortKd);
        final long $effortKi = Double.doubleToLongBits(this.effortKi);
        result = result * 59 + (int) ($effortKi >>> 32 ^ $effortKi);
        final long $effortKp = Double.doubleToLongBits(this.effortKp);
        result = result * 59 + (int) ($effortKp >>> 32 ^ $effortKp);
        final long $effortMaxOutputValue = Double.doubleToLongBits(this.effortMaxOutputValue);
        result = result * 59 + (int) ($effortMaxOutputValue >>> 32 ^ $effortMaxOutputValue);
        final long $effortMaxTargetValue = Double.doubleToLongBits(this.effortMaxTargetValue);
        result = result * 59 + (int) ($effortMaxTargetValue >>> 32 ^ $effortMaxTargetValue);
        final long $effortMinOutputValue = Double.doubleToLongBits(this.effortMinOutputValue);
        result = result * 59 + (int) ($effortMinOutputValue >>> 32 ^ $effortMinOutputValue);
        final long $effortMinTargetValue = Double.doubleToLongBits(this.effortMinTargetValue);
        result = result * 59 + (int) ($effortMinTargetValue >>> 32 ^ $effortMinTargetValue);
        final long $effortOutputLowpassGain = Double.doubleToLongBits(this.effortOutputLowpassGain);
        result = result * 59 + (int) ($effortOutputLowpassGain >>> 32 ^ $effortOutputLowpassGain);
        final long $effortPunch = Double.doubleToLongBits(this.effortPunch);
        result = result * 59 + (int) ($effortPunch >>> 32 ^ $effortPunch);
        final long $effortTargetLowpassGain = Double.doubleToLongBits(this.effortTargetLowpassGain);
        result = result * 59 + (int) ($effortTargetLowpassGain >>> 32 ^ $effortTargetLowpassGain);
        result = result * 59 + (this.positionDOnError ? 79 : 97);
        final long $positionDOnErrorAsDouble = Double.doubleToLongBits(this.positionDOnErrorAsDouble);
        result = result * 59 + (int) ($positionDOnErrorAsDouble >>> 32 ^ $positionDOnErrorAsDouble);
        final long $positionDeadZone = Double.doubleToLongBits(this.positionDeadZone);
        result = result * 59 + (int) ($positionDeadZone >>> 32 ^ $positionDeadZone);
        final long $positionFeedForward = Double.doubleToLongBits(this.positionFeedForward);
        result = result * 59 + (int) ($positionFeedForward >>> 32 ^ $positionFeedForward);
        final long $positionIClamp = Double.doubleToLongBits(this.positionIClamp);
        result = result * 59 + (int) ($positionIClamp >>> 32 ^ $positionIClamp);
        final long $positionKd = Double.doubleToLongBits(this.positionKd);
        result = result * 59 + (int) ($positionKd >>> 32 ^ $positionKd);
        final long $positionKi = Double.doubleToLongBits(this.positionKi);
        result = result * 59 + (int) ($positionKi >>> 32 ^ $positionKi);
        final long $positionKp = Double.doubleToLongBits(this.positionKp);
        result = result * 59 + (int) ($positionKp >>> 32 ^ $positionKp);
        final long $positionMaxOutputValue = Double.doubleToLongBits(this.positionMaxOutputValue);
        result = result * 59 + (int) ($positionMaxOutputValue >>> 32 ^ $positionMaxOutputValue);
        final long $positionMaxTargetValue = Double.doubleToLongBits(this.positionMaxTargetValue);
        result = result * 59 + (int) ($positionMaxTargetValue >>> 32 ^ $positionMaxTargetValue);
        final long $positionMinOutputValue = Double.doubleToLongBits(this.positionMinOutputValue);
        result = result * 59 + (int) ($positionMinOutputValue >>> 32 ^ $positionMinOutputValue);
        final long $positionMinTargetValue = Double.doubleToLongBits(this.positionMinTargetValue);
        result = result * 59 + (int) ($positionMinTargetValue >>> 32 ^ $positionMinTargetValue);
        final long $positionOutputLowpassGain = Double.doubleToLongBits(this.positionOutputLowpassGain);
        result = result * 59 + (int) ($positionOutputLowpassGain >>> 32 ^ $positionOutputLowpassGain);
        final long $positionPunch = Double.doubleToLongBits(this.positionPunch);
        result = result * 59 + (int) ($positionPunch >>> 32 ^ $positionPunch);
        final long $positionTargetLowpassGain = Double.doubleToLongBits(this.positionTargetLowpassGain);
        result = result * 59 + (int) ($positionTargetLowpassGain >>> 32 ^ $positionTargetLowpassGain);
        result = result * 59 + (this.velocityDOnError ? 79 : 97);
        final long $velocityDOnErrorAsDouble = Double.doubleToLongBits(this.velocityDOnErrorAsDouble);
        result = result * 59 + (int) ($velocityDOnErrorAsDouble >>> 32 ^ $velocityDOnErrorAsDouble);
        final long $velocityDeadZone = Double.doubleToLongBits(this.velocityDeadZone);
        result = result * 59 + (int) ($velocityDeadZone >>> 32 ^ $velocityDeadZone);
        final long $velocityFeedForward = Double.doubleToLongBits(this.velocityFeedForward);
        result = result * 59 + (int) ($velocityFeedForward >>> 32 ^ $velocityFeedForward);
        final long $velocityIClamp = Double.doubleToLongBits(this.velocityIClamp);
        result = result * 59 + (int) ($velocityIClamp >>> 32 ^ $velocityIClamp);
        final long $velocityKd = Double.doubleToLongBits(this.velocityKd);
        result = result * 59 + (int) ($velocityKd >>> 32 ^ $velocityKd);
        final long $velocityKi = Double.doubleToLongBits(this.velocityKi);
        result = result * 59 + (int) ($velocityKi >>> 32 ^ $velocityKi);
        final long $velocityKp = Double.doubleToLongBits(this.velocityKp);
        result = result * 59 + (int) ($velocityKp >>> 32 ^ $velocityKp);
        final long $velocityMaxOutputValue = Double.doubleToLongBits(this.velocityMaxOutputValue);
        result = result * 59 + (int) ($velocityMaxOutputValue >>> 32 ^ $velocityMaxOutputValue);
        final long $velocityMaxTargetValue = Double.doubleToLongBits(this.velocityMaxTargetValue);
        result = result * 59 + (int) ($velocityMaxTargetValue >>> 32 ^ $velocityMaxTargetValue);
        final long $velocityMinOutputValue = Double.doubleToLongBits(this.velocityMinOutputValue);
        result = result * 59 + (int) ($velocityMinOutputValue >>> 32 ^ $velocityMinOutputValue);
        final long $velocityMinTargetValue = Double.doubleToLongBits(this.velocityMinTargetValue);
        result = result * 59 + (int) ($velocityMinTargetValue >>> 32 ^ $velocityMinTargetValue);
        final long $velocityOutputLowpassGain = Double.doubleToLongBits(this.velocityOutputLowpassGain);
        result = result * 59 + (int) ($velocityOutputLowpassGain >>> 32 ^ $velocityOutputLowpassGain);
        final long $velocityPunch = Double.doubleToLongBits(this.velocityPunch);
        result = result * 59 + (int) ($velocityPunch >>> 32 ^ $velocityPunch);
        final long $velocityTargetLowpassGain = Double.doubleToLongBits(this.velocityTargetLowpassGain);
        result = result * 59 + (int) ($velocityTargetLowpassGain >>> 32 ^ $velocityTargetLowpassGain);
        final Object $controlStrategy = this.controlStrategy;
        // A null strategy adds the constant 43. Null can still reach these fields through
        // copyFrom, even though clear never sets it.
        result = result * 59 + ($controlStrategy == null ? 43 : $controlStrategy.hashCode());
        final Object $motionStopStrategy = this.motionStopStrategy;
        result = result * 59 + ($motionStopStrategy == null ? 43 : $motionStopStrategy.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        // A NaN field prints as "NaN", which is how unset values show up in logs.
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

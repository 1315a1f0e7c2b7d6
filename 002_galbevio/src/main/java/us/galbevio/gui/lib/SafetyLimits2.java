/*
 * Mutable holder for a SafetyLimits snapshot: minimum and maximum effort, position and velocity as
 * doubles, plus an ActuatorMode for each position limit. A new instance starts cleared, with every
 * double NaN and both modes ActuatorMode.Unknown. copyFrom overwrites all eight fields from any
 * SafetyLimits. equals and hashCode cover the same eight fields, comparing doubles by their bits
 * and the modes with null checks.
 */
package us.galbevio.gui.lib;

public final class SafetyLimits2 implements SafetyLimits {

    @Override
    public final double getMaxEffort() {
        return maxEffort;
    }

    @Override
    public final double getMaxPosition() {
        return maxPosition;
    }

    @Override
    public final ActuatorMode getMaxPositionLimitStrategy() {
        return maxPositionLimitStrategy;
    }

    @Override
    public final double getMaxVelocity() {
        return maxVelocity;
    }

    @Override
    public final double getMinEffort() {
        return minEffort;
    }

    @Override
    public final double getMinPosition() {
        return minPosition;
    }

    @Override
    public final ActuatorMode getMinPositionLimitStrategy() {
        return minPositionLimitStrategy;
    }

    @Override
    public final double getMinVelocity() {
        return minVelocity;
    }

    /**
     * Values are stored exactly as proto returns them, including NaN. Nothing checks that a
     * minimum is below its maximum.
     */
    public final void copyFrom(SafetyLimits proto) {
        maxEffort = proto.getMaxEffort();
        maxPosition = proto.getMaxPosition();
        maxPositionLimitStrategy = proto.getMaxPositionLimitStrategy();
        maxVelocity = proto.getMaxVelocity();
        minEffort = proto.getMinEffort();
        minPosition = proto.getMinPosition();
        minPositionLimitStrategy = proto.getMinPositionLimitStrategy();
        minVelocity = proto.getMinVelocity();
    }

    /**
     * After clear, equals against a new instance returns true, because Double.compare treats NaN
     * as equal to itself.
     */
    void clear() {
        maxEffort = Double.NaN;
        maxPosition = Double.NaN;
        maxPositionLimitStrategy = ActuatorMode.Unknown;
        maxVelocity = Double.NaN;
        minEffort = Double.NaN;
        minPosition = Double.NaN;
        minPositionLimitStrategy = ActuatorMode.Unknown;
        minVelocity = Double.NaN;
    }

    public SafetyLimits2() {
        clear();
    }

    private double maxEffort;
    private double maxPosition;
    private ActuatorMode maxPositionLimitStrategy;
    private double maxVelocity;
    private double minEffort;
    private double minPosition;
    private ActuatorMode minPositionLimitStrategy;
    private double minVelocity;

    @Override
    public final boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof SafetyLimits2)) return false;
        final SafetyLimits2 other = (SafetyLimits2) o;
        // Double.compare makes NaN equal to NaN and 0.0 unequal to -0.0, which matches the
        // bit-based hashCode.
        if (Double.compare(this.maxEffort, other.maxEffort) != 0) return false;
        if (Double.compare(this.maxPosition, other.maxPosition) != 0) return false;
        if (Double.compare(this.maxVelocity, other.maxVelocity) != 0) return false;
        if (Double.compare(this.minEffort, other.minEffort) != 0) return false;
        if (Double.compare(this.minPosition, other.minPosition) != 0) return false;
        if (Double.compare(this.minVelocity, other.minVelocity) != 0) return false;
        final Object thisMaxPositionLimitStrategy = this.maxPositionLimitStrategy;
        final Object otherMaxPositionLimitStrategy = other.maxPositionLimitStrategy;
        // Two null modes count as equal, and a null never equals a non-null.
        if (thisMaxPositionLimitStrategy == null ? otherMaxPositionLimitStrategy != null : !thisMaxPositionLimitStrategy.equals(otherMaxPositionLimitStrategy))
            return false;
        final Object thisMinPositionLimitStrategy = this.minPositionLimitStrategy;
        final Object otherMinPositionLimitStrategy = other.minPositionLimitStrategy;
        if (thisMinPositionLimitStrategy == null ? otherMinPositionLimitStrategy != null : !thisMinPositionLimitStrategy.equals(otherMinPositionLimitStrategy))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        final int PRIME = 59;
        int result = 1;
        // Folds the 64-bit pattern into 32 bits by XOR of its halves, then updates result as
        // result * 59 + folded. doubleToLongBits gives every NaN the same pattern, so cleared
        // limits hash alike.
        long maxEffortBits = Double.doubleToLongBits(this.maxEffort);
        result = result * PRIME + (int) (maxEffortBits >>> 32 ^ maxEffortBits);
        long maxPositionBits = Double.doubleToLongBits(this.maxPosition);
        result = result * PRIME + (int) (maxPositionBits >>> 32 ^ maxPositionBits);
        long maxVelocityBits = Double.doubleToLongBits(this.maxVelocity);
        result = result * PRIME + (int) (maxVelocityBits >>> 32 ^ maxVelocityBits);
        long minEffortBits = Double.doubleToLongBits(this.minEffort);
        result = result * PRIME + (int) (minEffortBits >>> 32 ^ minEffortBits);
        long minPositionBits = Double.doubleToLongBits(this.minPosition);
        result = result * PRIME + (int) (minPositionBits >>> 32 ^ minPositionBits);
        long minVelocityBits = Double.doubleToLongBits(this.minVelocity);
        result = result * PRIME + (int) (minVelocityBits >>> 32 ^ minVelocityBits);
        final Object maxPositionLimitStrategy = this.maxPositionLimitStrategy;
        // Each null mode adds the constant 43, and the modes are hashed after all six doubles.
        result = result * PRIME + (maxPositionLimitStrategy == null ? 43 : maxPositionLimitStrategy.hashCode());
        final Object minPositionLimitStrategy = this.minPositionLimitStrategy;
        result = result * PRIME + (minPositionLimitStrategy == null ? 43 : minPositionLimitStrategy.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        // Prints the fields in declaration order, with the literal prefix SimpleSafetyLimits.
        return "SimpleSafetyLimits(maxEffort=" + this.maxEffort + ", maxPosition=" + this.maxPosition + ", maxPositionLimitStrategy=" + this.maxPositionLimitStrategy + ", maxVelocity=" + this.maxVelocity + ", minEffort=" + this.minEffort + ", minPosition=" + this.minPosition + ", minPositionLimitStrategy=" + this.minPositionLimitStrategy + ", minVelocity=" + this.minVelocity + ")";
    }
}

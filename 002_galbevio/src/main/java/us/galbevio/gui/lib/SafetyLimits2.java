package us.galbevio.gui.lib;

/**
 * Mutable holder for min and max effort, position and velocity limits plus one strategy per
 * position bound; clear gives NaN limits and Unknown strategies.
 */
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
     * Copies every limit and both strategies; nothing checks that min is at most max.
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
     * NaN marks an unset limit; because equals uses Double.compare, two cleared objects compare
     * equal.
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
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        if (Double.compare(this.maxEffort, other.maxEffort) != 0) return false;
        if (Double.compare(this.maxPosition, other.maxPosition) != 0) return false;
        if (Double.compare(this.maxVelocity, other.maxVelocity) != 0) return false;
        if (Double.compare(this.minEffort, other.minEffort) != 0) return false;
        if (Double.compare(this.minPosition, other.minPosition) != 0) return false;
        if (Double.compare(this.minVelocity, other.minVelocity) != 0) return false;
        final Object this$maxPositionLimitStrategy = this.maxPositionLimitStrategy;
        final Object other$maxPositionLimitStrategy = other.maxPositionLimitStrategy;
        if (this$maxPositionLimitStrategy == null ? other$maxPositionLimitStrategy != null : !this$maxPositionLimitStrategy.equals(other$maxPositionLimitStrategy))
            return false;
        final Object this$minPositionLimitStrategy = this.minPositionLimitStrategy;
        final Object other$minPositionLimitStrategy = other.minPositionLimitStrategy;
        if (this$minPositionLimitStrategy == null ? other$minPositionLimitStrategy != null : !this$minPositionLimitStrategy.equals(other$minPositionLimitStrategy))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        final int PRIME = 59;
        int result = 1;
        // Hashing uses the same bit patterns that Double.compare depends on, keeping hashCode
        // consistent with equals.
        long $maxEffort = Double.doubleToLongBits(this.maxEffort);
        result = result * PRIME + (int) ($maxEffort >>> 32 ^ $maxEffort);
        long $maxPosition = Double.doubleToLongBits(this.maxPosition);
        result = result * PRIME + (int) ($maxPosition >>> 32 ^ $maxPosition);
        long $maxVelocity = Double.doubleToLongBits(this.maxVelocity);
        result = result * PRIME + (int) ($maxVelocity >>> 32 ^ $maxVelocity);
        long $minEffort = Double.doubleToLongBits(this.minEffort);
        result = result * PRIME + (int) ($minEffort >>> 32 ^ $minEffort);
        long $minPosition = Double.doubleToLongBits(this.minPosition);
        result = result * PRIME + (int) ($minPosition >>> 32 ^ $minPosition);
        long $minVelocity = Double.doubleToLongBits(this.minVelocity);
        result = result * PRIME + (int) ($minVelocity >>> 32 ^ $minVelocity);
        final Object $maxPositionLimitStrategy = this.maxPositionLimitStrategy;
        result = result * PRIME + ($maxPositionLimitStrategy == null ? 43 : $maxPositionLimitStrategy.hashCode());
        final Object $minPositionLimitStrategy = this.minPositionLimitStrategy;
        result = result * PRIME + ($minPositionLimitStrategy == null ? 43 : $minPositionLimitStrategy.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        return "SimpleSafetyLimits(maxEffort=" + this.maxEffort + ", maxPosition=" + this.maxPosition + ", maxPositionLimitStrategy=" + this.maxPositionLimitStrategy + ", maxVelocity=" + this.maxVelocity + ", minEffort=" + this.minEffort + ", minPosition=" + this.minPosition + ", minPositionLimitStrategy=" + this.minPositionLimitStrategy + ", minVelocity=" + this.minVelocity + ")";
    }
}

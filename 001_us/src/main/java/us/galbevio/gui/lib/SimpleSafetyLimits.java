/*
 * Mutable holder of actuator safety limits read through SafetyLimits: minimum and maximum effort,
 * position and velocity, plus a limit strategy for each position bound. clear, called by the
 * constructor, sets every number to NaN and both strategies to ActuatorMode.Unknown. copyFrom
 * overwrites all eight fields from another SafetyLimits. Nothing here checks that a minimum lies
 * below its maximum, so the holder keeps whatever values the source gives. equals, hashCode and
 * toString cover all eight fields.
 */
package us.galbevio.gui.lib;

public final class SimpleSafetyLimits implements SafetyLimits {

    @Override
    public final double getMaxEffort() {
        return this.maxEffort;
    }

    @Override
    public final double getMaxPosition() {
        return this.maxPosition;
    }

    @Override
    public final ActuatorMode getMaxPositionLimitStrategy() {
        return this.maxPositionLimitStrategy;
    }

    @Override
    public final double getMaxVelocity() {
        return this.maxVelocity;
    }

    @Override
    public final double getMinEffort() {
        return this.minEffort;
    }

    @Override
    public final double getMinPosition() {
        return this.minPosition;
    }

    @Override
    public final ActuatorMode getMinPositionLimitStrategy() {
        return this.minPositionLimitStrategy;
    }

    @Override
    public final double getMinVelocity() {
        return this.minVelocity;
    }

    /**
     * Copies through the getters in declaration order; a null source throws at the first getter
     * and leaves this holder unchanged.
     */
    public final void copyFrom(final SafetyLimits source) {
        this.maxEffort = source.getMaxEffort();
        this.maxPosition = source.getMaxPosition();
        this.maxPositionLimitStrategy = source.getMaxPositionLimitStrategy();
        this.maxVelocity = source.getMaxVelocity();
        this.minEffort = source.getMinEffort();
        this.minPosition = source.getMinPosition();
        this.minPositionLimitStrategy = source.getMinPositionLimitStrategy();
        this.minVelocity = source.getMinVelocity();
    }

    /**
     * Package-private reset. NaN compares false under both < and >, so for a cleared holder 5.0 <
     * getMaxPosition() and 5.0 > getMinPosition() are both false.
     */
    final void clear() {
        this.maxEffort = Double.NaN;
        this.maxPosition = Double.NaN;
        this.maxPositionLimitStrategy = ActuatorMode.Unknown;
        this.maxVelocity = Double.NaN;
        this.minEffort = Double.NaN;
        this.minPosition = Double.NaN;
        this.minPositionLimitStrategy = ActuatorMode.Unknown;
        this.minVelocity = Double.NaN;
    }

    public SimpleSafetyLimits() {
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
        if (!(o instanceof SimpleSafetyLimits)) return false;
        final SimpleSafetyLimits other = (SimpleSafetyLimits) o;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, so two cleared
        // holders are equal, while minEffort 0.0 and minEffort -0.0 are not.
        if (Double.compare(this.maxEffort, other.maxEffort) != 0) return false;
        if (Double.compare(this.maxPosition, other.maxPosition) != 0) return false;
        final Object thisMaxPositionLimitStrategy = this.maxPositionLimitStrategy;
        final Object otherMaxPositionLimitStrategy = other.maxPositionLimitStrategy;
        // Strategies are compared null-safely; clear never sets them null, but copyFrom can copy a
        // null from the source.
        if (thisMaxPositionLimitStrategy == null ? otherMaxPositionLimitStrategy != null : !thisMaxPositionLimitStrategy.equals(otherMaxPositionLimitStrategy))
            return false;
        if (Double.compare(this.maxVelocity, other.maxVelocity) != 0) return false;
        if (Double.compare(this.minEffort, other.minEffort) != 0) return false;
        if (Double.compare(this.minPosition, other.minPosition) != 0) return false;
        final Object thisMinPositionLimitStrategy = this.minPositionLimitStrategy;
        final Object otherMinPositionLimitStrategy = other.minPositionLimitStrategy;
        if (thisMinPositionLimitStrategy == null ? otherMinPositionLimitStrategy != null : !thisMinPositionLimitStrategy.equals(otherMinPositionLimitStrategy))
            return false;
        if (Double.compare(this.minVelocity, other.minVelocity) != 0) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final long maxEffortBits = Double.doubleToLongBits(this.maxEffort);
        // Each double's 64 bits are folded to 32 by XOR of the two halves, as Double.hashCode
        // does; 2.0 has bits 0x4000000000000000, so it adds 0x40000000 before the next multiply by
        // 59.
        result = result * PRIME + (int) (maxEffortBits >>> 32 ^ maxEffortBits);
        final long maxPositionBits = Double.doubleToLongBits(this.maxPosition);
        result = result * PRIME + (int) (maxPositionBits >>> 32 ^ maxPositionBits);
        final Object maxPositionLimitStrategyValue = this.maxPositionLimitStrategy;
        // A null strategy adds 43, in line with equals treating two nulls as equal.
        result = result * PRIME + (maxPositionLimitStrategyValue == null ? 43 : maxPositionLimitStrategyValue.hashCode());
        final long maxVelocityBits = Double.doubleToLongBits(this.maxVelocity);
        result = result * PRIME + (int) (maxVelocityBits >>> 32 ^ maxVelocityBits);
        final long minEffortBits = Double.doubleToLongBits(this.minEffort);
        result = result * PRIME + (int) (minEffortBits >>> 32 ^ minEffortBits);
        final long minPositionBits = Double.doubleToLongBits(this.minPosition);
        result = result * PRIME + (int) (minPositionBits >>> 32 ^ minPositionBits);
        final Object minPositionLimitStrategyValue = this.minPositionLimitStrategy;
        result = result * PRIME + (minPositionLimitStrategyValue == null ? 43 : minPositionLimitStrategyValue.hashCode());
        final long minVelocityBits = Double.doubleToLongBits(this.minVelocity);
        result = result * PRIME + (int) (minVelocityBits >>> 32 ^ minVelocityBits);
        return result;
    }

    @Override
    public final String toString() {
        return "SimpleSafetyLimits(maxEffort=" + this.maxEffort + ", maxPosition=" + this.maxPosition + ", maxPositionLimitStrategy=" + this.maxPositionLimitStrategy + ", maxVelocity=" + this.maxVelocity + ", minEffort=" + this.minEffort + ", minPosition=" + this.minPosition + ", minPositionLimitStrategy=" + this.minPositionLimitStrategy + ", minVelocity=" + this.minVelocity + ")";
    }
}

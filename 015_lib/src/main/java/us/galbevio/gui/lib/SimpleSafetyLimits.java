/*
 * Holds a mutable copy of a SafetyLimits: minimum and maximum effort, position and velocity, plus
 * a limit strategy for each position bound. The constructor applies reset, which sets every number
 * to NaN and both strategies to Unknown, and copyFrom overwrites all eight fields from another
 * SafetyLimits.
 */
package us.galbevio.gui.lib;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public final class SimpleSafetyLimits implements SafetyLimits {

	private double maxEffort;
	private double maxPosition;
	private LimitStrategy maxPositionLimitStrategy;
	private double maxVelocity;
	private double minEffort;
	private double minPosition;
	private LimitStrategy minPositionLimitStrategy;
	private double minVelocity;

	public SimpleSafetyLimits() {
		reset();
	}

	public final void copyFrom(final SafetyLimits info) {
		maxEffort = info.getMaxEffort();
		maxPosition = info.getMaxPosition();
		maxPositionLimitStrategy = info.getMaxPositionLimitStrategy();
		maxVelocity = info.getMaxVelocity();
		minEffort = info.getMinEffort();
		minPosition = info.getMinPosition();
		minPositionLimitStrategy = info.getMinPositionLimitStrategy();
		minVelocity = info.getMinVelocity();
	}

	/**
	 * Any comparison with NaN is false in Java, so a reset bound never satisfies either x <
	 * maxPosition or x > maxPosition.
	 */
	final void reset() {
		maxEffort = Double.NaN;
		maxPosition = Double.NaN;
		maxPositionLimitStrategy = LimitStrategy.Unknown;
		maxVelocity = Double.NaN;
		minEffort = Double.NaN;
		minPosition = Double.NaN;
		minPositionLimitStrategy = LimitStrategy.Unknown;
		minVelocity = Double.NaN;
	}

}

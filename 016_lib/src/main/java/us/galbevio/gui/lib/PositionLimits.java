/*
 * Per-device position limits bound from XML: arrays of minimum and maximum doubles and one limit
 * strategy per device. getNumDevices gives the device count these arrays imply, and
 * GroupSafetyParams.toProtocol reads entry i from each array that is set. The getters return the
 * arrays themselves, so changes made through them show in this object.
 */
package us.galbevio.gui.lib;

import java.util.Arrays;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlRootElement(name = "position")
@XmlType(propOrder = {})
@XmlAccessorType(XmlAccessType.NONE)
public class PositionLimits {
		
	@XmlJavaTypeAdapter(DoubleArrayAdapter.class)
	@XmlElement(name = "min_limit")
	double[] minLimit;
	
	@XmlJavaTypeAdapter(DoubleArrayAdapter.class)
	@XmlElement(name = "max_limit")
	double[] maxLimit;
	
	@XmlJavaTypeAdapter(LimitStrategyAdapter.class)
	@XmlElement(name = "limit_strategy")
	PositionLimitStrategy[] strategy;
	
	// Starts at -1 and passes the running count through SafetyParamsFormat.maxLength for each
	// limit array, then takes Math.max with the strategy length when a strategy array is set;
	// example: a running count of 2 and four strategies give 4.
	public int getNumDevices() {
		int numDevices = -1;
		numDevices = SafetyParamsFormat.maxLength(numDevices, minLimit);
		numDevices = SafetyParamsFormat.maxLength(numDevices, maxLimit);
		numDevices = strategy!=null ? Math.max(numDevices, strategy.length) : numDevices;
		return numDevices;
	}
	
	public double[] getMinLimit() {
		return minLimit;
	}

	public double[] getMaxLimit() {
		return maxLimit;
	}

	public PositionLimitStrategy[] getStrategy() {
		return strategy;
	}

	public void setMinLimit(final double[] minLimit) {
		this.minLimit = minLimit;
	}

	public void setMaxLimit(final double[] maxLimit) {
		this.maxLimit = maxLimit;
	}

	public void setStrategy(final PositionLimitStrategy[] strategy) {
		this.strategy = strategy;
	}

	@Override
	public boolean equals(final Object o) {
		if (o == this) return true;
		if (!(o instanceof PositionLimits)) return false;
		final PositionLimits other = (PositionLimits) o;
		if (!other.canEqual((Object) this)) return false;
		// Arrays.equals on doubles compares bit patterns, so NaN equals NaN while 0.0 and -0.0
		// differ.
		if (!Arrays.equals(this.getMinLimit(), other.getMinLimit())) return false;
		if (!Arrays.equals(this.getMaxLimit(), other.getMaxLimit())) return false;
		if (!Arrays.deepEquals(this.getStrategy(), other.getStrategy())) return false;
		return true;
	}

	protected boolean canEqual(final Object other) {
		return other instanceof PositionLimits;
	}

	@Override
	public int hashCode() {
		final int PRIME = 59;
		int result = 1;
		result = result * PRIME + Arrays.hashCode(this.getMinLimit());
		result = result * PRIME + Arrays.hashCode(this.getMaxLimit());
		result = result * PRIME + Arrays.deepHashCode(this.getStrategy());
		return result;
	}

	@Override
	public String toString() {
		// super.toString() is Object's class name and identity hash, so equal instances still
		// print differently.
		return "SafetyParamsFormat.PositionLimits(super=" + super.toString() + ", minLimit=" + Arrays.toString(this.getMinLimit()) + ", maxLimit=" + Arrays.toString(this.getMaxLimit()) + ", strategy=" + Arrays.deepToString(this.getStrategy()) + ")";
	}
	
	
}

/*
 * Per-device mstop strategies bound from XML through StrategyAdapter, with value-based equality
 * over the array; GroupSafetyParams.toProtocol copies one entry per device.
 */
package us.galbevio.gui.lib;

import java.util.Arrays;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlRootElement(name = "mstop")
@XmlType(propOrder = {})
@XmlAccessorType(XmlAccessType.NONE)
public class MStopParams {

	@XmlJavaTypeAdapter(StrategyAdapter.class)
	@XmlElement(name = "strategy")
	ActuatorMode[] strategy;
	
	// -1 marks an absent array, which never raises the running maximum that
	// GroupSafetyParams.getNumDevices starts at -1.
	public int getNumDevices() {
		if (strategy == null) return -1;
		return strategy.length;
	}
	
	public ActuatorMode[] getStrategy() {
		return strategy;
	}

	public void setStrategy(final ActuatorMode[] strategy) {
		this.strategy = strategy;
	}

	@Override
	public boolean equals(final Object o) {
		if (o == this) return true;
		if (!(o instanceof MStopParams)) return false;
		final MStopParams other = (MStopParams) o;
		if (!other.canEqual(this)) return false;
		// deepEquals compares elements, so two null arrays are equal while a null and an empty
		// array are not.
		if (!Arrays.deepEquals(this.getStrategy(), other.getStrategy())) return false;
		return true;
	}

	protected boolean canEqual(final Object other) {
		return other instanceof MStopParams;
	}

	@Override
	public int hashCode() {
		final int PRIME = 59;
		int result = 1;
		result = result * PRIME + Arrays.deepHashCode(this.getStrategy());
		return result;
	}

	@Override
	public String toString() {
		return "SafetyParamsFormat.Mstop(strategy=" + Arrays.deepToString(this.getStrategy()) + ")";
	}
	
}

/*
 * Holds one group's safety settings as bound by JAXB and copies one device's slice of them into a
 * SettingsMessage. The XML root carries a version attribute and mstop, position, velocity and
 * effort children, each holding per-device arrays. getNumDevices sizes the group from those
 * arrays, and toProtocol takes a device index into them. equals, hashCode and toString cover the
 * version and all four children.
 */
package us.galbevio.gui.lib;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * With access type NONE only the annotated fields bind, and the empty propOrder leaves the child
 * elements unordered.
 */
@XmlRootElement(name = "group_safety")
@XmlType(propOrder = {})
@XmlAccessorType(XmlAccessType.NONE)
public class GroupSafetyParams {
	
	// Fields start with default values, so an attribute or element missing from the XML leaves the
	// default in place.
	@XmlAttribute(name = "version")
	String version = "1.0.0";
	
	@XmlElement(name = "mstop")
	MStopParams mStop = new MStopParams();
	
	@XmlElement(name = "position")
	PositionLimits position = new PositionLimits();
	
	@XmlElement(name = "velocity")
	ValueLimits velocity = new ValueLimits();
	
	@XmlElement(name = "effort")
	ValueLimits effort = new ValueLimits();
	
	// Largest count any non-null child reports, or -1 when every child is null or reports -1;
	// example: children reporting -1, 4, 3 and 6 give 6.
	public int getNumDevices() {
		int numDevices = -1;
		numDevices = position!=null ? Math.max(numDevices, position.getNumDevices()) : numDevices;
		numDevices = velocity!=null ? Math.max(numDevices, velocity.getNumDevices()) : numDevices;
		numDevices = effort!=null ? Math.max(numDevices, effort.getNumDevices()) : numDevices;
		numDevices = mStop!=null ? Math.max(numDevices, mStop.getNumDevices()) : numDevices;
		numDevices = effort!=null ? Math.max(numDevices, effort.getNumDevices()) : numDevices;
		return numDevices;
	}
	
	// Index i must be below the length of every array that is present, or an
	// ArrayIndexOutOfBoundsException is thrown; null children or arrays are skipped and leave the
	// matching message fields as they were.
	public void toProtocol(final SettingsMessage output, final int i) {
		SafetyLimits limits = output.getSafetyLimits();
		
		if (position != null) {
			if (position.minLimit != null) limits.setPositionMinLimit(position.minLimit[i]);
			if (position.maxLimit != null) limits.setPositionMaxLimit(position.maxLimit[i]);
			// One strategy per device serves as both the minimum and the maximum position
			// strategy.
			if (position.strategy != null) {
				limits.setPositionMinStrategy(position.strategy[i]);
				limits.setPositionMaxStrategy(position.strategy[i]);
			}
		}
		
		if (velocity != null) {
			if (velocity.minLimit != null) limits.setVelocityMinLimit(velocity.minLimit[i]);
			if (velocity.maxLimit != null) limits.setVelocityMaxLimit(velocity.maxLimit[i]);
		}
		
		if (effort != null) {
			if (effort.minLimit != null) limits.setEffortMinLimit(effort.minLimit[i]);
			if (effort.maxLimit != null) limits.setEffortMaxLimit(effort.maxLimit[i]);
		}
		
		// The mstop strategy goes into the message gains, not into its safety limits.
		if (mStop != null && mStop.strategy != null) {
			output.getGains().setMStopStrategy(mStop.strategy[i]);
		}
		
	}

	public String getVersion() {
		return version;
	}

	public MStopParams getMStop() {
		return mStop;
	}

	public PositionLimits getPosition() {
		return position;
	}

	public ValueLimits getVelocity() {
		return velocity;
	}

	public ValueLimits getEffort() {
		return effort;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setMStop(MStopParams mStop) {
		this.mStop = mStop;
	}

	public void setPosition(PositionLimits position) {
		this.position = position;
	}

	public void setVelocity(ValueLimits velocity) {
		this.velocity = velocity;
	}

	public void setEffort(ValueLimits effort) {
		this.effort = effort;
	}

	@Override
	public boolean equals(final Object o) {
		if (o == this) return true;
		if (!(o instanceof GroupSafetyParams)) return false;
		final GroupSafetyParams other = (GroupSafetyParams) o;
		// canEqual lets a subclass that overrides it refuse equality with this class, which keeps
		// equals symmetric.
		if (!other.canEqual((Object) this)) return false;
		final Object this$version = this.getVersion();
		final Object other$version = other.getVersion();
		if (this$version == null ? other$version != null : !this$version.equals(other$version)) return false;
		final Object this$mStop = this.getMStop();
		final Object other$mStop = other.getMStop();
		if (this$mStop == null ? other$mStop != null : !this$mStop.equals(other$mStop)) return false;
		final Object this$position = this.getPosition();
		final Object other$position = other.getPosition();
		if (this$position == null ? other$position != null : !this$position.equals(other$position)) return false;
		final Object this$velocity = this.getVelocity();
		final Object other$velocity = other.getVelocity();
		if (this$velocity == null ? other$velocity != null : !this$velocity.equals(other$velocity)) return false;
		final Object this$effort = this.getEffort();
		final Object other$effort = other.getEffort();
		if (this$effort == null ? other$effort != null : !this$effort.equals(other$effort)) return false;
		return true;
	}

	protected boolean canEqual(final Object other) {
		return other instanceof GroupSafetyParams;
	}

	@Override
	public int hashCode() {
		// Each field folds in as result*59 plus its hash, with 43 used for a null field; example:
		// with all five fields null the result is 1244954382.
		final int PRIME = 59;
		int result = 1;
		final Object $version = this.getVersion();
		result = result * PRIME + ($version == null ? 43 : $version.hashCode());
		final Object $mStop = this.getMStop();
		result = result * PRIME + ($mStop == null ? 43 : $mStop.hashCode());
		final Object $position = this.getPosition();
		result = result * PRIME + ($position == null ? 43 : $position.hashCode());
		final Object $velocity = this.getVelocity();
		result = result * PRIME + ($velocity == null ? 43 : $velocity.hashCode());
		final Object $effort = this.getEffort();
		result = result * PRIME + ($effort == null ? 43 : $effort.hashCode());
		return result;
	}

	@Override
	public String toString() {
		return "SafetyParamsFormat.GroupSafetyParams(version=" + this.getVersion() + ", mStop=" + this.getMStop() + ", position=" + this.getPosition() + ", velocity=" + this.getVelocity() + ", effort=" + this.getEffort() + ")";
	}
	
}

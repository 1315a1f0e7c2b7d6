/*
 * Holds one group's safety settings as a JAXB-bound XML element, with per-device arrays for
 * position, velocity and effort limits and for the mstop strategy. getNumDevices reports the
 * longest of those arrays, and toProtocol copies the entries at one device index into a
 * SafetyConfig, so a caller loops over indices below that count and calls toProtocol once per
 * device. Every part starts as an empty object, and each step skips any part or array that is
 * null.
 */
package us.galbevio.gui.lib;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import lombok.AccessLevel;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.FieldDefaults;

/**
 * With XmlAccessType.NONE only the annotated fields below are bound, and the empty propOrder
 * leaves child element order unconstrained.
 */
@XmlRootElement(name = "group_safety")
@XmlType(propOrder = {})
@XmlAccessorType(XmlAccessType.NONE)
@Data
@FieldDefaults(level = AccessLevel.PACKAGE)
@NoArgsConstructor
public class GroupSafetyParams {

    // Version info
    @XmlAttribute(name = "version")
    String version = "1.0.0";

    @XmlElement(name = "mstop")
    MStopSafety mStop = new MStopSafety();

    @XmlElement(name = "position")
    PositionLimits position = new PositionLimits();

    @XmlElement(name = "velocity")
    SafetyLimits2 velocity = new SafetyLimits2();

    @XmlElement(name = "effort")
    SafetyLimits2 effort = new SafetyLimits2();

    // Returns the largest array length over all parts, or -1 when every part and array is null;
    // for example position arrays of length 3 and a velocity array of length 2 give 3.
    public int getNumDevices() {
        int devices = -1;
        if (position != null) devices = Math.max(devices, position.getNumDevices());
        if (velocity != null) devices = Math.max(devices, velocity.getNumDevices());
        if (effort != null) devices = Math.max(devices, effort.getNumDevices());
        if (mStop != null) devices = Math.max(devices, mStop.getNumDevices());
        if (effort != null) devices = Math.max(devices, effort.getNumDevices());
        return devices;
    }

    // Reads index deviceIndex from each non-null array, so deviceIndex must be below the length of
    // every such array or an ArrayIndexOutOfBoundsException is thrown; because the device count is
    // a maximum, a shorter array can fail at an index where a longer one does not.
    public void toProtocol(SafetyConfig config, final int deviceIndex) {
        final SafetyLimitsConfig safetyLimits = config.getSafetyLimits();

        if (position != null) {
            // values
            if (position.minLimit != null) safetyLimits.setMinPosition(position.minLimit[deviceIndex]);
            if (position.maxLimit != null) safetyLimits.setMaxPosition(position.maxLimit[deviceIndex]);

            // strategy
            if (position.strategy != null) {
                // One strategy value per device sets both the min and the max position strategy.
                safetyLimits.setMinPositionStrategy(position.strategy[deviceIndex]);
                safetyLimits.setMaxPositionStrategy(position.strategy[deviceIndex]);
            }
        }
        if (velocity != null) {
            // values
            if (velocity.minLimit != null) safetyLimits.setMinVelocity(velocity.minLimit[deviceIndex]);
            if (velocity.maxLimit != null) safetyLimits.setMaxVelocity(velocity.maxLimit[deviceIndex]);
        }
        if (effort != null) {
            // values
            if (effort.minLimit != null) safetyLimits.setMinEffort(effort.minLimit[deviceIndex]);
            if (effort.maxLimit != null) safetyLimits.setMaxEffort(effort.maxLimit[deviceIndex]);
        }
        // The mstop strategy goes into the gains of the config, not into its safety limits.
        if (mStop != null && mStop.strategy != null) {
            // strategy
            config.getGains().setMStopStrategy(mStop.strategy[deviceIndex]);
        }
    }

    @Override
    public String toString() {
        return "SafetyParamsFormat.GroupSafetyParams(version=" + getVersion()
                + ", mStop=" + getMStop()
                + ", position=" + getPosition()
                + ", velocity=" + getVelocity()
                + ", effort=" + getEffort() + ")";
    }

}

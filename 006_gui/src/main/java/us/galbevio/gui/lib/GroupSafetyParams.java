/*
 * Holds group-wide safety settings as parallel per-device arrays, read from and written to XML
 * through the field annotations. getNumDevices gives the device count, and toProtocol is then
 * called with a slot below that count to copy one device's values into a command. The sub-element
 * fields start as empty instances, so a missing XML element leaves a non-null object whose arrays
 * are null.
 */
package us.galbevio.gui.lib;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Group-level safety limits and M-Stop strategies. Also usable as a
 * top-level XML element.
 */
@XmlRootElement(name="group_safety")
@XmlType(propOrder = {})
@XmlAccessorType(value = XmlAccessType.NONE)
@NoArgsConstructor
@Data
@SuppressWarnings("FieldCanBeLocal")
public class GroupSafetyParams {
    // Takes the longest array length among the present sub-elements. For example, position arrays
    // of length 4 and M-Stop strategies of length 6 give 6. If every array is null, the result
    // stays -1.
    public int getNumDevices() {
        // -1 when no per-device values are present
        int numDevices = -1;
        if (position != null)
            numDevices = Math.max(numDevices, position.getNumDevices());
        if (velocity != null)
            numDevices = Math.max(numDevices, velocity.getNumDevices());
        if (effort != null)
            numDevices = Math.max(numDevices, effort.getNumDevices());
        if (mStop != null)
            numDevices = Math.max(numDevices, mStop.getNumDevices());
        if (effort != null)
            numDevices = Math.max(numDevices, effort.getNumDevices());
        return numDevices;
    }

    // Only the arrays that are set are read, each at index slot, so slot must be below the length
    // of every set array or the lookup throws ArrayIndexOutOfBoundsException.
    public void toProtocol(CommandBuilder config, int slot) {
        final SafetyLimitsCommand safetyLimits = config.safetyLimits;
        if (position != null) {
            if (position.minLimit != null)
                safetyLimits.setMinPosition(position.minLimit[slot]);
            if (position.maxLimit != null)
                safetyLimits.setMaxPosition(position.maxLimit[slot]);
            // A single strategy array drives both the minimum and the maximum position limit
            // strategy.
            if (position.strategy != null) {
                safetyLimits.setMinPositionLimitStrategy(position.strategy[slot]);
                safetyLimits.setMaxPositionLimitStrategy(position.strategy[slot]);
            }
        }
        if (velocity != null) {
            if (velocity.minLimit != null)
                safetyLimits.setMinVelocity(velocity.minLimit[slot]);
            if (velocity.maxLimit != null)
                safetyLimits.setMaxVelocity(velocity.maxLimit[slot]);
        }
        if (effort != null) {
            if (effort.minLimit != null)
                safetyLimits.setMinEffort(effort.minLimit[slot]);
            if (effort.maxLimit != null)
                safetyLimits.setMaxEffort(effort.maxLimit[slot]);
        }
        // The M-Stop strategy goes into the message's gain settings rather than into the safety
        // limits command.
        if (mStop != null && mStop.strategy != null)
            config.getMessage().getSettings().getGains().setMstopStrategy(mStop.strategy[slot]);
    }

    @Override
    public String toString() {
        return "SafetyParamsFormat.GroupSafetyParams(version=" + getVersion()
                + ", mStop=" + getMStop()
                + ", position=" + getPosition()
                + ", velocity=" + getVelocity()
                + ", effort=" + getEffort() + ")";
    }

    // Written as the version attribute of the root element, and stays 1.0.0 unless the XML
    // supplies another value.
    @XmlAttribute(name="version")
    String version = "1.0.0";

    @XmlElement(name = "mstop")
    MStopXml mStop = new MStopXml();

    @XmlElement(name = "position")
    PositionLimitsXml position = new PositionLimitsXml();

    @XmlElement(name = "velocity")
    LimitsXml velocity = new LimitsXml();

    @XmlElement(name = "effort")
    LimitsXml effort = new LimitsXml();
}

/*
 * Binds the mstop element: one strategy per device, converted between XML text and ActuatorMode by
 * MStopStrategyAdapter.
 */
package us.galbevio.gui.lib;

import java.util.Arrays;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import lombok.Data;

@XmlRootElement(name = "mstop")
@XmlType(propOrder = {})
@XmlAccessorType(XmlAccessType.NONE)
@Data
public class MStopSafety {

    @XmlJavaTypeAdapter(MStopStrategyAdapter.class)
    @XmlElement(name = "strategy")
    ActuatorMode[] strategy;

    // -1 marks an absent array, which the -1 start value in GroupSafetyParams.getNumDevices leaves
    // as no devices.
    public int getNumDevices() {
        return strategy == null ? -1 : strategy.length;
    }

    @Override
    public String toString() {
        // Arrays.deepToString prints null for a null array instead of throwing.
        return "SafetyParamsFormat.Mstop(strategy=" + Arrays.deepToString(getStrategy()) + ")";
    }

}

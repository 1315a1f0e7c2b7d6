/*
 * Holds one M-Stop strategy per device, bound to a strategy element through StrategyAdapter, and
 * reports its device count for the group-wide sizing.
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
import lombok.NoArgsConstructor;

@XmlRootElement(name = "mstop")
@XmlType(propOrder = {})
@XmlAccessorType(value = XmlAccessType.NONE)
@NoArgsConstructor
@Data
@SuppressWarnings("FieldCanBeLocal")
public class MStopXml {

    // A null array gives -1, which the group-wide count treats as no devices, while an empty array
    // gives 0.
    public int getNumDevices() {
        return strategy == null ? -1 : strategy.length;
    }

    @Override
    public String toString() {
        return "SafetyParamsFormat.Mstop(strategy=" + Arrays.deepToString(getStrategy()) + ")";
    }

    @XmlJavaTypeAdapter(value = StrategyAdapter.class)
    @XmlElement(name = "strategy")
    ActuatorMode[] strategy;
}

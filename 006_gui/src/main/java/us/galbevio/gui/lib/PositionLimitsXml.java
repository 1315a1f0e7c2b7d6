/*
 * Holds per-device position limits, bound by JAXB to a position element made of min_limit,
 * max_limit and limit_strategy lists. Each element's text is converted by its adapter.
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

@XmlRootElement(name = "position")
@XmlType(propOrder = {})
@XmlAccessorType(XmlAccessType.NONE)
@Data
public class PositionLimitsXml {

    @XmlJavaTypeAdapter(DoubleArrayAdapter.class)
    @XmlElement(name = "min_limit")
    double[] minLimit;

    @XmlJavaTypeAdapter(DoubleArrayAdapter.class)
    @XmlElement(name = "max_limit")
    double[] maxLimit;

    @XmlJavaTypeAdapter(StrategyArrayAdapter.class)
    @XmlElement(name = "limit_strategy")
    ActuatorMode[] strategy;

    // Folds both limit arrays, starting from -1, through SafetyParamsFormat.max, then takes the
    // larger of that and the strategy count. When strategy is null, only the two limit arrays
    // decide the result.
    public int getNumDevices() {
        int numDevices = SafetyParamsFormat.max(SafetyParamsFormat.max(-1, minLimit), maxLimit);
        return Math.max(
                numDevices,
                strategy == null ? numDevices : strategy.length);
    }

    @Override
    public String toString() {
        // Overrides Lombok's toString so the arrays print their contents rather than array
        // identities.
        return "SafetyParamsFormat.PositionLimits(super=" + super.toString()
                + ", minLimit=" + Arrays.toString(getMinLimit())
                + ", maxLimit=" + Arrays.toString(getMaxLimit())
                + ", strategy=" + Arrays.deepToString(getStrategy())
                + ")";
    }

}

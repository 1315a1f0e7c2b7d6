/*
 * Binds the position element: per-device minimum and maximum limits converted by
 * DoubleArrayAdapter, and per-device limit strategies converted by PositionStrategyAdapter. The
 * three arrays are independent, so their lengths need not match.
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
public class PositionLimits {

    @XmlJavaTypeAdapter(DoubleArrayAdapter.class)
    @XmlElement(name = "min_limit")
    double[] minLimit;

    @XmlJavaTypeAdapter(DoubleArrayAdapter.class)
    @XmlElement(name = "max_limit")
    double[] maxLimit;

    @XmlJavaTypeAdapter(PositionStrategyAdapter.class)
    @XmlElement(name = "limit_strategy")
    PositionStrategy[] strategy;

    // Starts at -1 so that all-null arrays give -1; for example a minLimit of length 2 and a
    // strategy of length 4 give 4.
    public int getNumDevices() {
        int devices = -1;
        if (minLimit != null) devices = Math.max(devices, minLimit.length);
        if (maxLimit != null) devices = Math.max(devices, maxLimit.length);
        if (strategy != null) devices = Math.max(devices, strategy.length);
        return devices;
    }

    @Override
    public String toString() {
        // super.toString() here is Object's, so the text carries the class name and identity hash
        // and differs between equal instances.
        return "SafetyParamsFormat.PositionLimits(super=" + super.toString()
                + ", minLimit=" + Arrays.toString(getMinLimit())
                + ", maxLimit=" + Arrays.toString(getMaxLimit())
                + ", strategy=" + Arrays.deepToString(getStrategy()) + ")";
    }

}

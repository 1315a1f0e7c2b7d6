/*
 * Binds a pair of per-device minimum and maximum limit arrays, which GroupSafetyParams uses for
 * both velocity and effort; DoubleArrayAdapter converts each array to and from its XML text.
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

@XmlRootElement(name = "limit")
@XmlType(propOrder = {})
@XmlAccessorType(XmlAccessType.NONE)
@Data
public class SafetyLimits2 {

    @XmlJavaTypeAdapter(DoubleArrayAdapter.class)
    @XmlElement(name = "min_limit")
    double[] minLimit;

    @XmlJavaTypeAdapter(DoubleArrayAdapter.class)
    @XmlElement(name = "max_limit")
    double[] maxLimit;

    // Returns the longer of the two lengths, or -1 when both are null; a minLimit of length 3 with
    // a null maxLimit gives 3.
    public int getNumDevices() {
        int devices = -1;
        if (minLimit != null) devices = Math.max(devices, minLimit.length);
        if (maxLimit != null) devices = Math.max(devices, maxLimit.length);
        return devices;
    }

    @Override
    public String toString() {
        return "SafetyParamsFormat.Limits(minLimit=" + Arrays.toString(getMinLimit())
                + ", maxLimit=" + Arrays.toString(getMaxLimit()) + ")";
    }

}

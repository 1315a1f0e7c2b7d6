/*
 * Holds per-device minimum and maximum limits as two arrays indexed by device slot, bound to
 * min_limit and max_limit elements through DoubleArrayAdapter.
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

@XmlRootElement(name = "limit")
@XmlType(propOrder = {})
@XmlAccessorType(value = XmlAccessType.NONE)
@NoArgsConstructor
@Data
@SuppressWarnings("FieldCanBeLocal")
public class LimitsXml {
    // A length is never below zero, so the result is the longer array's length: 3 minimums and 5
    // maximums give 5. Either array alone gives its own length, and neither gives -1.
    public int getNumDevices() {
        // -1 when neither limit array is set
        int numDevices = minLimit == null ? -1 : Math.max(-1, minLimit.length);
        return maxLimit == null ? numDevices : Math.max(numDevices, maxLimit.length);
    }

    @Override
    public String toString() {
        return "SafetyParamsFormat.Limits(minLimit=" + Arrays.toString(getMinLimit())
                + ", maxLimit=" + Arrays.toString(getMaxLimit()) + ")";
    }

    @XmlJavaTypeAdapter(value = DoubleArrayAdapter.class)
    @XmlElement(name = "min_limit")
    double[] minLimit;

    @XmlJavaTypeAdapter(value = DoubleArrayAdapter.class)
    @XmlElement(name = "max_limit")
    double[] maxLimit;
}

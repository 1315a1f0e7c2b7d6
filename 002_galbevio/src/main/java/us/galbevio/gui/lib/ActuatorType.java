/*
 * Actuator kinds accepted in the type attribute of <actuator>. The XML text set by XmlEnumValue
 * uses a hyphen where the Java name has an underscore, so X5_1 reads and writes as "X5-1".
 */
package us.galbevio.gui.lib;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlJavaTypeAdapter(ActuatorTypeAdapter.class)
@XmlType(namespace = "actuator")
@XmlEnum
public enum ActuatorType {

    @XmlEnumValue("X5-1")
    X5_1,

    @XmlEnumValue("X5-4")
    X5_4,

    @XmlEnumValue("X5-9")
    X5_9,

    @XmlEnumValue("X8-3")
    X8_3,

    @XmlEnumValue("X8-9")
    X8_9,

    @XmlEnumValue("X8-16")
    X8_16,

    @XmlEnumValue("R8-3")
    R8_3,

    @XmlEnumValue("R8-9")
    R8_9,

    @XmlEnumValue("R8-16")
    R8_16

}

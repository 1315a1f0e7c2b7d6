/*
 * Connector kinds for the type attribute of <end-effector>; EndEffectorElement uses Custom as its
 * default.
 */
package us.galbevio.gui.lib;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlJavaTypeAdapter(ConnectorTypeAdapter.class)
@XmlType(namespace = "connector")
@XmlEnum
public enum ConnectorType {

    @XmlEnumValue("Custom")
    Custom,

    /**
     * The file text is "X5Parallel" while the constant is ParallelX5; stored files depend only on
     * the string.
     */
    @XmlEnumValue("X5Parallel")
    ParallelX5,

    @XmlEnumValue("R8Parallel")
    ParallelR8

}

/*
 * Bracket kinds accepted in the type attribute of <bracket>, grouped by X5 and R8 prefixes. Unlike
 * ActuatorType, each XmlEnumValue string here equals its constant name. Files store only that
 * string, so a constant can be renamed without breaking existing files as long as its XmlEnumValue
 * stays the same.
 */
package us.galbevio.gui.lib;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlJavaTypeAdapter(BracketTypeAdapter.class)
@XmlType(namespace = "bracket")
@XmlEnum
public enum BracketType {

    // X5
    @XmlEnumValue("X5LightLeft")
    X5LightLeft,

    @XmlEnumValue("X5LightRight")
    X5LightRight,

    @XmlEnumValue("X5HeavyLeftInside")
    X5HeavyLeftInside,

    @XmlEnumValue("X5HeavyLeftOutside")
    X5HeavyLeftOutside,

    @XmlEnumValue("X5HeavyRightInside")
    X5HeavyRightInside,

    @XmlEnumValue("X5HeavyRightOutside")
    X5HeavyRightOutside,

    // R8
    @XmlEnumValue("R8LightLeft")
    R8LightLeft,

    @XmlEnumValue("R8LightRight")
    R8LightRight,

    @XmlEnumValue("R8HeavyLeftInside")
    R8HeavyLeftInside,

    @XmlEnumValue("R8HeavyLeftOutside")
    R8HeavyLeftOutside,

    @XmlEnumValue("R8HeavyRightInside")
    R8HeavyRightInside,

    @XmlEnumValue("R8HeavyRightOutside")
    R8HeavyRightOutside

}

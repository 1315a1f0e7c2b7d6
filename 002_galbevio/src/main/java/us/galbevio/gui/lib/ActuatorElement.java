/*
 * Binds an <actuator> XML element with one required type attribute. Lombok supplies accessors and
 * equality, and equality ignores OverrideableElement fields because callSuper is false.
 */
package us.galbevio.gui.lib;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

import lombok.Data;
import lombok.EqualsAndHashCode;

@XmlRootElement(name = "actuator")
@XmlAccessorType(XmlAccessType.NONE)
@Data
@EqualsAndHashCode(callSuper = false)
public class ActuatorElement extends OverrideableElement {
    /**
     * Converted from its attribute text through ActuatorTypeAdapter.
     */
    @XmlAttribute(name = "type", required = true)
    ActuatorType type;

    @Override
    public String toString() {
        return "HrdfFormat.ActuatorElement(type=" + getType() + ")";
    }
}

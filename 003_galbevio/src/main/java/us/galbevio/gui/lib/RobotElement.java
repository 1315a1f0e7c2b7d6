/*
 * Abstract base for robot elements, holding the optional tag attribute that HrdfVersionValidator
 * checks for uniqueness and for version 1.4.0.
 */
package us.galbevio.gui.lib;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

import lombok.Data;

@Data
@XmlRootElement(name = "element")
@XmlAccessorType(XmlAccessType.NONE)
public abstract class RobotElement {
    @XmlAttribute
    String tag;

    @Override
    public String toString() {
        return "HrdfFormat.RobotElement(tag=" + getTag() + ")";
    }
}

/*
 * Abstract base for robot elements, carrying only the tag attribute; concrete subclasses are
 * reached through the element references in the parent classes and through the factory for JSON.
 */
package us.galbevio.gui.lib;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@XmlRootElement(name = "element")
@XmlAccessorType(XmlAccessType.NONE)
@NoArgsConstructor
public abstract class RobotElement {

  @XmlAttribute(name = "tag")
  String tag;

  @Override
  public String toString() {
    return "HrdfFormat.RobotElement(tag=" + getTag() + ")";
  }

}

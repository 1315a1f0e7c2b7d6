/*
 * Binds a <bracket> XML element with one required type attribute, parsed into a BracketType.
 * Lombok builds accessors and equality, and equality skips OverrideableElement fields since
 * callSuper is false.
 */
package us.galbevio.gui.lib;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

import lombok.Data;
import lombok.EqualsAndHashCode;

@XmlRootElement(name = "bracket")
@XmlAccessorType(XmlAccessType.NONE)
@Data
@EqualsAndHashCode(callSuper = false)
public class BracketElement extends OverrideableElement {
    @XmlAttribute(name = "type", required = true)
    BracketType type;

    @Override
    public String toString() {
        return "HrdfFormat.BracketElement(type=" + getType() + ")";
    }
}

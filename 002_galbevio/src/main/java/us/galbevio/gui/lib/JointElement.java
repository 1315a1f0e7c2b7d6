/*
 * Maps a joint XML element to an Element2 subclass that carries one required axis attribute.
 */
package us.galbevio.gui.lib;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Because callSuper is false, equals and hashCode compare only axis and ignore Element2 fields.
 */
@XmlRootElement( name = "joint" )
@XmlAccessorType( XmlAccessType.NONE )
@Data
@EqualsAndHashCode( callSuper = false )
public class JointElement extends Element2 {

    @XmlAttribute( name = "axis", required = true )
    JointAxis axis;

    /**
     * Replaces the toString that Lombok would generate and prints only axis, not inherited fields.
     */
    @Override
    public String toString() {
        return "HrdfFormat.JointElement(axis=" + getAxis() + ")";
    }

}

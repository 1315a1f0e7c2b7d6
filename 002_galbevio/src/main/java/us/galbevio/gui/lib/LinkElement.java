/*
 * Maps a link XML element: a required link type, connector styles for both ends, and extension and
 * twist values read through FormulaDoubleAdapter. These sit on top of the mass and inertia
 * overrides inherited from OverrideableElement.
 */
package us.galbevio.gui.lib;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import lombok.Data;
import lombok.EqualsAndHashCode;

@XmlRootElement( name = "link" )
@XmlAccessorType( XmlAccessType.NONE )
@Data
@EqualsAndHashCode( callSuper = false )
public class LinkElement extends OverrideableElement {

    @XmlAttribute( name = "type", required = true )
    LinkType type;

    /**
     * The initializer keeps RightAngle when the input attribute is absent, because JAXB assigns
     * only the attributes that appear; output works the same way.
     */
    @XmlAttribute( name = "input" )
    ConnectorType2 input = ConnectorType2.RightAngle;

    @XmlAttribute( name = "output" )
    ConnectorType2 output = ConnectorType2.RightAngle;

    /**
     * Boxed Double, so a value that was never read stays null rather than 0.0.
     */
    @XmlJavaTypeAdapter ( FormulaDoubleAdapter.class )
    @XmlAttribute( name = "extension", required = true )
    Double extension;  // extension amount (e.g. for x5-8)

    @XmlJavaTypeAdapter ( FormulaDoubleAdapter.class )
    @XmlAttribute( name = "twist", required = true )
    Double twist; // twist amount (e.g. for R8)

    /**
     * Lists only this class's fields; the inherited overrides are left out.
     */
    @Override
    public String toString() {
        return "HrdfFormat.LinkElement(type=" + getType() + ", input=" + getInput()
                + ", output=" + getOutput() + ", extension=" + getExtension()
                + ", twist=" + getTwist() + ")";
    }

}

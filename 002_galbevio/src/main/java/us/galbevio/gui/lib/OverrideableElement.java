/*
 * Base for elements whose mass, centre of mass and inertia terms can be overridden from XML.
 * XmlSeeAlso registers ActuatorElement, LinkElement and BracketElement with JAXB. Mass may come as
 * mass or as mass_offset, and translation as com_trans or com_trans_offset, but each pair is
 * exclusive. The hand-written setters pass check a condition that the partner field is still null.
 * Because JAXB calls these setters in the order the attributes are read, the condition can only
 * fail on whichever attribute of a pair is set second. All other fields are plain bound
 * attributes.
 */
package us.galbevio.gui.lib;

import static us.galbevio.gui.lib.Checks.check;

import java.util.Arrays;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import lombok.Data;
import lombok.EqualsAndHashCode;

@XmlSeeAlso ( {ActuatorElement.class, LinkElement.class, BracketElement.class} )
@XmlAccessorType( XmlAccessType.NONE )
@Data
@EqualsAndHashCode( callSuper = false )
public abstract class OverrideableElement extends Element2 {

    // The annotations sit on the setter so that JAXB goes through it and the exclusivity check
    // runs; Lombok still generates the matching getter.
    @XmlJavaTypeAdapter ( FormulaDoubleAdapter.class )
    @XmlAttribute( name = "mass_offset" )
    public void setMassOffset( Double massOffset )
    {
        // The field is assigned only after check is called; for example, mass="5" followed by
        // mass_offset="1" reaches this call while mass is non-null.
        check( mass == null, "mass and mass_offset can't be defined together" );
        this.massOffset = massOffset;
    }
    Double massOffset;

    @XmlJavaTypeAdapter ( FormulaDoubleAdapter.class )
    @XmlAttribute( name = "mass" )
    public void setMass( Double mass )
    {
        check( massOffset == null, "mass and mass_offset can't be defined together" );
        this.mass = mass;
    }
    Double mass;

    // Same rule as mass: this setter tests comTrans, and setComTrans tests this field in return.
    @XmlJavaTypeAdapter ( VectorAdapter.class)
    @XmlAttribute( name = "com_trans_offset" )
    public void setComTransOffset( double[] comTransOffset )
    {
        check( comTrans == null, "com_trans_offset and com_trans can't be defined together" );
        this.comTransOffset = comTransOffset;
    }
    double[] comTransOffset;

    @XmlJavaTypeAdapter ( VectorAdapter.class)
    @XmlAttribute( name = "com_trans" )
    public void setComTrans( double[]comTrans )
    {
        check( comTransOffset == null, "com_trans_offset and com_trans can't be defined together" );
        this.comTrans = comTrans;
    }
    double[] comTrans;

    // com_rot has no partner attribute, so it is bound directly on the field without a check.
    @XmlJavaTypeAdapter( RotationMatrixAdapter.class)
    @XmlAttribute( name = "com_rot")
    double[] comRot;

    // Six optional inertia terms, ixx through iyz, each read through FormulaDoubleAdapter and null
    // when absent.
    @XmlJavaTypeAdapter ( FormulaDoubleAdapter.class )
    @XmlAttribute( name = "ixx" )
    Double ixx;

    @XmlJavaTypeAdapter ( FormulaDoubleAdapter.class )
    @XmlAttribute( name = "iyy" )
    Double iyy;

    @XmlJavaTypeAdapter ( FormulaDoubleAdapter.class )
    @XmlAttribute( name = "izz" )
    Double izz;

    @XmlJavaTypeAdapter ( FormulaDoubleAdapter.class )
    @XmlAttribute( name = "ixy" )
    Double ixy;

    @XmlJavaTypeAdapter ( FormulaDoubleAdapter.class )
    @XmlAttribute( name = "ixz" )
    Double ixz;

    @XmlJavaTypeAdapter ( FormulaDoubleAdapter.class )
    @XmlAttribute( name = "iyz" )
    Double iyz;

    // Arrays.toString prints "null" for arrays that were never set, so absent attributes print
    // without error.
    @Override
    public String toString() {
        return "HrdfFormat.OverrideableElement(massOffset=" + getMassOffset() + ", mass=" + getMass()
                + ", comTransOffset=" + Arrays.toString( getComTransOffset() )
                + ", comTrans=" + Arrays.toString( getComTrans() )
                + ", comRot=" + Arrays.toString( getComRot() )
                + ", ixx=" + getIxx() + ", iyy=" + getIyy() + ", izz=" + getIzz()
                + ", ixy=" + getIxy() + ", ixz=" + getIxz() + ", iyz=" + getIyz() + ")";
    }

}

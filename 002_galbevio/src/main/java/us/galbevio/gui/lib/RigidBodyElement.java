/*
 * Maps a rigid-body XML element. It has a required mass, plus optional centre-of-mass, output and
 * mesh poses. Each pose is split into a rotation read by RotationMatrixAdapter and a translation
 * read by VectorAdapter. It also holds a mesh path and a list of nested output children bound as
 * RigidBodyOutput. Each RigidBodyOutput holds further Element2 children, so elements nest through
 * outputs.
 */
package us.galbevio.gui.lib;

import static us.galbevio.gui.lib.XmlBinding.nonNull;

import java.util.Arrays;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Because callSuper is false, equals and hashCode use only the fields declared here.
 */
@XmlRootElement( name = "rigid-body" )
@XmlAccessorType( XmlAccessType.NONE )
@Data
@EqualsAndHashCode( callSuper = false )
public class RigidBodyElement extends Element2 {

    /**
     * Required, unlike the mass in OverrideableElement, and it has no offset form.
     */
    @XmlJavaTypeAdapter( FormulaDoubleAdapter.class )
    @XmlAttribute( name = "mass", required = true )
    Double mass;

    @XmlJavaTypeAdapter( RotationMatrixAdapter.class )
    @XmlAttribute( name = "com_rot" )
    double[] comRot;

    @XmlJavaTypeAdapter( VectorAdapter.class )
    @XmlAttribute( name = "com_trans" )
    double[] comTrans;

    @XmlJavaTypeAdapter( RotationMatrixAdapter.class )
    @XmlAttribute( name = "output_rot" )
    double[] outputRot;

    @XmlJavaTypeAdapter( VectorAdapter.class )
    @XmlAttribute( name = "output_trans" )
    double[] outputTrans;

    /**
     * Returns the field through nonNull rather than directly; toString reads outputs through this
     * getter.
     */
    public List<RigidBodyOutput> getOutputs() {
        return nonNull( outputs );
    }

    public void setOutputs( List<RigidBodyOutput> outputs ) {
        this.outputs = outputs;
    }

    /**
     * Each output child element becomes one list entry, in document order.
     */
    @XmlElement(name = "output")
    List<RigidBodyOutput> outputs;

    /**
     * Stored as the raw attribute text; nothing here resolves or checks the path.
     */
    @XmlAttribute( name = "mesh_path" )
    String meshPath;

    @XmlJavaTypeAdapter( RotationMatrixAdapter.class )
    @XmlAttribute( name = "mesh_rot" )
    double[] meshRot;

    @XmlJavaTypeAdapter( VectorAdapter.class )
    @XmlAttribute( name = "mesh_trans" )
    double[] meshTrans;

    /**
     * Prints every array with Arrays.toString and the outputs list through getOutputs.
     */
    @Override
    public String toString() {
        return "HrdfFormat.RigidBodyElement(mass=" + getMass()
                + ", comRot=" + Arrays.toString( getComRot() )
                + ", comTrans=" + Arrays.toString( getComTrans() )
                + ", outputRot=" + Arrays.toString( getOutputRot() )
                + ", outputTrans=" + Arrays.toString( getOutputTrans() )
                + ", outputs=" + getOutputs()
                + ", meshPath=" + getMeshPath()
                + ", meshRot=" + Arrays.toString( getMeshRot() )
                + ", meshTrans=" + Arrays.toString( getMeshTrans() ) + ")";
    }

}

/*
 * Maps one output child of a rigid body. It holds a pose given by rot and trans attributes, plus
 * the Element2 children attached at that output.
 */
package us.galbevio.gui.lib;

import static us.galbevio.gui.lib.XmlBinding.nonNull;

import java.util.Arrays;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import lombok.Data;

@XmlRootElement( name = "output" )
@XmlAccessorType( XmlAccessType.NONE )
@Data
public class RigidBodyOutput {

    @XmlJavaTypeAdapter( RotationMatrixAdapter.class )
    @XmlAttribute( name = "rot" )
    double[] outputRot;

    @XmlJavaTypeAdapter( VectorAdapter.class )
    @XmlAttribute( name = "trans" )
    double[] outputTrans;

    /**
     * Like RigidBodyElement.getOutputs, this passes the field through nonNull before returning it.
     */
    public List<Element2> getElements() {
        return nonNull( elements );
    }

    public void setElements( List<Element2> elements ) {
        this.elements = elements;
    }

    /**
     * XmlElementRef picks the Element2 subclass from each child's root element name, such as
     * joint, link or rigid-body, so mixed children share one list in document order.
     */
    @XmlElementRef
    List<Element2> elements;

    /**
     * Prints both arrays with Arrays.toString and the children through getElements.
     */
    @Override
    public String toString() {
        return "HrdfFormat.RigidBodyOutput(outputRot=" + Arrays.toString( getOutputRot() )
                + ", outputTrans=" + Arrays.toString( getOutputTrans() )
                + ", elements=" + getElements() + ")";
    }

}

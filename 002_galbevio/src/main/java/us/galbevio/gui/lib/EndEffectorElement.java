/*
 * Binds an <end-effector> XML element that gives a connector type and an optional output pose as
 * rotation and translation attributes. Each pose attribute is turned into a double array by its
 * own adapter.
 */
package us.galbevio.gui.lib;

import java.util.Arrays;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import lombok.Data;
import lombok.EqualsAndHashCode;

@XmlRootElement(name = "end-effector")
@XmlAccessorType(XmlAccessType.NONE)
@Data
@EqualsAndHashCode(callSuper = false)
public class EndEffectorElement extends OverrideableElement {
    /**
     * The initializer leaves Custom in place when the attribute is absent, since binding assigns
     * only the attributes that appear.
     */
    @XmlAttribute(name = "type")
    ConnectorType type = ConnectorType.Custom;

    /**
     * Stays null when output_rot is absent; RotationMatrixAdapter turns the attribute text into
     * the array.
     */
    @XmlJavaTypeAdapter(RotationMatrixAdapter.class)
    @XmlAttribute(name = "output_rot")
    double[] outputRot;

    @XmlJavaTypeAdapter(VectorAdapter.class)
    @XmlAttribute(name = "output_trans")
    double[] outputTrans;

    @Override
    public String toString() {
        // Arrays.toString prints "null" for an absent pose array, so this works on elements that
        // give only some attributes.
        return "HrdfFormat.EndEffectorElement(type=" + getType()
                + ", outputRot=" + Arrays.toString(getOutputRot())
                + ", outputTrans=" + Arrays.toString(getOutputTrans()) + ")";
    }

}

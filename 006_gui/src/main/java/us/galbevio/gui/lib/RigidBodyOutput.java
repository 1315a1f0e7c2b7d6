/*
 * Output node holding a rotation, a translation and nested robot elements, bound the same way as
 * the robot root: JAXB for attributes and element references, Jackson's any-setter for unknown
 * JSON properties.
 */
package us.galbevio.gui.lib;

import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@XmlRootElement(name = "output")
@XmlAccessorType(XmlAccessType.NONE)
@NoArgsConstructor
public class RigidBodyOutput {

  /**
   * XML attribute rot is held as outputRot and converted by RotationMatrixAdapter.
   */
  @XmlAttribute(name = "rot")
  @XmlJavaTypeAdapter(RotationMatrixAdapter.class)
  double[] outputRot;

  @XmlAttribute(name = "trans")
  @XmlJavaTypeAdapter(VectorAdapter.class)
  double[] outputTrans;

  @XmlElementRef
  List<RobotElement> elements;

  /**
   * Returns an immutable empty list when none were set, so toString prints [] instead of null.
   */
  public List<RobotElement> getElements() {
    if (elements == null) {
      return Collections.emptyList();
    } else {
      return elements;
    }
  }

  @JsonAnySetter
  public void handleUnknown(String name, JsonNode node) {
    if (this.elements == null) {
      this.elements = new ArrayList<>();
    }
    this.elements.add(RobotElementFactory.getElement(name, node));
  }

  @Override
  public String toString() {
    return "HrdfFormat.RigidBodyOutput(outputRot=" + Arrays.toString(getOutputRot())
        + ", outputTrans=" + Arrays.toString(getOutputTrans())
        + ", elements=" + getElements() + ")";
  }

}

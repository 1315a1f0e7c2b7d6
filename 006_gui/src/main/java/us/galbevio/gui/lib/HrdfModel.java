/*
 * Root of the robot description. JAXB maps the annotated attributes and the element list, and
 * Jackson routes every unrecognized JSON property through handleUnknown into a RobotElement.
 * Lombok @Data supplies accessors, but getElements and toString here replace the generated
 * versions.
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
@XmlRootElement(name = "robot")
@XmlAccessorType(XmlAccessType.NONE)
@NoArgsConstructor
public class HrdfModel {

  /**
   * With XmlAccessType.NONE only annotated fields are bound; version defaults to 1.0.0 when the
   * attribute is absent.
   */
  @XmlAttribute(name = "version")
  String version = "1.0.0";

  @XmlAttribute(name = "description")
  String description;

  @XmlAttribute(name = "rot")
  @XmlJavaTypeAdapter(RotationMatrixAdapter.class)
  double[] rot;

  @XmlAttribute(name = "trans")
  @XmlJavaTypeAdapter(VectorAdapter.class)
  double[] trans;

  @XmlElementRef()
  List<RobotElement> elements;

  /**
   * Never returns null; a missing list yields an immutable empty list, so callers must not add to
   * the result.
   */
  public List<RobotElement> getElements() {
    if(elements == null){
      return Collections.emptyList();
    } else {
      return elements;
    }
  }

  @JsonAnySetter
  public void handleUnknown(String name, JsonNode node) {
    if(this.elements == null){
      this.elements = new ArrayList<>();
    }
    this.elements.add(RobotElementFactory.getElement(name, node));
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("Robot(");
    sb.append("version=").append(version).append(", ");
    sb.append("description=").append(description).append(", ");
    sb.append("trans=").append(Arrays.toString(trans)).append(", ");
    sb.append("rot=").append(Arrays.toString(rot));
    sb.append("){");
    // Each element goes on its own line indented two spaces; with no list the output ends in "{}"
    // followed by a newline.
    if(elements != null){
      sb.append("\n");
      for (RobotElement element : elements) {
        sb.append("  ").append(element.toString()).append("\n");
      }
    }
    sb.append("}\n");
    return sb.toString();
  }

}

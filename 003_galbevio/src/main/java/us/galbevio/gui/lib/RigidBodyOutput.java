/*
 * Holds one nested output of a rigid body: a rot and trans attribute pair plus child robot
 * elements, bound from XML through JAXB annotations and from JSON through Jackson, where any
 * unmapped property becomes a child element.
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

@Data
@XmlRootElement(name = "output")
@XmlAccessorType(XmlAccessType.NONE)
public class RigidBodyOutput {

    public List<RobotElement> getElements() {
        // Replaces the Lombok getter so callers get an empty list instead of null when no children
        // were bound.
        return elements == null ? Collections.emptyList() : elements;
    }

    // Unknown JSON properties are parsed as nested robot elements
    @JsonAnySetter
    public void handleUnknown(final String key, final JsonNode value) {
        // The list is created on the first unknown property, so an output with none keeps elements
        // null.
        if (elements == null) elements = new ArrayList<>();
        elements.add(afw.access$8100(key, value));
    }

    @XmlJavaTypeAdapter(agw.class)
    @XmlAttribute(name = "rot")
    double[] outputRot;
    @XmlJavaTypeAdapter(aha.class)
    @XmlAttribute(name = "trans")
    double[] outputTrans;
    @XmlElementRef
    List<RobotElement> elements;

    @Override
    public String toString() {
        return "HrdfFormat.RigidBodyOutput(outputRot=" + Arrays.toString(getOutputRot())
                + ", outputTrans=" + Arrays.toString(getOutputTrans())
                + ", elements=" + getElements() + ")";
    }

}

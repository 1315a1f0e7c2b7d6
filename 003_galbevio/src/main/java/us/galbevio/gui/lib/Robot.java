/*
 * Root of a robot description, binding version, description, rot, trans and child elements from
 * XML, with JSON properties Jackson cannot map turned into elements by handleUnknown.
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
@XmlRootElement(name = "robot")
@XmlAccessorType(XmlAccessType.NONE)
public class Robot {

    public List<RobotElement> getElements() {
        // An unset list reads as an empty list, so callers such as the validator can iterate
        // without a null check.
        return elements == null ? Collections.emptyList() : elements;
    }

    // Unknown JSON properties are parsed as robot elements
    @JsonAnySetter
    public void handleUnknown(final String key, final JsonNode value) {
        if (elements == null) elements = new ArrayList<>();
        elements.add(afw.access$8100(key, value));
    }

    @XmlAttribute
    String version = "1.0.0";
    @XmlAttribute
    String description;
    @XmlJavaTypeAdapter(agw.class)
    @XmlAttribute
    double[] rot;
    @XmlJavaTypeAdapter(aha.class)
    @XmlAttribute
    double[] trans;
    @XmlElementRef
    List<RobotElement> elements;

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("Robot(");
        b.append("version=").append(version).append(", ");
        b.append("description=").append(description).append(", ");
        b.append("trans=").append(Arrays.toString(trans)).append(", ");
        b.append("rot=").append(Arrays.toString(rot));
        b.append("){");
        // Each element goes on its own line indented two spaces; with no list the text ends "){}"
        // followed by a newline.
        if (elements != null) {
            for (RobotElement element : elements)
                b.append("\n").append("  ").append(element.toString());
            b.append("\n");
        }
        b.append("}\n");
        return b.toString();
    }

}

/*
 * Mirrors one trace element; each attribute goes through its adapter, and a missing one leaves the
 * field's default.
 */
package us.galbevio.gui.lib;

import javafx.scene.paint.Color;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import lombok.Data;

/**
 * Intermediary class that represents an XML configuration file that can
 * be backed by the JAXB parser
 */
@XmlAccessorType(XmlAccessType.NONE)
@XmlRootElement(name = "trace")
@Data
public class XmlTrace {

    @XmlAttribute(name = "label")
    String label = "";

    /**
     * ConfiguredTraceSet appends non-empty units to the label in brackets.
     */
    @XmlAttribute(name = "units")
    String units = "";

    /**
     * ColorAdapter maps names or one-letter aliases; unknown names also give black.
     */
    @XmlAttribute(name = "color")
    @XmlJavaTypeAdapter(ColorAdapter.class)
    Color color = Color.BLACK;

    @XmlAttribute(name = "style")
    @XmlJavaTypeAdapter(LineStyleAdapter.class)
    LineStyle style = LineStyle.SOLID_LINE;

    /**
     * ValueAdapter compiles the attribute into a script function of previous and current feedback;
     * without it the trace plots NaN for every point.
     */
    @XmlAttribute(name = "value")
    @XmlJavaTypeAdapter(ValueAdapter.class)
    ValueComputer value = (p, c) -> Double.NaN; // no-op

    @Override
    public String toString() {
        return "XmlChartFormat.XmlTrace(label=" + getLabel() + ", units=" + getUnits() + ", color=" + getColor()
                + ", style=" + getStyle() + ", value=" + getValue() + ")";
    }

}

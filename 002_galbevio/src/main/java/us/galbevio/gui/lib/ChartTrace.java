/*
 * JAXB-mapped description of one chart trace, read from the attributes of a trace element. With
 * access type NONE only the annotated fields bind, and each adapter turns attribute text into a
 * color, a line style or a value formula. Attributes that are absent keep the defaults: empty
 * label and units, a solid black line, and a value function that always yields NaN.
 */
package us.galbevio.gui.lib;

import javafx.scene.paint.Color;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import lombok.Data;

@XmlAccessorType(XmlAccessType.NONE)
@XmlRootElement(name = "trace")
@Data
public class ChartTrace {

    @XmlAttribute(name = "label")
    String label = "";

    @XmlAttribute(name = "units")
    String units = "";

    @XmlAttribute(name = "color")
    @XmlJavaTypeAdapter(ColorAdapter.class)
    Color color = Color.BLACK;

    @XmlAttribute(name = "style")
    @XmlJavaTypeAdapter(LineStyleAdapter.class)
    LineStyle style = LineStyle.SOLID_LINE;

    @XmlAttribute(name = "value")
    @XmlJavaTypeAdapter(ValueFormulaAdapter.class)
    FeedbackValueFunction value = (request, feedback) -> Double.NaN;

    @Override
    public String toString() {
        return "XmlChartFormat.XmlTrace(label=" + getLabel() + ", units=" + getUnits() + ", color=" + getColor()
                + ", style=" + getStyle() + ", value=" + getValue() + ")";
    }

}

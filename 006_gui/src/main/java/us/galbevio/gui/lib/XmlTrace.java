/*
 * JAXB binding for one trace element: label, units, color read through ColorAdapter, line style
 * read through LineStyleAdapter, and the required value expression. When an attribute is absent,
 * color defaults to black and style to a solid line.
 */
package us.galbevio.gui.lib;

import javafx.scene.paint.Color;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import lombok.Data;

@XmlRootElement(name = "trace")
@XmlAccessorType(XmlAccessType.NONE)
@Data
public class XmlTrace {

    @XmlAttribute(name = "label")
    String label = "";

    @XmlAttribute(name = "units")
    String units = "";

    @XmlAttribute(name = "color")
    @XmlJavaTypeAdapter(ColorAdapter.class)
    Color color = Color.BLACK;

    @XmlAttribute(name = "style")
    @XmlJavaTypeAdapter(LineStyleAdapter.class)
    DataSetStyle style = DataSetStyle.SOLID_LINE;

    String value;
    ValueFunction func;

    /**
     * Parses the expression once while binding; ScopeChartModel then calls the stored func for
     * every sample to get this trace's y value.
     */
    @XmlAttribute(name = "value", required = true)
    public void setValue(String value) {
        this.value = value;
        this.func = ValueAdapter.parse(value);
    }

    public String getExpression() {
        return value;
    }

    @Override
    public String toString() {
        return "XmlChartFormat.XmlTrace(label=" + getLabel() + ", units=" + getUnits() + ", color=" + getColor()
                + ", style=" + getStyle() + ", value=" + getValue() + ", func=" + getFunc() + ")";
    }

}

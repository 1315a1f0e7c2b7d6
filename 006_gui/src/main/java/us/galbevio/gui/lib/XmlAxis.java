/*
 * JAXB binding for the optional axis_x element, holding the x label, the units and the required
 * value expression. Only annotated members are bound. setValue parses the expression into func as
 * it stores the text, so getExpression and getValue return the same raw text.
 */
package us.galbevio.gui.lib;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

import lombok.Data;

@XmlRootElement(name = "axis_x")
@XmlAccessorType(XmlAccessType.NONE)
@Data
public class XmlAxis {

    @XmlAttribute(name = "label")
    String label = "x";

    @XmlAttribute(name = "units")
    String units = "";

    String value;
    ValueComputer func;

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
        return "XmlChartFormat.XmlAxis(label=" + getLabel() + ", units=" + getUnits() + ", value=" + getValue()
                + ", func=" + getFunc() + ")";
    }

}

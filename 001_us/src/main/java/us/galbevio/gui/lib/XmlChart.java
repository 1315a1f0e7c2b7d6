/*
 * Mirrors a chart element of the XML file; with access type NONE only the annotated fields are
 * bound, and Lombok's Data supplies the accessors ConfiguredTraceSet reads.
 */
package us.galbevio.gui.lib;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import lombok.Data;

/**
 * Intermediary class that represents an XML configuration file that can
 * be backed by the JAXB parser
 */
@XmlAccessorType(XmlAccessType.NONE)
@XmlRootElement(name = "chart")
@Data
public class XmlChart {

    @XmlAttribute(name = "title")
    String title = "";

    /**
     * Without the attribute the bound stays 0; ConfiguredTraceSet passes min and max straight into
     * AxisRange.
     */
    @XmlAttribute(name = "min_range")
    double minRange = 0;

    @XmlAttribute(name = "max_range")
    double maxRange = 0;

    /**
     * RangePolicyAdapter converts the text; without the attribute the policy stays EXPANDING.
     */
    @XmlAttribute(name = "range_policy")
    @XmlJavaTypeAdapter(RangePolicyAdapter.class)
    RangePolicy rangePolicy = RangePolicy.EXPANDING;

    /**
     * Child elements are matched by XmlTrace's root element name trace, which is why
     * XmlChartReader passes XmlTrace to its binding.
     */
    @XmlElementRef
    List<XmlTrace> traces = new ArrayList<>();

    @Override
    public String toString() {
        return "XmlChartFormat.XmlChart(title=" + getTitle() + ", minRange=" + getMinRange() + ", maxRange="
                + getMaxRange() + ", rangePolicy=" + getRangePolicy() + ", traces=" + getTraces() + ")";
    }

}

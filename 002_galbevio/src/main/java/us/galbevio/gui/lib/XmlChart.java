/*
 * Maps a chart XML root element to a title, axis range limits, a range policy and a list of child
 * traces. The field initializers serve as defaults for absent attributes.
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
 * Used to create chart configurations in XML format.
 *
 */
@XmlAccessorType(XmlAccessType.NONE)
@Data
@XmlRootElement(name = "chart")
public class XmlChart {

    @XmlAttribute(name = "title")
    String title = "";

    @XmlAttribute(name = "min_range")
    double minRange = 0.0;

    @XmlAttribute(name = "max_range")
    double maxRange = 0.0;

    /**
     * Read through RangePolicyAdapter, and left as EXPANDING when the attribute is missing.
     */
    @XmlAttribute(name = "range_policy")
    @XmlJavaTypeAdapter(RangePolicyAdapter.class)
    RangePolicy rangePolicy = RangePolicy.EXPANDING;

    @XmlElementRef
    List<ChartTrace> traces = new ArrayList<>();

    /**
     * Written out by hand, using the Lombok getters.
     */
    @Override
    public String toString() {
        return "XmlChartFormat.XmlChart(title=" + getTitle() + ", minRange=" + getMinRange() + ", maxRange="
                + getMaxRange() + ", rangePolicy=" + getRangePolicy() + ", traces=" + getTraces() + ")";
    }

}

/*
 * JAXB binding for a chart element, where each field's initializer is the value kept when its
 * attribute is absent. A missing axis_x leaves axisX null, which ScopeChartModel reads as a
 * time-based x axis, and min_range and max_range stay NaN unless given. Traces are collected from
 * trace elements through XmlTrace's root element name. The range and policy attributes go through
 * DoubleAdapter and RangePolicyAdapter.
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

@XmlRootElement(name = "chart")
@XmlAccessorType(XmlAccessType.NONE)
@Data
public class XmlChart {

    @XmlAttribute(name = "title")
    String title = "";

    @XmlAttribute(name = "units")
    String units = "";

    @XmlAttribute(name = "polar", required = false)
    Boolean polarPlot = false;

    /**
     * This is the same 6000 fallback that ScopeChartModel applies when the value is null.
     */
    @XmlAttribute(name = "max_samples", required = false)
    Integer maxSamples = 6_000;

    @XmlAttribute(name = "min_range")
    @XmlJavaTypeAdapter(DoubleAdapter.class)
    Double minRange = Double.NaN;

    @XmlAttribute(name = "max_range")
    @XmlJavaTypeAdapter(DoubleAdapter.class)
    Double maxRange = Double.NaN;

    @XmlAttribute(name = "range_policy")
    @XmlJavaTypeAdapter(RangePolicyAdapter.class)
    RangePolicy rangePolicy = RangePolicy.EXPANDING;

    @XmlElementRef(required = false)
    XmlAxis axisX = null;

    @XmlElementRef
    List<XmlTrace> traces = new ArrayList<>();

    @Override
    public String toString() {
        return "XmlChartFormat.XmlChart(title=" + getTitle() + ", units=" + getUnits() + ", polarPlot=" + getPolarPlot()
                + ", maxSamples=" + getMaxSamples() + ", minRange=" + getMinRange() + ", maxRange=" + getMaxRange()
                + ", rangePolicy=" + getRangePolicy() + ", axisX=" + getAxisX() + ", traces=" + getTraces() + ")";
    }

}

package us.galbevio.gui.lib;

import lombok.Generated;

public class FocGainsXmlBuilder {
    @Generated public FocGainsXmlBuilder k(Double k) {
        this.k = k;
        return this;
    }
    @Generated public FocGainsXmlBuilder ki(Double ki) {
        this.ki = ki;
        return this;
    }
    @Generated public FocGainsXmlBuilder iClamp(Double iClamp) {
        this.iClamp = iClamp;
        return this;
    }
    @Generated public final FocGainsXml build() {
        return new FocGainsXml(this.k, this.ki, this.iClamp);
    }
    @Override
    @Generated public String toString() {
        return "MotorDriverFormat.FocGainsXml.FocGainsXmlBuilder(k=" + this.k + ", ki=" + this.ki + ", iClamp=" + this.iClamp + ")";
    }
    @Generated FocGainsXmlBuilder() {
    }
    @Generated private Double k;
    @Generated private Double ki;
    @Generated private Double iClamp;
}

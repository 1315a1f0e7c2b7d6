/*
 * Fluent builder for FocGainsXml. Each setter stores one nullable gain and returns the builder,
 * and build passes k, ki and iClamp positionally to the all-args constructor. Gains that are never
 * set stay null.
 */
package us.galbevio.gui.lib;

public class FocGainsXmlBuilder {
  private Double k;
  private Double ki;
  private Double iClamp;

  FocGainsXmlBuilder() {
  }

  public FocGainsXmlBuilder setK(Double k) {
    this.k = k;
    return this;
  }

  public FocGainsXmlBuilder setKi(Double ki) {
    this.ki = ki;
    return this;
  }

  public FocGainsXmlBuilder setIClamp(Double iClamp) {
    this.iClamp = iClamp;
    return this;
  }

  public final FocGainsXml build() {
    return new FocGainsXml(k, ki, iClamp);
  }

  public String toString() {
    return "MotorDriverFormat.FocGainsXml.FocGainsXmlBuilder(k=" + this.k + ", ki=" + this.ki + ", iClamp=" + this.iClamp + ")";
  }
}

/*
 * Fluent builder for GearTrainXml. Each setter stores one nullable value and returns the same
 * builder. Setters that are never called leave null fields.
 */
package us.galbevio.gui.lib;

public class GearTrainXmlBuilder {
    private Integer gearRatioNumerator;
    private Integer gearRatioDenominator;
    private Double efficiency;
    private Double maxOutputTorque;

    GearTrainXmlBuilder() {
    }

    public GearTrainXmlBuilder setGearRatioNumerator(Integer gearRatioNumerator) {
        this.gearRatioNumerator = gearRatioNumerator;
        return this;
    }

    public GearTrainXmlBuilder setGearRatioDenominator(Integer gearRatioDenominator) {
        this.gearRatioDenominator = gearRatioDenominator;
        return this;
    }

    public GearTrainXmlBuilder setEfficiency(Double efficiency) {
        this.efficiency = efficiency;
        return this;
    }

    public GearTrainXmlBuilder setMaxOutputTorque(Double maxOutputTorque) {
        this.maxOutputTorque = maxOutputTorque;
        return this;
    }

    /**
     * Passes numerator, denominator, efficiency and torque positionally, so this order must match
     * the field order of GearTrainXml.
     */
    public final GearTrainXml build() {
        return new GearTrainXml(gearRatioNumerator, gearRatioDenominator, efficiency, maxOutputTorque);
    }

    public String toString() {
        return "MotorDriverFormat.GearTrainXml.GearTrainXmlBuilder(gearRatioNumerator=" + this.gearRatioNumerator + ", gearRatioDenominator=" + this.gearRatioDenominator + ", efficiency=" + this.efficiency + ", maxOutputTorque=" + this.maxOutputTorque + ")";
    }
}

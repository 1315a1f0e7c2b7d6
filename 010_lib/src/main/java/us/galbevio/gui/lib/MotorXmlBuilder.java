/*
 * Accumulates the ten MotorXml fields one setter at a time and turns them into a MotorXml in
 * build(). Each setter stores its boxed argument and returns the same builder, so calls chain and
 * any may be skipped. Passing null clears a value set earlier. MotorXml.fromProtocol and
 * MotorXml.fromInfo fill it this way.
 */
package us.galbevio.gui.lib;

public class MotorXmlBuilder {
    private Integer polePairs;
    private Double speedConstant;
    private Double torqueConstant;
    private Double maxMotorSpeed;
    private Double windingResistance;
    private Double windingInductance;
    private Double maxWindingCurrent;
    private Double maxWindingTemperature;
    private Double torqueTempConstant;
    private Double velocityTempConstant;

    /**
     * Package-private; code outside the package gets an instance from MotorXml.builder().
     */
    MotorXmlBuilder() {
    }

    /**
     * Takes a boxed Integer, yet builder::setPolePairs still fits the IntConsumer that
     * OptionalInt.ifPresent expects in MotorXml.fromProtocol, through autoboxing.
     */
    public MotorXmlBuilder setPolePairs(Integer polePairs) {
        this.polePairs = polePairs;
        return this;
    }

    public MotorXmlBuilder setSpeedConstant(Double speedConstant) {
        this.speedConstant = speedConstant;
        return this;
    }

    public MotorXmlBuilder setTorqueConstant(Double torqueConstant) {
        this.torqueConstant = torqueConstant;
        return this;
    }

    public MotorXmlBuilder setMaxMotorSpeed(Double maxMotorSpeed) {
        this.maxMotorSpeed = maxMotorSpeed;
        return this;
    }

    public MotorXmlBuilder setWindingResistance(Double windingResistance) {
        this.windingResistance = windingResistance;
        return this;
    }

    public MotorXmlBuilder setWindingInductance(Double windingInductance) {
        this.windingInductance = windingInductance;
        return this;
    }

    public MotorXmlBuilder setMaxWindingCurrent(Double maxWindingCurrent) {
        this.maxWindingCurrent = maxWindingCurrent;
        return this;
    }

    public MotorXmlBuilder setMaxWindingTemperature(Double maxWindingTemperature) {
        this.maxWindingTemperature = maxWindingTemperature;
        return this;
    }

    public MotorXmlBuilder setTorqueTempConstant(Double torqueTempConstant) {
        this.torqueTempConstant = torqueTempConstant;
        return this;
    }

    public MotorXmlBuilder setVelocityTempConstant(Double velocityTempConstant) {
        this.velocityTempConstant = velocityTempConstant;
        return this;
    }

    /**
     * Arguments go by position to MotorXml's all-argument constructor, whose parameters follow
     * MotorXml's field declaration order. Both lists must stay in the same order. All but the
     * first are Double, so a swap would still compile and silently mix values. Each call builds a
     * new object, leaving the builder reusable.
     */
    public final MotorXml build() {
        return new MotorXml(this.polePairs, this.speedConstant, this.torqueConstant, this.maxMotorSpeed, this.windingResistance, this.windingInductance, this.maxWindingCurrent, this.maxWindingTemperature, this.torqueTempConstant, this.velocityTempConstant);
    }

    @Override
    public String toString() {
        // Reads the builder's own fields directly, so it shows the pending values without calling
        // build().
        return "MotorDriverFormat.MotorXml.MotorXmlBuilder(polePairs=" + this.polePairs + ", speedConstant=" + this.speedConstant + ", torqueConstant=" + this.torqueConstant + ", maxMotorSpeed=" + this.maxMotorSpeed + ", windingResistance=" + this.windingResistance + ", windingInductance=" + this.windingInductance + ", maxWindingCurrent=" + this.maxWindingCurrent + ", maxWindingTemperature=" + this.maxWindingTemperature + ", torqueTempConstant=" + this.torqueTempConstant + ", velocityTempConstant=" + this.velocityTempConstant + ")";
    }
}

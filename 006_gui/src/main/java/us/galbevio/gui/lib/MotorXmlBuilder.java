package us.galbevio.gui.lib;

import lombok.Generated;

@Generated
public class MotorXmlBuilder {
    @Generated
    private Integer polePairs;
    @Generated
    private Double speedConstant;
    @Generated
    private Double torqueConstant;
    @Generated
    private Double maxMotorSpeed;
    @Generated
    private Double windingResistance;
    @Generated
    private Double windingInductance;
    @Generated
    private Double maxWindingCurrent;
    @Generated
    private Double maxWindingTemperature;
    @Generated
    private Double torqueTempConstant;
    @Generated
    private Double velocityTempConstant;
    @Generated
    private Double rotorInertia;

    @Generated
    MotorXmlBuilder() {
    }

    @Generated
    public MotorXmlBuilder polePairs(Integer polePairs) {
        this.polePairs = polePairs;
        return this;
    }

    @Generated
    public MotorXmlBuilder speedConstant(Double speedConstant) {
        this.speedConstant = speedConstant;
        return this;
    }

    @Generated
    public MotorXmlBuilder torqueConstant(Double torqueConstant) {
        this.torqueConstant = torqueConstant;
        return this;
    }

    @Generated
    public MotorXmlBuilder maxMotorSpeed(Double maxMotorSpeed) {
        this.maxMotorSpeed = maxMotorSpeed;
        return this;
    }

    @Generated
    public MotorXmlBuilder windingResistance(Double windingResistance) {
        this.windingResistance = windingResistance;
        return this;
    }

    @Generated
    public MotorXmlBuilder windingInductance(Double windingInductance) {
        this.windingInductance = windingInductance;
        return this;
    }

    @Generated
    public MotorXmlBuilder maxWindingCurrent(Double maxWindingCurrent) {
        this.maxWindingCurrent = maxWindingCurrent;
        return this;
    }

    @Generated
    public MotorXmlBuilder maxWindingTemperature(Double maxWindingTemperature) {
        this.maxWindingTemperature = maxWindingTemperature;
        return this;
    }

    @Generated
    public MotorXmlBuilder torqueTempConstant(Double torqueTempConstant) {
        this.torqueTempConstant = torqueTempConstant;
        return this;
    }

    @Generated
    public MotorXmlBuilder velocityTempConstant(Double velocityTempConstant) {
        this.velocityTempConstant = velocityTempConstant;
        return this;
    }

    @Generated
    public MotorXmlBuilder rotorInertia(Double rotorInertia) {
        this.rotorInertia = rotorInertia;
        return this;
    }

    @Generated
    public final MotorXml build() {
        return new MotorXml(polePairs, speedConstant, torqueConstant, maxMotorSpeed, windingResistance, windingInductance, maxWindingCurrent, maxWindingTemperature, torqueTempConstant, velocityTempConstant, rotorInertia);
    }

    @Override
    @Generated
    public String toString() {
        return "MotorDriverFormat.MotorXml.MotorXmlBuilder(polePairs=" + this.polePairs + ", speedConstant=" + this.speedConstant + ", torqueConstant=" + this.torqueConstant + ", maxMotorSpeed=" + this.maxMotorSpeed + ", windingResistance=" + this.windingResistance + ", windingInductance=" + this.windingInductance + ", maxWindingCurrent=" + this.maxWindingCurrent + ", maxWindingTemperature=" + this.maxWindingTemperature + ", torqueTempConstant=" + this.torqueTempConstant + ", velocityTempConstant=" + this.velocityTempConstant + ", rotorInertia=" + this.rotorInertia + ")";
    }
}

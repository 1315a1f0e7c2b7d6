package us.galbevio.gui.lib;

import lombok.Generated;

@Generated
public class ThermalModelXmlBuilder {
  @Generated
  private Double housingThermalResistance;
  @Generated
  private Double windingThermalResistance;
  @Generated
  private Double housingThermalTimeConst;
  @Generated
  private Double windingThermalTimeConst;
  @Generated
  private TemperatureSource temperatureSource;
  @Generated
  private Double userValue;
  @Generated
  private Double modelStartPercentage;

  @Generated
  ThermalModelXmlBuilder() {
  }

  @Generated
  public ThermalModelXmlBuilder housingThermalResistance(Double housingThermalResistance) {
    this.housingThermalResistance = housingThermalResistance;
    return this;
  }

  @Generated
  public ThermalModelXmlBuilder windingThermalResistance(Double windingThermalResistance) {
    this.windingThermalResistance = windingThermalResistance;
    return this;
  }

  @Generated
  public ThermalModelXmlBuilder housingThermalTimeConst(Double housingThermalTimeConst) {
    this.housingThermalTimeConst = housingThermalTimeConst;
    return this;
  }

  @Generated
  public ThermalModelXmlBuilder windingThermalTimeConst(Double windingThermalTimeConst) {
    this.windingThermalTimeConst = windingThermalTimeConst;
    return this;
  }

  @Generated
  public ThermalModelXmlBuilder temperatureSource(TemperatureSource temperatureSource) {
    this.temperatureSource = temperatureSource;
    return this;
  }

  @Generated
  public ThermalModelXmlBuilder userValue(Double userValue) {
    this.userValue = userValue;
    return this;
  }

  @Generated
  public ThermalModelXmlBuilder modelStartPercentage(Double modelStartPercentage) {
    this.modelStartPercentage = modelStartPercentage;
    return this;
  }

  @Generated
  public final ThermalModelXml build() {
    return new ThermalModelXml(this.housingThermalResistance, this.windingThermalResistance, this.housingThermalTimeConst, this.windingThermalTimeConst, this.temperatureSource, this.userValue, this.modelStartPercentage);
  }

  @Generated
  public String toString() {
    return "MotorDriverFormat.ThermalModelXml.ThermalModelXmlBuilder(housingThermalResistance=" + this.housingThermalResistance + ", windingThermalResistance=" + this.windingThermalResistance + ", housingThermalTimeConst=" + this.housingThermalTimeConst + ", windingThermalTimeConst=" + this.windingThermalTimeConst + ", temperatureSource=" + this.temperatureSource + ", userValue=" + this.userValue + ", modelStartPercentage=" + this.modelStartPercentage + ")";
  }
}

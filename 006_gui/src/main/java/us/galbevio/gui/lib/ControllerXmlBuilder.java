package us.galbevio.gui.lib;

import lombok.Generated;

@Generated
public class ControllerXmlBuilder {
  @Generated
  private ControlModeProto controlMode;

  @Generated
  private FocGainsXml iqGains;

  @Generated
  private FocGainsXml idGains;

  @Generated
  private Double overmodulation;

  @Generated
  private Double slewRateVoltage;

  @Generated
  private Double slewRateCurrent;

  @Generated
  ControllerXmlBuilder() {
  }

  @Generated
  public ControllerXmlBuilder controlMode(final ControlModeProto controlMode) {
    this.controlMode = controlMode;
    return this;
  }

  @Generated
  public ControllerXmlBuilder iqGains(final FocGainsXml iqGains) {
    this.iqGains = iqGains;
    return this;
  }

  @Generated
  public ControllerXmlBuilder idGains(final FocGainsXml idGains) {
    this.idGains = idGains;
    return this;
  }

  @Generated
  public ControllerXmlBuilder overmodulation(final Double overmodulation) {
    this.overmodulation = overmodulation;
    return this;
  }

  @Generated
  public ControllerXmlBuilder slewRateVoltage(final Double slewRateVoltage) {
    this.slewRateVoltage = slewRateVoltage;
    return this;
  }

  @Generated
  public ControllerXmlBuilder slewRateCurrent(final Double slewRateCurrent) {
    this.slewRateCurrent = slewRateCurrent;
    return this;
  }

  @Generated
  public final ControllerXml build() {
    return new ControllerXml(controlMode, iqGains, idGains, overmodulation, slewRateVoltage, slewRateCurrent);
  }

  @Override
  @Generated
  public String toString() {
    return "MotorDriverFormat.ControllerXml.ControllerXmlBuilder(controlMode=" + this.controlMode + ", iqGains=" + this.iqGains + ", idGains=" + this.idGains + ", overmodulation=" + this.overmodulation + ", slewRateVoltage=" + this.slewRateVoltage + ", slewRateCurrent=" + this.slewRateCurrent + ")";
  }
}

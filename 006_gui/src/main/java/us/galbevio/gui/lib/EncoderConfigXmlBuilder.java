package us.galbevio.gui.lib;

import lombok.Generated;

@Generated
public class EncoderConfigXmlBuilder {
  @Generated
  private MotorEncoderType encoderType;

  @Generated
  private CalibrationType calibrationType;

  @Generated
  private Direction direction;

  @Generated
  private Boolean absolute;

  @Generated
  private Double ticksPerRevolution;

  @Generated
  private Double positionFilterSize;

  @Generated
  private Double velocityFilterSize;

  @Generated
  private Double calibrationOffset;

  @Generated
  EncoderConfigXmlBuilder() {
  }

  @Generated
  public EncoderConfigXmlBuilder encoderType(final MotorEncoderType encoderType) {
    this.encoderType = encoderType;
    return this;
  }

  @Generated
  public EncoderConfigXmlBuilder calibrationType(final CalibrationType calibrationType) {
    this.calibrationType = calibrationType;
    return this;
  }

  @Generated
  public EncoderConfigXmlBuilder direction(final Direction direction) {
    this.direction = direction;
    return this;
  }

  @Generated
  public EncoderConfigXmlBuilder absolute(final Boolean absolute) {
    this.absolute = absolute;
    return this;
  }

  @Generated
  public EncoderConfigXmlBuilder ticksPerRevolution(final Double ticksPerRevolution) {
    this.ticksPerRevolution = ticksPerRevolution;
    return this;
  }

  @Generated
  public EncoderConfigXmlBuilder positionFilterSize(final Double positionFilterSize) {
    this.positionFilterSize = positionFilterSize;
    return this;
  }

  @Generated
  public EncoderConfigXmlBuilder velocityFilterSize(final Double velocityFilterSize) {
    this.velocityFilterSize = velocityFilterSize;
    return this;
  }

  @Generated
  public EncoderConfigXmlBuilder calibrationOffset(final Double calibrationOffset) {
    this.calibrationOffset = calibrationOffset;
    return this;
  }

  @Generated
  public final EncoderConfigXml build() {
    return new EncoderConfigXml(encoderType, calibrationType, direction, absolute, ticksPerRevolution, positionFilterSize, velocityFilterSize, calibrationOffset);
  }

  @Override
  @Generated
  public String toString() {
    return "MotorDriverFormat.EncoderConfigXml.EncoderConfigXmlBuilder(encoderType=" + this.encoderType + ", calibrationType=" + this.calibrationType + ", direction=" + this.direction + ", absolute=" + this.absolute + ", ticksPerRevolution=" + this.ticksPerRevolution + ", positionFilterSize=" + this.positionFilterSize + ", velocityFilterSize=" + this.velocityFilterSize + ", calibrationOffset=" + this.calibrationOffset + ")";
  }
}

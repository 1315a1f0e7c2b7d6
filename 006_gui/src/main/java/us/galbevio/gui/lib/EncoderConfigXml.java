package us.galbevio.gui.lib;

import java.util.Objects;
import java.util.Optional;
import java.util.OptionalDouble;
import java.util.OptionalInt;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import lombok.AllArgsConstructor;
import lombok.Generated;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@XmlRootElement(name = "encoder")
@XmlType(propOrder = {})
@XmlAccessorType(value = XmlAccessType.NONE)
public class EncoderConfigXml {

    @XmlAttribute(name = "type")
    @XmlJavaTypeAdapter(EncoderTypeAdapter.class)
    MotorEncoderType encoderType;

    @XmlAttribute(name = "calibration_type")
    @XmlJavaTypeAdapter(CalibrationTypeAdapter.class)
    CalibrationType calibrationType;

    @XmlAttribute(name = "direction")
    @XmlJavaTypeAdapter(DirectionAdapter.class)
    Direction direction;

    @XmlAttribute(name = "absolute")
    Boolean absolute;

    @XmlAttribute(name = "ticks_per_revolution")
    @XmlJavaTypeAdapter(DoubleAdapter.class)
    Double ticksPerRevolution;

    @XmlAttribute(name = "position_filter_size")
    @XmlJavaTypeAdapter(DoubleAdapter.class)
    Double positionFilterSize;

    @XmlAttribute(name = "velocity_filter_size")
    @XmlJavaTypeAdapter(DoubleAdapter.class)
    Double velocityFilterSize;

    @XmlAttribute(name = "calibration_offset")
    @XmlJavaTypeAdapter(DoubleAdapter.class)
    Double calibrationOffset;

    public void toProtocol(EncoderProto proto) {
        ValueConsumers.ifPresent(encoderType, proto::setEncoderType);
        ValueConsumers.ifPresent(calibrationType, proto::setCalibrationType);
        ValueConsumers.ifPresent(direction, proto::setDirection);
        ValueConsumers.ifPresent(absolute, proto::setAbsolute);
        ValueConsumers.ifPresentIntFromDouble(ticksPerRevolution, proto::setTicksPerRevolution);
        ValueConsumers.ifPresentIntFromDouble(positionFilterSize, proto::setPositionFilterSize);
        ValueConsumers.ifPresentIntFromDouble(velocityFilterSize, proto::setVelocityFilterSize);
        ValueConsumers.ifPresentFloat(calibrationOffset, (FloatConsumer) proto::setCalibrationOffset);
    }

    public static EncoderConfigXml fromProtocol(final EncoderProto proto) {
        final EncoderConfigXmlBuilder builder = builder();
        (proto.hasEncoderType() ? Optional.of(proto.getEncoderType()) : Optional.<MotorEncoderType>empty()).ifPresent(builder::encoderType);
        (proto.hasCalibrationType() ? Optional.of(proto.getCalibrationType()) : Optional.<CalibrationType>empty()).ifPresent(builder::calibrationType);
        (proto.hasDirection() ? Optional.of(proto.getDirection()) : Optional.<Direction>empty()).ifPresent(builder::direction);
        (proto.hasAbsolute() ? Optional.of(Boolean.valueOf(proto.absolute)) : Optional.<Boolean>empty()).ifPresent(builder::absolute);
        (proto.hasTicksPerRevolution() ? OptionalInt.of(proto.ticksPerRevolution) : OptionalInt.empty()).ifPresent(t -> builder.ticksPerRevolution(Double.valueOf(t)));
        (proto.hasPositionFilterSize() ? OptionalInt.of(proto.positionFilterSize) : OptionalInt.empty()).ifPresent(t -> builder.positionFilterSize((double) t));
        (proto.hasVelocityFilterSize() ? OptionalInt.of(proto.velocityFilterSize) : OptionalInt.empty()).ifPresent(t -> builder.velocityFilterSize((double) t));
        (proto.hasCalibrationOffset() ? OptionalDouble.of(proto.calibrationOffset) : OptionalDouble.empty()).ifPresent(builder::calibrationOffset);
        return builder.build();
    }

    public static EncoderConfigXml fromInfo(EncoderConfigInfo info) {
        final EncoderConfigXmlBuilder builder = builder();
        ValueConsumers.copyEncoderType(info.getEncoderType(), builder::encoderType);
        ValueConsumers.copyCalibrationType(info.getCalibrationType(), builder::calibrationType);
        ValueConsumers.copyDirection(info.getDirection(), builder::direction);
        ValueConsumers.copyBoolean(info.getAbsolute(), builder::absolute);
        ValueConsumers.copyNumber(info.getTicksPerRevolution(), builder::ticksPerRevolution);
        ValueConsumers.copyNumber(info.getPositionFilterSize(), builder::positionFilterSize);
        ValueConsumers.copyNumber(info.getVelocityFilterSize(), builder::velocityFilterSize);
        ValueConsumers.copyNumber(info.getCalibrationOffset(), builder::calibrationOffset);
        return builder.build();
    }

    @Generated
    public static EncoderConfigXmlBuilder builder() {
        return new EncoderConfigXmlBuilder();
    }

    @Override
    @Generated
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof EncoderConfigXml)) return false;
        final EncoderConfigXml other = (EncoderConfigXml) o;
        if (!other.canEqual(this)) return false;
        if (!Objects.equals(getAbsolute(), other.getAbsolute())) return false;
        if (!Objects.equals(getTicksPerRevolution(), other.getTicksPerRevolution())) return false;
        if (!Objects.equals(getPositionFilterSize(), other.getPositionFilterSize())) return false;
        if (!Objects.equals(getVelocityFilterSize(), other.getVelocityFilterSize())) return false;
        if (!Objects.equals(getCalibrationOffset(), other.getCalibrationOffset())) return false;
        if (!Objects.equals(getEncoderType(), other.getEncoderType())) return false;
        if (!Objects.equals(getCalibrationType(), other.getCalibrationType())) return false;
        if (!Objects.equals(getDirection(), other.getDirection())) return false;
        return true;
    }

    @Generated
    protected boolean canEqual(final Object other) {
        return other instanceof EncoderConfigXml;
    }

    @Override
    @Generated
    public int hashCode() {
        int result = 1;
        result = result * 59 + (getAbsolute() == null ? 43 : getAbsolute().hashCode());
        result = result * 59 + (getTicksPerRevolution() == null ? 43 : getTicksPerRevolution().hashCode());
        result = result * 59 + (getPositionFilterSize() == null ? 43 : getPositionFilterSize().hashCode());
        result = result * 59 + (getVelocityFilterSize() == null ? 43 : getVelocityFilterSize().hashCode());
        result = result * 59 + (getCalibrationOffset() == null ? 43 : getCalibrationOffset().hashCode());
        result = result * 59 + (getEncoderType() == null ? 43 : getEncoderType().hashCode());
        result = result * 59 + (getCalibrationType() == null ? 43 : getCalibrationType().hashCode());
        result = result * 59 + (getDirection() == null ? 43 : getDirection().hashCode());
        return result;
    }

    @Override
    @Generated
    public String toString() {
        return "MotorDriverFormat.EncoderConfigXml(encoderType=" + getEncoderType() + ", calibrationType=" + getCalibrationType() + ", direction=" + getDirection() + ", absolute=" + getAbsolute() + ", ticksPerRevolution=" + getTicksPerRevolution() + ", positionFilterSize=" + getPositionFilterSize() + ", velocityFilterSize=" + getVelocityFilterSize() + ", calibrationOffset=" + getCalibrationOffset() + ")";
    }

}

package us.galbevio.gui.lib;

import java.util.Objects;
import java.util.Optional;
import java.util.OptionalDouble;
import java.util.OptionalInt;
import java.util.function.IntConsumer;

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
    EncoderType encoderType;

    @XmlAttribute(name = "calibration_type")
    @XmlJavaTypeAdapter(CalibrationTypeAdapter.class)
    CalibrationType calibrationType;

    @XmlAttribute(name = "direction")
    @XmlJavaTypeAdapter(DirectionAdapter.class)
    Direction direction;

    @XmlAttribute(name = "absolute")
    Boolean absolute;

    @XmlAttribute(name = "ticks_per_revolution")
    @XmlJavaTypeAdapter(DoubleAdapter2.class)
    Double ticksPerRevolution;

    @XmlAttribute(name = "position_filter_size")
    @XmlJavaTypeAdapter(DoubleAdapter2.class)
    Double positionFilterSize;

    @XmlAttribute(name = "velocity_filter_size")
    @XmlJavaTypeAdapter(DoubleAdapter2.class)
    Double velocityFilterSize;

    @XmlAttribute(name = "calibration_offset")
    @XmlJavaTypeAdapter(DoubleAdapter2.class)
    Double calibrationOffset;

    public void toProtocol(EncoderProto proto) {
        MotorDriverFormat.ifPresent(encoderType, proto::setEncoderType);
        MotorDriverFormat.ifPresent(calibrationType, proto::setCalibrationType);
        MotorDriverFormat.ifPresent(direction, proto::setDirection);
        MotorDriverFormat.ifPresent(absolute, proto::setAbsolute);
        MotorDriverFormat.ifPresentIntFromDouble(ticksPerRevolution, (IntConsumer) proto::setTicksPerRevolution);
        MotorDriverFormat.ifPresentIntFromDouble(positionFilterSize, (IntConsumer) proto::setPositionFilterSize);
        MotorDriverFormat.ifPresentIntFromDouble(velocityFilterSize, (IntConsumer) proto::setVelocityFilterSize);
        MotorDriverFormat.ifPresentFloat(calibrationOffset, (FloatConsumer) proto::setCalibrationOffset);
    }

    public static EncoderConfigXml fromProtocol(final EncoderProto proto) {
        final EncoderConfigXmlBuilder builder = builder();
        (proto.hasEncoderType() ? Optional.of(proto.getEncoderType()) : Optional.<EncoderType>empty()).ifPresent(builder::encoderType);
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
        MotorDriverFormat.copyEncoderType(info.getEncoderType(), builder::encoderType);
        MotorDriverFormat.copyCalibrationType(info.getCalibrationType(), builder::calibrationType);
        MotorDriverFormat.copyDirection(info.getDirection(), builder::direction);
        MotorDriverFormat.copyBoolean(info.getAbsolute(), builder::absolute);
        MotorDriverFormat.copyNumber(info.getTicksPerRevolution(), builder::ticksPerRevolution);
        MotorDriverFormat.copyNumber(info.getPositionFilterSize(), builder::positionFilterSize);
        MotorDriverFormat.copyNumber(info.getVelocityFilterSize(), builder::velocityFilterSize);
        MotorDriverFormat.copyNumber(info.getCalibrationOffset(), builder::calibrationOffset);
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

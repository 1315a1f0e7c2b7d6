/*
 * Holds one encoder's settings as the JAXB-bound encoder element, every setting an optional
 * attribute, and converts them to and from two other forms. toProtocol writes the set fields into
 * an existing ProtocolEncoderConfig, fromProtocol builds a new instance from one, and fromInfo
 * builds one from an EncoderConfigInfo through ProtoMappers. Both factories go through
 * EncoderConfigXmlBuilder, whose build feeds the Lombok all-arguments constructor in field order.
 */
package us.galbevio.gui.lib;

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
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Lombok supplies the accessors, the no-argument constructor JAXB needs to unmarshal, and the
 * eight-argument constructor that EncoderConfigXmlBuilder.build calls positionally, so reordering
 * or adding fields means changing build too. With XmlAccessType.NONE only annotated fields are
 * bound, and the empty propOrder leaves order unconstrained.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@XmlRootElement(name = "encoder")
@XmlType(propOrder = {})
@XmlAccessorType(XmlAccessType.NONE)
public class EncoderConfigXml {

    // Fields use nullable wrapper types so an attribute absent from the XML stays null and is
    // distinguishable from a set value.
    @XmlJavaTypeAdapter(value = EncoderTypeAdapter.class)
    @XmlAttribute(name = "type")
    EncoderType encoderType;
    @XmlJavaTypeAdapter(value = CalibrationTypeAdapter.class)
    @XmlAttribute(name = "calibration_type")
    CalibrationType calibrationType;
    @XmlJavaTypeAdapter(value = DirectionAdapter.class)
    @XmlAttribute(name = "direction")
    Direction direction;
    @XmlAttribute(name = "absolute")
    Boolean absolute;

    // The three size fields are Double here but int in the protocol: toProtocol passes them to
    // IntConsumer setters and fromProtocol widens the int, so 4096 ticks reads back as 4096.0.
    @XmlJavaTypeAdapter(value = DoubleAdapter.class)
    @XmlAttribute(name = "ticks_per_revolution")
    Double ticksPerRevolution;
    @XmlJavaTypeAdapter(value = DoubleAdapter.class)
    @XmlAttribute(name = "position_filter_size")
    Double positionFilterSize;
    @XmlJavaTypeAdapter(value = DoubleAdapter.class)
    @XmlAttribute(name = "velocity_filter_size")
    Double velocityFilterSize;

    // Goes out through a FloatConsumer setter and comes back as a double via OptionalDouble.
    @XmlJavaTypeAdapter(value = DoubleAdapter.class)
    @XmlAttribute(name = "calibration_offset")
    Double calibrationOffset;

    // Fills a caller-owned message instead of returning one, which lets EncodersXml write into the
    // nested messages it gets from getMutable accessors.
    public void toProtocol(ProtocolEncoderConfig protocol) {
        ProtoMappers.copyIfSet(encoderType, protocol::setEncoderType);
        ProtoMappers.copyIfSet(calibrationType, protocol::setCalibrationType);
        ProtoMappers.copyIfSet(direction, protocol::setDirection);
        ProtoMappers.copyIfSet(absolute, protocol::setAbsolute);
        // the casts select the matching copyIfSet overload for the numeric setters
        ProtoMappers.copyIfSet(ticksPerRevolution, (IntConsumer) protocol::setTicksPerRevolution);
        ProtoMappers.copyIfSet(positionFilterSize, (IntConsumer) protocol::setPositionFilterSize);
        ProtoMappers.copyIfSet(velocityFilterSize, (IntConsumer) protocol::setVelocityFilterSize);
        ProtoMappers.copyIfSet(calibrationOffset, (FloatConsumer) protocol::setCalibrationOffset);
    }

    // Each has-check yields a present or empty Optional, and ifPresent calls the builder only for
    // set fields; a message with only direction set gives an instance whose other seven fields are
    // null.
    public static EncoderConfigXml fromProtocol(ProtocolEncoderConfig protocol) {
        EncoderConfigXmlBuilder builder = EncoderConfigXml.builder();
        (protocol.hasEncoderType() ? Optional.of(protocol.getEncoderType()) : Optional.<EncoderType>empty())
                .ifPresent(builder::encoderType);
        (protocol.hasCalibrationType() ? Optional.of(protocol.getCalibrationType()) : Optional.<CalibrationType>empty())
                .ifPresent(builder::calibrationType);
        (protocol.hasDirection() ? Optional.of(protocol.getDirection()) : Optional.<Direction>empty())
                .ifPresent(builder::direction);
        (protocol.hasAbsolute() ? Optional.of(Boolean.valueOf(protocol.absolute)) : Optional.<Boolean>empty())
                .ifPresent(builder::absolute);
        (protocol.hasTicksPerRevolution() ? OptionalInt.of(protocol.ticksPerRevolution) : OptionalInt.empty())
                .ifPresent(i -> builder.ticksPerRevolution((double) i));
        (protocol.hasPositionFilterSize() ? OptionalInt.of(protocol.positionFilterSize) : OptionalInt.empty())
                .ifPresent(i -> builder.positionFilterSize((double) i));
        (protocol.hasVelocityFilterSize() ? OptionalInt.of(protocol.velocityFilterSize) : OptionalInt.empty())
                .ifPresent(i -> builder.velocityFilterSize((double) i));
        (protocol.hasCalibrationOffset() ? OptionalDouble.of(protocol.calibrationOffset) : OptionalDouble.empty())
                .ifPresent(builder::calibrationOffset);
        return builder.build();
    }

    // Each ProtoMappers apply method receives the matching builder setter; info must be non-null
    // since every line dereferences it.
    public static EncoderConfigXml fromInfo(EncoderConfigInfo info) {
        EncoderConfigXmlBuilder builder = EncoderConfigXml.builder();
        ProtoMappers.applyEncoderType(info.getEncoderType(), builder::encoderType);
        ProtoMappers.applyCalibrationType(info.getCalibrationType(), builder::calibrationType);
        ProtoMappers.applyDirection(info.getDirection(), builder::direction);
        ProtoMappers.applyAbsolute(info.getAbsolute(), builder::absolute);
        ProtoMappers.applyDouble(info.getTicksPerRevolution(), builder::ticksPerRevolution);
        ProtoMappers.applyDouble(info.getPositionFilterSize(), builder::positionFilterSize);
        ProtoMappers.applyDouble(info.getVelocityFilterSize(), builder::velocityFilterSize);
        ProtoMappers.applyDouble(info.getCalibrationOffset(), builder::calibrationOffset);
        return builder.build();
    }

    public static EncoderConfigXmlBuilder builder() {
        return new EncoderConfigXmlBuilder();
    }

    @Override
    public String toString() {
        return "MotorDriverFormat.EncoderConfigXml(encoderType=" + getEncoderType() + ", calibrationType=" + getCalibrationType() + ", direction=" + getDirection() + ", absolute=" + getAbsolute() + ", ticksPerRevolution=" + getTicksPerRevolution() + ", positionFilterSize=" + getPositionFilterSize() + ", velocityFilterSize=" + getVelocityFilterSize() + ", calibrationOffset=" + getCalibrationOffset() + ")";
    }

}

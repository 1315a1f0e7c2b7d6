/*
 * Holds encoder port assignments and the torque source as attributes of the JAXB-bound encoders
 * element, plus up to five nested encoder configurations as child elements. toProtocol,
 * fromProtocol and fromInfo mirror those of EncoderConfigXml and call them for each nested child,
 * so a whole tree converts in one call. Both factories build through EncodersXmlBuilder.
 */
package us.galbevio.gui.lib;

import java.util.Optional;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * As in EncoderConfigXml, Lombok supplies accessors, the no-argument constructor JAXB needs and a
 * nine-argument constructor in field order; only annotated fields are bound and child order is
 * unconstrained.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@XmlRootElement(name = "encoders")
@XmlType(propOrder = {})
@XmlAccessorType(XmlAccessType.NONE)
public class EncodersXml {

    // The three port attributes share one adapter, and each field is null when its attribute is
    // absent.
    @XmlJavaTypeAdapter(value = EncoderPortAdapter.class)
    @XmlAttribute(name = "motor_encoder")
    EncoderPort motorEncoderPort;
    @XmlJavaTypeAdapter(value = EncoderPortAdapter.class)
    @XmlAttribute(name = "output_encoder")
    EncoderPort outputEncoderPort;
    @XmlJavaTypeAdapter(value = EncoderPortAdapter.class)
    @XmlAttribute(name = "deflection_encoder")
    EncoderPort deflectionEncoderPort;
    @XmlJavaTypeAdapter(value = TorqueSourceAdapter.class)
    @XmlAttribute(name = "torque_source")
    TorqueSource torqueSource;

    // Each nested config is null when its child element is missing from the XML.
    @XmlElement(name = "hall_switches")
    EncoderConfigXml hallSwitches;
    @XmlElement(name = "encoder_a1")
    EncoderConfigXml encoderA1;
    @XmlElement(name = "encoder_a2")
    EncoderConfigXml encoderA2;
    @XmlElement(name = "encoder_b1")
    EncoderConfigXml encoderB1;
    @XmlElement(name = "encoder_b2")
    EncoderConfigXml encoderB2;

    // Scalars go through copyIfSet; nested configs are written into the messages returned by the
    // getMutable accessors, which are called only for non-null children, so a child missing from
    // the XML leaves its sub-message untouched here.
    public void toProtocol(ProtocolEncoders protocol) {
        ProtoMappers.copyIfSet(motorEncoderPort, protocol::setMotorEncoder);
        ProtoMappers.copyIfSet(outputEncoderPort, protocol::setOutputEncoder);
        ProtoMappers.copyIfSet(deflectionEncoderPort, protocol::setDeflectionEncoder);
        ProtoMappers.copyIfSet(torqueSource, protocol::setTorqueSource);
        if (hallSwitches != null) hallSwitches.toProtocol(protocol.getMutableHallSwitches());
        if (encoderA1 != null) encoderA1.toProtocol(protocol.getMutableEncoderA1());
        if (encoderA2 != null) encoderA2.toProtocol(protocol.getMutableEncoderA2());
        if (encoderB1 != null) encoderB1.toProtocol(protocol.getMutableEncoderB1());
        if (encoderB2 != null) encoderB2.toProtocol(protocol.getMutableEncoderB2());
    }

    // Uses the same has-check pattern as EncoderConfigXml.fromProtocol; for nested configs the
    // Optional is mapped through EncoderConfigXml.fromProtocol before reaching the builder, so a
    // set sub-message becomes a converted child and an unset one leaves the child null. Nested
    // messages are read through fields, not getters.
    public static EncodersXml fromProtocol(ProtocolEncoders protocol) {
        EncodersXmlBuilder builder = EncodersXml.builder();
        (protocol.hasMotorEncoder() ? Optional.of(protocol.getMotorEncoder()) : Optional.<EncoderPort>empty()).ifPresent(builder::motorEncoderPort);
        (protocol.hasOutputEncoder() ? Optional.of(protocol.getOutputEncoder()) : Optional.<EncoderPort>empty()).ifPresent(builder::outputEncoderPort);
        (protocol.hasDeflectionEncoder() ? Optional.of(protocol.getDeflectionEncoder()) : Optional.<EncoderPort>empty()).ifPresent(builder::deflectionEncoderPort);
        (protocol.hasTorqueSource() ? Optional.of(protocol.getTorqueSource()) : Optional.<TorqueSource>empty()).ifPresent(builder::torqueSource);
        (protocol.hasHallSwitches() ? Optional.of(protocol.hallSwitches) : Optional.<ProtocolEncoderConfig>empty()).map(EncoderConfigXml::fromProtocol).ifPresent(builder::hallSwitches);
        (protocol.hasEncoderA1() ? Optional.of(protocol.encoderA1) : Optional.<ProtocolEncoderConfig>empty()).map(EncoderConfigXml::fromProtocol).ifPresent(builder::encoderA1);
        (protocol.hasEncoderA2() ? Optional.of(protocol.encoderA2) : Optional.<ProtocolEncoderConfig>empty()).map(EncoderConfigXml::fromProtocol).ifPresent(builder::encoderA2);
        (protocol.hasEncoderB1() ? Optional.of(protocol.encoderB1) : Optional.<ProtocolEncoderConfig>empty()).map(EncoderConfigXml::fromProtocol).ifPresent(builder::encoderB1);
        (protocol.hasEncoderB2() ? Optional.of(protocol.encoderB2) : Optional.<ProtocolEncoderConfig>empty()).map(EncoderConfigXml::fromProtocol).ifPresent(builder::encoderB2);
        return builder.build();
    }

    // Unlike fromProtocol, this always sets all five children, because EncoderConfigXml.fromInfo
    // returns a new instance even when its info sets nothing; a marshalled result therefore
    // contains every child element. Each child getter on info must return non-null, since
    // EncoderConfigXml.fromInfo dereferences its argument.
    public static EncodersXml fromInfo(EncodersInfo info) {
        EncodersXmlBuilder builder = EncodersXml.builder();
        ProtoMappers.applyEncoderPort(info.getMotorEncoder(), builder::motorEncoderPort);
        ProtoMappers.applyEncoderPort(info.getOutputEncoder(), builder::outputEncoderPort);
        ProtoMappers.applyEncoderPort(info.getDeflectionEncoder(), builder::deflectionEncoderPort);
        ProtoMappers.applyTorqueSource(info.getTorqueSource(), builder::torqueSource);
        builder.hallSwitches(EncoderConfigXml.fromInfo(info.getHallSwitches()));
        builder.encoderA1(EncoderConfigXml.fromInfo(info.getEncoderA1()));
        builder.encoderA2(EncoderConfigXml.fromInfo(info.getEncoderA2()));
        builder.encoderB1(EncoderConfigXml.fromInfo(info.getEncoderB1()));
        builder.encoderB2(EncoderConfigXml.fromInfo(info.getEncoderB2()));
        return builder.build();
    }

    public static EncodersXmlBuilder builder() {
        return new EncodersXmlBuilder();
    }

    @Override
    public String toString() {
        return "MotorDriverFormat.EncodersXml(motorEncoderPort=" + getMotorEncoderPort() + ", outputEncoderPort=" + getOutputEncoderPort() + ", deflectionEncoderPort=" + getDeflectionEncoderPort() + ", torqueSource=" + getTorqueSource() + ", hallSwitches=" + getHallSwitches() + ", encoderA1=" + getEncoderA1() + ", encoderA2=" + getEncoderA2() + ", encoderB1=" + getEncoderB1() + ", encoderB2=" + getEncoderB2() + ")";
    }

}

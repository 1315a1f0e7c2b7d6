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
import lombok.EqualsAndHashCode;
import lombok.Generated;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode
@XmlRootElement(name = "encoders")
@XmlType(propOrder = {})
@XmlAccessorType(XmlAccessType.NONE)
public class EncodersXml {

    public void toProtocol(EncodersMessage message) {

        ValueConsumers.ifPresentEncoderPort(motorEncoderPort, message::setMotorEncoderPort);
        ValueConsumers.ifPresentEncoderPort(outputEncoderPort, message::setOutputEncoderPort);
        ValueConsumers.ifPresentEncoderPort(deflectionEncoderPort, message::setDeflectionEncoderPort);
        ValueConsumers.ifPresentTorqueSource(torqueSource, message::setTorqueSource);

        if (hallSwitches != null) hallSwitches.toProtocol(message.mutableHallSwitches());
        if (encoderA1 != null) encoderA1.toProtocol(message.mutableEncoderA1());
        if (encoderA2 != null) encoderA2.toProtocol(message.mutableEncoderA2());
        if (encoderB1 != null) encoderB1.toProtocol(message.mutableEncoderB1());
        if (encoderB2 != null) encoderB2.toProtocol(message.mutableEncoderB2());

    }

    public static EncodersXml fromProtocol(EncodersMessage message) {
        EncodersXmlBuilder builder = EncodersXml.builder();

        (message.hasMotorEncoderPort() ? Optional.of(message.getMotorEncoderPort()) : Optional.<EncoderPort>empty())
                .ifPresent(builder::motorEncoderPort);

        (message.hasOutputEncoderPort() ? Optional.of(message.getOutputEncoderPort()) : Optional.<EncoderPort>empty())
                .ifPresent(builder::outputEncoderPort);

        (message.hasDeflectionEncoderPort() ? Optional.of(message.getDeflectionEncoderPort()) : Optional.<EncoderPort>empty())
                .ifPresent(builder::deflectionEncoderPort);

        (message.hasTorqueSource() ? Optional.of(message.getTorqueSource()) : Optional.<TorqueSource>empty())
                .ifPresent(builder::torqueSource);

        Optional.ofNullable(message.hasHallSwitches() ? message.hallSwitches : null)
                .map(EncoderConfigXml::fromProtocol)
                .ifPresent(builder::hallSwitches);

        Optional.ofNullable(message.hasEncoderA1() ? message.encoderA1 : null)
                .map(EncoderConfigXml::fromProtocol)
                .ifPresent(builder::encoderA1);

        Optional.ofNullable(message.hasEncoderA2() ? message.encoderA2 : null)
                .map(EncoderConfigXml::fromProtocol)
                .ifPresent(builder::encoderA2);

        Optional.ofNullable(message.hasEncoderB1() ? message.encoderB1 : null)
                .map(EncoderConfigXml::fromProtocol)
                .ifPresent(builder::encoderB1);

        Optional.ofNullable(message.hasEncoderB2() ? message.encoderB2 : null)
                .map(EncoderConfigXml::fromProtocol)
                .ifPresent(builder::encoderB2);

        return builder.build();
    }

    public static EncodersXml fromInfo(EncoderInfo info) {
        EncodersXmlBuilder builder = EncodersXml.builder();

        ValueConsumers.consumePresentEncoderPort(info.getMotorEncoderPort(), builder::motorEncoderPort);
        ValueConsumers.consumePresentEncoderPort(info.getOutputEncoderPort(), builder::outputEncoderPort);
        ValueConsumers.consumePresentEncoderPort(info.getDeflectionEncoderPort(), builder::deflectionEncoderPort);
        ValueConsumers.consumePresentTorqueSource(info.getTorqueSource(), builder::torqueSource);
        builder.hallSwitches(EncoderConfigXml.fromInfo(info.getHallSwitches()));
        builder.encoderA1(EncoderConfigXml.fromInfo(info.getEncoderA1()));
        builder.encoderA2(EncoderConfigXml.fromInfo(info.getEncoderA2()));
        builder.encoderB1(EncoderConfigXml.fromInfo(info.getEncoderB1()));
        builder.encoderB2(EncoderConfigXml.fromInfo(info.getEncoderB2()));
        return builder.build();
    }

    @Generated
    public static EncodersXmlBuilder builder() {
        return new EncodersXmlBuilder();
    }

    @Override
    @Generated
    public String toString() {
        return "MotorDriverFormat.EncodersXml(motorEncoderPort=" + getMotorEncoderPort() + ", outputEncoderPort=" + getOutputEncoderPort() + ", deflectionEncoderPort=" + getDeflectionEncoderPort() + ", torqueSource=" + getTorqueSource() + ", hallSwitches=" + getHallSwitches() + ", encoderA1=" + getEncoderA1() + ", encoderA2=" + getEncoderA2() + ", encoderB1=" + getEncoderB1() + ", encoderB2=" + getEncoderB2() + ")";
    }

    @XmlJavaTypeAdapter(EncoderPortAdapter.class)
    @XmlAttribute(name = "motor_encoder")
    EncoderPort motorEncoderPort;

    @XmlJavaTypeAdapter(EncoderPortAdapter.class)
    @XmlAttribute(name = "output_encoder")
    EncoderPort outputEncoderPort;

    @XmlJavaTypeAdapter(EncoderPortAdapter.class)
    @XmlAttribute(name = "deflection_encoder")
    EncoderPort deflectionEncoderPort;

    @XmlJavaTypeAdapter(TorqueSourceAdapter.class)
    @XmlAttribute(name = "torque_source")
    TorqueSource torqueSource;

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

}

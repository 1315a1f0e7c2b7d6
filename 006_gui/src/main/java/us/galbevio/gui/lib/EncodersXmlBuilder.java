package us.galbevio.gui.lib;

import lombok.Generated;

public class EncodersXmlBuilder {
    @Generated public EncodersXmlBuilder motorEncoderPort(EncoderPort motorEncoderPort) {
        this.motorEncoderPort = motorEncoderPort;
        return this;
    }

    @Generated public EncodersXmlBuilder outputEncoderPort(EncoderPort outputEncoderPort) {
        this.outputEncoderPort = outputEncoderPort;
        return this;
    }

    @Generated public EncodersXmlBuilder deflectionEncoderPort(EncoderPort deflectionEncoderPort) {
        this.deflectionEncoderPort = deflectionEncoderPort;
        return this;
    }

    @Generated public EncodersXmlBuilder torqueSource(TorqueSource torqueSource) {
        this.torqueSource = torqueSource;
        return this;
    }

    @Generated public EncodersXmlBuilder hallSwitches(EncoderConfigXml hallSwitches) {
        this.hallSwitches = hallSwitches;
        return this;
    }

    @Generated public EncodersXmlBuilder encoderA1(EncoderConfigXml encoderA1) {
        this.encoderA1 = encoderA1;
        return this;
    }

    @Generated public EncodersXmlBuilder encoderA2(EncoderConfigXml encoderA2) {
        this.encoderA2 = encoderA2;
        return this;
    }

    @Generated public EncodersXmlBuilder encoderB1(EncoderConfigXml encoderB1) {
        this.encoderB1 = encoderB1;
        return this;
    }

    @Generated public EncodersXmlBuilder encoderB2(EncoderConfigXml encoderB2) {
        this.encoderB2 = encoderB2;
        return this;
    }

    @Generated public final EncodersXml build() {
        return new EncodersXml(this.motorEncoderPort, this.outputEncoderPort, this.deflectionEncoderPort, this.torqueSource, this.hallSwitches, this.encoderA1, this.encoderA2, this.encoderB1, this.encoderB2);
    }

    @Override
    @Generated public String toString() {
        return "MotorDriverFormat.EncodersXml.EncodersXmlBuilder(motorEncoderPort=" + this.motorEncoderPort + ", outputEncoderPort=" + this.outputEncoderPort + ", deflectionEncoderPort=" + this.deflectionEncoderPort + ", torqueSource=" + this.torqueSource + ", hallSwitches=" + this.hallSwitches + ", encoderA1=" + this.encoderA1 + ", encoderA2=" + this.encoderA2 + ", encoderB1=" + this.encoderB1 + ", encoderB2=" + this.encoderB2 + ")";
    }

    @Generated EncodersXmlBuilder() {
    }

    @Generated private EncoderPort motorEncoderPort;
    @Generated private EncoderPort outputEncoderPort;
    @Generated private EncoderPort deflectionEncoderPort;
    @Generated private TorqueSource torqueSource;
    @Generated private EncoderConfigXml hallSwitches;
    @Generated private EncoderConfigXml encoderA1;
    @Generated private EncoderConfigXml encoderA2;
    @Generated private EncoderConfigXml encoderB1;
    @Generated private EncoderConfigXml encoderB2;
}

/*
 * Collects nine encoder settings through chained setters and hands them to the EncodersXml
 * constructor in build. Each setter stores its argument and returns the same builder. A setter
 * that is never called leaves its field null, and a setter called twice keeps the last value.
 */
package us.galbevio.gui.lib;

public class EncodersXmlBuilder {
    private EncoderPort motorEncoderPort;
    private EncoderPort outputEncoderPort;
    private EncoderPort deflectionEncoderPort;
    private TorqueSource torqueSource;
    private EncoderConfigXml hallSwitches;
    private EncoderConfigXml encoderA1;
    private EncoderConfigXml encoderA2;
    private EncoderConfigXml encoderB1;
    private EncoderConfigXml encoderB2;

    /**
     * Package-private, so code outside us.galbevio.gui.lib cannot construct this builder directly.
     */
    EncodersXmlBuilder() {
    }

    public EncodersXmlBuilder setMotorEncoderPort(EncoderPort motorEncoderPort) {
        this.motorEncoderPort = motorEncoderPort;
        return this;
    }

    public EncodersXmlBuilder setOutputEncoderPort(EncoderPort outputEncoderPort) {
        this.outputEncoderPort = outputEncoderPort;
        return this;
    }

    public EncodersXmlBuilder setDeflectionEncoderPort(EncoderPort deflectionEncoderPort) {
        this.deflectionEncoderPort = deflectionEncoderPort;
        return this;
    }

    public EncodersXmlBuilder setTorqueSource(TorqueSource torqueSource) {
        this.torqueSource = torqueSource;
        return this;
    }

    public EncodersXmlBuilder setHallSwitches(EncoderConfigXml hallSwitches) {
        this.hallSwitches = hallSwitches;
        return this;
    }

    public EncodersXmlBuilder setEncoderA1(EncoderConfigXml encoderA1) {
        this.encoderA1 = encoderA1;
        return this;
    }

    public EncodersXmlBuilder setEncoderA2(EncoderConfigXml encoderA2) {
        this.encoderA2 = encoderA2;
        return this;
    }

    public EncodersXmlBuilder setEncoderB1(EncoderConfigXml encoderB1) {
        this.encoderB1 = encoderB1;
        return this;
    }

    public EncodersXmlBuilder setEncoderB2(EncoderConfigXml encoderB2) {
        this.encoderB2 = encoderB2;
        return this;
    }

    /**
     * The argument order must match the EncodersXml constructor. The three ports share EncoderPort
     * and the four encoders share EncoderConfigXml, so a swapped pair still compiles but moves
     * values between slots. Nothing is reset here, so calling build again gives another object
     * with the same values.
     */
    public final EncodersXml build() {
        return new EncodersXml(motorEncoderPort, outputEncoderPort, deflectionEncoderPort, torqueSource, hallSwitches, encoderA1, encoderA2, encoderB1, encoderB2);
    }

    /**
     * The label in this text is a fixed string and is not taken from the class name.
     */
    public String toString() {
        return "MotorDriverFormat.EncodersXml.EncodersXmlBuilder(motorEncoderPort=" + this.motorEncoderPort + ", outputEncoderPort=" + this.outputEncoderPort + ", deflectionEncoderPort=" + this.deflectionEncoderPort + ", torqueSource=" + this.torqueSource + ", hallSwitches=" + this.hallSwitches + ", encoderA1=" + this.encoderA1 + ", encoderA2=" + this.encoderA2 + ", encoderB1=" + this.encoderB1 + ", encoderB2=" + this.encoderB2 + ")";
    }
}

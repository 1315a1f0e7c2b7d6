/*
 * Holds the encoder setup of a device: which port serves deflection, motor and output sensing,
 * where torque comes from, and five nested encoder configurations (A1, A2, B1, B2 and the halls).
 * The constructor resets everything to Unknown, and copyFrom fills it from any EncoderInfo.
 */
package us.galbevio.gui.lib;

import lombok.EqualsAndHashCode;
import lombok.ToString;

@EqualsAndHashCode
@ToString
public final class SimpleEncoderInfo implements EncoderInfo {

    /**
     * The nested configuration objects are created by field initializers, which run before this
     * body, so reset can call their reset.
     */
    public SimpleEncoderInfo() {
        reset();
    }

    @Override
    public EncoderPort getDeflectionEncoderPort() {
        return deflectionEncoderPort;
    }

    @Override
    public EncoderPort getMotorEncoderPort() {
        return motorEncoderPort;
    }

    @Override
    public EncoderPort getOutputEncoderPort() {
        return outputEncoderPort;
    }

    @Override
    public TorqueSource getTorqueSource() {
        return torqueSource;
    }

    @Override
    public EncoderConfigInfo getEncoderA1() {
        return a1;
    }

    @Override
    public EncoderConfigInfo getEncoderA2() {
        return a2;
    }

    @Override
    public EncoderConfigInfo getEncoderB1() {
        return b1;
    }

    @Override
    public EncoderConfigInfo getEncoderB2() {
        return b2;
    }

    @Override
    public EncoderConfigInfo getHalls() {
        return halls;
    }

    /**
     * Port and torque-source values are assigned directly, but the five configurations are copied
     * into the existing objects. References obtained earlier from getEncoderA1 and the other
     * config getters therefore stay valid and see the new values.
     */
    public void copyFrom(EncoderInfo from) {
        deflectionEncoderPort = from.getDeflectionEncoderPort();
        motorEncoderPort = from.getMotorEncoderPort();
        outputEncoderPort = from.getOutputEncoderPort();
        torqueSource = from.getTorqueSource();

        a1.copyFrom(from.getEncoderA1());
        a2.copyFrom(from.getEncoderA2());
        b1.copyFrom(from.getEncoderB1());
        b2.copyFrom(from.getEncoderB2());
        halls.copyFrom(from.getHalls());
    }

    final void reset() {
        deflectionEncoderPort = EncoderPort.Unknown;
        motorEncoderPort = EncoderPort.Unknown;
        outputEncoderPort = EncoderPort.Unknown;
        torqueSource = TorqueSource.Unknown;

        a1.reset();
        a2.reset();
        b1.reset();
        b2.reset();
        halls.reset();
    }

    private EncoderPort deflectionEncoderPort;
    private EncoderPort motorEncoderPort;
    private EncoderPort outputEncoderPort;
    private TorqueSource torqueSource;
    /**
     * These five fields are never reassigned, only reset or copied into, and the getters hand out
     * these same mutable objects.
     */
    private SimpleEncoderConfigInfo a1 = new SimpleEncoderConfigInfo();
    private SimpleEncoderConfigInfo a2 = new SimpleEncoderConfigInfo();
    private SimpleEncoderConfigInfo b1 = new SimpleEncoderConfigInfo();
    private SimpleEncoderConfigInfo b2 = new SimpleEncoderConfigInfo();
    private SimpleEncoderConfigInfo halls = new SimpleEncoderConfigInfo();

}

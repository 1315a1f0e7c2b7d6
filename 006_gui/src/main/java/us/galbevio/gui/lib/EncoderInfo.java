package us.galbevio.gui.lib;

/**
 * The encoder inputs a module reports; Unknown where it reports nothing.
 */
public interface EncoderInfo {

    EncoderPort getMotorEncoderPort();

    EncoderPort getOutputEncoderPort();

    EncoderPort getDeflectionEncoderPort();

    TorqueSource getTorqueSource();

    EncoderConfigInfo getHalls();

    EncoderConfigInfo getEncoderA1();

    EncoderConfigInfo getEncoderA2();

    EncoderConfigInfo getEncoderB1();

    EncoderConfigInfo getEncoderB2();

    default EncoderConfigInfo getHallSwitches() {
        return getHalls();
    }

}

package us.galbevio.gui.lib;

/**
 * The encoder inputs a module reports; null where it reports nothing.
 */
public interface EncoderInfo {

    EncoderPort getMotorEncoderPort();

    EncoderPort getOutputEncoderPort();

    EncoderPort getDeflectionEncoderPort();

    TorqueSource getTorqueSource();

    EncoderConfigInfo getHallSwitches();

    EncoderConfigInfo getEncoderA1();

    EncoderConfigInfo getEncoderA2();

    EncoderConfigInfo getEncoderB1();

    EncoderConfigInfo getEncoderB2();

}

package us.galbevio.gui.lib;

/**
 * The ADC offsets a module reports; NaN where it reports nothing.
 */
public interface BoardCalibrationInfo {

    double getOffsetIa();

    double getOffsetIb();

    double getOffsetIc();

    double getOffsetIBus();

    double getOffsetVa();

    double getOffsetVb();

    double getOffsetVc();

}

package us.galbevio.gui.lib;

/**
 * The ADC offsets a module reports; null where it reports nothing.
 */
public interface BoardCalibrationInfo {

    Double getOffsetIa();

    Double getOffsetIb();

    Double getOffsetIc();

    Double getOffsetIBus();

    Double getOffsetVa();

    Double getOffsetVb();

    Double getOffsetVc();

}

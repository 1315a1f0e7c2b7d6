/*
 * Stores the seven calibration offsets read through BoardCalibrationInfo as plain doubles.
 * copyFrom refreshes all seven from another source, and reset sets all of them to NaN. Lombok's
 * equals compares doubles with Double.compare, so two freshly reset instances are equal even
 * though NaN == NaN is false.
 */
package us.galbevio.gui.lib;

import lombok.EqualsAndHashCode;
import lombok.ToString;

@EqualsAndHashCode
@ToString
public final class SimpleBoardCalibrationInfo implements BoardCalibrationInfo {

    public SimpleBoardCalibrationInfo() {
        reset();
    }

    @Override
    public final double getOffsetIBus() {
        return offsetIBus;
    }

    @Override
    public final double getOffsetIa() {
        return offsetIa;
    }

    @Override
    public final double getOffsetIb() {
        return offsetIb;
    }

    @Override
    public final double getOffsetIc() {
        return offsetIc;
    }

    @Override
    public final double getOffsetVa() {
        return offsetVa;
    }

    @Override
    public final double getOffsetVb() {
        return offsetVb;
    }

    @Override
    public final double getOffsetVc() {
        return offsetVc;
    }

    /**
     * Overwrites every offset, so nothing from an earlier copy is left behind.
     */
    public final void copyFrom(BoardCalibrationInfo status) {
        offsetIBus = status.getOffsetIBus();
        offsetIa = status.getOffsetIa();
        offsetIb = status.getOffsetIb();
        offsetIc = status.getOffsetIc();
        offsetVa = status.getOffsetVa();
        offsetVb = status.getOffsetVb();
        offsetVc = status.getOffsetVc();
    }

    final void reset() {
        // NaN marks an offset that has not been filled yet. Any arithmetic with it gives NaN
        // rather than a plausible-looking number.
        offsetIBus = Double.NaN;
        offsetIa = Double.NaN;
        offsetIb = Double.NaN;
        offsetIc = Double.NaN;
        offsetVa = Double.NaN;
        offsetVb = Double.NaN;
        offsetVc = Double.NaN;
    }

    private double offsetIBus;
    private double offsetIa;
    private double offsetIb;
    private double offsetIc;
    private double offsetVa;
    private double offsetVb;
    private double offsetVc;
}

package us.galbevio.gui.lib;

import javafx.beans.property.SimpleDoubleProperty;

import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * The board calibration offsets in properties for binding; NaN marks an offset not reported.
 */
@EqualsAndHashCode
@ToString
public final class SimpleBoardCalibrationInfoProperty implements BoardCalibrationInfo {

    public SimpleDoubleProperty offsetIBus = new SimpleDoubleProperty(Double.NaN);
    public SimpleDoubleProperty offsetIa = new SimpleDoubleProperty(Double.NaN);
    public SimpleDoubleProperty offsetIb = new SimpleDoubleProperty(Double.NaN);
    public SimpleDoubleProperty offsetIc = new SimpleDoubleProperty(Double.NaN);
    public SimpleDoubleProperty offsetVa = new SimpleDoubleProperty(Double.NaN);
    public SimpleDoubleProperty offsetVb = new SimpleDoubleProperty(Double.NaN);
    public SimpleDoubleProperty offsetVc = new SimpleDoubleProperty(Double.NaN);

    @Override
    public final double getOffsetIBus() {
        return offsetIBus.get();
    }

    @Override
    public final double getOffsetIa() {
        return offsetIa.get();
    }

    @Override
    public final double getOffsetIb() {
        return offsetIb.get();
    }

    @Override
    public final double getOffsetIc() {
        return offsetIc.get();
    }

    @Override
    public final double getOffsetVa() {
        return offsetVa.get();
    }

    @Override
    public final double getOffsetVb() {
        return offsetVb.get();
    }

    @Override
    public final double getOffsetVc() {
        return offsetVc.get();
    }

}

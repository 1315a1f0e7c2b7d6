package us.galbevio.gui.lib;

import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Mutable holder for the gear train; NaN marks a value the module did not report.
 */
@EqualsAndHashCode
@ToString
public final class SimpleGearTrainInfo implements GearTrainInfo {

    public SimpleGearTrainInfo() {
        reset();
    }

    @Override
    public final double getEfficiency() {
        return efficiency;
    }

    @Override
    public final double getGearRatioDenominator() {
        return gearRatioDenominator;
    }

    @Override
    public final double getGearRatioNumerator() {
        return gearRatioNumerator;
    }

    @Override
    public final double getMaxOutputTorque() {
        return maxOutputTorque;
    }

    public final void copyFrom(GearTrainInfo info) {
        efficiency = info.getEfficiency();
        gearRatioDenominator = info.getGearRatioDenominator();
        gearRatioNumerator = info.getGearRatioNumerator();
        maxOutputTorque = info.getMaxOutputTorque();
    }

    final void reset() {
        efficiency = Double.NaN;
        gearRatioDenominator = Double.NaN;
        gearRatioNumerator = Double.NaN;
        maxOutputTorque = Double.NaN;
    }

    private double efficiency;
    private double gearRatioDenominator;
    private double gearRatioNumerator;
    private double maxOutputTorque;
}

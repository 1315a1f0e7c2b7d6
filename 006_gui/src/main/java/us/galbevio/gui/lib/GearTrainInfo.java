package us.galbevio.gui.lib;

/**
 * The gear train a module reports; NaN where it reports nothing.
 */
public interface GearTrainInfo {

    double getGearRatioNumerator();

    double getGearRatioDenominator();

    double getEfficiency();

    double getMaxOutputTorque();

}

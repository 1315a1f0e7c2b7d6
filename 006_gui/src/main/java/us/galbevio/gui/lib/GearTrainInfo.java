package us.galbevio.gui.lib;

/**
 * The gear train a module reports; null where it reports nothing.
 */
public interface GearTrainInfo {

    Integer getGearRatioNumerator();

    Integer getGearRatioDenominator();

    Double getEfficiency();

    Double getMaxOutputTorque();

}

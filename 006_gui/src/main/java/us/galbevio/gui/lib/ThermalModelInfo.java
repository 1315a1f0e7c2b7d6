package us.galbevio.gui.lib;

/**
 * The motor driver's thermal model a module reports; null where it reports nothing.
 */
public interface ThermalModelInfo {

    Double getHousingThermalResistance();

    Double getWindingThermalResistance();

    Double getHousingThermalTimeConst();

    Double getWindingThermalTimeConst();

    TemperatureSource getTemperatureSource();

    Double getUserValue();

    Double getModelStartPercentage();

}

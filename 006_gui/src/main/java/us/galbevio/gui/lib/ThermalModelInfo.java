package us.galbevio.gui.lib;

/**
 * The motor driver's thermal model a module reports; NaN or Unknown where it reports nothing. The
 * user value is the actuator temperature used when the source is the user's.
 */
public interface ThermalModelInfo {

    double getActuatorTemperatureValue();

    double getHousingThermalResistance();

    double getHousingThermalTimeConstant();

    double getModelStartPercentage();

    TemperatureSource getTemperatureSource();

    double getWindingThermalResistance();

    double getWindingThermalTimeConstant();

    default double getHousingThermalTimeConst() {
        return getHousingThermalTimeConstant();
    }

    default double getWindingThermalTimeConst() {
        return getWindingThermalTimeConstant();
    }

    default double getUserValue() {
        return getActuatorTemperatureValue();
    }

}

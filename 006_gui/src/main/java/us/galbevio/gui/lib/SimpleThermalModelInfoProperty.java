package us.galbevio.gui.lib;

import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.SimpleObjectProperty;

import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * The thermal model in properties for binding; NaN or Unknown marks a value not reported.
 */
@EqualsAndHashCode
@ToString
public final class SimpleThermalModelInfoProperty implements ThermalModelInfo {

    public SimpleDoubleProperty actuatorTemperatureValue = new SimpleDoubleProperty(Double.NaN);
    public SimpleDoubleProperty housingThermalResistance = new SimpleDoubleProperty(Double.NaN);
    public SimpleDoubleProperty housingThermalTimeConstant = new SimpleDoubleProperty(Double.NaN);
    public SimpleDoubleProperty modelStartPercentage = new SimpleDoubleProperty(Double.NaN);
    public SimpleObjectProperty<TemperatureSource> temperatureSource = new SimpleObjectProperty<>(TemperatureSource.Unknown);
    public SimpleDoubleProperty windingThermalResistance = new SimpleDoubleProperty(Double.NaN);
    public SimpleDoubleProperty windingThermalTimeConstant = new SimpleDoubleProperty(Double.NaN);

    @Override
    public final double getActuatorTemperatureValue() {
        return actuatorTemperatureValue.get();
    }

    @Override
    public final double getHousingThermalResistance() {
        return housingThermalResistance.get();
    }

    @Override
    public final double getHousingThermalTimeConstant() {
        return housingThermalTimeConstant.get();
    }

    @Override
    public final double getModelStartPercentage() {
        return modelStartPercentage.get();
    }

    @Override
    public final TemperatureSource getTemperatureSource() {
        return temperatureSource.get();
    }

    @Override
    public final double getWindingThermalResistance() {
        return windingThermalResistance.get();
    }

    @Override
    public final double getWindingThermalTimeConstant() {
        return windingThermalTimeConstant.get();
    }

}

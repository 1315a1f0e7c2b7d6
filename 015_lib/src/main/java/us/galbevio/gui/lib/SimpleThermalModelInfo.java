/*
 * Holds a mutable copy of a ThermalModelInfo: actuator temperature, housing and winding thermal
 * resistance and time constant, model start percentage and the temperature source. The constructor
 * calls reset, which sets every number to NaN and the source to Unknown. copyFrom overwrites all
 * seven fields from another ThermalModelInfo.
 */
package us.galbevio.gui.lib;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public final class SimpleThermalModelInfo implements ThermalModelInfo {

	private double actuatorTemperatureValue;
	private double housingThermalResistance;
	private double housingThermalTimeConstant;
	private double modelStartPercentage;
	private TemperatureSource temperatureSource;
	private double windingThermalResistance;
	private double windingThermalTimeConstant;

	public SimpleThermalModelInfo() {
		reset();
	}

	public final void copyFrom(final ThermalModelInfo info) {
		actuatorTemperatureValue = info.getActuatorTemperatureValue();
		housingThermalResistance = info.getHousingThermalResistance();
		housingThermalTimeConstant = info.getHousingThermalTimeConstant();
		modelStartPercentage = info.getModelStartPercentage();
		temperatureSource = info.getTemperatureSource();
		windingThermalResistance = info.getWindingThermalResistance();
		windingThermalTimeConstant = info.getWindingThermalTimeConstant();
	}

	/**
	 * Lombok's generated equals compares doubles with Double.compare, so two freshly reset objects
	 * are equal even though NaN != NaN.
	 */
	final void reset() {
		actuatorTemperatureValue = Double.NaN;
		housingThermalResistance = Double.NaN;
		housingThermalTimeConstant = Double.NaN;
		modelStartPercentage = Double.NaN;
		temperatureSource = TemperatureSource.Unknown;
		windingThermalResistance = Double.NaN;
		windingThermalTimeConstant = Double.NaN;
	}

}

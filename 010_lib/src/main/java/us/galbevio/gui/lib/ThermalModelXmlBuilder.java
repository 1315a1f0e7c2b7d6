/*
 * Collects the six thermal model values one call at a time and turns them into a ThermalModel in
 * build. Each setter stores its argument, null included, and returns the builder so calls can be
 * chained; every value starts null, and a later call to the same setter replaces the earlier
 * value.
 */
package us.galbevio.gui.lib;

public class ThermalModelXmlBuilder {
    private Double housingThermalResistance;
    private Double windingThermalResistance;
    private Double housingThermalTimeConst;
    private Double windingThermalTimeConst;
    private TemperatureSource temperatureSource;
    private Double modelStartPercentage;

    /**
     * Package-private, so outside this package a builder comes from ThermalModel.builder().
     */
    ThermalModelXmlBuilder() {
    }

    public ThermalModelXmlBuilder housingThermalResistance(Double housingThermalResistance) {
        this.housingThermalResistance = housingThermalResistance;
        return this;
    }

    public ThermalModelXmlBuilder windingThermalResistance(Double windingThermalResistance) {
        this.windingThermalResistance = windingThermalResistance;
        return this;
    }

    public ThermalModelXmlBuilder housingThermalTimeConst(Double housingThermalTimeConst) {
        this.housingThermalTimeConst = housingThermalTimeConst;
        return this;
    }

    public ThermalModelXmlBuilder windingThermalTimeConst(Double windingThermalTimeConst) {
        this.windingThermalTimeConst = windingThermalTimeConst;
        return this;
    }

    public ThermalModelXmlBuilder temperatureSource(TemperatureSource temperatureSource) {
        this.temperatureSource = temperatureSource;
        return this;
    }

    public ThermalModelXmlBuilder modelStartPercentage(Double modelStartPercentage) {
        this.modelStartPercentage = modelStartPercentage;
        return this;
    }

    /**
     * Each call returns a new ThermalModel from the current values, so the builder can be changed
     * and built again without altering models already built; the argument order must match
     * ThermalModel's field order.
     */
    public final ThermalModel build() {
        return new ThermalModel(
            housingThermalResistance,
            windingThermalResistance,
            housingThermalTimeConst,
            windingThermalTimeConst,
            temperatureSource,
            modelStartPercentage);
    }

    @Override
    public String toString() {
        // Prints the pending values, with null for any not yet set.
        return "MotorDriverFormat.ThermalModelXml.ThermalModelXmlBuilder(housingThermalResistance=" + housingThermalResistance
                + ", windingThermalResistance=" + windingThermalResistance
                + ", housingThermalTimeConst=" + housingThermalTimeConst
                + ", windingThermalTimeConst=" + windingThermalTimeConst
                + ", temperatureSource=" + temperatureSource
                + ", modelStartPercentage=" + modelStartPercentage + ")";
    }
}

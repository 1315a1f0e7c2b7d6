/*
 * Gathers controller settings for ControllerXml. Each setter overwrites one null-initialised slot
 * and returns the builder for chaining.
 */
package us.galbevio.gui.lib;

/**
 * ------------- Controller -------------
 */
public class ControllerXmlBuilder {
    private ControlMode controlMode;
    private FocGainsXml iqGains;
    private FocGainsXml idGains;
    private Double overmodulation;

    ControllerXmlBuilder() {
    }

    public ControllerXmlBuilder controlMode(ControlMode controlMode) {
        this.controlMode = controlMode;
        return this;
    }

    public ControllerXmlBuilder iqGains(FocGainsXml iqGains) {
        this.iqGains = iqGains;
        return this;
    }

    public ControllerXmlBuilder idGains(FocGainsXml idGains) {
        this.idGains = idGains;
        return this;
    }

    public ControllerXmlBuilder overmodulation(Double overmodulation) {
        this.overmodulation = overmodulation;
        return this;
    }

    /**
     * Passes the four slots by position to ControllerXml's all-args constructor, so their order
     * must match that class's field order, where the two gain sets sit between mode and
     * overmodulation.
     */
    public final ControllerXml build() {
        return new ControllerXml(controlMode, iqGains, idGains, overmodulation);
    }

    public String toString() {
        return "MotorDriverFormat.ControllerXml.ControllerXmlBuilder(controlMode=" + this.controlMode + ", iqGains=" + this.iqGains + ", idGains=" + this.idGains + ", overmodulation=" + this.overmodulation + ")";
    }
}

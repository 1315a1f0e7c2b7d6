package us.galbevio.gui.lib;

/**
 * Read view of a module's HardwareInfoProperty values; the property class implements it.
 */
public interface HardwareInfo {

    String getElectricalRevision();

    String getElectricalType();

    String getMechanicalRevision();

    String getMechanicalType();

    String getSerialNumber();

}

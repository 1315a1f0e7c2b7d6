package us.galbevio.gui.lib;

/**
 * Read view of a module's FirmwareInfoProperty values; the property class implements it.
 */
public interface FirmwareInfo {

    String getApplicationHash();

    String getBootloaderHash();

    FirmwareType3 getMode();

    String getRevision();

    String getType();

}

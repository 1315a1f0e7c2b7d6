/*
 * Read view of a module's name, version, hardware id, serial number and build date.
 */
package us.galbevio.gui.lib;

public interface ModuleInfo {
    String getModuleName();
    String getModuleVersion();
    String getHardwareId();
    String getSerialNumber();
    String getBuildDate();
}

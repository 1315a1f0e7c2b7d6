/*
 * Identifying strings for a module: family, name, serial number, model and hardware revision.
 */
package us.galbevio.gui.lib;

public interface ModuleIdentity {

    String getFamily();

    String getName();

    String getSerialNumber();

    String getModel();

    String getHardwareRevision();

}

/*
 * Read-only firmware description: version, revision, firmware type, build date and build hash.
 */
package us.galbevio.gui.lib;

public interface FirmwareInfo2 {

    String getVersion();

    String getRevision();

    FirmwareType3 getFirmwareType();

    String getBuildDate();

    String getBuildHash();

}

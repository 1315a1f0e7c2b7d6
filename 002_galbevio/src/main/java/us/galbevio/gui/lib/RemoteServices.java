package us.galbevio.gui.lib;

/**
 * Read view of a module's SimpleRemoteServicesProperty values; the property class implements it.
 */
public interface RemoteServices {

    boolean isOffsetDeflection();

    boolean isOffsetEncoders();

    boolean isSetEffort();

    boolean isSetEncoders();

}

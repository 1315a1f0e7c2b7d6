package us.galbevio.gui.lib;

/**
 * Read view of a module's ImuInfoProperty values; the property class implements it.
 */
public interface ImuInfo {

    boolean getAccelIncludesGravity();

    boolean getAccelIncludesGravityAvailable();

}

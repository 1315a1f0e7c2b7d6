/*
 * Marker subtype of NumberValue that adds no members.
 */
package us.galbevio.gui.lib;

public interface ExtendedNumberValue extends NumberValue {

}

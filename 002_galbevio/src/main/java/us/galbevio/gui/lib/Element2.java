/*
 * Empty abstract base type for the items in a Robot's element list.
 */
package us.galbevio.gui.lib;

public abstract class Element2 {

}

/*
 * Holds a primary model and its controller as public, changeable fields.
 */
package us.galbevio.gui.lib;

public final class ModelBinding {

    public Model primaryModel;
    public Controller controller;

}

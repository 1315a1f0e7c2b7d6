package us.galbevio.gui.lib;

/**
 * A matrix whose shape can be changed.
 */
public interface ReshapeableMatrix extends BaseMatrix {

    void reshape(int rows, int cols);

}

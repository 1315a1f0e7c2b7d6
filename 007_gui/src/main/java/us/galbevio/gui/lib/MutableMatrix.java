package us.galbevio.gui.lib;

/**
 * A matrix whose shape can be changed.
 */
public interface MutableMatrix extends Matrix {

    void resize(int numRows, int numCols);

}

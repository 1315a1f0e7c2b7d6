package us.galbevio.gui.lib;

/**
 * A matrix of doubles with element access.
 */
public interface DoubleMatrix extends BaseMatrix {

    double get(int row, int col);

    double getElement(int row, int col);

    void setElement(int row, int col, double value);

    int getNumElements();

}

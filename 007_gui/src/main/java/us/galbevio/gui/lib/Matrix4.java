package us.galbevio.gui.lib;

/**
 * A 4x4 matrix of doubles.
 */
public interface Matrix4 extends Matrix {

    double get(int row, int column);

    double getElement(int row, int column);

    void putElement(int row, int column, double value);

    void setElement(int row, int column, double value);

    int getSize();

}

package us.galbevio.gui.lib;

/**
 * A matrix of any element type: its shape, a copy, and copying from another matrix of its kind.
 */
public interface Matrix {

    int getRowCount();

    int getColumnCount();

    void setFrom(Matrix src);

    MatrixType getType();

    Matrix copy();

}

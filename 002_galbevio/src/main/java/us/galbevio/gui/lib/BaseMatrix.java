package us.galbevio.gui.lib;

/**
 * A matrix of any element type: its shape, a copy, and copying from another matrix of its kind.
 */
public interface BaseMatrix {

    int getNumRows();

    int getNumCols();

    void setTo(BaseMatrix matrixToCopy);

    MatrixType getType();

    BaseMatrix copyMatrix();

}

package us.galbevio.gui.lib;

/**
 * A sparse matrix as the solvers receive it: its shape.
 */
public interface SquareMatrix {

    int getNumRows();

    int getNumCols();

}

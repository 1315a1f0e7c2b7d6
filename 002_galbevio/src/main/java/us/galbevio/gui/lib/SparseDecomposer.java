package us.galbevio.gui.lib;

import org.ejml.sparse.csc.decomposition.chol.CholeskyUpLooking_DSCC;

/**
 * Sparse Cholesky decomposition (EJML's up-looking one).
 */
public final class SparseDecomposer extends CholeskyUpLooking_DSCC {
}

package us.galbevio.gui.lib;

import org.ejml.data.DMatrixSparseCSC;
import org.ejml.sparse.ComputePermutation;
import org.ejml.sparse.FillReducing;
import org.ejml.sparse.csc.factory.FillReductionFactory_DSCC;

/**
 * The reordering of a mode; null for none.
 */
public final class PermutationFactory {

    public static ComputePermutation<DMatrixSparseCSC> create(PermutationMode mode) {
        return FillReductionFactory_DSCC.create(FillReducing.valueOf(mode.name()));
    }

    private PermutationFactory() {
    }

}

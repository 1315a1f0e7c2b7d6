package us.galbevio.gui.lib;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class BlockSolverTest {

    /** Entries of a symmetric positive definite matrix as (row, col) pairs and values. */
    private static double[][] dense(int n, boolean outOfBand) {
        double[][] a = new double[n][n];
        for (int i = 0; i < n; i++) {
            a[i][i] = 4;
            if (i + 1 < n) a[i][i + 1] = a[i + 1][i] = 1;
            if (i + 2 < n) a[i][i + 2] = a[i + 2][i] = 0.5;
        }
        if (outOfBand) a[1][4] = a[4][1] = 0.25;
        return a;
    }

    private static boolean factor(DecompositionStrategy strategy, double[][] a) {
        List<int[]> index = new ArrayList<>();
        List<Double> value = new ArrayList<>();
        for (int i = 0; i < a.length; i++)
            for (int j = 0; j < a.length; j++)
                if (a[i][j] != 0) {
                    index.add(new int[]{i, j});
                    value.add(a[i][j]);
                }
        int[] pairs = new int[2 * index.size()];
        double[] values = new double[index.size()];
        for (int k = 0; k < index.size(); k++) {
            pairs[2 * k] = index.get(k)[0];
            pairs[2 * k + 1] = index.get(k)[1];
            values[k] = value.get(k);
        }
        return strategy.factorize(a.length, pairs, values, values.length);
    }

    private static double[] multiply(double[][] a, double[] x) {
        double[] b = new double[x.length];
        for (int i = 0; i < x.length; i++)
            for (int j = 0; j < x.length; j++)
                b[i] += a[i][j] * x[j];
        return b;
    }

    @Test
    void blockAndSparseSolversSolveAKnownSystem() {
        double[] x = {1, -2, 0.5, 3, -1, 2};
        double[][] a = dense(6, false);
        for (DecompositionStrategy strategy : new DecompositionStrategy[]{
                new DenseDecomposition((byte) 0),
                new CholeskyDecomposition(new SparseSolver(new SparseDecomposer(), PermutationFactory.create(PermutationMode.NONE)))}) {
            assertTrue(factor(strategy, a));
            double[] solution = new double[6];
            strategy.solve(multiply(a, x), solution);
            assertArrayEquals(x, solution, 1e-12);
        }
    }

    @Test
    void blockSolverRefusesWhatIsNotBlockTridiagonal() {
        // (1, 4) lies two blocks off the diagonal
        assertFalse(factor(new DenseDecomposition((byte) 0), dense(6, true)));
        // a single 2x2 block is refused as well
        assertFalse(factor(new DenseDecomposition((byte) 0), dense(2, false)));
        // the sparse Cholesky takes any symmetric positive definite matrix
        double[][] a = dense(6, true);
        DecompositionStrategy cholesky = new CholeskyDecomposition(new SparseSolver(new SparseDecomposer(), PermutationFactory.create(PermutationMode.NONE)));
        assertTrue(factor(cholesky, a));
        double[] x = {1, 2, 3, 4, 5, 6};
        double[] solution = new double[6];
        cholesky.solve(multiply(a, x), solution);
        assertArrayEquals(x, solution, 1e-12);
    }

}

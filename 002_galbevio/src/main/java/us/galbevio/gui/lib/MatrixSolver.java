package us.galbevio.gui.lib;

/**
 * Solves A x = b for one matrix A: factor it once, then solve for each right-hand side.
 */
public interface MatrixSolver<A, B> {

    /**
     * Factors the matrix; false when this solver cannot handle it (shape, structure or a
     * singular pivot).
     */
    boolean factor(A a);

    /**
     * Solves with the last successful factorization; x takes the shape of b.
     */
    void solve(B b, B x);

    boolean isSymmetric();

    boolean isDefinite();

}

/*
 * Contract for factorizing a square matrix given as coordinate pairs, then solving with that
 * factorization.
 */
package us.galbevio.gui.lib;

/**
 * Abstracted matrix decomposition and solution
 */
public abstract class DecompositionStrategy {

    public abstract boolean factorize(
            int symmetricDimension, int[] rowColIndices, double[] values, int numEntries);

    public abstract void solve(final double[] commands, final double[] solution);

}

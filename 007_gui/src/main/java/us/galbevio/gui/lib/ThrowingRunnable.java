/*
 * Callback that may throw checked exceptions; SparseMatrixSolver.tryRun turns a throw into false.
 */
package us.galbevio.gui.lib;

public interface ThrowingRunnable {

    void run() throws Exception;

}

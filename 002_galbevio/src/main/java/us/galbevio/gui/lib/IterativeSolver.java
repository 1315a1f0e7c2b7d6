package us.galbevio.gui.lib;

public interface IterativeSolver {

    /** Runs one iteration and returns true once converged. */
    boolean step() throws SolverException;

    boolean hasConverged();

}

package us.galbevio.gui.lib;

/**
 * Default wrapper around a generic Optimizer to expose the key
 * IterativeSolver as public API
 */
public final class SolverWrapper implements IterativeSolver {

  public Optimizer optimizer;

  /**
   * Exposes the optimizer's own step and convergence flag directly.
   */
  public SolverWrapper(Optimizer optimizer) {
    this.optimizer = optimizer;
  }

  @Override
  public boolean step() throws SolverException {
    return optimizer.step();
  }

  @Override
  public boolean hasConverged() {
    return optimizer.converged;
  }
}

package us.galbevio.gui.lib;

import static us.galbevio.gui.lib.Preconditions2.checkNotNull;
import static us.galbevio.gui.lib.Preconditions2.require;
import static us.galbevio.gui.lib.Preconditions2.stepSolver;

/**
 * Numerical IK solver working on a numeric jacobian.
 */
public final class IkSolver {

  /**
   * Number of solver steps allowed before solve gives up. The default is 150.
   */
  public int maxIterations;

  public IkSolver() {
    jacobian = new NumericJacobian();
    SolverOptions options = new SolverOptions();
    // Dampening is static and is read once, here, when the solver is built.
    Optimizer optimizer = new DampedSolverCore(options, dampening);
    solver = new SolverWrapper(optimizer);
    maxIterations = 150;
  }

  public void setMaxIterations(int maxIterations) {
    this.maxIterations = maxIterations;
  }

  /**
   * Iteratively minimizes the function starting at the initial point and
   * writes the resulting point into dest.
   *
   * @param function Error function
   * @param start    Initial point
   * @param dest     Output for the solution
   * @return True if the solver converged within the allowed iterations
   */
  public boolean solve(final VectorFunction function, final double[] start, final double[] dest) {

    // Check input
    require(start.length == function.getInputCount(), "Dimension mismatch");
    require(dest.length == function.getInputCount(), "Dimension mismatch");

    // Set up numerical differentiation function
    jacobian.function = checkNotNull(function);
    jacobian.numInputs = jacobian.function.getInputCount();
    jacobian.numOutputs = jacobian.function.getOutputCount();
    // Buffers are only grown, never shrunk, so they can be longer than numOutputs.
    if (jacobian.baseResult == null || jacobian.baseResult.length < jacobian.numOutputs) {
      jacobian.baseResult = new double[jacobian.numOutputs];
      jacobian.perturbedResult = new double[jacobian.numOutputs];
    }

    // Reset data
    solver.optimizer.setFunction(jacobian);
    // Tolerances are checked on every call because they are static fields, not constructor
    // arguments.
    if (ftol < 0 || ftol >= 1)
      throw new IllegalArgumentException("0 <= ftol < 1");
    if (gtol < 0)
      throw new IllegalArgumentException("gtol < 0 ");
    solver.optimizer.gtol = gtol;
    solver.optimizer.ftol = ftol;
    solver.optimizer.setInitialPoint(start);

    // Iteratively determine optimal step
    boolean hasConverged = false;
    // Stops at the first step that reports convergence. If maxIterations is 0 or less, no step
    // runs and the result is false.
    for (int i = 0; i < maxIterations; i++)
      if (hasConverged = stepSolver(solver)) {
        break;
      }

    // Debug message
    if (!hasConverged)
      System.err.println("Warning: IK solution did not converge within allowed iterations.");

    // Copy the solution
    double[] sol = solver.optimizer.solution.data;
    // Copies sol.length entries, which assumes the solution has the input dimension that dest was
    // checked against.
    System.arraycopy(sol, 0, dest, 0, sol.length);
    return hasConverged;
  }

  private NumericJacobian jacobian;
  private SolverWrapper solver;

  private static double ftol = IkDefaults.FTOL;
  private static double gtol = IkDefaults.GTOL;
  private static double dampening = IkDefaults.DAMPENING;

}

package us.galbevio.gui.lib;

/**
 * Minimizes the squared norm of a jacobian function's residuals, one step at a time.
 */
public abstract class Optimizer {

    public final VectorHolder solution = new VectorHolder();
    public boolean converged;
    /** Relative decrease of the cost below which the solution counts as converged. */
    public double ftol;
    /** Gradient magnitude below which the solution counts as converged. */
    public double gtol;

    protected JacobianFunction function;

    public void setFunction(JacobianFunction function) {
        this.function = function;
    }

    public void setInitialPoint(double[] point) {
        solution.data = point.clone();
        converged = false;
        reset();
    }

    protected abstract void reset();

    public abstract boolean step() throws SolverException;

}

package us.galbevio.gui.lib;

/**
 * Levenberg-Marquardt step: solves (J'J + lambda*diag(J'J)) dx = -J'r and adapts lambda to
 * whether the step lowered the cost.
 */
public final class DampedSolverCore extends Optimizer {

    private final SolverOptions options;
    private final double initialDampening;
    private double dampening;

    private double[] residuals = new double[0];
    private double[] candidateResiduals = new double[0];
    private double[] jacobian = new double[0];
    private double cost;

    public DampedSolverCore(SolverOptions options, double dampening) {
        this.options = options;
        this.initialDampening = dampening;
    }

    @Override
    protected void reset() {
        dampening = initialDampening;
        int m = function.getOutputCount();
        if (residuals.length != m) {
            residuals = new double[m];
            candidateResiduals = new double[m];
        }
        cost = evaluate(solution.data, residuals);
    }

    private double evaluate(double[] point, double[] out) {
        function.setPoint(point);
        function.evaluate(out);
        double sum = 0;
        for (double value : out)
            sum += value * value;
        return 0.5 * sum;
    }

    @Override
    public boolean step() throws SolverException {
        if (converged)
            return true;
        final int n = function.getInputCount();
        final int m = function.getOutputCount();
        if (jacobian.length != n * m)
            jacobian = new double[n * m];
        double[] x = solution.data;
        function.setPoint(x);
        function.computeJacobian(jacobian);

        // Gradient g = J'r and normal matrix A = J'J
        double[] g = new double[n];
        double[] a = new double[n * n];
        double gmax = 0;
        for (int i = 0; i < n; i++) {
            double sum = 0;
            for (int k = 0; k < m; k++)
                sum += jacobian[k * n + i] * residuals[k];
            g[i] = sum;
            gmax = Math.max(gmax, Math.abs(sum));
            for (int j = 0; j <= i; j++) {
                double s = 0;
                for (int k = 0; k < m; k++)
                    s += jacobian[k * n + i] * jacobian[k * n + j];
                a[i * n + j] = s;
                a[j * n + i] = s;
            }
        }
        if (gmax <= gtol || cost == 0)
            return converged = true;

        // Damped system, solved by Cholesky
        double[] b = new double[n * n];
        for (int i = 0; i < n * n; i++)
            b[i] = a[i];
        for (int i = 0; i < n; i++)
            b[i * n + i] += dampening * Math.max(a[i * n + i], MathConstants.EPSILON);
        double[] dx = solveCholesky(b, g, n);
        if (dx == null) {
            dampening = Math.min(dampening * options.dampeningFactor, options.maxDampening);
            if (dampening >= options.maxDampening)
                throw new SolverException("damped normal matrix is not positive definite");
            return false;
        }

        double[] candidate = new double[n];
        for (int i = 0; i < n; i++)
            candidate[i] = x[i] - dx[i];
        double candidateCost = evaluate(candidate, candidateResiduals);
        if (candidateCost < cost) {
            double decrease = cost - candidateCost;
            solution.data = candidate;
            double[] swap = residuals;
            residuals = candidateResiduals;
            candidateResiduals = swap;
            cost = candidateCost;
            dampening = Math.max(dampening / options.dampeningFactor, options.minDampening);
            if (decrease <= ftol * (cost + decrease))
                converged = true;
        } else {
            dampening = Math.min(dampening * options.dampeningFactor, options.maxDampening);
            if (dampening >= options.maxDampening)
                converged = true;
        }
        return converged;
    }

    /** Solves b x = g for a symmetric positive definite b (overwritten), or null if it is not. */
    private static double[] solveCholesky(double[] b, double[] g, int n) {
        for (int j = 0; j < n; j++) {
            double d = b[j * n + j];
            for (int k = 0; k < j; k++)
                d -= b[j * n + k] * b[j * n + k];
            if (!(d > 0))
                return null;
            d = Math.sqrt(d);
            b[j * n + j] = d;
            for (int i = j + 1; i < n; i++) {
                double s = b[i * n + j];
                for (int k = 0; k < j; k++)
                    s -= b[i * n + k] * b[j * n + k];
                b[i * n + j] = s / d;
            }
        }
        double[] y = new double[n];
        for (int i = 0; i < n; i++) {
            double s = g[i];
            for (int k = 0; k < i; k++)
                s -= b[i * n + k] * y[k];
            y[i] = s / b[i * n + i];
        }
        for (int i = n - 1; i >= 0; i--) {
            double s = y[i];
            for (int k = i + 1; k < n; k++)
                s -= b[k * n + i] * y[k];
            y[i] = s / b[i * n + i];
        }
        return y;
    }

}

package us.galbevio.gui.lib;

/**
 * Numeric differentiation core using forward differences. The
 * {@link VectorFunction}, its dimensions and the result buffers are set
 * by the caller.
 */
public final class NumericJacobian implements JacobianFunction {

  public VectorFunction function;
  public double[] baseResult;
  public double[] perturbedResult;
  public int numInputs;
  public int numOutputs;
  private double[] currentPoint;
  private double stepScale;
  private final MatrixDump jacobianOut;

  public NumericJacobian() {
    // A step of the square root of machine epsilon balances truncation error against rounding
    // error.
    stepScale = Math.sqrt(MathConstants.EPSILON);
    jacobianOut = MatrixFactory.create();
  }

  @Override
  public int getInputCount() {
    return numInputs;
  }

  @Override
  public int getOutputCount() {
    return numOutputs;
  }

  @Override
  public void setPoint(double[] point) {
    currentPoint = point;
  }

  @Override
  public void evaluate(double[] result) {
    function.compute(currentPoint, result);
  }

  /**
   * Fills a row-major array of numOutputs by numInputs, where column i is the forward difference
   * along input i.
   */
  @Override
  public void computeJacobian(double[] jacobian) {

    // Set pointers
    jacobianOut.numRows = numOutputs;
    jacobianOut.numCols = numInputs;
    jacobianOut.data = jacobian;

    // Cache base value
    function.compute(currentPoint, baseResult);

    // Compute one parameter at a time
    for (int i = 0; i < numInputs; i++) {

      // Compute step size relative to the parameter
      final double p0 = currentPoint[i];
      // The step is relative to the parameter, or absolute when the parameter is zero. For p0 = 2,
      // h is 2 times stepScale.
      final double h = p0 != 0 ? stepScale * Math.abs(p0) : stepScale;

      // Determine the real size of taking a step
      final double x1 = p0 + h;
      // Dividing by the step actually represented after rounding, x1 - p0, rather than by h, keeps
      // the difference quotient accurate.
      final double s = x1 - p0;

      // Compute perturbed value
      currentPoint[i] = x1;
      function.compute(currentPoint, perturbedResult);
      // The caller's point is modified in place and restored after each perturbation.
      currentPoint[i] = p0;

      // Save to jacobian
      for (int j = 0; j < numOutputs; j++) {
        jacobianOut.set(j, i, (perturbedResult[j] - baseResult[j]) / s);
      }

    }

  }

}

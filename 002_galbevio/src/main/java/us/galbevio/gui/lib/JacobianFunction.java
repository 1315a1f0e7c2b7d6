package us.galbevio.gui.lib;

/**
 * Residual function with its jacobian, evaluated at the point last set.
 */
public interface JacobianFunction {

    int getInputCount();

    int getOutputCount();

    void setPoint(double[] point);

    void evaluate(double[] result);

    /** Writes the outputs x inputs jacobian in row-major order. */
    void computeJacobian(double[] jacobian);

}

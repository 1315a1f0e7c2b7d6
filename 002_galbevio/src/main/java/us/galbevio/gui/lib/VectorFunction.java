package us.galbevio.gui.lib;

/**
 * A function from a vector of inputs to a vector of outputs, as the numeric solvers evaluate it.
 */
public interface VectorFunction {

    int getInputCount();

    int getOutputCount();

    /**
     * Writes the outputs for the given inputs into out.
     */
    void compute(double[] in, double[] out);

}

package us.galbevio.gui.lib;

/* Numerically calculates a jacobian of a function. */
public final class NumericJacobian implements op {

    @Override
    public final int h() {
        return inputCount;
    }

    @Override
    public final int i() {
        return outputCount;
    }

    @Override
    public final void a(double[] x, final pm jac2x) {
        MatrixDump jacobian = (MatrixDump) jac2x;
        jacobian.a(outputCount, inputCount, false);

        function.a(x, baseOutput);

        for (int col = 0; col < inputCount; col++) {
            double origX = x[col];
            // A forward difference with a fixed step of 1e-5 is used, so each column needs one
            // extra evaluation of function.
            double perturbedX = origX + 1e-5;
            // dX is taken from the rounded sum, not the literal 1e-5, so the quotient uses the
            // step that was actually applied.
            double dX = perturbedX - origX;
            x[col] = perturbedX;
            function.a(x, perturbedOutput);

            for (int row = 0; row < outputCount; row++)
                jacobian.b(row, col, (perturbedOutput[row] - baseOutput[row]) / dX);
            // x[col] must be restored before the next column, or later derivatives would be taken
            // around a shifted point.
            x[col] = origX;
        }

    }

    // Class members
    public double baseOutput[];
    public double perturbedOutput[];

    public oo function;
    public int inputCount;                                                     // the size of x and also jac2x colsize
    public int outputCount;                                                    // the size of the output            jac2x rowsize  (nOut x nIn)
}

package us.galbevio.gui.lib;

/**
 * Builds the expression function for one axis. It accepts only a scalar angle in radians.
 */
final class RotateAxisFunction implements RotationFunctionFactory {

    final RotationAxis axis;

    RotateAxisFunction(RotationAxis axis) {
        this.axis = axis;
    }

    @Override
    public final FunctionResult create(Argument args, EvalContext context) {
        Preconditions2.checkArgument(args.type == ValueKind.SCALAR, "function expected scalar input in [rad]");
        final MatrixValue m = MatrixValue.createTemp();
        FunctionResult res = new FunctionResult();
        // The output matrix is created now and filled only when the operation is evaluated.
        res.output = m;
        res.operation = new RotateAxisOperation(
                this, "R_" + axis,
                args,
                m);
        return res;
    }
}

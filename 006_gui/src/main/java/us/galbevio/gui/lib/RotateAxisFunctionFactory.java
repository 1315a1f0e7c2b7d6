/*
 * Builds, for one fixed axis, an expression function that takes a scalar angle in radians and
 * yields a 3x3 rotation matrix computed later by RotationMatrixFunction.
 */
package us.galbevio.gui.lib;

final class RotateAxisFunctionFactory implements FunctionFactory {

    RotateAxisFunctionFactory(Axis axis) {
        this.axis = axis;
    }

    @Override
    public FunctionResult create(FunctionArgs values, EvalContext context) {
        h.a(values.type == ValueType.SCALAR, "function expected scalar input in [rad]");

        // Result: 3x3 matrix
        final MatrixValue result = MatrixValue.create();
        FunctionResult fr = new FunctionResult();
        fr.value = result;
        // The node name is "R_" plus the axis constant, e.g. "R_rx".
        fr.node = new RotationMatrixFunction(this, "R_" + axis, values, result);
        return fr;

    }

    final Axis axis;

}

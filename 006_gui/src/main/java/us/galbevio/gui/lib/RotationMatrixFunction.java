/*
 * Expression node that, on each evaluate, reads the current angle from its scalar input and
 * replaces its output matrix data with the rotation about its owner's axis.
 */
package us.galbevio.gui.lib;

final class RotationMatrixFunction extends ExpressionNode {

    RotationMatrixFunction(RotateAxisFunctionFactory owner, String name, FunctionArgs input, MatrixValue output) {
        super(name);
        this.owner = owner;
        this.input = input;
        this.output = output;
    }

    @Override
    public void evaluate() {

        // Scalar input
        final double angleRad = ((ScalarValue) input).getValue();

        // Rotation matrix about the axis
        output.matrix.reshape(3, 3, false);
        // A fresh nine-element array replaces the data array after reshape sets the 3x3 size, so
        // evaluate can be called again for a new angle.
        output.matrix.data = RotationMatrixAdapter.getRotationData(owner.axis, angleRad);

    }

    private RotateAxisFunctionFactory owner;
    private FunctionArgs input;
    private MatrixValue output;

}

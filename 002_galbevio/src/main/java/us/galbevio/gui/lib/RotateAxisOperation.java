package us.galbevio.gui.lib;

/**
 * Computes the rotation for its owner's axis from the current value of the input.
 */
final class RotateAxisOperation extends NamedFunction {

    private Argument input;
    private MatrixValue output;
    private RotateAxisFunction owner;

    RotateAxisOperation(RotateAxisFunction owner, String name, Argument input, MatrixValue output) {
        super(name);
        this.input = input;
        this.output = output;
        this.owner = owner;
    }

    @Override
    public final void evaluate() {
        final double angle = ((ScalarArgument) input).getDouble();
        // Forces a 3x3 shape before the nine values are assigned.
        output.matrix.reshape(3, 3, false);
        output.matrix.data = RotationMatrixAdapter.getRotationData(owner.axis, angle);
    }
}

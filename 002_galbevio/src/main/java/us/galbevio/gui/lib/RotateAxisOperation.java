/*
 * Operation that, when run, turns the scalar input angle into a 3x3 rotation matrix about its
 * owner's axis.
 */
package us.galbevio.gui.lib;

import org.ejml.equation.Operation;
import org.ejml.equation.Variable;
import org.ejml.equation.VariableMatrix;
import org.ejml.equation.VariableScalar;

final class RotateAxisOperation extends Operation {

    private Variable input;
    private VariableMatrix output;
    private RotateAxisFunction owner;

    RotateAxisOperation(RotateAxisFunction owner, String name, Variable input, VariableMatrix output) {
        super(name);
        this.input = input;
        this.output = output;
        this.owner = owner;
    }

    @Override
    public final void process() {
        final double angle = ((VariableScalar) input).getDouble();
        // Reshapes without keeping values and then swaps in the nine row-major values from
        // getRotationData.
        output.matrix.reshape(3, 3, false);
        output.matrix.data = RotationMatrixAdapter.getRotationData(owner.axis, angle);
    }
}

/*
 * Lets an EJML equation call a one-argument function that yields a rotation matrix about the
 * stored axis; create checks the argument is a scalar angle in radians, allocates a temporary
 * matrix as the result and returns an operation that fills it when the equation runs.
 */
package us.galbevio.gui.lib;

import org.ejml.equation.ManagerFunctions;
import org.ejml.equation.ManagerTempVariables;
import org.ejml.equation.Operation;
import org.ejml.equation.Variable;
import org.ejml.equation.VariableMatrix;
import org.ejml.equation.VariableType;

final class RotateAxisFunction implements ManagerFunctions.Input1 {

    final RotationAxis axis;

    RotateAxisFunction(RotationAxis axis) {
        this.axis = axis;
    }

    @Override
    public final Operation.Info create(Variable args, ManagerTempVariables context) {
        Preconditions2.checkArgument(args.getType() == VariableType.SCALAR, "function expected scalar input in [rad]");
        final VariableMatrix m = VariableMatrix.createTemp();
        Operation.Info res = new Operation.Info();
        res.output = m;
        res.op = new RotateAxisOperation(
                this, "R_" + axis,
                args,
                m);
        return res;
    }
}

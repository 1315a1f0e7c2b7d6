/*
 * Reads a 3x3 rotation either as nine numbers or as an EJML expression built from Rx, Ry and Rz,
 * and writes it back as nine space-separated numbers. unmarshal tries the plain list first and
 * only on failure builds an equation context whose functions produce matrices via getRotationData.
 */
package us.galbevio.gui.lib;

import javax.xml.bind.JAXBException;
import javax.xml.bind.annotation.adapters.XmlAdapter;

import org.ejml.equation.Equation;
import org.ejml.equation.ManagerFunctions;
import org.ejml.equation.VariableMatrix;

public final class RotationMatrixAdapter extends XmlAdapter<String,double[]> {

    @Override
    public final double[] unmarshal(final String xmlValue) throws JAXBException {

        try {

            // Try to parse values as array
            return VectorAdapter.parseVector(xmlValue, 9);

        } catch (Exception e) {

            // Try to parse as expression
            try {

                // Any failure of the plain parse, including a NumberFormatException, leads here;
                // the expression, such as 'Rz(0)', is evaluated as R and yields the identity data
                // {1,0,0, 0,1,0, 0,0,1}.
                final Equation context = new Equation();
                context.getFunctions().add1("Rx", RotationMatrixAdapter.createRotateAxisFunction(RotationAxis.rx));
                context.getFunctions().add1("Ry", RotationMatrixAdapter.createRotateAxisFunction(RotationAxis.ry));
                context.getFunctions().add1("Rz", RotationMatrixAdapter.createRotateAxisFunction(RotationAxis.rz));
                context.process("R=" + xmlValue);
                // A scalar result fails the cast and, like any other evaluation error, is
                // discarded in favour of a JAXBException quoting the input.
                return ((VariableMatrix) context.lookupVariable("R")).matrix.data;

            } catch (Exception e2) {
                // ignore
            }

            // Throw invalid expression
            throw new JAXBException("Invalid rotation matrix expression: '" + xmlValue + "'");

        }
    }


    @Override
    public final String marshal(final double[] rot) {
        return VectorAdapter.arrayToString(rot);
    }

    private static ManagerFunctions.Input1 createRotateAxisFunction(RotationAxis axis) {
        switch (axis) {
            case rx:
            case ry:
            case rz:
                return new RotateAxisFunction(axis);
        }
        throw new IllegalArgumentException("Unsupported axis");
    }

    static double[] getRotationData(final RotationAxis axis, final double angle) {
        final double sa = Math.sin(angle);
        final double ca = Math.cos(angle);

        // Row-major matrices for a rotation by angle radians; for rz at pi/2, sa is 1 and ca is
        // nearly 0, giving {~0,-1,0, 1,~0,0, 0,0,1}.
        switch (axis) {
            case rx:
                return new double[]{
                        1, 0, 0,
                        0, ca, -sa,
                        0, sa, ca};
            case ry:
                return new double[]{
                        ca, 0, sa,
                        0, 1, 0,
                        -sa, 0, ca};
            case rz:
                return new double[]{
                        ca, -sa, 0,
                        sa, ca, 0,
                        0, 0, 1};
        }

        throw new IllegalArgumentException("Unsupported axis");
    }

}

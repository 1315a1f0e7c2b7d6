/*
 * Converts XML text to a 3x3 rotation matrix held as nine doubles written row by row, and back.
 * unmarshal first tries nine plain numbers; if that fails it evaluates the text as a matrix
 * expression in which Rx, Ry and Rz are rotation functions about each axis. Those functions come
 * from RotateAxisFunctionFactory, whose RotationMatrixFunction nodes call getRotationData for the
 * numbers.
 */
package us.galbevio.gui.lib;

import javax.xml.bind.JAXBException;
import javax.xml.bind.annotation.adapters.XmlAdapter;

@SuppressWarnings("Duplicates")
public final class RotationMatrixAdapter extends XmlAdapter<String,double[]> {

    @Override
    public double[] unmarshal(String value) throws JAXBException {

        // prefer simple parsing if possible
        try { return VectorAdapter.parseVector(value, 9); }
        catch (Exception ignored) {}

        // math expression
        try {
            // A new parser per call, so the registered functions and variable R never carry over
            // between values.
            final MatrixExpression parser = new MatrixExpression();
            parser.functionCache.put("Rx", createRotateAxisFunction(Axis.rx));
            parser.functionCache.put("Ry", createRotateAxisFunction(Axis.ry));
            parser.functionCache.put("Rz", createRotateAxisFunction(Axis.rz));

            // parse as R=expr to be able to read result from variable map afterwards
            parser.parse("R=" + value);

            // set data and return
            return ((MatrixValue) parser.variables.get("R")).matrix.data;
        } catch (Exception e) {
            // Any failure of the expression path, including an R that is not a MatrixValue, is
            // reported as this JAXBException naming only the input text.
            throw new JAXBException("Invalid rotation matrix expression: '" + value + "'");
        }

    }

    @Override
    public String marshal(double[] value) {
        // Writes the numbers space-separated, which the plain nine-number path reads back; a null
        // or empty array gives null.
        return VectorAdapter.arrayToString(value);
    }

    // Function definition ---------------------------------------

    private static FunctionFactory createRotateAxisFunction(Axis axis) {
        switch (axis) {
            case rx:
            case ry:
            case rz:
                return new RotateAxisFunctionFactory(axis);
            default:
                throw new IllegalArgumentException("Unsupported axis");
        }
    }

    /**
     * Example for rz at pi/2: sin is 1 and cos about 6e-17, giving rows (0,-1,0), (1,0,0),
     * (0,0,1), which turns the x axis onto y.
     */
    static double[] getRotationData(Axis axis, double angleRad) {

        // Angle in radians
        final double sin = Math.sin(angleRad);
        final double cos = Math.cos(angleRad);

        // Rotation matrix about the axis
        switch (axis) {
            case rx:
                return new double[]{
                        1, 0, 0,
                        0, cos, -sin,
                        0, sin, cos
                };
            case ry:
                return new double[]{
                        cos, 0, sin,
                        0, 1, 0,
                        -sin, 0, cos
                };
            case rz:
                return new double[]{
                        cos, -sin, 0,
                        sin, cos, 0,
                        0, 0, 1
                };
            default:
                throw new IllegalArgumentException("Unsupported axis");

        }
    }

}

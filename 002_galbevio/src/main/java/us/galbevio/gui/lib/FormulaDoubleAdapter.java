/*
 * JAXB adapter that reads a double from text holding either a plain number or an EJML equation,
 * and writes doubles back as plain numbers. Reading evaluates the text in a fresh Equation and
 * returns the result, whether it comes back as a 1x1 matrix or as a scalar.
 */
package us.galbevio.gui.lib;

import javax.xml.bind.JAXBException;
import javax.xml.bind.annotation.adapters.XmlAdapter;

import org.ejml.data.DMatrixRMaj;
import org.ejml.equation.Equation;
import org.ejml.equation.Variable;
import org.ejml.equation.VariableMatrix;
import org.ejml.equation.VariableScalar;

public final class FormulaDoubleAdapter extends XmlAdapter<String, Double> {

    @Override
    public final Double unmarshal(String formula) throws Exception {

        try {

            // The formula is assigned to a variable so its result can be looked up; "2*3" is
            // processed as "value = 2*3".
            final String var = "value";
            Equation scope = new Equation();
            scope.process(var + " = " + formula);
            Variable output = scope.lookupVariable(var);
            // A matrix result is accepted only if it is 1x1; a 2x2 result fails.
            if (output instanceof VariableMatrix && ((VariableMatrix) output).matrix instanceof DMatrixRMaj) {
                DMatrixRMaj matrix = ((VariableMatrix) output).matrix;
                if (matrix.getNumRows() != 1 || matrix.getNumCols() != 1)
                    throw new RuntimeException("Can only return 1x1 real matrices as doubles");
                return matrix.get(0, 0);
            } else {
                return ((VariableScalar) scope.lookupVariable(var)).getDouble();
            }

        } catch (Exception e) {

            throw new JAXBException("Invalid floating point number: '" + formula + "'. Expected number or formula");

        }

    }

    @Override
    public final String marshal(Double number) throws Exception {

        // Output is always Double.toString, so a value read from "1/4" is written back as "0.25",
        // not as the formula.
        if (number == null)
            return null;
        return number.toString();

    }

}

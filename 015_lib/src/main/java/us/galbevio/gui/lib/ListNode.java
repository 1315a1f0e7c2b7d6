package us.galbevio.gui.lib;

import org.ejml.equation.Function;
import org.ejml.equation.Variable;

/**
 * A link of a NodeChain, holding either a function or a variable of an equation.
 */
public final class ListNode {

    public ListNode(Function function) {
        this.function = function;
    }

    public ListNode(Variable variable) {
        this.variable = variable;
    }

    @Override
    public final String toString() {
        return function != null ? "Func:" + function.getName() : "Var:" + variable;
    }

    public ListNode next;
    public ListNode prev;
    public Function function;
    public Variable variable;

}

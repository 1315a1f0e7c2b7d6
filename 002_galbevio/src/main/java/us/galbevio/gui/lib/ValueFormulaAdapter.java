/*
 * Compiles the text of a trace's value attribute into a feedback value function through
 * FeedbackExpressions.
 */
package us.galbevio.gui.lib;

public final class ValueFormulaAdapter extends UnmarshalOnlyAdapter<FeedbackValueFunction> {

    @Override
    public final FeedbackValueFunction unmarshal(final String s) {
        return FeedbackExpressions.compile(s);
    }

}

/*
 * Runs the inner parser and keeps its result unless a successful value fails the predicate; it
 * then reports the label as expected at that success's start.
 */
package us.galbevio.gui.lib;

import java.util.function.Predicate;

final class FilterParser extends Parser<Object> {

    FilterParser(Parser first, Predicate predicate, String label) {
        this.inner = first;
        this.predicate = predicate;
        this.label = label;
    }

    @Override
    @SuppressWarnings("unchecked")
    Result parse(Parser<?> root, Input input, int cursor, ParseContext context) {
        var result = inner.parse(root, input, cursor, context);
        // Failures from the inner parser pass through unchanged, so the predicate only ever sees
        // successful values.
        if (result instanceof Success s && !predicate.test(s.value())) {
            result = context.expecting(label, s.start());
        }
        return result;
    }

    private Parser inner;
    private Predicate predicate;
    private String label;
}

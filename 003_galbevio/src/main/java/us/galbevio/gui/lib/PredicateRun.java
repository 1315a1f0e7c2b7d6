/*
 * Consumes a run of one or more characters that pass the test after the skip step, and yields its
 * span with a null value. For a digit test on "123a" from 0 it gives Success(0, 3, null).
 */
package us.galbevio.gui.lib;

final class PredicateRun extends Parser<Void> {

    private CharTest predicate;
    private String expected;

    PredicateRun(CharTest predicate, String expected) {
        this.predicate = predicate;
        this.expected = expected;
    }

    @Override
    Result<Void> parse(Parser<?> parent, Input input, int i, ParseContext failure) {
        int offset = skip(parent, input, i);
        int start = offset;
        while (input.hasAt(offset) && predicate.test(input.charAt(offset)))
            offset++;
        return offset > start
                ? new Success<>(start, offset, null)
                : failure.expecting(expected, offset);
    }

}

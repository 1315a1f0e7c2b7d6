package us.galbevio.gui.lib;

final class PredicateRun extends fs<Void> {

    private jf predicate;
    private String expected;

    PredicateRun(jf predicate, String expected) {
        this.predicate = predicate;
        this.expected = expected;
    }

    @Override
    gi<Void> a(fs<?> parent, fj input, int i, gf failure) {
        // Greedy run: it takes every consecutive character the predicate accepts and never
        // backtracks.
        int offset = a(parent, input, i);
        int start = offset;
        while (input.b(offset) && predicate.test(input.a(offset)))
            offset++;
        // An empty run fails at the start offset. For "ab1" with a letter predicate from 0, the
        // span is 0..2 and the value is null.
        return offset > start
                ? new gk<>(start, offset, null)
                : failure.a(expected, offset);
    }

}

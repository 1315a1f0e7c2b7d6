package us.galbevio.gui.lib;

final class CharacterMatcher extends fs<Character> {

    private jf predicate;
    private String expected;

    CharacterMatcher(jf predicate, String expected) {
        this.predicate = predicate;
        this.expected = expected;
    }

    @Override
    gi<Character> a(fs<?> parent, fj input, int i, gf failure) {
        // Reads one character only if input.b allows that position, so input.a never sees a
        // position that check rejects.
        var position = a(parent, input, i);
        // On a match the span is exactly one character wide.
        return input.b(position) && predicate.test(input.a(position))
                ? new gk<>(position, position + 1, input.a(position))
                : failure.a(expected, position);
    }

}

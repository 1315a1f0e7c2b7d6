package us.galbevio.gui.lib;

final class CharacterMatcher extends Parser<Character> {

    private CharTest predicate;
    private String expected;

    CharacterMatcher(CharTest predicate, String expected) {
        this.predicate = predicate;
        this.expected = expected;
    }

    @Override
    Result<Character> parse(Parser<?> parent, Input input, int i, ParseContext failure) {
        // Reads one character only if input.hasAt allows that position, so input.charAt never sees a
        // position that check rejects.
        var position = skip(parent, input, i);
        // On a match the span is exactly one character wide.
        return input.hasAt(position) && predicate.test(input.charAt(position))
                ? new Success<>(position, position + 1, input.charAt(position))
                : failure.expecting(expected, position);
    }

}

/*
 * Matches one character that passes its test at the position skip returns, succeeding with that
 * character over a one-wide span, or reporting its label as expected there.
 */
package us.galbevio.gui.lib;

final class CharParser extends Parser<Character> {

    CharParser(CharTest test, String label) {
        this.test = test;
        this.label = label;
    }

    @Override
    @SuppressWarnings("unchecked")
    Result<Character> parse(Parser<?> root, Input input, int cursor, ParseContext context) {
        int start = skip(root, input, cursor);
        // hasAt guards the read at the end of input; for example, a match at 4 gives the span 4 to
        // 5.
        if (input.hasAt(start) && test.test(input.charAt(start))) return new Success<>(start, start + 1, input.charAt(start));
        return context.expecting(label, start);
    }

    private CharTest test;
    private String label;
}

/*
 * Matches its exact literal at the position skip returns, yielding the literal over a span of its
 * length, or reporting the literal as expected there.
 */
package us.galbevio.gui.lib;

final class LiteralParser extends Parser<String> {

    LiteralParser(String literal) {
        this.literal = literal;
    }

    @Override
    @SuppressWarnings("unchecked")
    Result<String> parse(Parser<?> root, Input input, int cursor, ParseContext context) {
        int start = skip(root, input, cursor);
        if (input.matches(literal, start)) return new Success<>(start, start + literal.length(), literal);
        return context.expecting(literal, start);
    }

    private String literal;
}

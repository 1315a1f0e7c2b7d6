/*
 * Matches a fixed string after the skip step. For literal "let" at skipped position 5 it yields
 * Success(5, 8, "let"); otherwise it returns a failure expecting the literal at that position.
 */
package us.galbevio.gui.lib;

final class LiteralMatcher extends Parser<String> {

    private String literal;

    LiteralMatcher(String s) {
        this.literal = s;
    }

    @Override
    Result<String> parse(Parser<?> parent, Input input, int position, ParseContext failure) {
        position = skip(parent, input, position);
        return input.matches(literal, position)
                ? new Success<>(position, position + literal.length(), literal)
                : failure.expecting(literal, position);
    }

}

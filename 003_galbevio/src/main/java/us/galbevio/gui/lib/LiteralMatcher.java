package us.galbevio.gui.lib;

final class LiteralMatcher extends fs<String> {

    private String literal;

    LiteralMatcher(String s) {
        this.literal = s;
    }

    @Override
    gi<String> a(fs<?> parent, fj input, int position, gf failure) {
        position = a(parent, input, position);
        // On failure the literal itself is reported as what was expected. On success the span
        // length equals literal.length().
        return input.a(literal, position)
                ? new gk<>(position, position + literal.length(), literal)
                : failure.a(literal, position);
    }

}

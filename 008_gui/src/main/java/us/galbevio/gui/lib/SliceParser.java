/*
 * Turns the span of the inner run parser into the matched text, keeping the same span and passing
 * failures through.
 */
package us.galbevio.gui.lib;

final class SliceParser extends Parser<String> {

    SliceParser(CharRunParser inner) {
        this.inner = inner;
    }

    @Override
    @SuppressWarnings("unchecked")
    Result<String> parse(Parser<?> root, Input input, int cursor, ParseContext context) {
        var result = inner.parse(root, input, cursor, context);
        return switch (result) {
            // The second argument is the span length, end minus start, so a span from 3 to 7
            // passes 4.
            case Success r -> new Success<>(r.start(), r.end(), input.substring(r.start(), r.end() - r.start()));
            case Failure r -> r;
        };
    }

    private Parser inner;
}

package us.galbevio.gui.lib;

/**
 * Turns the span that source matches into a String value; the matched text itself becomes the
 * result.
 */
final class TextCapture extends Parser<String> {

    private Parser source;

    TextCapture(PredicateRun matcher) {
        source = matcher;
    }

    @Override
    Result<String> parse(Parser<?> parent, Input input, int position, ParseContext failure) {
        return switch (source.parse(parent, input, position, failure)) {
            // The second argument is a length, not an end: start 3 and end 7 pass 3, 4 and so captures
            // four characters from offset 3.
            case Success vs -> new Success<>(vs.start(), vs.end(), input.substring(vs.start(), vs.end() - vs.start()));
            case Failure e -> e;
        };
    }

}

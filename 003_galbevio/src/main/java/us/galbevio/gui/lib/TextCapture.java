package us.galbevio.gui.lib;

/**
 * Turns the span that source matches into a String value; the matched text itself becomes the
 * result.
 */
final class TextCapture extends fs<String> {

    private fs source;

    TextCapture(PredicateRun matcher) {
        source = matcher;
    }

    @Override
    gi<String> a(fs<?> parent, fj input, int position, gf failure) {
        return switch (source.a(parent, input, position, failure)) {
            // The second argument is a length, not an end: F=3, G=7 passes 3, 4 and so captures
            // four characters from offset 3.
            case gk vs -> new gk<>(vs.F, vs.G, input.a(vs.F, vs.G - vs.F));
            case gj e -> e;
        };
    }

}

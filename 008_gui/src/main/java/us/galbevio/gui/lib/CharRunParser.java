/*
 * Matches the longest run of characters that pass its test from the position skip returns,
 * yielding only the span with a null value.
 */
package us.galbevio.gui.lib;

final class CharRunParser extends Parser<Void> {

    CharRunParser(CharTest test, String label) {
        this.test = test;
        this.label = label;
    }

    @Override
    @SuppressWarnings("unchecked")
    Result<Void> parse(Parser<?> root, Input input, int cursor, ParseContext context) {
        int start = skip(root, input, cursor);
        int end = start;

        while (input.hasAt(end) && test.test(input.charAt(end))) {
            end++;
        }

        // An empty run, such as when the first character fails, is a failure reported at end,
        // which then equals start.
        if (end > start) return new Success<>(start, end, null);
        return context.expecting(label, end);
    }

    private CharTest test;
    private String label;
}

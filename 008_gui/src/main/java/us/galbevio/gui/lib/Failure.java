package us.galbevio.gui.lib;

/**
 * No match; position is where the parser stopped, the context tells what was expected there.
 */
record Failure<T>(int position, ParseContext context) implements Result<T> {

    String message() {
        return context.describe(position);
    }
}

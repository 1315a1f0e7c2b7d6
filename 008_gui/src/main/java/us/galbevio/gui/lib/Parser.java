package us.galbevio.gui.lib;

/**
 * Base of the parser combinators. parse reads the input from cursor and gives a Success spanning
 * what it matched, or a Failure recorded in the context. root is the parser of what may stand
 * before a token (blanks); it runs with no root of its own, and a null root skips nothing.
 */
abstract class Parser<T> {

    abstract Result<T> parse(Parser<?> root, Input input, int cursor, ParseContext context);

    /**
     * The position after what root matches at cursor, or cursor when root is null or fails.
     */
    int skip(Parser<?> root, Input input, int cursor) {
        if (root == null) return cursor;
        return root.parse(null, input, cursor, new ParseContext(input)) instanceof Success<?> s ? s.end() : cursor;
    }
}

/*
 * Runs its inner character parser with a null root, so that parser's skip call receives null
 * instead of the caller's root.
 */
package us.galbevio.gui.lib;

final class RootParser extends Parser<Object> {

    RootParser(CharParser inner) {
        this.inner = inner;
    }

    @Override
    @SuppressWarnings("unchecked")
    Result parse(Parser<?> root, Input input, int cursor, ParseContext context) {
        return inner.parse(null, input, cursor, context);
    }

    private Parser inner;
}

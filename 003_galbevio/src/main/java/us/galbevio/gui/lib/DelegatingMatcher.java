/*
 * Forwards parsing to a wrapped CharacterMatcher but passes null as the parent, so the delegate's
 * skip step receives no parent.
 */
package us.galbevio.gui.lib;

final class DelegatingMatcher extends Parser<Object> {

    private Parser delegate;

    DelegatingMatcher(CharacterMatcher matcher) {
        delegate = matcher;
    }

    @Override
    Result parse(Parser parent, Input input, int position, ParseContext failure) {
        return delegate.parse(null, input, position, failure);
    }
}

package us.galbevio.gui.lib;

final class DelegatingMatcher extends fs {

    private fs delegate;

    DelegatingMatcher(CharacterMatcher matcher) {
        delegate = matcher;
    }

    /**
     * The parent argument is dropped, so the delegate always receives null in its place.
     */
    @Override
    gi a(fs parent, fj input, int position, gf failure) {
        return delegate.a(null, input, position, failure);
    }
}

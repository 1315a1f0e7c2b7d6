/*
 * Locates separators in the sequence with the owning splitter's separatorMatcher and treats each
 * one as exactly one character long.
 */
package us.galbevio.gui.lib;

/**
 * Splitting iterator whose separators are single characters.
 */
final class SeparatorScanner extends SplittingIterator {

    private Splitter owner;

    SeparatorScanner(Splitter splitter, CharSplitter charSplitter, CharSequence sequence) {
        super(charSplitter, sequence);
        owner = splitter;
    }

    @Override
    final int findSeparator(int start) {
        return owner.separatorMatcher.indexIn(sequence, start);
    }

    @Override
    final int afterSeparator(int startOfSeparator) {
        // Separators span one character, so the next piece starts right after it.
        return startOfSeparator + 1;
    }

}

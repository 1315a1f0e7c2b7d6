package us.galbevio.gui.lib;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Lazily cuts the sequence at each separator, trimming each part with the splitter's trimmer,
 * skipping empty parts if asked; the last allowed part (limit) holds the rest of the sequence.
 */
final class CharSplitIterator implements Iterator<String> {

    private final Trimmer separator;
    private final Trimmer trimmer;
    private final boolean omitEmptyStrings;
    private final CharSequence toSplit;
    private int limit;
    private int offset = 0;
    private String next;

    CharSplitIterator(CharSplitStrategy strategy, TextSplitter splitter, CharSequence toSplit) {
        this.separator = strategy.strategy;
        this.trimmer = splitter.trimmer;
        this.omitEmptyStrings = splitter.omitEmptyStrings;
        this.limit = splitter.limit;
        this.toSplit = toSplit;
    }

    @Override
    public boolean hasNext() {
        if (next == null) next = computeNext();
        return next != null;
    }

    @Override
    public String next() {
        if (!hasNext()) throw new NoSuchElementException();
        String result = next;
        next = null;
        return result;
    }

    private String computeNext() {
        while (offset != -1) {
            int start = offset;
            int end;
            int separatorPosition = separator.indexIn(toSplit, offset);
            if (separatorPosition == -1) {
                end = toSplit.length();
                offset = -1;
            } else {
                end = separatorPosition;
                offset = separatorPosition + 1;
            }
            while (start < end && trimmer.matches(toSplit.charAt(start))) start++;
            while (end > start && trimmer.matches(toSplit.charAt(end - 1))) end--;
            if (omitEmptyStrings && start == end) continue;
            if (limit == 1) {
                end = toSplit.length();
                offset = -1;
                while (end > start && trimmer.matches(toSplit.charAt(end - 1))) end--;
            } else {
                limit--;
            }
            return toSplit.subSequence(start, end).toString();
        }
        return null;
    }
}

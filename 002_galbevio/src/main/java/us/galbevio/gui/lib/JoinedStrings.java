/*
 * Splits a character sequence lazily with a TextSplitter. Every iteration runs the splitter again
 * on the stored sequence. toString joins the pieces with ", " inside square brackets.
 */
package us.galbevio.gui.lib;

import java.util.Iterator;

public final class JoinedStrings implements Iterable<String> {

    public JoinedStrings(final TextSplitter splitter, final CharSequence sequence) {
        this.splitter = splitter;
        this.sequence = sequence;
    }

    @Override
    public final Iterator<String> iterator() {
        // A new iterator is produced on each call, so the object can be iterated more than once.
        return this.splitter.split(this.sequence);
    }

    @Override
    public final String toString() {
        final Suppliers joiner = new Suppliers(", ");
        final StringBuilder result = new StringBuilder("[");
        return joiner.appendTo(result, iterator()).append(']').toString();
    }

    private CharSequence sequence;
    private TextSplitter splitter;
}

package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * Re-indents after every newline and cuts lines longer than maxLineLength, ending them with the
 * ellipsis.
 */
public final class IndentingAppendable implements Appendable {

    private final Appendable out;

    public String indent = "  ";
    private int depth = 0;
    private int maxLineLength = 160;
    private int column = 0;
    private String ellipsis = "...";

    public IndentingAppendable(Appendable out) {
        this.out = out;
    }

    public final IndentingAppendable indent() {
        depth++;
        return this;
    }

    public final IndentingAppendable outdent() {
        // Depth can go below zero; any depth of zero or less writes no indent.
        depth--;
        return this;
    }

    public final IndentingAppendable appendObject(Object object) {
        return appendText(String.valueOf(object));
    }

    public final IndentingAppendable appendText(CharSequence s) {
        return appendRange(s, 0, s.length());
    }

    private IndentingAppendable appendRange(CharSequence s, int start, int end) {
        for (int i = start; i < end; i++)
            appendChar(s.charAt(i));
        return this;
    }

    /**
     * After a newline the indent is written through appendText, so it counts toward the column and
     * can itself be truncated.
     */
    private IndentingAppendable appendChar(char c) {
        try {
            if (c == '\n') {
                out.append(c);
                column = 0;
                for (int i = 0; i < depth; i++)
                    appendText(indent);
            } else if (column < maxLineLength) {
                // With the defaults, a character at column 158 writes "..." instead and moves the
                // column to 161, so everything after it is dropped. A character at column 157 is
                // still written.
                if (column > (maxLineLength - ellipsis.length())) {
                    column += ellipsis.length();
                    out.append(ellipsis);
                } else {
                    column++;
                    out.append(c);
                }
            }
        } catch (IOException e) {
            // IOException is rethrown unchecked, so the overrides that declare IOException never
            // actually throw it.
            throw new RuntimeException(e);
        }
        return this;
    }

    @Override
    public final Appendable append(char c) throws IOException {
        return appendChar(c);
    }

    @Override
    public final Appendable append(CharSequence s, int start, int end) throws IOException {
        return appendRange(s, start, end);
    }

    @Override
    public final Appendable append(CharSequence s) throws IOException {
        return appendText(s);
    }

}

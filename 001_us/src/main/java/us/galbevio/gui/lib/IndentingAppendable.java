package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * Helper for building structured printouts more conveniently
 *
 */
public final class IndentingAppendable implements Appendable {

    /**
     * The Appendable that all calls get routed to
     */
    private final Appendable out;
    /**
     * Indent string
     */
    public String indent = "  ";
    /**
     * Current indent "depth"
     */
    private int depth = 0;
    /**
     * Maximum number of characters to forward to output before ending
     */
    private int maxLength = 160;
    /**
     * The number of characters that have been forwarded to output
     */
    private int currentLength = 0;
    /**
     * String to mark output as incomplete if it was shortened
     */
    private String ellipsis = "...";

    /**
     * Output errors are rethrown unchecked, even through the Appendable methods.
     */
    public IndentingAppendable(Appendable out) {
        this.out = out;
    }

    public IndentingAppendable indentIn() {
        depth++;
        return this;
    }

    public IndentingAppendable indentOut() {
        depth--;
        return this;
    }

    public IndentingAppendable appendValue(Object obj) {
        return appendSequence(String.valueOf(obj));
    }

    public IndentingAppendable appendSequence(CharSequence csq) {
        return appendRange(csq, 0, csq.length());
    }

    private IndentingAppendable appendRange(CharSequence csq, int start, int end) {
        for (int i = start; i < end; i++) {
            appendChar(csq.charAt(i));
        }
        return this;
    }

    private IndentingAppendable appendChar(char c) {

        try {

            // A newline resets the line count and writes the indent once per depth level.
            if (c == '\n') {
                out.append(c);
                currentLength = 0;
                for (int i = 0; i < depth; i++) {
                    // Indent text goes through the same length limit as other characters.
                    appendSequence(indent);
                }
                return this;
            }

            // Past the limit, the rest of the line is dropped.
            if(currentLength >= maxLength){
                return this;
            }

            // Near the limit, the ellipsis replaces the next character; with limit 160 and "...",
            // a char at count 158 gives "..." and count 161.
            if(currentLength > maxLength - ellipsis.length()){
                currentLength+=ellipsis.length();
                out.append(ellipsis);
                return this;
            }

            currentLength++;
            out.append(c);

        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        return this;
    }

    @Override
    public Appendable append(char c) throws IOException {
        return appendChar(c);
    }

    @Override
    public Appendable append(CharSequence csq, int start, int end) throws IOException {
        return appendRange(csq, start, end);
    }

    @Override
    public Appendable append(CharSequence csq) throws IOException {
        return appendSequence(csq);
    }
}

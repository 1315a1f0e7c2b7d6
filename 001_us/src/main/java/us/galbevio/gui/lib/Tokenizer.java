package us.galbevio.gui.lib;

import java.util.Iterator;

/**
 * Interface for a specific tokenization strategy
 */
public interface Tokenizer {
    /**
     * Splits in into tokens, with out passed to the strategy.
     */
    Iterator<String> tokenize(TextSplitter out, CharSequence in);
}

package us.galbevio.gui.lib;

import java.io.Closeable;
import java.io.IOException;

/**
 * Implementations consume the whole log in one pass and stop early when the visitor reports done.
 */
public abstract class LogReplayer implements Closeable {

    /**
     * Replays entire log using the provided visitor
     *
     * @return the visitor for easy assignment
     */
    public abstract <T extends LogVisitor> T replay(final T visitor) throws IOException;

}

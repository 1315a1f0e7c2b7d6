/*
 * Immutable pairing of a FeedbackType predicate with a function that yields a File ReportGenerator
 * for a type. Neither function is checked for null.
 */
package us.galbevio.gui.lib;

import java.io.File;
import java.util.function.Function;

public final class ItemFileHandlers {
    public final Function<FeedbackType, Boolean> matcher;
    public final Function<FeedbackType, ReportGenerator<File>> fileMapper;
    public ItemFileHandlers(final Function<FeedbackType, Boolean> matcher,
            final Function<FeedbackType, ReportGenerator<File>> fileMapper) {
        this.matcher = matcher;
        this.fileMapper = fileMapper;
    }
}

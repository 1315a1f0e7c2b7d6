package us.galbevio.gui.lib;

import java.io.File;
import java.util.function.Function;

public class FileActionPair {
    /**
     * Both functions take the same FeedbackType: one decides if the action is enabled, the other
     * supplies its file.
     */
    public FileActionPair(Function<FeedbackType, Boolean> enabledFunction, Function<FeedbackType, ReportGenerator<File>> fileFunction) {
        this.enabledFunction = enabledFunction;
        this.fileFunction = fileFunction;
    }

    public final Function<FeedbackType, Boolean> enabledFunction;
    public final Function<FeedbackType, ReportGenerator<File>> fileFunction;
}

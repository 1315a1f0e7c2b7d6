package us.galbevio.gui.lib;

import java.io.File;
import java.util.function.Function;

public class FileActionRule {
    /**
     * The predicate decides whether a context applies; the factory then builds the file, wrapped
     * as a ReportGenerator.
     */
    public final Function<FeedbackType, Boolean> predicate;
    public final Function<FeedbackType, ReportGenerator<File>> fileFactory;

    public FileActionRule(Function<FeedbackType, Boolean> predicate, Function<FeedbackType, ReportGenerator<File>> fileFactory) {
        this.predicate = predicate;
        this.fileFactory = fileFactory;
    }
}

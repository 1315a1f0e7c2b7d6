package us.galbevio.gui.lib;

import java.io.File;
import java.util.function.Function;

public class FileActionRule {
    /**
     * The predicate decides whether a context applies; the factory then builds the file, wrapped
     * in a Result.
     */
    public final Function<ActionContext, Boolean> predicate;
    public final Function<ActionContext, Result<File>> fileFactory;

    public FileActionRule(Function<ActionContext, Boolean> predicate, Function<ActionContext, Result<File>> fileFactory) {
        this.predicate = predicate;
        this.fileFactory = fileFactory;
    }
}

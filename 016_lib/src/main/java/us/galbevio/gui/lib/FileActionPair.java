package us.galbevio.gui.lib;

import java.io.File;
import java.util.function.Function;

public class FileActionPair {
    /**
     * Both functions take the same ActionContext: one decides if the action is enabled, the other
     * supplies its file.
     */
    public FileActionPair(Function<ActionContext, Boolean> enabledFunction, Function<ActionContext, Result<File>> fileFunction) {
        this.enabledFunction = enabledFunction;
        this.fileFunction = fileFunction;
    }

    public final Function<ActionContext, Boolean> enabledFunction;
    public final Function<ActionContext, Result<File>> fileFunction;
}

/*
 * Builds the log viewer view for one log file. create maps the key logPath to the path and passes
 * that map's lookup to the base class, and because the constructor is private, outside code must
 * use create.
 */
package us.galbevio.gui.views.logviewer;

import java.util.HashMap;
import java.util.function.Function;

import us.galbevio.gui.lib.FxmlView;

public class LogviewerView extends FxmlView {

    public static LogviewerView create(String logPath) {
        HashMap<String, Object> args = new HashMap<>();
        args.put("logPath", logPath);
        return new LogviewerView(args::get);
    }

    private LogviewerView(Function<String, Object> dependencyLookup) {
        super(dependencyLookup);
    }

    @Override
    public LogviewerPresenter getPresenter() {
        return (LogviewerPresenter) super.getPresenter();
    }
}

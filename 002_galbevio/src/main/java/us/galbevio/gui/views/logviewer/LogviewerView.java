/*
 * Builds the log viewer for a file path. A HebiLogContent is pointed at the file and supplied
 * under the key "logContent", which matches the presenter's injected field.
 */
package us.galbevio.gui.views.logviewer;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import us.galbevio.gui.lib.FxmlView;
import us.galbevio.gui.views.logviewer.hebilog.HebiLogContent;

public class LogviewerView extends FxmlView {

    public static LogviewerView create(String path) {
        Map<String, Object> guiceBindings = new HashMap<>();
        HebiLogContent content = new HebiLogContent();
        content.setLogFile(new File(path));
        guiceBindings.put("logContent", content);
        // Lookups for any other key return null from the map.
        return new LogviewerView(guiceBindings::get);
    }

    private LogviewerView(Function<String, Object> bindings) {
        super(bindings);
    }

    @Override
    public LogviewerPresenter getPresenter() {
        return (LogviewerPresenter) super.getPresenter();
    }

}

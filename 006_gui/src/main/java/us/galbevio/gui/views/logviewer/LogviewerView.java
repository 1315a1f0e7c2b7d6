/*
 * Creates the log viewer for one file path, giving the presenter a log model already pointed at
 * that file through the view context.
 */
package us.galbevio.gui.views.logviewer;

import java.io.File;

import us.galbevio.gui.lib.BaseFxmlView;
import us.galbevio.gui.views.logviewer.hebilog.HebiLogContent;

public class LogviewerView extends BaseFxmlView<LogviewerPresenter> {

    public LogviewerView(String logFilePath) {
        // Provide the log content for injection into the presenter
        HebiLogContent model = new HebiLogContent();
        model.setLogFile(new File(logFilePath));
        context().put("logContent", model);
    }

}

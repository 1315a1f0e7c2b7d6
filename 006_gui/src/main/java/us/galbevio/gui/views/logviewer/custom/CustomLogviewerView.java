/*
 * Creates the log viewer view and passes the log file's absolute path into the injection context
 * under logPath.
 */
package us.galbevio.gui.views.logviewer.custom;

import java.io.File;

import us.galbevio.gui.lib.BaseFxmlView;

public class CustomLogviewerView extends BaseFxmlView<CustomLogviewerPresenter> {

    public CustomLogviewerView(File path) {
        context().put("logPath", path.getAbsolutePath());
    }

}

/*
 * Builds the log viewer view and stores the log file's absolute path in its context under logPath.
 */
package us.galbevio.gui.views.logviewer.custom;

import java.io.File;

import us.galbevio.gui.views.scope.BaseView;

public class CustomLogviewerView extends BaseView<CustomLogviewerPresenter> {

    public CustomLogviewerView(File logPath)  {
        context().put("logPath", logPath.getAbsolutePath());
    }

}

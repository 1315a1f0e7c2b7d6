/*
 * Opens the log conversion view, passing the log's absolute path to the presenter as logPath.
 */
package us.galbevio.gui.views.scope.dialogs.convertlog;

import java.io.File;

import us.galbevio.gui.lib.BaseFxmlView;

public class ConvertLogView extends BaseFxmlView<ConvertLogPresenter> {

    public ConvertLogView(File toConvert) {
        context().put("logPath", toConvert.getAbsolutePath());
    }

}

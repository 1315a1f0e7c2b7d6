/*
 * Creates the conversion view for one log file, storing its absolute path under "logPath".
 */
package us.galbevio.gui.views.scope.dialogs.convertlog;

import java.io.File;

import us.galbevio.gui.views.scope.BaseView;

public class ConvertLogView extends BaseView<ConvertLogPresenter> {

    public ConvertLogView(File file) {
        context().put("logPath", file.getAbsolutePath());
    }

}

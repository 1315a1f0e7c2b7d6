/*
 * Builds the view for one log file: it creates log content pointed at that file and stores it in
 * the view context under the key logContent for the presenter.
 */
package us.galbevio.gui.views.logviewer.mapslog;

import java.io.File;

import us.galbevio.gui.lib.BaseFxmlView;
import us.galbevio.gui.views.logviewer.mapslog.data.MapsLogContent2;

public class MapslogviewerView extends BaseFxmlView<MapslogviewerPresenter> {

    public MapslogviewerView(String resource) {
        // Create content
        MapsLogContent2 logContent = new MapsLogContent2();
        logContent.setLogFile(new File(resource));
        context().put("logContent", logContent);
    }

}

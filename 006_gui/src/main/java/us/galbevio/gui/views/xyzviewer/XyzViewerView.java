/*
 * Builds the XYZ viewer view and stores the given log content under "logContent", the name of the
 * presenter's injected field.
 */
package us.galbevio.gui.views.xyzviewer;

import us.galbevio.gui.lib.BaseFxmlView;
import us.galbevio.gui.views.logviewer.hebilog.HebiLogContent;

public class XyzViewerView extends BaseFxmlView<XyzViewerPresenter> {

    public XyzViewerView(HebiLogContent logContent) {
        context().put("logContent", logContent);
    }

}

package us.galbevio.gui.views.xyzviewer;

import java.util.HashMap;
import java.util.function.Function;

import us.galbevio.gui.lib.FxmlView;
import us.galbevio.gui.views.logviewer.hebilog.HebiLogContent;

public class XyzViewerView extends FxmlView {

    /**
     * The "logContent" key has to match the injected field name in XyzViewerPresenter.
     */
    public static XyzViewerView create(HebiLogContent logData) {
        var injections = new HashMap<String, Object>();
        injections.put("logContent", logData);
        return new XyzViewerView(injections::get);
    }

    private XyzViewerView(Function<String, Object> injector) {
        super(injector);
    }

    /**
     * Narrows the return type; this only holds if the FXML controller is an XyzViewerPresenter.
     */
    @Override
    public XyzViewerPresenter getPresenter() {
        return (XyzViewerPresenter) super.getPresenter();
    }

}

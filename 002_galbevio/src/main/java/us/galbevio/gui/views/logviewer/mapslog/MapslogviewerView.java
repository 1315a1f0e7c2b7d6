/*
 * Creates the FXML view for a maps log. It makes a log content object for the given path and gives
 * it to the base view through a name-keyed map lookup, which returns null for any name other than
 * "logContent".
 */
package us.galbevio.gui.views.logviewer.mapslog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import us.galbevio.gui.lib.FxmlView;
import us.galbevio.gui.views.logviewer.mapslog.data.MapsLogContent2;

public class MapslogviewerView extends FxmlView {

    public static MapslogviewerView create(String logPath) {
        final Map<String, Object> injectables = new HashMap<>();

        final MapsLogContent2 logContent = new MapsLogContent2();
        logContent.setLogFile(new File(logPath));
        injectables.put("logContent", logContent);

        return new MapslogviewerView(injectables::get);
    }

    private MapslogviewerView(Function<String, Object> injector) {
        super(injector);
    }

    @Override
    public MapslogviewerPresenter getPresenter() {
        return (MapslogviewerPresenter) super.getPresenter();
    }

}

package us.galbevio.gui.views.xyzviewer;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

import javafx.application.Platform;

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

    /**
     * Reads both files before the view is built, as the launcher shows it right away. Called on
     * the JavaFX thread, which finishes the load, so it runs a nested event loop meanwhile.
     */
    public static XyzViewerView create(File hrdfFile, File logFile) {
        HebiLogContent logData = new HebiLogContent();
        logData.setHrdfFile(hrdfFile);
        logData.setLogFile(logFile);
        Object loading = new Object();
        CompletableFuture<HebiLogContent> loaded = logData.loadAsync();
        loaded.whenCompleteAsync((content, error) -> Platform.exitNestedEventLoop(loading, null), Platform::runLater);
        Platform.enterNestedEventLoop(loading);
        return create(loaded.join());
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

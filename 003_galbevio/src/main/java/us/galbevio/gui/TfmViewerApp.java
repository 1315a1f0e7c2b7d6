/*
 * JavaFX entry point for the TFM image viewer. main registers shared services with b before
 * launch. start then adds the azz for the primary stage and builds a TfmImageView scene.
 */
package us.galbevio.gui;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javafx.application.Application;
import javafx.application.Platform;
import javafx.scene.Scene;
import javafx.stage.Stage;

import us.galbevio.gui.lib.aus;
import us.galbevio.gui.lib.azz;
import us.galbevio.gui.lib.b;
import us.galbevio.gui.lib.bgf;
import us.galbevio.gui.lib.FxUtils;
import us.galbevio.gui.lib.DaemonThreadFactory;
import us.galbevio.gui.views.rima.TfmImageView;

public class TfmViewerApp extends Application {

    public void start(Stage primaryStage) throws Exception {

        FxUtils.bT();
        b.a(azz.class, new azz(primaryStage));

        primaryStage.setTitle("TFM Image Viewer " + bgf.a.ah);
        primaryStage.getIcons().add(ScopeImages.ICON);
        // Closing the window ends the whole platform, which in turn calls stop().
        primaryStage.setOnCloseRequest((e) -> Platform.exit());
        final TfmImageView view = new TfmImageView();
        FxUtils.a(view);
        primaryStage.setScene(new Scene(view));
        FxUtils.b(primaryStage);
    }

    public void stop() {
        b.a();
    }

    public static void main(String[] args) {
        aus.aI();
        b.a(aus.class, aus.a(Scope.class));
        // These registrations happen on the launching thread before launch, so they exist before
        // start runs.
        b.a(ExecutorService.class, Executors.newCachedThreadPool(DaemonThreadFactory.INSTANCE));
        launch(args);
    }

}

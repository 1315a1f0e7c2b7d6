/*
 * JavaFX application that shows a single mapslog file in a MapslogviewerView, taking the path from
 * the first raw parameter. It follows the same order as LogViewerApp: services first, then the
 * theme from AppProperties, then the view and stage. Unlike that class, it preloads the injector
 * and registers no NotificationService. stop shuts the services down.
 */
package us.galbevio.gui;

import java.nio.file.Path;
import java.util.Optional;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javafx.application.Application;
import javafx.application.Platform;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.stage.Stage;

import us.galbevio.gui.lib.DependencyInjector;
import us.galbevio.gui.lib.AppProperties;
import us.galbevio.gui.lib.AppInfo;
import us.galbevio.gui.lib.FxUtil;
import us.galbevio.gui.lib.EventUtil;
import us.galbevio.gui.lib.ServiceThreadFactory;
import us.galbevio.gui.lib.Services;
import us.galbevio.gui.views.logviewer.mapslog.MapslogviewerView;

public class MapslogViewer extends Application {

    @Override
    public void start(Stage stage) throws Exception {

        // Dependency injection
        DependencyInjector.preload();

        // register services
        Services.register(DependencyInjector.class, DependencyInjector.forClass(Scope.class));
        // Both registrations happen before Services.get(AppProperties.class) below, which reads
        // the theme.
        Services.register(ExecutorService.class, Executors.newCachedThreadPool(ServiceThreadFactory.INSTANCE));

        // Set default theme
        Services.get(AppProperties.class).getTheme().apply();

        // read the log file path
        final Path filePath = Path.of(getParameters().getRaw().get(0));
        // Falls back to the fixed versioned title only when the path has no file-name element, for
        // example a root path.
        final String windowTitle = Optional.ofNullable(filePath.getFileName()).map(Path::toString).orElse("HEBI Robotics Log Viewer " + AppInfo.app.version);

        // setup primary view
        Parent primaryView = new MapslogviewerView(filePath.toAbsolutePath().toString()).getView();
        Scene scene = new Scene(primaryView);

        // prepare stage
        stage.setTitle(windowTitle);
        stage.setScene(scene);
        stage.getIcons().add(ScopeIcons.scopeIcon);

        // show application
        FxUtil.showStage(stage);
        // The close request leads to Platform.exit, after which JavaFX calls stop to shut the
        // services down.
        EventUtil.onCloseRequest(stage, Platform::exit);

    }

    @Override
    public void stop() {
        // shut down all services
        Services.shutdown();
    }

    public static void main(String[] args) {
        launch(args);
    }

}

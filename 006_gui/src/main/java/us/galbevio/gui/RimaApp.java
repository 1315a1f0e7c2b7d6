/*
 * JavaFX application that shows a RimaView titled with the app version. main preloads the injector
 * and registers the injector and executor before launch. start only adds the NotificationService,
 * because that service needs the primary stage, and stop shuts everything down.
 */
package us.galbevio.gui;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javafx.application.Application;
import javafx.application.Platform;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.stage.Stage;

import us.galbevio.gui.lib.DependencyInjector;
import us.galbevio.gui.lib.NotificationService;
import us.galbevio.gui.lib.AppInfo;
import us.galbevio.gui.lib.FxUtil;
import us.galbevio.gui.lib.ServiceThreadFactory;
import us.galbevio.gui.lib.Services;
import us.galbevio.gui.views.rima.RimaView;

public class RimaApp extends Application {

    @Override
    public void start(Stage stage) throws Exception {

        // register services
        Services.register(NotificationService.class, new NotificationService(stage));

        // setup primary view
        Parent primaryView = new RimaView().getView();
        Scene scene = new Scene(primaryView);

        // prepare stage
        stage.setTitle("RIMA Data Viewer " + AppInfo.app.version);
        stage.setScene(scene);
        stage.getIcons().add(ScopeIcons.scopeIcon);

        // show application
        FxUtil.showStage(stage);
        // Closing the window triggers Platform.exit, after which JavaFX calls stop and so
        // Services.shutdown.
        stage.setOnCloseRequest( e -> Platform.exit());

    }

    @Override
    public void stop() {
        // shut down all services
        Services.shutdown();
    }

    public static void main(String[] args) {
        // Dependency injection
        DependencyInjector.preload();
        // Registered in main, before launch, so they already exist when start builds the view.
        Services.register(DependencyInjector.class, DependencyInjector.forClass(Scope.class));
        Services.register(ExecutorService.class, Executors.newCachedThreadPool(ServiceThreadFactory.INSTANCE));

        launch(args);
    }

}

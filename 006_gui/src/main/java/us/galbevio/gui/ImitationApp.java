/*
 * JavaFX application showing an ImitationView. main registers the injector and executor before
 * launch, and start applies the theme from AppProperties and then builds and shows the stage. An
 * optional first argument names a robot config file whose device names are passed to the view's
 * presenter. A failed load is reported in an alert, and the view is still shown.
 */
package us.galbevio.gui;

import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javafx.application.Application;
import javafx.application.Platform;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.stage.Stage;

import us.galbevio.gui.lib.RobotConfig;
import us.galbevio.gui.lib.DependencyInjector;
import us.galbevio.gui.lib.AppProperties;
import us.galbevio.gui.lib.AlertUtil;
import us.galbevio.gui.lib.AppInfo;
import us.galbevio.gui.lib.FxUtil;
import us.galbevio.gui.lib.ServiceThreadFactory;
import us.galbevio.gui.lib.Services;
import us.galbevio.gui.views.imitation.ImitationView;

public class ImitationApp extends Application {

    @Override
    public void start(Stage stage) throws Exception {
        // Set default theme
        Services.get(AppProperties.class).getTheme().apply();

        FxUtil.prepareStartup();

        // Create the view
        Scene scene = new Scene(createContent(stage));

        // Prepare stage
        stage.setTitle("Imitation Devices " + AppInfo.app.version);
        stage.setScene(scene);
        stage.getIcons().add(ImitationIcon.imitationImage);

        // Show everything
        FxUtil.showStage(stage);
    }

    private Parent createContent(Stage stage) {
        ImitationView mainView = new ImitationView();

        List<String> args;
        // getRaw returns the arguments given to launch; an empty list skips the robot config step
        // entirely.
        if (!(args = getParameters().getRaw()).isEmpty()) {
            // Take the device names from the given robot config file
            Path configFile = Path.of(args.get(0));
            try {
                RobotConfig robotConfig = RobotConfig.tryReadFile(configFile);
                // Cleared only after the file was read, so stop() leaves Services running once a
                // config is loaded; a failed read keeps it true.
                ownsServices = false;
                mainView.getPresenter().setNamesFromRobotConfig(robotConfig);
            } catch (Exception e) {
                var error = new RuntimeException("Failed to load robot config: " + configFile, e);
                // The alert is deferred with runLater, so it appears only after start has finished
                // and the stage is shown.
                Platform.runLater(() -> AlertUtil.showException(error, stage));
            }
        }

        return mainView.getView();
    }

    @Override
    public void stop() {
        if (ownsServices) {
            // Stop all services
            Services.shutdown();
        }
    }

    public static void main(String[] args) {
        Services.register(DependencyInjector.class, DependencyInjector.forClass(ImitationView.class));
        Services.register(ExecutorService.class, Executors.newCachedThreadPool(ServiceThreadFactory.INSTANCE));
        launch(args);
    }

    /**
     * Decides in stop() whether Services.shutdown runs; it is true unless a robot config was
     * loaded.
     */
    private boolean ownsServices = true;

}

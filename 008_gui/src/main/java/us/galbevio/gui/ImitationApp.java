/*
 * Runs the imitation devices window. main registers the environment and a shared executor before
 * launch, so they exist when start runs on the FX thread. start verifies the installation,
 * prepares the FX runtime and shows the view. An optional first raw argument names a robot config
 * whose names are pushed into the presenter. A successful read also stops stop from clearing the
 * shared registry.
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

import us.galbevio.gui.lib.AppEnvironment;
import us.galbevio.gui.lib.Branding;
import us.galbevio.gui.lib.ErrorDialogs;
import us.galbevio.gui.lib.FxSupport;
import us.galbevio.gui.lib.Installation;
import us.galbevio.gui.lib.RobotConfig;
import us.galbevio.gui.lib.ServiceLocator;
import us.galbevio.gui.lib.ThreadFactories;
import us.galbevio.gui.lib.ViewComponent;
import us.galbevio.gui.views.ResourceLoader.ImitationIcons;
import us.galbevio.gui.views.imitation.ImitationPresenter;
import us.galbevio.gui.views.imitation.ImitationView;

public class ImitationApp extends Application {

    public static void main(String[] args) {
        ServiceLocator.register(AppEnvironment.class, AppEnvironment.forClass(ImitationView.class));
        ServiceLocator.register(ExecutorService.class, Executors.newCachedThreadPool(ThreadFactories.INSTANCE));
        launch(args);
    }

    @Override
    public void start(Stage primaryStage) throws Exception {
        // Initialize Installation and FX-related
        // application dependencies
        ServiceLocator.get(Installation.class).get().verify();
        FxSupport.prepareRuntime();

        // Style / show
        Scene scene = new Scene(createRootView(primaryStage));
        primaryStage.setTitle("Imitation Devices " + Branding.gui.version);
        primaryStage.setScene(scene);
        primaryStage.getIcons().add(ImitationIcons.icon);
        FxSupport.showStage(primaryStage);
    }

    private Parent createRootView(Stage owner) {
        ViewComponent imitation = new ImitationView();

        // Optionally initialize via arguments.
        List<String> arguments = getParameters().getRaw();
        // A config that cannot be read or applied does not abort start. The error is wrapped with
        // the path and shown later on the FX thread, in a dialog owned by the stage, and the view
        // is still shown.
        if (!arguments.isEmpty()) {
            Path configPath = Path.of(arguments.get(0));
            try {
                RobotConfig config = RobotConfig.tryReadFile(configPath);
                // This is cleared right after a successful read, before the presenter is touched,
                // so a later failure in this block still leaves the registry uncleared at stop.
                registryOwner = false;
                ImitationPresenter presenter = (ImitationPresenter) imitation.getPresenter();
                presenter.setNamesFromRobotConfig(config);
            } catch (Exception exception) {
                RuntimeException error = new RuntimeException("Failed to load robot config: " + configPath, exception);
                Platform.runLater(() -> ErrorDialogs.show(error, owner));
            }
        }

        return imitation.getView();
    }

    @Override
    public void stop() {
        if (registryOwner) {
            ServiceLocator.clear();
        }
    }

    /**
     * Stays true unless a robot config was read; only then does stop clear ServiceLocator.
     */
    private boolean registryOwner = true;

}

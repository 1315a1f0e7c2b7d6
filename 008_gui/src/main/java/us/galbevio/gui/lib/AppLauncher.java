package us.galbevio.gui.lib;

import io.fair_acc.bench.DurationMeasure;
import io.fair_acc.bench.MeasurementRecorder;

import java.util.Optional;
import java.util.concurrent.CompletableFuture;

import javafx.application.Application;
import javafx.scene.Scene;
import javafx.stage.Stage;

/**
 * Wrapper for the main app launcher that executes
 * the initialization steps
 *
 * @see BaseApplication
 */
public class AppLauncher extends Application {

    // All further initialization is delegated to subclass
    private final BaseApplication delegate;

    // Performance metrics
    private final MeasurementRecorder recorder;
    private final DurationMeasure initDuration;
    private final DurationMeasure loadDuration;
    private final DurationMeasure showDuration;

    public AppLauncher() {
        // The JavaFX launcher builds this class by reflection, so the application instance is
        // passed through the static pendingApp that launch() sets beforehand.
        this.delegate = Checks.requireNonNull(pendingApp, "application not set");
        this.recorder = delegate.createMeasurementRecorder();
        this.initDuration = recorder.newDuration(" init");
        this.loadDuration = recorder.newDuration(" load");
        this.showDuration = recorder.newDuration(" show");
    }

    @Override
    public void init() throws Exception {
        // Reset the pending application and hand this instance to the delegate
        pendingApp = null;
        delegate.fxApplication = this;

        // Initialize basics first
        initDuration.start();
        delegate.init();
        initDuration.stop();

        // Load scene on the background executor
        try {
            loadDuration.start();
            // The scene is built on the FxContext executor, and get() blocks init until it is
            // done. Any failure is logged and rethrown, so the launch is aborted before start().
            scene = CompletableFuture.supplyAsync(() -> {
                try {
                    return delegate.createScene();
                } catch (Exception e) {
                    if (DebugFlags.isDebug()) e.printStackTrace();
                    else System.err.println(e.getMessage());
                    throw new RuntimeException("Failed to load content", e);
                }
            }, FxUtils.fxExecutor).get();
        } finally {
            loadDuration.stop();
        }

    }

    @Override
    public void start(Stage primaryStage) throws Exception {
        // This method is called on the JavaFX Application Thread
        // and thus can be used to build the GUI.
        try {
            // Runs on the FX thread and uses the scene loaded in init().
            primaryStage.setScene(scene);

            // Measure the time until the stage is shown
            showDuration.start();

            // Provide notification service with primary stage
            DialogPresenter notification = delegate.notificationService;
            // The notification service may take a stage only once; a second start() with the same
            // delegate fails here.
            Checks.checkState(notification.stage == null, "Stage was already set");
            notification.stage = primaryStage;

            // Delegate start to subclass implementation
            delegate.start(primaryStage);
            showDuration.stop();

            // Finish setup and close the splash screen
            delegate.onStageShown(primaryStage);
            // Closes the splash stage left by SplashPreloader, if any, only after the delegate has
            // shown the main stage.
            Optional.ofNullable(splashStage).ifPresent(Stage::close);
            splashStage = null;

        } catch (Exception e) {
            if (DebugFlags.isDebug()) e.printStackTrace();
            else System.err.println(e.getMessage());
            throw e;
        }
    }

    @Override
    public void stop() {
        delegate.stop();
    }

    // Content for this application
    private Scene scene;

    // Application instance that is set before launch
    // and read when the launcher gets constructed
    static volatile BaseApplication pendingApp = null;

    // Splash screen stage that gets closed
    // once the primary stage has been started
    static volatile Stage splashStage = null;

}

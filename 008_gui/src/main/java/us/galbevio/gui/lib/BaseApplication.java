package us.galbevio.gui.lib;

import io.fair_acc.bench.DurationMeasure;
import io.fair_acc.bench.MeasurementRecorder;

import java.util.Locale;
import java.util.Optional;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.application.Application;
import javafx.application.Platform;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.stage.Stage;

public abstract class BaseApplication {

    public final void launch() {
        // Forward function arguments + add splash
        String[] launchArgs = Optional.ofNullable(args).orElseGet(() -> new String[0]);
        // debugMode is always true from the constructor, so the splash preloader is always
        // registered. The system property must be set before Application.launch reads it.
        if (debugMode) {
            System.setProperty("javafx.preloader", SplashPreloader.class.getName());
        }

        // Host in class for introspection at later point and launch
        AppLauncher.pendingApp = this;
        Application.launch(AppLauncher.class, launchArgs);
    }

    /**
     * Requires fxApplication, which AppLauncher.init sets just before it calls this. Subclasses
     * that override should call super first so the services exist.
     */
    public void init() throws Exception {

        // Set English locale and log level as default
        Locale.setDefault(Locale.ENGLISH);
        Logger.getGlobal().setLevel(Level.WARNING);

        // Register services
        if (fxApplication == null)
            throw new NullPointerException("Application is expected to be set before init.");
        ServiceRegistry.register(DocumentViewer.class, HostServices.getDocumentOpener(fxApplication));
        FxUtils.installQuitHandler(fxApplication);
        ServiceRegistry.register(ExecutorService.class, Executors.newCachedThreadPool(DaemonThreadFactory.INSTANCE));
        ServiceRegistry.register(DialogPresenter.class, notificationService = new DialogPresenter());
        ServiceRegistry.register(Providers.class, Providers.of(mainClass));
        AppInfo.setName(appName);
    }

    public abstract Scene createScene() throws Exception;

    public abstract void start(Stage stage) throws Exception;

    public void onStageShown(Stage stage) {
        Parent root = stage.getScene().getRoot();
        if (root != null) {

            // Ignore mouse input while the stage is not focused
            root.mouseTransparentProperty().bind(stage.focusedProperty().not());

            FxUtils.applyScrollSpeed(root);
            FxUtils.styleTooltips(root);

        }

        Platform.runLater(FxUtils::startCssfx);

        // Exit the application when the stage is closed
        stage.setOnCloseRequest(event -> Platform.exit());

        // Finish up performance metrics to estimate initial boot time
        totalTime.stop();
    }

    public void stop() {
        ServiceRegistry.clear();
    }

    public MeasurementRecorder createMeasurementRecorder() {
        return MeasurementRecorder.DISABLED;
    }

    protected AppLauncher fxApplication;

    /**
     * totalTime starts here, and onStageShown stops it, so the metric covers the time from
     * construction to the shown stage.
     */
    public BaseApplication(String appName, Class<?> mainClass, String... args) {
        FxUtils.configureLibraryPath();
        this.appName = Checks.notNull(appName);
        this.mainClass = Checks.notNull(mainClass);
        this.debugMode = true;
        this.args = Checks.notNull(args);

        // Start measuring the total startup time
        this.totalTime.start();

        // Print stack traces of uncaught exceptions in debug mode
        if (DebugFlags.isDebug()) {
            System.out.println("[debug] setting uncaught exception handler.");
            Thread.setDefaultUncaughtExceptionHandler((t, e) -> e.printStackTrace());
        }
    }

    public final String[] args;

    private final String appName;
    private final Class<?> mainClass;
    private final boolean debugMode;
    DialogPresenter notificationService;

    // Performance metrics for optimization
    private MeasurementRecorder recorder = createMeasurementRecorder();
    private final DurationMeasure totalTime = recorder.newDuration(" totalTime");
}
